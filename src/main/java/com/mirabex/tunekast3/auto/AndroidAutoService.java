/*
 * Built in onCreate in a fixed order: members are injected, a broadcast group adapter is made, the
 * media session is wired, activated and its token published, and only then AutoUiController is
 * obtained, set up and kept as ui. Each session callback forwards to ui, and onLoadChildren passes
 * the car's browsing there too; onDestroy undoes the adapter, the optional playing manager and the
 * session.
 */
package com.mirabex.tunekast3.auto;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.google.inject.Inject;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.BroadcastManager;
import com.mirabex.tunekast3.controllers.CurrentPlayingManager;
import com.mirabex.tunekast3.utils.MirabexHttpUtils;

import java.util.List;

import roboguice.RoboGuice;

/**
 * The media browser service that Android Auto binds: its session hands the car's transport controls and
 * voice search to the UI (AutoUiController), whose menu answers the car's browsing.
 */
public class AndroidAutoService extends MediaBrowserServiceCompat {

    /**
     * What the car asks of the UI.
     */
    public interface UiInterface {
        void playFromQuery(String query, Bundle extras);

        void playPause();

        void playPauseWithId(String mediaId);

        void pauseOrStop();

        void seekTo(long position);

        void playNextItem();

        void playPreviousItem();

        /**
         * The ui answers the car's request through result for the given parent id.
         */
        void getChildrenFor(String parentMediaId, Result<List<MediaBrowserCompat.MediaItem>> result);
    }

    @Inject
    private MirabexHttpUtils mirabexHttpUtils;
    @Inject
    private AudioServiceController audioServiceController;
    @Inject
    private BroadcastManager broadcastManager;

    private BroadcastManager.BroadcastGroupAdapter broadcastGroupAdapter;
    private MediaSessionCompat session;
    private UiInterface ui;
    private CurrentPlayingManager currentPlayingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is not a Robo component, so its @Inject fields are filled here, before
        // broadcastManager is used on the next line.
        RoboGuice.getInjector(getApplicationContext()).injectMembers(this);
        broadcastGroupAdapter = broadcastManager.createGroupAdapter();

        session = new MediaSessionCompat(this, "AndroidAutoService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                // Play acts as a toggle on the ui side; pause and stop both go to pauseOrStop.
                ui.playPause();
            }

            @Override
            public void onPause() {
                ui.pauseOrStop();
            }

            @Override
            public void onStop() {
                ui.pauseOrStop();
            }

            @Override
            public void onSkipToNext() {
                ui.playNextItem();
            }

            @Override
            public void onSkipToPrevious() {
                ui.playPreviousItem();
            }

            @Override
            public void onSeekTo(long position) {
                ui.seekTo(position);
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                // The extras of the car's request are dropped here; search below passes them on.
                ui.playPauseWithId(mediaId);
            }

            @Override
            public void onPlayFromSearch(String query, Bundle extras) {
                ui.playFromQuery(query, extras);
            }
        });
        session.setActive(true);
        // The token is set in onCreate so the browser framework can hand it to connecting clients.
        setSessionToken(session.getSessionToken());

        AutoUiController controller = RoboGuice.getInjector(getApplicationContext()).getInstance(AutoUiController.class);
        controller.setService(this);
        controller.initialize();
        controller.setupView();
        // ui is only assigned after setupView, so the callbacks above reach a controller that is
        // already set up.
        ui = controller;
    }

    @Override
    public void onDestroy() {
        broadcastManager.removeGroupAdapter(broadcastGroupAdapter);
        // Null unless setCurrentPlayingManager was called.
        if (currentPlayingManager != null) {
            currentPlayingManager.stop();
        }
        session.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // The car starts browsing at the MENU control's value as a string; no root extras are
        // given.
        return new BrowserRoot(String.valueOf(AutoUiController.Controls.MENU), null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Forwarded as is; how and when result is sent is up to the ui.
        ui.getChildrenFor(parentId, result);
    }

    /**
     * Sets the given playback state and metadata on the session; null leaves the one shown.
     */
    public void update(PlaybackStateCompat state, MediaMetadataCompat metadata) {
        // Either argument may be null, so a controller can change the state without resending
        // metadata, or the reverse.
        if (state != null) {
            session.setPlaybackState(state);
        }
        if (metadata != null) {
            session.setMetadata(metadata);
        }
    }

    /**
     * The manager is stopped when this service is destroyed.
     */
    public void setCurrentPlayingManager(CurrentPlayingManager currentPlayingManager) {
        this.currentPlayingManager = currentPlayingManager;
    }

    public BroadcastManager.BroadcastGroupAdapter getBroadcastGroupAdapter() {
        return broadcastGroupAdapter;
    }

    public MirabexHttpUtils getMirabexHttpUtils() {
        return mirabexHttpUtils;
    }

    public AudioServiceController getAudioServiceController() {
        return audioServiceController;
    }
}
