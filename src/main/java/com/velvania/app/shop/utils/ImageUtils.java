/*
 * Static bitmap helpers: a blocking download and decode used by background loaders, a
 * memory-bounded file decode for picked photos, and JPEG-to-Base64 encoding. Failures show up as
 * null returns.
 */
package com.velvania.app.shop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.velvania.app.shop.net.OkHttpClientUtils;

import java.io.ByteArrayOutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Bitmap loading and encoding.
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";
    /**
     * Picked photos are decoded at most this many pixels on their longer side.
     */
    private static final int MAX_SIDE = 1024;

    /**
     * Downloads and decodes an image through the app's OkHttpClient. It blocks, so call it off the
     * UI thread. Returns null on any failure.
     */
    public static Bitmap getBitmapFromURL(String url) {
        // try-with-resources closes the response, releasing its connection, even when decoding
        // fails.
        try (Response response = OkHttpClientUtils.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                LogUtils.getInstance().e(TAG, "getBitmapFromURL " + url + ": HTTP " + response.code());
                return null;
            }
            // decodeStream yields null for bytes that are not an image, so a successful response
            // with a non-image body also returns null.
            return BitmapFactory.decodeStream(response.body().byteStream());
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, "getBitmapFromURL " + url + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Decodes a local image file, subsampled by powers of two so that its longer side is at most
     * 1024 pixels. Returns null when the file cannot be decoded.
     */
    public static Bitmap getBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the dimensions are read and no pixel memory is
        // allocated.
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // For example, a 4000×3000 photo gives 4000, then 2000, then 1000 ≤ 1024, so sampleSize is
        // 4 and the decoded bitmap is 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * The bitmap as JPEG (quality 80) in Base64 on one line, or null for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparency in the bitmap is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
