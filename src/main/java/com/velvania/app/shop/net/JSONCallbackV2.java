/*
 * Bridges an OkHttp call to a HandleResultV2Listener, decoding a JSON reply whose OpeResult is 1
 * into two values, obj and obj1, for onSuccess. onStart fires from the constructor; failures and
 * parsed results are posted to the main looper, and onFinish closes every outcome. Errors are -1
 * for transport, read or blank bodies, -2 for a server-reported failure and -3 for parse or
 * listener exceptions.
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

public class JSONCallbackV2 implements Callback {
    private Handler mUITransHandler;
    private HandleResultV2Listener mListener;
    private String url;

    public JSONCallbackV2(HandleResultV2Listener listener) {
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
                mListener.onFailure(-1, e.getMessage());
                mListener.onFinish();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String result;
        try {
            // A failed body read goes through onFailure and returns, so handleResponse never runs
            // for that call.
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
                // Only an OpeResult that reads as the int 1 counts as success; a missing OpeResult
                // throws and becomes -3.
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

                    // A blank or JSON-null obj is swapped for Message, e.g.
                    // {"OpeResult":1,"Message":"done"} gives obj = "done".
                    if ("".equals(obj) || "null".equals(obj)){
                        obj = resultObj.optString("Message");
                    }

                    // obj1 has no array step and no Message fallback: an array arrives as its JSON
                    // text, and a missing key as "".
                    Object obj1 = resultObj.optJSONObject("obj1");
                    if (null == obj1){
                        obj1 = resultObj.optString("obj1");
                    }
                    mListener.onSuccess(obj, obj1);
                } else {
                    //失败
                    mListener.onFailure(-2, resultObj.getString("Message"));
                }
            } catch (Exception e) {
                // Also reached when onSuccess itself throws, after it has already been called.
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
