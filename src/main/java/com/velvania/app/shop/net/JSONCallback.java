/*
 * Turns an OkHttp reply into HandleResultListener calls: a JSON body whose OpeResult is 1 yields
 * one onSuccess value, and anything else yields an onFailure code. Network callbacks are reposted
 * to the main looper, so every listener call after onStart runs on the main thread, and each
 * outcome ends with onFinish.
 */
package com.velvania.app.shop.net;

import android.os.Handler;
import android.os.Looper;

import com.velvania.app.shop.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class JSONCallback implements Callback {
    private Handler mUITransHandler;
    private HandleResultListener mListener;
    private String url;

    public JSONCallback(HandleResultListener listener) {
        mListener = listener;
        mUITransHandler = new Handler(Looper.getMainLooper());
        // onStart fires here, on the constructing thread, before any network result.
        onStart();
    }

    public void onStart(){
        mListener.onStart();
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        url = call.request().url().toString();
        mUITransHandler.post(new Runnable() {
            @Override
            public void run() {
                // Code -1 covers transport and body-read failures.
                mListener.onFailure(-1, e.getMessage());
                mListener.onFinish();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String result;
        try {
            // The HTTP status is not checked; any readable body is parsed the same way.
            result = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        url = response.request().url().toString();
        mUITransHandler.post(new Runnable() {
            @Override
            public void run() {
                handleResponse(result);
            }
        });
    }

    private void handleResponse(Object result) {
        if (null != result && !result.toString().trim().equals("")) {
            try {
                LogUtils.getInstance().e("jade", "handleResponse result: " + result.toString());
                //非空
                JSONObject resultObj = new JSONObject(result.toString());
                // getInt throws when OpeResult is missing or cannot be read as an int, giving -3;
                // other values yield -2 with the server's Message.
                if (resultObj.getInt("OpeResult") == 1) {
                    //成功
                    Object obj = resultObj.optJSONObject("obj");

                    if (null == obj){
                        //可能是JSONArray
                        obj = resultObj.optJSONArray("obj");
                    }

                    if (null == obj){
                        //可能是String
                        obj = resultObj.optString("obj");
                    }

                    // A JSON null obj reads back as "null", so
                    // {"OpeResult":1,"obj":null,"Message":"ok"} passes "ok" to onSuccess.
                    if ("".equals(obj) || "null".equals(obj)){
                        obj = resultObj.optString("Message");
                    }

                    mListener.onSuccess(obj);
                } else {
                    //失败
                    mListener.onFailure(-2, resultObj.getString("Message"));
                }
            } catch (Exception e) {
                // Exceptions thrown by the listener's own onSuccess also land here, so a listener
                // may see onSuccess and then onFailure(-3).
                LogUtils.getInstance().e("jade", "handleResponse err: " + result.toString());
                mListener.onFailure(-3, e.getMessage());
            } finally {
                // onFinish follows every result, after either onSuccess or onFailure.
                mListener.onFinish();
            }
        } else {
            //空
            mListener.onFailure(-1, "请求结果为空");
            mListener.onFinish();
        }
    }
}
