/*
 * Keeps one pending close on the main looper. Each reset cancels it and schedules a new one period
 * ms later, so the activity finishes only after a full period with no reset. Nothing is scheduled
 * before the first reset.
 */
package com.mirabex.tunekast3.controllers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.axhive.logging.LogFactory;

/**
 * Closes its screen once a period passes with no user input.
 */
public class AutoCloseController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final long period;

    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            LogFactory.get().i(AutoCloseController.class, "No user input for " + period + " ms: close the screen");
            activity.finish();
        }
    };

    public AutoCloseController(Activity activity, long period) {
        this.activity = activity;
        this.period = period;
    }

    /**
     * Starts the period again.
     */
    public void reset() {
        // Removing first keeps at most one close pending at a time.
        handler.removeCallbacks(close);
        handler.postDelayed(close, period);
    }
}
