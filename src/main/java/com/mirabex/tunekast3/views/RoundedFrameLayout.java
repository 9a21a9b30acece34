package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mirabex.tunekast3.R;

/**
 * A FrameLayout whose drawing, background included, is clipped to corners rounded by the
 * rounded_corner_radius dimension.
 */
public class RoundedFrameLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private final float cornerRadius;

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = getResources().getDimension(R.dimen.rounded_corner_radius);
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.rewind();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
