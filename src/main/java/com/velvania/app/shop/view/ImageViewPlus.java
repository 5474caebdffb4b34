/*
 * Rebuilds a circular clip path whenever the view's size changes, and applies that path before the
 * normal image drawing.
 */
package com.velvania.app.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its image cut to the largest centred circle, for avatars.
 */
public class ImageViewPlus extends AppCompatImageView {
    private final Path circlePath = new Path();

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circlePath.reset();
        // Example: a 200×120 view gives centre (100,60) and radius 60, so the left and right
        // strips are cut away.
        circlePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw so that the image pixels are cut; padding plays no
        // part in the circle.
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
    }
}
