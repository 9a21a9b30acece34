package com.mirabex.tunekast3.activities.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mirabex.tunekast3.activities.BaseActivity;
import com.mirabex.tunekast3.activities.BaseWebActivityTest;
import com.mirabex.tunekast3.activities.SongInfoActivity;
import com.mirabex.tunekast3.activities.WebContentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SliderOrCurrentMasterBroadcastReceiverTest {

    private SongInfoActivity screen;

    @Before
    public void startScreen() {
        screen = Robolectric.buildActivity(SongInfoActivity.class).setup().get();
    }

    private static Intent tap(String type, String url) {
        // line3 is the title, which reaches the next screen as content_title or nxt_scrn_title
        // ("T" in the expected strings).
        return new Intent().putExtra("action_type", type).putExtra("action_url", url).putExtra("line3", "T");
    }

    /** Sends the tap to the screen in the foreground and gives what it started, or null. */
    private Intent send(Intent tap) {
        // setPackage limits the broadcast to this app; the receiver of the screen in the
        // foreground handles it.
        screen.sendBroadcast(tap.setAction(BaseActivity.BROADCAST_ACTION_SLIDER_OR_CURRENT_MASTER)
                .setPackage(screen.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The started screen (or action and data) with the values of the extras. */
    private static String describe(Intent started, String... extras) {
        // Screens are named without ".activities.", e.g. WebInfoActivity. An implicit intent is
        // described as its action, a space and its data.
        String text = started.getComponent() == null ? started.getAction() + " " + started.getDataString()
                : started.getComponent().getShortClassName().replace(".activities.", "");
        for (String extra : extras) {
            // A missing extra prints as "null".
            text += " " + (started.getExtras() == null ? null : started.getExtras().get(extra));
        }
        return text;
    }

    private String opened(Intent tap, String... extras) {
        return describe(send(tap), extras);
    }

    private JSONObject sentItem(Intent tap) throws Exception {
        Intent started = send(tap);
        // An audio tap always opens EpisodeActivity with downloads on and next/previous episode
        // off.
        assertEquals("EpisodeActivity false true", describe(started, "EXTRA_USE_DOWNLOADS", "EXTRA_DISABLE_NEXT_PREV_EPISODE"));
        return new JSONObject(started.getStringExtra("DownloadItem"));
    }

    private static Intent loginTap() {
        return tap("normal", "u").putExtra("login_title", "L").putExtra("login_url", "http://l").putExtra("login_type", "news");
    }

    @Test
    public void loginGateHoldsTheActionUntilATokenIsSaved() throws Exception {
        // With no token saved for the type, the tap opens the login page instead of its action.
        assertEquals("WebContentActivity", opened(loginTap()));
        var login = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 1501 ties the login result to the held action.
        assertEquals(1501, login.requestCode);
        assertEquals("WebContentActivity http://l news", describe(login.intent, "content_url", "login_token"));

        WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, login.intent).setup().get();
        BaseWebActivityTest.jsMessage(page, "{\"token\":\"abc\"}");
        // Saving the token finishes the login page with a result.
        assertTrue(page.isFinishing());
        shadowOf(screen).receiveResult(login.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Receiving the result starts the held action, which for "normal" is SongInfoActivity.
        assertEquals("SongInfoActivity", describe(shadowOf(screen).getNextStartedActivity()));

        // Once the token is saved, the same tap opens its action at once.
        assertEquals("SongInfoActivity", opened(loginTap()));
    }

    @Test
    public void webActionsOpenTheirWebScreenOrTheBrowser() {
        // web2 and web4 pass the title on, web and web1 don't, and web3 opens the browser.
        String[][] cases = {{"web2", "WebContentActivity https://a T"}, {"web", "WebInfoActivity https://a null"},
                {"web1", "WebControlsActivity https://a null"},
                {"web4", "WebControlsActivity https://a T"}, {"web3", Intent.ACTION_VIEW + " https://a null null"}};
        for (String[] c : cases) {
            assertEquals(c[1], opened(tap(c[0], "https://a"), "content_url", "content_title"));
        }
        assertEquals(Intent.ACTION_VIEW + " http://www.x.org", opened(tap("web3", "www.x.org")));
    }

    @Test
    public void otherActionsOpenTheirScreens() {
        // Only "video" sets finish_on_completion, and only to true.
        String[][] cases = {{"normal", "SongInfoActivity http://a T null null"},
                {"external", Intent.ACTION_VIEW + " http://a null null null null"},
                {"video_episode", "YoutubeEpisodeActivity null null null null"},
                {"video", "VideoActivity null null true null"}, {"podcast_shows", "PodcastEpisodeActivity null null null null"}};
        for (String[] c : cases) {
            assertEquals(c[1], opened(tap(c[0], "http://a"),
                    "nxt_scrn_url", "nxt_scrn_title", "finish_on_completion", "PREROLL_VIDEO_TYPE"));
        }
        Intent video = tap("video", "http://a").putExtra("EXTRA_PODCAST_PRE_ROLL_STATE", 2);
        // Pre-roll state 2 is passed on as PREROLL_VIDEO_TYPE, with a reset timeout of 0.
        assertEquals("VideoActivity 2 0", opened(video, "PREROLL_VIDEO_TYPE", "PREROLL_VIDEO_RESET_TIMEOUT"));
        Intent podcasts = tap("podcasts", "http://a").putExtra("com.mirabex.KKOHAM.EXTRA_SEARCH_TEXT", "jazz");
        // The search text extra is passed on as EXTRA_PODCAST_SEARCH_TEXT.
        assertEquals("PodcastActivity http://a jazz", opened(podcasts, "nxt_scrn_url", "EXTRA_PODCAST_SEARCH_TEXT"));
    }

    @Test
    public void audioActionHandsTheEpisodeScreenItsDownloadItem() throws Exception {
        // item_id becomes the episode id, and the tap's url becomes its audio_url.
        JSONObject item = sentItem(tap("audio", "http://1").putExtra("item_id", "7")
                .putExtra("EXTRA_PODCAST_PRE_ROLL_VIDEO_PARAMS", "{\"video_url\":\"http://ad.mp4\"}")
                .putExtra("EXTRA_PODCAST_PRE_ROLL_AUDIO_URL", "http://pre")
                .putExtra("EXTRA_PODCAST_PRE_ROLL_STATE", 2).putExtra("EXTRA_PODCAST_PRE_ROLL_VIDEO_INTERVAL", 30));
        JSONObject episode = item.getJSONObject("episode");
        assertEquals("7 http://1 http://ad.mp4 http://pre 2 30", episode.get("id") + " " + episode.get("audio_url")
                + " " + item.getJSONObject("ad_interstitial_data").get("video_url") + " "
                + item.get("podcast_pre_roll_audio_url") + " " + item.get("podcast_pre_roll_audio_video_state") + " "
                + item.get("podcast_pre_roll_video_period"));

        item = sentItem(tap("audio", "http://1"));
        // Without pre-roll extras there is no interstitial, the state is −1 and the period is 0.
        assertEquals("null -1 0", item.opt("ad_interstitial_data") + " " + item.get("podcast_pre_roll_audio_video_state")
                + " " + item.get("podcast_pre_roll_video_period"));
    }

    @Test
    public void incompleteTapsOpenNothing() {
        // A missing url or an unknown type starts nothing.
        assertNull(send(tap("web", null)));
        assertNull(send(tap("unknown", "https://x.org")));
    }
}
