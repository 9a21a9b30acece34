package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mirabex.tunekast3.R;

/**
 * A FrameLayout whose drawing, background included, is clipped to corners rounded by the
 * rounded_corner_radius dimension.
 */
public class RoundedFrameLayout extends FrameLayout {

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw rather than dispatchDraw makes the background clipped too.
        clip(this, canvas, () -> super.draw(canvas));
    }

    /**
     * Runs draw with the canvas clipped to the view's corners rounded by rounded_corner_radius.
     */
    static void clip(View view, Canvas canvas, Runnable draw) {
        float radius = view.getResources().getDimension(R.dimen.rounded_corner_radius);
        // The path is rebuilt on every draw, so it follows the view's current size.
        Path clipPath = new Path();
        clipPath.addRoundRect(0, 0, view.getWidth(), view.getHeight(), radius, radius, Path.Direction.CW);
        // restoreToCount removes the clip afterwards, so drawing after this view's own is not
        // clipped.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        draw.run();
        canvas.restoreToCount(saved);
    }
}
