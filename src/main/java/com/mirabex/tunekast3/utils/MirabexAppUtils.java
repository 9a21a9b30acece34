package com.mirabex.tunekast3.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's screens and the browser, and tells whether a screen of the app is in the foreground.
 */
public class MirabexAppUtils {

    private static int resumedScreens = 0;

    public static void openActivity(Activity activity, Class<?> cls, Intent intent) {
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Called by each screen of the app when it comes to the foreground (true) and leaves it (false).
     */
    public static synchronized void setScreenResumed(boolean resumed) {
        resumedScreens += resumed ? 1 : -1;
    }

    public static synchronized boolean getRunningInstance(Context context) {
        return resumedScreens > 0;
    }
}
