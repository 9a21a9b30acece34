package com.mirabex.tunekast3.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.inject.Inject;
import com.mirabex.tunekast3.TunekastApplication;
import com.mirabex.tunekast3.activities.utils.SliderOrCurrentMasterBroadcastReceiver;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.modules.AnalyticsHelper;
import com.mirabex.tunekast3.modules.TestingHelper;
import com.mirabex.tunekast3.utils.HandlerWrapper;
import com.mirabex.tunekast3.utils.MirabexHttpUtils;

import roboguice.activity.RoboActivity;

/**
 * Base of the app's screens: the shared objects, the app's default preferences, the foreground
 * state that MirabexAppUtils.getRunningInstance reports, and the routing of slider and now-playing
 * taps while the screen is in the foreground.
 */
public class BaseActivity extends RoboActivity {

    /** The app-private action of the slider and now-playing taps. */
    public static final String BROADCAST_ACTION_SLIDER_OR_CURRENT_MASTER =
            "com.mirabex.KKOHAM.BROADCAST_ACTION_SLIDER_OR_CURRENT_MASTER";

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
    private SliderOrCurrentMasterBroadcastReceiver sliderOrCurrentMasterReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default shared preferences of the app, read once per screen.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Made once, so the same instance is registered in onResume and unregistered in onPause.
        sliderOrCurrentMasterReceiver = new SliderOrCurrentMasterBroadcastReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TunekastApplication) getApplication()).setScreenResumed(true);
        IntentFilter filter = new IntentFilter(BROADCAST_ACTION_SLIDER_OR_CURRENT_MASTER);
        // From API 33 the exported flag can be passed: RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sliderOrCurrentMasterReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(sliderOrCurrentMasterReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((TunekastApplication) getApplication()).setScreenResumed(false);
        // Undoes the registration of onResume, so taps are routed only while this screen is in the
        // foreground.
        unregisterReceiver(sliderOrCurrentMasterReceiver);
    }

    /**
     * The login screen answers with the intent of the action that waited for the login: the receiver
     * routes it again, now with the saved token.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer to the login request is routed again; any other result drops the
        // waiting action.
        if (requestCode == BaseWebActivity.PAGE_MASTER_LOGIN_REQUEST && resultCode == BaseWebActivity.LOGIN_RESULT_OK) {
            // data is the intent of the waiting action, handed back by the login screen.
            sliderOrCurrentMasterReceiver.onReceive(this, data);
        }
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
