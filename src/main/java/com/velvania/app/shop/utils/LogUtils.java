/*
 * Shared logger. The i/e/d/v/w methods forward to Android Log while isDebug is true, and writeLog
 * appends lines to a text file on external storage. getInstance lazily creates one instance with
 * double-checked locking. The public constructor still allows other instances, and they use the
 * same file. deleteLogFile removes that file.
 */
package com.velvania.app.shop.utils;

import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Map;

public class LogUtils {
    /**
     * volatile, so a thread that sees a non-null value also sees a fully built object under
     * double-checked locking.
     */
    private static volatile LogUtils logUtils;
    /**
     * Gates the five Log methods only; writeLog and deleteLogFile ignore it.
     */
    private boolean isDebug = true;
    /**
     * Resolved once when the instance is built; every file path below is built from it.
     */
    private final String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();//获取外部存储根路径
    private final String path;
    private final String logFileName;
    public LogUtils () {
        path = "/jade/logs/";
        logFileName = "log.txt";
    }
    public static LogUtils getInstance () {
        if (logUtils == null) {
            synchronized (LogUtils.class) {
                if (logUtils == null) {
                    logUtils = new LogUtils();
                }
            }
        }
        return logUtils;
    }

    /**
     * 打印 Log.i
     * @param tag  TAG
     * @param msg  消息
     */
    public void i (String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    /**
     * 打印 Log.e
     * @param tag  TAG
     * @param msg  消息
     */
    public void e (String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    /**
     * 打印 Log.d
     * @param tag  TAG
     * @param msg  消息
     */
    public void d (String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    /**
     * 打印 Log.v
     * @param tag  TAG
     * @param msg  消息
     */
    public void v (String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    /**
     * 打印 Log.w
     * @param tag  TAG
     * @param msg  消息
     */
    public void w (String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    /**
     * 将 Map 消息写入文件夹
     * @param map Map 消息
     */
    public void writeLog (Map<String, Object> map) {
        // The whole map becomes a single JSON line, e.g. a map of a to 1 is written as {"a":1}.
        String content = JSON.toJSONString(map);
        try {
            // When external storage is not mounted, nothing is written and no error is raised.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(sdpath + "/jade/logs/");
                if (!dir.exists()) {
                    // mkdirs creates any missing parents; its result is not checked, so a failure
                    // shows up as an exception from FileWriter, which the catch prints and
                    // swallows.
                    dir.mkdirs();
                }
                File targetFile = new File(sdpath + "/jade/logs/log.txt");
                // true opens the file in append mode, so each call adds an entry after the
                // existing content instead of replacing it.
                FileWriter fw = new FileWriter(targetFile, true);
                BufferedWriter bw = new BufferedWriter(fw);
                // CRLF ends each entry, so one call is one line unless the content holds its own
                // line breaks.
                bw.write(content + "\r\n");//换行
                bw.flush();
                bw.close();
                fw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将字符串消息写入文件夹
     * @param content 字符串消息
     */
    public void writeLog (String content) {
        // Same steps as the Map overload, but the string is written as given; a null content
        // appends the text null.
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(sdpath + "/jade/logs/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File targetFile = new File(sdpath + "/jade/logs/log.txt");
                FileWriter fw = new FileWriter(targetFile, true);
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(content + "\r\n");//换行
                bw.flush();
                bw.close();
                fw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除日志文件
     * @return 是否删除成功
     */
    public boolean deleteLogFile () {
        // Returns false when storage is not mounted, the file is absent, the path is a directory,
        // or delete fails.
        boolean bool = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(sdpath + "/jade/logs/log.txt");
            if (file.exists()) {
                if (file.isFile()) {
                    bool = file.delete();
                }
            }
        }
        return bool;
    }
}
