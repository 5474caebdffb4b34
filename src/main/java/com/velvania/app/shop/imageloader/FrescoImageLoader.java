/*
 * Implements the picker's ImageLoader with Fresco. createImageView hands out SimpleDraweeViews,
 * and both bindImage forms build an ImageRequest and attach it to the view through a new
 * controller. Every entry point calls initFresco first, so whichever runs first sets Fresco up.
 */
package com.velvania.app.shop.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.imnjh.imagepicker.ImageLoader;

/**
 * Draws the image picker's thumbnails and previews with Fresco. Fresco is initialised on first use,
 * as the app has no Application class to do it.
 */
public class FrescoImageLoader implements ImageLoader {

    private static void initFresco(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            // Passes the application context, so Fresco keeps no reference to an activity.
            Fresco.initialize(context.getApplicationContext());
        }
    }

    /**
     * Loads the image decoded down to about width x height.
     */
    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        bind(imageView, ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build());
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        bind(imageView, ImageRequest.fromUri(uri));
    }

    private void bind(ImageView imageView, ImageRequest request) {
        initFresco(imageView.getContext());
        // The cast holds only for views made by createImageView; any other ImageView throws
        // ClassCastException.
        SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(request)
                .build());
    }

    @Override
    public ImageView createImageView(Context context) {
        initFresco(context);
        return new SimpleDraweeView(context);
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        // A plain drawee view serves as the fake one too.
        return createImageView(context);
    }
}
