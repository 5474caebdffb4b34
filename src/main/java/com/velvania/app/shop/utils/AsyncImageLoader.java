/*
 * Returns image drawables from a shared bitmap cache and falls back to a download on a small
 * shared thread pool. loadDrawable checks the cache first. On a miss it submits a download, which
 * fills the cache and then posts the callback through a main-thread Handler. All state is static,
 * so every instance shares the cache, the pool and the handler.
 */
package com.velvania.app.shop.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL in the background. Every loader shares one memory cache, so a URL is
 * downloaded once however many loaders ask for it.
 */
public class AsyncImageLoader {
    private static final String TAG = "AsyncImageLoader";

    /**
     * Bitmaps by URL, limited to an eighth of the heap. Each caller gets its own drawable, because
     * one drawable cannot be shown in two views.
     */
    private static final LruCache<String, Bitmap> imageCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Callbacks are posted to the main looper so that they may touch views.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageCallback {
        void imageLoaded(Drawable imageDrawable, String imageUrl);
    }

    /**
     * A cached image comes back at once, and the callback also gets it. Otherwise this returns null
     * and the callback gets the image once downloaded. The callback always runs on the UI thread
     * with the URL as passed in; it is not called for a failed download. A null or empty URL
     * returns null and never calls back.
     */
    public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        Bitmap cached = imageCache.get(imageUrl);
        if (cached != null) {
            Drawable drawable = new BitmapDrawable(Resources.getSystem(), cached);
            // On a hit the callback gets a second, separate drawable of the same bitmap, and it
            // runs only after this method has returned.
            handler.post(() -> callback.imageLoaded(new BitmapDrawable(Resources.getSystem(), cached), imageUrl));
            return drawable;
        }
        executor.execute(() -> {
            Bitmap bitmap = ImageUtils.getBitmapFromURL(imageUrl);
            if (bitmap == null) {
                LogUtils.getInstance().e(TAG, "loadDrawable failed: " + imageUrl);
                return;
            }
            // The bitmap is cached before the callback is posted, so any request made after this
            // point is served from memory.
            imageCache.put(imageUrl, bitmap);
            handler.post(() -> callback.imageLoaded(new BitmapDrawable(Resources.getSystem(), bitmap), imageUrl));
        });
        return null;
    }
}
