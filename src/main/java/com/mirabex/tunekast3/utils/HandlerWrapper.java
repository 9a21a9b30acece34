package com.mirabex.tunekast3.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.inject.Singleton;

/**
 * Posts work to the app's main thread.
 */
@Singleton
public class HandlerWrapper {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        // The runnable is queued, so it runs later even when posted from the main thread.
        handler.post(runnable);
    }
}
