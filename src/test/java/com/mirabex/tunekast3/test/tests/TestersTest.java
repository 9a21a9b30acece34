package com.mirabex.tunekast3.test.tests;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.StationServer;
import com.mirabex.tunekast3.activities.ImagesTestActivity;
import com.mirabex.tunekast3.activities.SettingsActivity;
import com.mirabex.tunekast3.activities.SplashActivity;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.AdSyncData;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.modules.TestingHelper;
import com.mirabex.tunekast3.parsers.AdSyncParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class TestersTest {

    /** Differs from the expected model from the empty-title case on. */
    @Implements(AdSyncParser.class)
    public static class ShadowAdSyncParser {
        /**
         * Every call returns a model with only the ad sync id set, whatever the text.
         */
        @Implementation
        protected AdSyncData parse(String text) {
            AdSyncData data = new AdSyncData();
            data.setAdSyncId("ak=manm1234");
            return data;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private TestingHelper helper;
    private DataManager dataManager;

    @Before
    public void setUp() {
        helper = RoboGuice.getInjector(app).getInstance(TestingHelper.class);
        dataManager = RoboGuice.getInjector(app).getInstance(DataManager.class);
    }

    @After
    public void tearDown() {
        StationServer.stop();
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so a condition that already holds neither idles nor
        // sleeps. Fails with "timed out" after 10 s.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static SplashActivity launchAndWait() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The station name is filled either with the station's name or with the unreachable
        // message.
        until(() -> ((TextView) splash.findViewById(R.id.splash_station_name)).length() > 0);
        return splash;
    }

    private SettingsActivity openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    @Test
    public void adSyncTesterStartedFromSettingsReportsAndOpensLauncher() {
        SettingsActivity settings = openSettings();
        assertEquals("Ad Sync data tester",
                ((TextView) settings.findViewById(R.id.settings_debug_tester_class_text)).getText().toString());
        settings.findViewById(R.id.settings_debug_configure_tester_layout).performClick();
        // Exactly one toast: the success report.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Data test success", ShadowToast.getTextOfLatestToast());
        assertTrue(helper.getTester() instanceof AdSyncDataTester);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowAdSyncParser.class, instrumentedPackages = "com.mirabex.tunekast3.parsers")
    public void runAllTestsWithDataReportsFailureAndNoSuccess() {
        new AdSyncDataTester(helper).runAllTestsWithData(app);
        // Only the failure toast is shown, with no success toast after it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Fail to test model for DataType:2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adSyncTesterRedirectsProfileAndServesItsCase() throws Exception {
        StationServer.start();
        new AdSyncDataTester(helper, AdSyncDataTester.DataType.SIMPLE_CORRECT).startTest();
        SplashActivity splash = launchAndWait();
        StationProfile.AdSync adSync = dataManager.getStationProfile().getAdSync();
        // The tester points the profile's ad sync at its own test URI for point 3000, polled every
        // 10.
        assertEquals(helper.testUriForPoint(3000), adSync.adSyncUrl);
        assertEquals(10, adSync.adSyncPoll);
        // Fetching that URI returns the model served for SIMPLE_CORRECT.
        AdSyncData data = splash.getMirabexHttpUtils().getDataSync(adSync.adSyncUrl, AdSyncData.class, null);
        assertEquals("ak=manm1234", data.getAdSyncId());
    }

    /**
     * The splash activity is handed back through splash[0] because it is assigned here but read by
     * the caller and inside lambdas.
     */
    private Activity openTestScreen(SplashActivity[] splash, Intent launcher) throws Exception {
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // Cleared so that the checks below see only what this launch sets.
        dataManager.setNavigationControl(null);
        splash[0] = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        until(() -> shadowOf(splash[0]).peekNextStartedActivity() != null);
        String url = dataManager.getStationProfile().getNavigationControlUrl();
        // The navigation control URL is wrapped: the test URI for point 3003, with the profile's
        // own URL after "&original=".
        assertTrue(url.startsWith(helper.testUriForPoint(3003) + "&original="));
        Intent intent = shadowOf(splash[0]).getNextStartedActivity();
        assertEquals(ImagesTestActivity.class.getName(), intent.getComponent().getClassName());
        // Even after a pause the navigation control stays unset. It is only given once the person
        // acts on the test screen.
        Thread.sleep(200);
        assertNull(dataManager.getNavigationControl());
        return Robolectric.buildActivity(ImagesTestActivity.class, intent).setup().get();
    }

    @Test
    public void imagesTesterStartedFromSettingsWrapsNavigationControlAndWaitsForThePerson() throws Exception {
        StationServer.start();
        // Unreadable JSON saved as the tester's configuration.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("IMAGES_TESTER_CONFIG", "{broken").commit();
        SettingsActivity settings = openSettings();
        TextView name = settings.findViewById(R.id.settings_debug_tester_class_text);
        // Clicking the class name switches the selected tester to the Images Tester.
        name.performClick();
        assertEquals("Images Tester", name.getText().toString());
        // The configuration editor is the layout's second child: the text field, then the save
        // button.
        ViewGroup editor = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.settings_debug_configure_tester_layout)).getChildAt(1);
        EditText text = (EditText) editor.getChildAt(0);
        assertEquals("", text.getText().toString()); // the saved configuration can't be read
        text.setText("{\"size\":2}");
        editor.getChildAt(1).performClick();
        SplashActivity[] splash = new SplashActivity[1];

        Activity screen = openTestScreen(splash, shadowOf(settings).getNextStartedActivity());
        screen.findViewById(R.id.images_test_continue).performClick();
        until(() -> dataManager.getNavigationControl() != null);
        assertEquals(4, dataManager.getNavigationControl().getItems().size());
        // Continue finishes the test screen while the splash keeps running.
        assertTrue(screen.isFinishing());
        assertFalse(splash[0].isFinishing());

        // A plain launch is still redirected, since the tester remains set.
        screen = openTestScreen(splash, new Intent(app, SplashActivity.class));
        screen.findViewById(R.id.images_test_stop).performClick();
        // Stop finishes the splash but still sets the navigation control.
        until(() -> splash[0].isFinishing() && dataManager.getNavigationControl() != null);
    }

    @Test
    public void imagesTesterConfigurationIsKeptAndEdited() throws Exception {
        // The configuration is saved, so a new tester reads it back.
        new ImagesTester(helper, app).setConfiguration("{\"size\":1}");
        ImagesTester tester = new ImagesTester(helper, app);
        assertEquals(1, ((JSONObject) tester.getConfiguration()).getInt("size"));

        boolean[] done = new boolean[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup view = (ViewGroup) tester.createConfigurationView(activity, () -> done[0] = true);
        EditText text = (EditText) view.getChildAt(0);
        assertEquals("{\"size\":1}", text.getText().toString());
        text.setText("{\"size\":2}");
        view.getChildAt(1).performClick();
        assertTrue(done[0]);
        assertEquals(2, ((JSONObject) new ImagesTester(helper, app).getConfiguration()).getInt("size"));
    }

    @Test
    public void launcherWithoutStationServerDoesNotCrash() throws Exception {
        SplashActivity splash = launchAndWait();
        assertEquals(app.getString(R.string.splash_station_unreachable),
                ((TextView) splash.findViewById(R.id.splash_station_name)).getText().toString());
        // No profile is kept when the station is unreachable.
        assertNull(dataManager.getStationProfile());
    }
}
