package com.axhive.logging;

import android.util.Log;

/**
 * Stand-in for the unavailable com.axhive logging library: the members that the app calls, writing to
 * android.util.Log.
 */
public class LogFactory {

    private static final Logger LOGGER = new Logger();

    public static Logger get() {
        return LOGGER;
    }

    public static class Logger {
        public void i(Class<?> cls, String message) {
            Log.i(cls.getSimpleName(), message);
        }

        public void i(String tag, String message) {
            Log.i(tag, message);
        }

        public void e(Class<?> cls, String message) {
            Log.e(cls.getSimpleName(), message);
        }

        public void e(Class<?> cls, String message, Throwable throwable) {
            Log.e(cls.getSimpleName(), message, throwable);
        }
    }
}
