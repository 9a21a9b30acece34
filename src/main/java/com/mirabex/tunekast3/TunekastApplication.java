package com.mirabex.tunekast3;

import android.app.Application;

import roboguice.RoboGuice;

/**
 * The app's Application: RoboGuice works here without a generated annotation database, and it knows
 * whether one of the app's screens is in the foreground.
 */
public class TunekastApplication extends Application {

    static {
        // Set in a static block so it holds before RoboGuice builds any injector for the app.
        RoboGuice.setUseAnnotationDatabases(false);
    }

    /**
     * A count, not a flag: each resume adds one and each pause takes one off, so the total stays
     * right whatever order screens switch in.
     */
    private int resumedScreens = 0;

    /**
     * Called by each screen of the app when it comes to the foreground (true) and leaves it (false).
     */
    public synchronized void setScreenResumed(boolean resumed) {
        resumedScreens += resumed ? 1 : -1;
    }

    public synchronized boolean hasResumedScreen() {
        return resumedScreens > 0;
    }
}
