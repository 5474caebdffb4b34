/*
 * Launches the system package installer for an APK file at a given path. On Android N and later
 * the file is exposed through a FileProvider content URI with read permission, because apps
 * targeting N cannot pass file URIs in intents. Older versions pass a plain file URI.
 */
package com.velvania.app.shop.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class UpdateApkUtils {
    private final String TAG = "UpdateApkUtils";
    private static volatile UpdateApkUtils updateApkUtils;
    /**
     * Lazily created shared instance; it holds no state besides the tag.
     */
    public static UpdateApkUtils getInstance () {
        if (updateApkUtils == null) {
            synchronized (UpdateApkUtils.class) {
                if (updateApkUtils == null)
                    updateApkUtils = new UpdateApkUtils();
            }
        }
        return updateApkUtils;
    }

    public void openAPK (Activity activity, String fileSavePath) {
        Log.e(TAG, "开始执行安装: " + fileSavePath);
        File apkFile = new File(fileSavePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // The authority must match a provider declared for the app, and the file must lie
                // under that provider's configured roots, or getUriForFile throws. In that case a
                // toast is shown and the method returns without launching.
                Uri contentUri = FileProvider.getUriForFile(activity, "com.velvania.app.shop.fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } catch (Exception e) {
                if (activity != null) {
                    Toast.makeText(activity, "安装失败,请尝试去应用市场下载更新并安装!", Toast.LENGTH_LONG).show();
                }
                return;
            }
        } else {
            Log.e(TAG, "正常进行安装");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // Reached only when a data URI was set, because the failure path returns earlier.
        activity.startActivity(intent);
    }
}
