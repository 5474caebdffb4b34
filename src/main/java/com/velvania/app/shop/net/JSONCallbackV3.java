/*
 * Handles an OkHttp reply for a HandleResultV3Listener, passing three decoded values, obj, obj1
 * and obj2, to onSuccess when OpeResult is 1. The listener's onStart runs inside the constructor;
 * network results hop to the main thread through a main-looper Handler before any other listener
 * call. Each path, whether success, failure or exception, finishes with onFinish.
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

public class JSONCallbackV3 implements Callback {
    private Handler mUITransHandler;
    private HandleResultV3Listener mListener;
    private String url;

    public JSONCallbackV3(HandleResultV3Listener listener) {
        mListener = listener;
        mUITransHandler = new Handler(Looper.getMainLooper());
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
                // -1 is shared by transport errors, body-read errors and blank bodies, so the code
                // alone cannot tell them apart.
                mListener.onFailure(-1, e.getMessage());
                mListener.onFinish();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String result;
        try {
            // string() reads the whole body on the OkHttp thread before the post, so the main
            // thread only parses text.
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
        // A body of only whitespace counts as empty and never reaches the JSON parser.
        if (null != result && !result.toString().trim().equals("")) {
            try {
                LogUtils.getInstance().e("jade", "handleResponse result: " + result.toString());
                //非空
                JSONObject resultObj = new JSONObject(result.toString());
                // A non-1 OpeResult reports -2, but a reply without Message throws there and ends
                // up as -3.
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

                    // optString yields "" for a missing obj and "null" for a JSON null; both fall
                    // back to Message.
                    if ("".equals(obj) || "null".equals(obj)){
                        obj = resultObj.optString("Message");
                    }

                    // An obj1 that is an array or number arrives as its text, e.g. [1,2] as
                    // "[1,2]".
                    Object obj1 = resultObj.optJSONObject("obj1");
                    if (null == obj1){
                        obj1 = resultObj.optString("obj1");
                    }

                    // Same rule as obj1: obj2 is never null and never a JSONArray.
                    Object obj2 = resultObj.optJSONObject("obj2");
                    if (null == obj2){
                        obj2 = resultObj.optString("obj2");
                    }
                    mListener.onSuccess(obj, obj1, obj2);
                } else {
                    //失败
                    mListener.onFailure(-2, resultObj.getString("Message"));
                }
            } catch (Exception e) {
                LogUtils.getInstance().e("jade", "handleResponse err: " + result.toString());
                mListener.onFailure(-3, e.getMessage());
            } finally {
                mListener.onFinish();
            }
        } else {
            //空
            mListener.onFailure(-1, "请求结果为空");
            mListener.onFinish();
        }
    }
}
