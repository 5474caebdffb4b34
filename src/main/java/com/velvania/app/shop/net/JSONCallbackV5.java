/*
 * Reduces an OkHttp reply to a single message string for HandleResultV5Listener: when OpeResult is
 * 1, onSuccess gets Message and any obj field is ignored. The constructor fires onStart, network
 * callbacks are posted to the main looper, and every outcome is closed by onFinish. Failures carry
 * -1 for transport, read or blank replies, -2 for a server failure and -3 for exceptions.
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

public class JSONCallbackV5 implements Callback {
    private Handler mUITransHandler;
    private HandleResultV5Listener mListener;
    private String url;

    public JSONCallbackV5(HandleResultV5Listener listener) {
        mListener = listener;
        mUITransHandler = new Handler(Looper.getMainLooper());
        // onStart is called during construction, before this callback can be handed to OkHttp.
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
                mListener.onFailure(-1, e.getMessage());
                mListener.onFinish();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String result;
        try {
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
                // Any other OpeResult needs a Message; getString throws without one, turning the
                // reply into -3 instead of -2.
                if (resultObj.getInt("OpeResult") == 1) {
                    //成功
                    String obj = resultObj.optString("Message");
                    mListener.onSuccess(obj);
                } else {
                    //失败
                    mListener.onFailure(-2, resultObj.getString("Message"));
                }
            } catch (Exception e) {
                // Also catches exceptions thrown from onSuccess, which then sees onFailure(-3)
                // after it.
                LogUtils.getInstance().e("jade", "handleResponse err: " + result.toString());
                mListener.onFailure(-3, e.getMessage());
            } finally {
                // onFinish follows every result, blank ones included.
                mListener.onFinish();
            }
        } else {
            //空
            mListener.onFailure(-1, "请求结果为空");
            mListener.onFinish();
        }
    }
}
