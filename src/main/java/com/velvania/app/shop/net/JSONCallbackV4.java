/*
 * Decodes an OkHttp JSON reply into five values for HandleResultV4Listener.onSuccess when
 * OpeResult is 1, and otherwise into an onFailure code. The constructor calls onStart right away;
 * both network callbacks post their work to the main looper, where handleResponse parses the body
 * and onFinish always follows the outcome. The five values are resolved with different fallbacks:
 * obj, obj1 and obj2 may come back as JSONObject, JSONArray or String, while obj3 and obj4 are
 * only JSONObject or String.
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

public class JSONCallbackV4 implements Callback {
    private Handler mUITransHandler;
    private HandleResultV4Listener mListener;
    private String url;

    public JSONCallbackV4(HandleResultV4Listener listener) {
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
                // Runs on the main thread; e.getMessage() may be null, which is passed on
                // unchanged.
                mListener.onFailure(-1, e.getMessage());
                mListener.onFinish();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String result;
        try {
            // Read failures reuse onFailure, so the listener sees the same -1 path as a network
            // error.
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
                // Any OpeResult that reads as an int other than 1, such as 0 or 2, takes the -2
                // branch with Message as the text.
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

                    // Only obj gets the Message fallback; e.g. "obj":"" with "Message":"saved"
                    // gives obj = "saved".
                    if ("".equals(obj) || "null".equals(obj)){
                        obj = resultObj.optString("Message");
                    }

                    // A missing obj1 ends as "" and a JSON null as "null"; neither is replaced.
                    Object obj1 = resultObj.optJSONObject("obj1");
                    if (null == obj1){
                        obj1 = resultObj.optJSONArray("obj1");
                    }
                    if (null == obj1){
                        obj1 = resultObj.optString("obj1");
                    }

                    Object obj2 = resultObj.optJSONObject("obj2");
                    if (null == obj2){
                        obj2 = resultObj.optJSONArray("obj2");
                    }
                    if (null == obj2){
                        obj2 = resultObj.optString("obj2");
                    }

                    // obj3 and obj4 skip the array step, so [1] arrives as the string "[1]".
                    Object obj3 = resultObj.optJSONObject("obj3");
                    if (null == obj3){
                        obj3 = resultObj.optString("obj3");
                    }

                    Object obj4 = resultObj.optJSONObject("obj4");
                    if (null == obj4){
                        obj4 = resultObj.optString("obj4");
                    }
                    // Key "objN" goes to argument N+1: "obj1" is the second argument and "obj4"
                    // the fifth.
                    mListener.onSuccess(obj, obj1, obj2, obj3, obj4);
                } else {
                    //失败
                    mListener.onFailure(-2, resultObj.getString("Message"));
                }
            } catch (Exception e) {
                // Reached for malformed JSON, a missing OpeResult, a failed reply without Message,
                // or an exception from onSuccess.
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
