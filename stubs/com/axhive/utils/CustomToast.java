package com.axhive.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the unavailable com.axhive utils library: shows a plain short Toast.
 */
public class CustomToast {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
