package com.mirabex.tunekast3.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.inject.Inject;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.modules.AnalyticsHelper;
import com.mirabex.tunekast3.modules.TestingHelper;
import com.mirabex.tunekast3.utils.HandlerWrapper;
import com.mirabex.tunekast3.utils.MirabexAppUtils;
import com.mirabex.tunekast3.utils.MirabexHttpUtils;

import roboguice.activity.RoboActivity;

/**
 * Base of the app's screens: the shared objects, the app's default preferences, and the foreground
 * state that MirabexAppUtils.getRunningInstance reports.
 */
public class BaseActivity extends RoboActivity {

    @Inject
    protected MirabexHttpUtils mirabexHttpUtils;
    @Inject
    protected HandlerWrapper handlerWrapper;
    @Inject
    protected TestingHelper testingHelper;
    @Inject
    protected AnalyticsHelper analyticsHelper;
    @Inject
    protected AudioServiceController audioServiceController;

    protected SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MirabexAppUtils.setScreenResumed(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MirabexAppUtils.setScreenResumed(false);
    }

    public MirabexHttpUtils getMirabexHttpUtils() {
        return mirabexHttpUtils;
    }

    public HandlerWrapper getHandlerWrapper() {
        return handlerWrapper;
    }

    public AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }
}
