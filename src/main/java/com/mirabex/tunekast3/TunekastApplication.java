package com.mirabex.tunekast3;

import android.app.Application;

import roboguice.RoboGuice;

/**
 * The app's Application: RoboGuice works here without a generated annotation database.
 */
public class TunekastApplication extends Application {

    static {
        RoboGuice.setUseAnnotationDatabases(false);
    }
}
