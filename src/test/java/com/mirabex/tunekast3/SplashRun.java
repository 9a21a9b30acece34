package com.mirabex.tunekast3;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.mirabex.tunekast3.activities.SplashActivity;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.AdSyncData;
import com.mirabex.tunekast3.models.MenuItem;
import com.mirabex.tunekast3.models.StationProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import roboguice.RoboGuice;

/**
 * Serves the sample station documents (StationServer), starts the launcher against them and prints what it
 * loaded (README, "Run the app"). Left out of the test suite: mvn -B test -Dtest=SplashRun
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRun {

    @Test
    public void run() throws Exception {
        // The server must be up before setup, because the launcher loads the station profile while
        // it starts.
        StationServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView shown = splash.findViewById(R.id.splash_station_name);
        // Waits at most 600 × 50 ms = 30 s for the name. Each pass runs main-looper work posted by
        // background loads.
        for (int i = 0; i < 600 && shown.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Splash shows: " + shown.getText());
        DataManager data = RoboGuice.getInjector(splash).getInstance(DataManager.class);
        StationProfile profile = data.getStationProfile();
        assertNotNull("station profile", profile);
        assertNotNull("navigation control", data.getNavigationControl());
        System.out.println("Stream: " + profile.getStreamUrl() + "\nMenu: " + profile.getNavigationControlUrl());
        for (MenuItem item : data.getNavigationControl().getItems()) {
            System.out.println("  " + item.getName() + " -> " + item.getNextScreenUrl());
        }
        // A null handler is allowed: getDataSync doesn't read it.
        System.out.println("Ad sync: " + splash.getMirabexHttpUtils().getDataSync(profile.getAdSync().adSyncUrl,
                AdSyncData.class, null));
        // If an assertion fails, this line isn't reached. A later start() stops the leftover
        // server first.
        StationServer.stop();
    }
}
