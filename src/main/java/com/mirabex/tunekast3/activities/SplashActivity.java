/*
 * Starts the launch: onCreate reports to test point 100, then a SplashLoader thread fetches the
 * station profile and, only when one arrives, its navigation control, stores both in DataManager
 * and posts the station name or an unreachable message to the view.
 */
package com.mirabex.tunekast3.activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.axhive.logging.LogFactory;
import com.google.inject.Inject;
import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.NavigationControl;
import com.mirabex.tunekast3.models.StationProfile;

import roboguice.inject.InjectView;

/**
 * The app's launcher: passes itself to the started tester (test point 100), loads the station profile
 * and its navigation control off the main thread into DataManager and shows the station's name.
 */
public class SplashActivity extends BaseActivity {

    @Inject
    private DataManager dataManager;

    @InjectView(R.id.splash_station_name)
    private TextView stationNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        testingHelper.test(100, this);
        // Bound to the main looper and passed to the blocking http calls made on the loader
        // thread.
        final Handler handler = new Handler(getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                load(handler);
            }
        }, "SplashLoader").start();
    }

    private void load(Handler handler) {
        final StationProfile profile = mirabexHttpUtils.getStationProfileSync(handler);
        // With no profile nothing is stored and the navigation control is not fetched, since its
        // url comes from the profile.
        if (profile != null) {
            dataManager.setStationProfile(profile);
            NavigationControl navigationControl = mirabexHttpUtils.getDataSync(profile.getNavigationControlUrl(),
                    NavigationControl.class, handler);
            dataManager.setNavigationControl(navigationControl);
        }
        LogFactory.get().i(getClass(), "Loaded station profile " + (profile == null ? null : profile.getDisplayStationName()));
        // The loader thread does not touch the view itself; the text is set inside the posted
        // runnable.
        handlerWrapper.post(new Runnable() {
            @Override
            public void run() {
                stationNameView.setText(profile == null ? getString(R.string.splash_station_unreachable)
                        : profile.getDisplayStationName());
            }
        });
    }
}
