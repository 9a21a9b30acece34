package com.mirabex.tunekast3.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mirabex.tunekast3.TunekastApplication;

/**
 * Opens the app's screens and the browser, and tells whether a screen of the app is in the foreground.
 */
public class MirabexAppUtils {

    public static void openActivity(Activity activity, Class<?> cls, Intent intent) {
        // setClass overwrites any component already set, and it changes the caller's intent.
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
     * The application context must be a TunekastApplication, or the cast throws
     * ClassCastException.
     */
    public static boolean getRunningInstance(Context context) {
        return ((TunekastApplication) context.getApplicationContext()).hasResumedScreen();
    }
}
