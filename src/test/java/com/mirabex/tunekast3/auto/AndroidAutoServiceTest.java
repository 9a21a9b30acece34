package com.mirabex.tunekast3.auto;

import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE;
import static android.support.v4.media.session.PlaybackStateCompat.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.StationServer;
import com.mirabex.tunekast3.controllers.AudioServiceController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import roboguice.RoboGuice;

/**
 * The Auto service built and bound as Android Auto does (MediaBrowserCompat, MediaControllerCompat),
 * against the sample station documents served on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AndroidAutoServiceTest.SystemSession.class, AndroidAutoServiceTest.SystemTransportControls.class})
public class AndroidAutoServiceTest {

    /** Stands in for the system's session service: keeps what the session publishes and its callback. */
    @Implements(MediaSession.class)
    public static class SystemSession extends ShadowMediaSession {
        /**
         * Static so that SystemTransportControls, which has no session of its own, reaches the
         * callback and metadata of the last session that set them.
         */
        static MediaSession.Callback callback;
        static MediaMetadata metadata;

        /**
         * The handler is ignored, so every callback runs at once on the thread that called the
         * transport control.
         */
        @Implementation
        protected void setCallback(MediaSession.Callback sessionCallback, Handler handler) {
            callback = sessionCallback;
        }

        @Implementation
        protected void setMetadata(MediaMetadata sessionMetadata) {
            metadata = sessionMetadata;
        }
    }

    /** Hands a controller's transport controls to the session's callback, as the system does. */
    @Implements(MediaController.TransportControls.class)
    public static class SystemTransportControls {
        @Implementation protected void play() { SystemSession.callback.onPlay(); }
        @Implementation protected void pause() { SystemSession.callback.onPause(); }
        @Implementation protected void skipToNext() { SystemSession.callback.onSkipToNext(); }
        @Implementation protected void seekTo(long position) { SystemSession.callback.onSeekTo(position); }
        @Implementation protected void playFromMediaId(String id, Bundle extras) { SystemSession.callback.onPlayFromMediaId(id, extras); }
        @Implementation protected void playFromSearch(String query, Bundle extras) { SystemSession.callback.onPlayFromSearch(query, extras); }
    }

    private static final String STATION = "TuneKast Sample FM";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, List<String>> titles = new ConcurrentHashMap<>();
    private AndroidAutoService service;
    private MediaBrowserCompat browser;
    private MediaPlayer player;

    @After
    public void tearDown() {
        StationServer.stop();
    }

    private void start() throws InterruptedException {
        // The service's own binder is registered for its component, so the MediaBrowserCompat
        // below connects to this instance in the same process.
        service = Robolectric.buildService(AndroidAutoService.class).create().get();
        ComponentName name = new ComponentName(app, AndroidAutoService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        waitFor(() -> browser.isConnected());
        // Cleared after each start so that menus loaded by an earlier connection cannot satisfy a
        // later wait.
        titles.clear();
    }

    /** Idles the main looper until the condition holds or 10 s have passed. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms is about 10 s. A timeout returns quietly, so the caller's own
        // assertion reports the failure.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }

    /** Browses parentId as the car does, waits until it lists the expected titles and prints them. */
    private void assertChildren(String parentId, String... expected) throws InterruptedException {
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parent, List<MediaBrowserCompat.MediaItem> children) {
                List<String> list = new ArrayList<>();
                for (MediaBrowserCompat.MediaItem item : children) list.add(String.valueOf(item.getDescription().getTitle()));
                titles.put(parent, list);
            }
        });
        // Waits for this exact list, not for the first delivery, so a partial or earlier listing
        // does not end the wait.
        waitFor(() -> Arrays.asList(expected).equals(titles.get(parentId)));
        System.out.println("Auto menu " + parentId + ": " + titles.get(parentId));
        assertEquals(Arrays.asList(expected), titles.get(parentId));
    }

    private static String metadata(String key) {
        return SystemSession.metadata.getString(key);
    }

    private MediaControllerCompat session() {
        // A fresh controller on every call, so each check reads the session's current state.
        return new MediaControllerCompat(app, service.getSessionToken());
    }

    private void assertPlaying(int state, String title) throws InterruptedException {
        waitFor(() -> session().getPlaybackState().getState() == state);
        assertEquals(state, session().getPlaybackState().getState());
        assertEquals(title, metadata(METADATA_KEY_DISPLAY_TITLE));
    }

    @Test
    public void browsesTheMenuBuiltFromTheStationDocuments() throws Exception {
        StationServer.start();
        File downloads = new File(app.getFilesDir(), "downloads");
        downloads.mkdirs();
        // Created before the service starts, so the downloads menu "4003" has a file to list.
        new File(downloads, "kept.mp3").createNewFile();
        start();
        assertChildren("4000", STATION, "Podcasts", "Downloads", "Weather", "Traffic");
        assertChildren("4002", "Morning Show", "Tech Talk");
        assertChildren("4002/0", "Monday", "Sunday", "Saturday");
        assertChildren("4003", "kept.mp3");
        // Before anything is played, the session is stopped and shows the stream's title.
        assertPlaying(STATE_STOPPED, "Morning Drive Mix");
    }

    @Test
    public void keepsTenPodcastsStopsAtEolAndLeavesOutPodcastsWithoutEpisodes() throws Exception {
        // Twelve podcasts all point at the same episode document. Only the first ten may be
        // listed.
        StringBuilder list = new StringBuilder("{\"podcasts\": [");
        for (int i = 0; i < 12; i++) {
            list.append(i == 0 ? "" : ",").append("{\"podcast_name\": \"P").append(i)
                    .append("\", \"nxt_scrn_url\": \"http://127.0.0.1:18080/tech_talk.json\"}");
        }
        StationServer.start();
        StationServer.overrides.put("podcasts.json", list + "]}");
        // "eol" is true, so next_list_url must not be followed and the podcast lists only "E".
        StationServer.overrides.put("tech_talk.json", "{\"eol\": true, \"next_list_url\": "
                + "\"http://127.0.0.1:18080/morning_show_2.json\", \"episodes\": [{\"id\": \"e\", \"title\": \"E\"}]}");
        start();
        assertChildren("4002", "P0", "P1", "P2", "P3", "P4", "P5", "P6", "P7", "P8", "P9");
        assertChildren("4002/9", "E");

        // A podcast without a name whose episodes come from none.json. Without a podcast that has
        // episodes, "Podcasts" drops out of the root menu.
        StationServer.overrides.put("podcasts.json", "{\"podcasts\": [{\"nxt_scrn_url\": \"http://127.0.0.1:18080/none.json\"}]}");
        start();
        assertChildren("4000", STATION, "Downloads", "Weather", "Traffic");
    }

    @Test
    public void transportControlsAndVoiceSearchPlayTheStreamAndEpisodes() throws Exception {
        // Each URL is given a 60000 ms duration and no preparation delay, so the shadow player can
        // prepare it.
        for (String audio : new String[]{"stream", "ms3", "ms2", "tt1", "weather"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/" + audio + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        File downloads = new File(app.getFilesDir(), "downloads");
        downloads.mkdirs();
        for (String name : new String[]{"a.mp3", "b.mp3"}) {
            new File(downloads, name).createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(downloads, name).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // Keeps the most recently created player, so positions are read from the one now playing.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        StationServer.start();
        start();
        assertChildren("4002", "Morning Show", "Tech Talk");
        AudioServiceController audio = RoboGuice.getInjector(app).getInstance(AudioServiceController.class);
        MediaControllerCompat.TransportControls controls = session().getTransportControls();

        controls.play();
        assertPlaying(STATE_PLAYING, "Morning Drive Mix");
        assertEquals(AudioServiceController.CONTEXT_STREAM, audio.getRawAudioServiceContext());
        // On the live stream a seek is ignored and the position stays 0. On an episode, at 217, it
        // moves to 5000.
        controls.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.getCurrentPosition());
        controls.pause();
        // Pausing the stream reports STOPPED, while pausing an episode, at 221, reports PAUSED.
        assertPlaying(STATE_STOPPED, "Morning Drive Mix");

        // Episode "ms3" of podcast 0 under the podcasts menu.
        controls.playFromMediaId("4002/0/ms3", null);
        assertPlaying(STATE_PLAYING, "Monday");
        assertEquals(AudioServiceController.CONTEXT_PODCAST, audio.getRawAudioServiceContext());
        controls.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, player.getCurrentPosition());
        // Moves to the next episode in the listed order, Monday then Sunday.
        controls.skipToNext();
        assertPlaying(STATE_PLAYING, "Sunday");
        controls.pause();
        assertPlaying(STATE_PAUSED, "Sunday");

        // A voice search for a podcast name plays its first episode, with the podcast name as the
        // subtitle.
        controls.playFromSearch("tech talk", new Bundle());
        assertPlaying(STATE_PLAYING, "New phones");
        assertEquals("Tech Talk", metadata(METADATA_KEY_DISPLAY_SUBTITLE));

        controls.playFromMediaId("4003/a.mp3", null);
        assertPlaying(STATE_PLAYING, "a.mp3");
        controls.skipToNext();
        assertPlaying(STATE_PLAYING, "b.mp3");
        assertEquals(AudioServiceController.CONTEXT_DOWNLOAD, audio.getRawAudioServiceContext());
        // An id that matches no episode leaves the current playback as it is.
        controls.playFromMediaId("4002/0/gone", null);
        assertPlaying(STATE_PLAYING, "b.mp3");

        controls.playFromMediaId("4004", null);
        // The state is already PLAYING from b.mp3, so assertPlaying alone would not wait. The wait
        // is on the weather context instead.
        waitFor(() -> audio.getRawAudioServiceContext() == AudioServiceController.CONTEXT_WEATHER);
        assertPlaying(STATE_PLAYING, "Sunny, 24 degrees");
    }

    @Test
    public void mapsEveryRawStateAndTheDefaultForAnUnknownOne() {
        // Raw 7 is unknown. It maps to STOPPED like raw 0, but with ACTION_STOP and UI action 10,
        // not ACTION_PLAY and 30.
        int[] states = {STATE_STOPPED, STATE_PLAYING, STATE_BUFFERING, STATE_PAUSED, STATE_STOPPED};
        long[] actions = {ACTION_PLAY, ACTION_STOP | ACTION_PAUSE, ACTION_STOP | ACTION_PAUSE, ACTION_PLAY, ACTION_STOP};
        int[] uiActions = {30, 10, 50, 20, 10};
        int[] raw = {0, 1, 2, 3, 7};
        for (int i = 0; i < raw.length; i++) {
            assertEquals(states[i], AutoUiController.audioServiceStateToPlayBackState(raw[i]));
            assertEquals(actions[i], AutoUiController.audioServiceStateToPlayBackActions(raw[i]));
            assertEquals(uiActions[i], AutoUiController.audioServiceStateToUiAction(raw[i]));
        }
    }

    @Test
    public void showsAnErrorWithoutStationServer() throws Exception {
        // No station server was started, so the station cannot be reached.
        start();
        waitFor(() -> session().getPlaybackState().getState() == STATE_ERROR);
        assertEquals(STATE_ERROR, session().getPlaybackState().getState());
        assertEquals(app.getString(R.string.splash_station_unreachable), session().getPlaybackState().getErrorMessage());
        // An empty root menu is expected when the station is unreachable.
        assertChildren("4000");
    }
}
