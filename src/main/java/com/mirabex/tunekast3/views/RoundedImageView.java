package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose drawing, background included, is clipped to corners rounded by the
 * rounded_corner_radius dimension.
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // This shares RoundedFrameLayout's clip, so both views use the same radius dimension.
        RoundedFrameLayout.clip(this, canvas, () -> super.draw(canvas));
    }
}
