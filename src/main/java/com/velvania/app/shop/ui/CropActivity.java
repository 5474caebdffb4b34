/*
 * Does all of its work synchronously inside onCreate and takes every parameter from the UCrop
 * extras on the launching Intent. Both image Uris are reached through the ContentResolver. The
 * steps run in a fixed order: decode, centre crop, optional downscale, PNG write. Any exception on
 * that path, including a failed decode, lands in the single catch, so finish() always runs with
 * exactly one result set.
 */
package com.velvania.app.shop.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kevin.crop.UCrop;
import com.velvania.app.shop.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The UCrop target. On opening it cuts the centre of the input image to the requested aspect ratio,
 * scales it down to fit the maximum size, writes it as PNG to the output Uri and finishes with
 * RESULT_OK and the output Uri; on failure with UCrop.RESULT_ERROR and the error. It has no layout.
 */
public class CropActivity extends AppCompatActivity {
    private static final String TAG = "CropActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
                source = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null instead of throwing when it cannot decode the data, so
            // this turns that case into an exception that the shared catch reports.
            if (source == null) {
                throw new IOException("无法读取图片");
            }
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            int width = source.getWidth();
            int height = source.getHeight();
            // Missing ratio extras default to 0, which skips cropping and keeps the whole image.
            // The test cross-multiplies instead of dividing: for 4000×3000 at 1:1, 4000 > 3000, so
            // width becomes 3000 and height stays 3000.
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            // The offsets centre the window. In the 4000×3000 example x = (4000-3000)/2 = 500 and
            // y = 0. Integer division leaves any odd spare pixel on the right or bottom.
            Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            // Scaling runs only when both limits are positive and the crop exceeds at least one of
            // them. The smaller factor keeps the ratio: 3000×3000 with limits 1000×1000 gives
            // scale 1/3 and a 1000×1000 result. Math.max(1, …) stops a tiny factor from rounding a
            // side down to 0.
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                float scale = Math.min((float) maxX / width, (float) maxY / height);
                result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, "crop failed: " + e.getMessage());
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
