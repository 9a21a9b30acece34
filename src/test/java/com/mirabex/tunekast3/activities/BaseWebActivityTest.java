package com.mirabex.tunekast3.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.StationProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.time.Duration;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    private static final String URL = "https://example.org/a";

    /**
     * A null token starts a page with no login.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> cls, String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("content_url", URL);
        return Robolectric.buildActivity(cls, intent.putExtra("login_token", token)).setup();
    }

    private static WebView view(Activity activity) {
        return activity.findViewById(R.id.web_info_content);
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf(view(activity));
    }

    private static WebInfoActivity info() {
        return start(WebInfoActivity.class, null).get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Calls JSBridge.showMessageInNative(message) as the page's script does. */
    public static void jsMessage(Activity activity, String message) throws Exception {
        // The bridge is reached by reflection as the page's script would reach it. setAccessible
        // lets invoke work when the bridge class isn't public.
        Object bridge = web(activity).getJavascriptInterface("JSBridge");
        Method method = bridge.getClass().getMethod("showMessageInNative", String.class);
        method.setAccessible(true);
        method.invoke(bridge, message);
    }

    private static void assertEmptyPage(Activity activity) {
        // Pausing or closing loads this page as data in place of the content.
        assertEquals(activity.getString(R.string.default_html_page), web(activity).getLastLoadData().data);
    }

    @Test
    public void loadsUrlOnResumeWithIndicatorAndEmptyPageOnPause() {
        ActivityController<WebInfoActivity> controller = start(WebInfoActivity.class, null);
        WebInfoActivity activity = controller.get();
        assertEquals(URL, web(activity).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view(activity).getSettings().getMixedContentMode());
        View indicator = activity.findViewById(R.id.indicator_image_view);
        // The shadow WebView loads nothing, so the test calls the client's page callbacks itself.
        web(activity).getWebViewClient().onPageStarted(view(activity), URL, null);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        web(activity).getWebViewClient().onPageFinished(view(activity), URL);
        assertEquals(View.GONE, indicator.getVisibility());
        controller.pause();
        assertEmptyPage(activity);
    }

    @Test
    public void linksPlayOrStopStreamStartPhoneAppsOrLoad() {
        WebInfoActivity activity = info();
        StationProfile profile = new StationProfile();
        profile.setStreamUrl("http://127.0.0.1/stream.mp3");
        RoboGuice.getInjector(activity).getInstance(DataManager.class).setStationProfile(profile);
        // Registers the stream url so ShadowMediaPlayer can prepare it: a duration of 1 ms and a
        // preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(profile.getStreamUrl()), new ShadowMediaPlayer.MediaInfo(1, 0));
        WebViewClient client = web(activity).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view(activity), "mirabex://radio/play"));
        // Runs the start of playback that was posted to the main looper.
        idle(0);
        assertEquals(AudioServiceController.STATE_PLAYING, activity.audioServiceController.getRawAudioServiceState());
        assertTrue(client.shouldOverrideUrlLoading(view(activity), "mirabex://radio/pause"));
        assertEquals(AudioServiceController.STATE_STOPPED, activity.audioServiceController.getRawAudioServiceState());

        String[][] links = {{"tel:555", Intent.ACTION_DIAL}, {"sms:555", Intent.ACTION_SENDTO},
                {"mailto:a@example.org", Intent.ACTION_SENDTO}};
        for (String[] link : links) {
            assertTrue(client.shouldOverrideUrlLoading(view(activity), link[0]));
            idle(0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Compared as one string, e.g. android.intent.action.DIALtel:555.
            assertEquals(link[1] + link[0], started.getAction() + started.getDataString());
            // Phone, sms and mail links leave the page on URL.
            assertEquals(URL, web(activity).getLastLoadedUrl());
        }
        assertTrue(client.shouldOverrideUrlLoading(view(activity), "https://example.org/b"));
        idle(0);
        assertEquals("https://example.org/b", web(activity).getLastLoadedUrl());
        // An ordinary https link is loaded in the view and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageTokenIsSavedForTheLoginType() throws Exception {
        WebContentActivity activity = start(WebContentActivity.class, "news").get();
        // An empty token is not stored. The key is stored_login_token_ followed by the login type.
        jsMessage(activity, "{\"token\":\"\"}");
        assertFalse(activity.preferences.contains("stored_login_token_news"));
        jsMessage(activity, "{\"token\":\"abc\"}");
        assertEquals("abc", activity.preferences.getString("stored_login_token_news", null));
    }

    @Test
    public void closeGoesBackOrClosesAfterTheEmptyPageAsBackDoes() {
        WebInfoActivity activity = info();
        web(activity).setCanGoBack(true);
        activity.findViewById(R.id.web_info_close).performClick();
        // With history, close goes back once instead of closing.
        assertEquals(1, web(activity).getGoBackInvocations());
        web(activity).setCanGoBack(false);
        activity.findViewById(R.id.web_info_close).performClick();
        // A second screen checks that the back key, down then up, takes the same path as close.
        WebInfoActivity other = info();
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        for (Activity closing : new Activity[] {activity, other}) {
            assertEmptyPage(closing);
            assertFalse(closing.isFinishing());
            // The screen finishes only after about:blank has finished loading.
            web(closing).getWebViewClient().onPageFinished(view(closing), "about:blank");
            idle(0);
            assertTrue(closing.isFinishing());
        }
    }

    @Test
    public void closesAfterThePeriodWithoutInput() {
        WebInfoActivity activity = info();
        // A touch restarts the period. With period P: the touch comes at P−1000, it is still open
        // at 2P−2000, and it closes at 2P−1000.
        idle(BaseAdActivity.AUTO_CLOSE_PERIOD - 1000);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(BaseAdActivity.AUTO_CLOSE_PERIOD - 1000);
        assertFalse(activity.isFinishing());
        idle(1000);
        assertTrue(activity.isFinishing());
    }
}
