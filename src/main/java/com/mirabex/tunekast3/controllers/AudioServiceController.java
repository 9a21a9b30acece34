/*
 * Plays audio through one MediaPlayer at a time. play stops the current player, records the audio
 * context and prepares the new url asynchronously. The state moves from buffering to playing once
 * preparation ends. pause, resume, seek and stop act on that player. Each state change goes
 * through setState, which logs it and reports it, with the current context, to the single
 * registered listener.
 */
package com.mirabex.tunekast3.controllers;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.axhive.logging.LogFactory;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.StationProfile;

/**
 * Plays the app's audio through android.media.MediaPlayer: the station's live stream or another url in
 * a given audio context, with one raw state for the whole app.
 */
@Singleton
public class AudioServiceController {

    /**
     * Raw states; BroadcastManager turns them into UI actions with
     * AutoUiController.audioServiceStateToUiAction.
     */
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_PAUSED = 3;

    /**
     * Context values are not contiguous, and BroadcastManager switches on the literal numbers 1,
     * 9, 6 and 8, so changing a value here means changing that switch too.
     */
    public static final int CONTEXT_STREAM = 0;
    public static final int CONTEXT_PODCAST = 1;
    public static final int CONTEXT_DOWNLOAD = 9;
    public static final int CONTEXT_WEATHER = 6;
    public static final int CONTEXT_TRAFFIC = 8;

    /**
     * Told of every change of the raw state, with the raw audio context it belongs to.
     */
    public interface StateListener {
        void onStateChanged(int state, int audioContext);
    }

    @Inject
    private DataManager dataManager;

    private StateListener stateListener;

    private MediaPlayer player;
    private int state = STATE_STOPPED;
    private int audioContext = CONTEXT_STREAM;

    /**
     * Plays the live stream of the loaded station profile.
     */
    public void playRadio() {
        // The profile is null until something sets it on DataManager; then this logs, plays
        // nothing and leaves the state unchanged.
        StationProfile profile = dataManager.getStationProfile();
        if (profile == null) {
            LogFactory.get().e(AudioServiceController.class, "No station profile to play");
            return;
        }
        play(profile.getStreamUrl(), CONTEXT_STREAM);
    }

    /**
     * Stops whatever plays and starts the url in the given raw audio context.
     */
    public synchronized void play(String url, int audioContext) {
        // Releases any previous player and reports STOPPED before the new context is stored, so
        // that stop is reported with the old context.
        stopAnyAudio();
        this.audioContext = audioContext;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
            mediaPlayer.setDataSource(url);
            // Runs once prepareAsync finishes; only then is it valid to start the player.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    setState(STATE_PLAYING);
                }
            });
            // When the media ends, the player is released and the state goes to STOPPED.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAnyAudio();
                }
            });
            // Stored before prepareAsync so that a stop during buffering can still release it.
            player = mediaPlayer;
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogFactory.get().e(AudioServiceController.class, "Fail to play " + url, e);
            mediaPlayer.release();
            player = null;
            setState(STATE_STOPPED);
        }
    }

    public synchronized void pause() {
        // Only a playing player pauses; while buffering, the call does nothing.
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public synchronized void resume() {
        if (player != null && state == STATE_PAUSED) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    public synchronized void stopAnyAudio() {
        if (player != null) {
            player.release();
            player = null;
        }
        // STOPPED is reported even when no player existed, so every call notifies the listener.
        setState(STATE_STOPPED);
    }

    public synchronized void seekPlayingPosition(int position) {
        // MediaPlayer seekTo is only valid after preparation, so seeks during buffering are
        // dropped.
        if (player != null && state != STATE_BUFFERING) {
            player.seekTo(position);
        }
    }

    public int getRawAudioServiceState() {
        return state;
    }

    public int getRawAudioServiceContext() {
        return audioContext;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * True for the podcast (1) and download (9) contexts.
     */
    public boolean isEpisode() {
        return audioContext == CONTEXT_PODCAST || audioContext == CONTEXT_DOWNLOAD;
    }

    /**
     * The listener runs on the caller's thread, which for the prepared and completion callbacks is
     * the MediaPlayer's callback thread.
     */
    private void setState(int state) {
        this.state = state;
        LogFactory.get().i(AudioServiceController.class, "Audio state " + state + " in context " + audioContext);
        if (stateListener != null) {
            stateListener.onStateChanged(state, audioContext);
        }
    }
}
