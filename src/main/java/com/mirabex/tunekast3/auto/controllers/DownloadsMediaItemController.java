package com.mirabex.tunekast3.auto.controllers;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import com.mirabex.tunekast3.auto.AutoUiController;
import com.mirabex.tunekast3.auto.DisplayInfo;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.models.Episode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The episodes that the app keeps as downloads: the audio files in the folder "downloads" of the app's
 * files, listed by file name ("id/file name") and played, one after another on next and previous, in the
 * download audio context. Action 502 (the downloads changed) lists them again.
 */
public class DownloadsMediaItemController extends MediaItemController {

    /**
     * Inside getFilesDir() of the app.
     */
    public static final String FOLDER = "downloads";

    private List<Episode> episodes = new ArrayList<Episode>();
    private int currentEpisode;

    /**
     * The enable url, preference key and md5 are not used here: nothing in the app tells what they enable.
     */
    public DownloadsMediaItemController(AutoUiController controller, int id, String title, String enableUrl,
                                        String enabledPreferenceKey, String enableMd5) {
        // Listed as browsable, so the car opens its list of downloads.
        super(controller, id, title, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @Override
    public void initialize() {
        super.initialize();
        load();
    }

    private void load() {
        List<Episode> found = new ArrayList<Episode>();
        // listFiles gives null when the folder is missing, and then the list stays empty.
        File[] files = new File(controller.getContext().getFilesDir(), FOLDER).listFiles();
        if (files != null) {
            // Sorted by path, so the list and next/previous keep the same order on every load.
            Arrays.sort(files);
            for (File file : files) {
                Episode episode = new Episode();
                // The file name serves as id and title; its media id is "item id/file name".
                episode.setId(file.getName());
                episode.setEpisodeTitle(file.getName());
                episode.setPodcastTitle(title);
                episode.setAudioUrl(file.getAbsolutePath());
                found.add(episode);
            }
        }
        // Replaced whole, only once the new list is built.
        episodes = found;
    }

    @Override
    public List<MediaBrowserCompat.MediaItem> getChildren(String parentMediaId) {
        List<MediaBrowserCompat.MediaItem> children = new ArrayList<MediaBrowserCompat.MediaItem>();
        for (Episode episode : episodes) {
            children.add(item(getMediaId() + "/" + episode.getId(), episode.getEpisodeTitle(), title, null,
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        return children;
    }

    /**
     * Plays the download of the id; this item's id plays the first one.
     */
    @Override
    public void playPauseWithId(String mediaId) {
        for (int i = 0; i < episodes.size(); i++) {
            // The item's own id matches at i = 0, so it plays the first download; an unknown id or
            // an empty list plays nothing.
            if (mediaId.equals(getMediaId()) || mediaId.equals(getMediaId() + "/" + episodes.get(i).getId())) {
                play(i);
                return;
            }
        }
    }

    @Override
    public boolean supportSwitchTo(boolean next) {
        // With 3 downloads, at index 2 next gives 3, out of range, so no next; at index 0 previous
        // gives -1.
        int episode = currentEpisode + (next ? 1 : -1);
        return episode >= 0 && episode < episodes.size();
    }

    @Override
    public void switchTo(boolean next) {
        play(currentEpisode + (next ? 1 : -1));
    }

    private void play(int index) {
        Episode episode = episodes.get(index);
        // Set before playing, so supportSwitchTo works from the new index.
        currentEpisode = index;
        show(new DisplayInfo(getMediaId() + "/" + episode.getId(), episode.getEpisodeTitle(), title, null));
        audioController.play(episode.getAudioUrl(), AudioServiceController.CONTEXT_DOWNLOAD);
    }

    @Override
    public void onMessage(int category, int action, Bundle data) {
        // Every message reloads, whatever its category and action; this replaces the playback
        // state update of the base class.
        load();
        notifyChildrenChanged(getMediaId());
    }
}
