/*
 * Turns an asset file into province beans in two steps: getJson reads the raw text, and parseData
 * maps it with fastjson onto a JsonBean list. Both methods log failures and return a fallback (""
 * or null) instead of throwing, so callers must check the result.
 */
package com.velvania.app.shop.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the province/city/area list from the assets.
 */
public class GetJsonDataUtil {
    private static final String TAG = "GetJsonDataUtil";

    /**
     * The whole asset file as UTF-8 text, or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream whether reading succeeds or fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.getInstance().e(TAG, "getJson " + fileName + ": " + e.getMessage());
            return "";
        }
    }

    /**
     * The provinces in file order, or null when the text is not a province array.
     */
    public ArrayList<JsonBean> parseData(String json) {
        try {
            // The anonymous TypeReference subclass keeps the generic element type JsonBean at
            // runtime, which a plain class literal would lose.
            return JSON.parseObject(json, new TypeReference<ArrayList<JsonBean>>() {});
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, "parseData: " + e.getMessage());
            return null;
        }
    }
}
