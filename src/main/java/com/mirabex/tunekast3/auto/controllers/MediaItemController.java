package com.mirabex.tunekast3.auto.controllers;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.net.Uri;
import android.text.TextUtils;

import com.axhive.logging.LogFactory;
import com.google.inject.Inject;
import com.mirabex.tunekast3.auto.AutoUiController;
import com.mirabex.tunekast3.auto.DisplayInfo;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.BroadcastManager;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.utils.MirabexHttpUtils;
import com.mirabex.tunekast3.utils.Pair;

import java.util.ArrayList;
import java.util.List;

import roboguice.RoboGuice;

/**
 * One item of the Android Auto menu: lists its children, plays its content and keeps the session's
 * playback state while its content plays. Media ids of children are the item's id, "/" and their own part.
 */
public abstract class MediaItemController implements UiControl {

    @Inject
    protected AudioServiceController audioController;
    @Inject
    protected MirabexHttpUtils mirabexHttpUtils;

    protected final AutoUiController controller;
    protected final String title;
    private final String mediaId;
    private final int flags;

    /**
     * @param flags MediaItem.FLAG_BROWSABLE or FLAG_PLAYABLE for this item in its parent's list
     */
    public MediaItemController(AutoUiController controller, int id, String title, int flags) {
        this.controller = controller;
        // The id as a decimal string, e.g. 12 gives "12".
        this.mediaId = String.valueOf(id);
        this.title = title;
        this.flags = flags;
    }

    public void initialize() {
        RoboGuice.getInjector(controller.getContext()).injectMembers(this);
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isMatch(String id) {
        // The "/" keeps item "1" from matching "12": "1" and "1/x" match, "12" does not.
        return id != null && (id.equals(mediaId) || id.startsWith(mediaId + "/"));
    }

    public MediaBrowserCompat.MediaItem getMediaItem() {
        return item(mediaId, title, null, null, flags);
    }

    /**
     * @return the children of the given id of this item
     */
    public List<MediaBrowserCompat.MediaItem> getChildren(String parentMediaId) {
        // By default an item has no children.
        return new ArrayList<MediaBrowserCompat.MediaItem>();
    }

    /**
     * Plays the content of the given id of this item.
     */
    public abstract void playPauseWithId(String mediaId);

    public void pauseOrStop() {
        audioController.pause();
    }

    public void resumeOrStart() {
        // Only a paused state is resumed; in any other state the item's own content starts again.
        if (audioController.getRawAudioServiceState() == AudioServiceController.STATE_PAUSED) {
            audioController.resume();
        } else {
            playPauseWithId(mediaId);
        }
    }

    public boolean supportSwitchTo(boolean next) {
        return false;
    }

    public void switchTo(boolean next) {
        LogFactory.get().i(getClass(), "Nothing to switch to");
    }

    /**
     * Adds this item's matches for the query, each as (score, media id).
     */
    public void putSearchResultsForQuery(ArrayList<Pair<Float, String>> results, String query) {
        putMatch(results, title, query, mediaId);
    }

    /**
     * Shows the audio state of the data in the session, with the actions that the state allows.
     */
    @Override
    public void onMessage(int category, int action, Bundle data) {
        int rawState = data.getInt(BroadcastManager.EXTRA_STATE);
        // Play from media id and from search are always offered; the other actions follow the
        // state and the item.
        long actions = AutoUiController.audioServiceStateToPlayBackActions(rawState)
                | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH;
        if (supportSwitchTo(true)) actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        if (supportSwitchTo(false)) actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        // Seeking is offered only for episodes.
        if (audioController.isEpisode()) actions |= PlaybackStateCompat.ACTION_SEEK_TO;
        // Null metadata keeps the metadata shown; the position is unknown, the speed 1.0, the time
        // of the update now.
        controller.getService().update(new PlaybackStateCompat.Builder().setActions(actions)
                .setState(AutoUiController.audioServiceStateToPlayBackState(rawState),
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f, SystemClock.elapsedRealtime()).build(), null);
    }

    /**
     * Shows what starts playing now in the session.
     */
    protected void show(DisplayInfo info) {
        controller.getService().update(null, info.toMetadata());
    }

    protected void notifyChildrenChanged(String parentMediaId) {
        controller.getService().notifyChildrenChanged(parentMediaId);
    }

    protected static MediaBrowserCompat.MediaItem item(String mediaId, String title, String subtitle, String imgUrl, int flags) {
        // A null or empty image url gives no icon.
        return new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title)
                .setSubtitle(subtitle).setIconUri(TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl)).build(), flags);
    }

    /**
     * Adds (share of the query's words found in text, media id) when any word is found.
     */
    protected static void putMatch(ArrayList<Pair<Float, String>> results, String text, String query, String mediaId) {
        // An empty text or query adds nothing.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(query)) {
            return;
        }
        // Split on whitespace, matched as parts of the text: "morning news" on "The Morning Show"
        // finds 1 of 2 words, score 0.5.
        String[] words = query.toLowerCase().trim().split("\\s+");
        int found = 0;
        for (String word : words) {
            if (text.toLowerCase().contains(word)) found++;
        }
        // No word found, no entry.
        if (found > 0) {
            results.add(new Pair<Float, String>((float) found / words.length, mediaId));
        }
    }
}
