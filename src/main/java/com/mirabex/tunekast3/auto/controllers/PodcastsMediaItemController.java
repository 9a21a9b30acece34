/*
 * Holds the podcast list that setPodcasts and setLoadState supply, answers getChildren by the
 * depth of the media id, and remembers the podcast and episode last played so that replay and
 * skipping step from there. Playing goes through AudioServiceController in the podcast context,
 * while skipping defers to the downloads item whenever the download context plays.
 */
package com.mirabex.tunekast3.auto.controllers;

import android.support.v4.media.MediaBrowserCompat;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.auto.AutoUiController;
import com.mirabex.tunekast3.auto.DisplayInfo;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.models.Episode;
import com.mirabex.tunekast3.utils.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The station's podcasts: lists the loaded podcasts ("id/podcast index") and their episodes
 * ("id/podcast index/episode id"), and plays, switches and seeks episodes in the podcast audio context.
 */
public class PodcastsMediaItemController extends MediaItemController {

    private final String podcastsUrl;
    /**
     * Empty until setPodcasts, so listing before the load yields no children.
     */
    private List<AutoUiController.MenuPodcastItem> podcasts = new ArrayList<AutoUiController.MenuPodcastItem>();
    /**
     * 0 until setLoadState is called; only 1 allows playing and skipping.
     */
    private int loadState;
    private int currentPodcast;
    /**
     * Indices of the last played item, 0 and 0 until the first play.
     */
    private int currentEpisode;

    /**
     * @param enableUrl not used here: nothing in the app tells what it enables
     * @param prerollUrl the audio ad of the ad service, which is not rebuilt here (always empty): not played
     */
    public PodcastsMediaItemController(AutoUiController controller, int id, String podcastsUrl, String title,
                                       String enableUrl, String prerollUrl) {
        super(controller, id, title, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
        this.podcastsUrl = podcastsUrl;
    }

    public String getPodcastsUrl() {
        return podcastsUrl;
    }

    public void setPodcasts(List<AutoUiController.MenuPodcastItem> podcasts) {
        this.podcasts = podcasts;
    }

    /**
     * @param loadState 1 when the podcasts are loaded, 2 when none could be; the menu is listed again
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        LogFactory.get().i(getClass(), "Podcasts load state " + loadState);
        // Both the menu and this item are relisted, so the car asks for their children again.
        notifyChildrenChanged(String.valueOf(AutoUiController.Controls.MENU));
        notifyChildrenChanged(getMediaId());
    }

    @Override
    public List<MediaBrowserCompat.MediaItem> getChildren(String parentMediaId) {
        List<MediaBrowserCompat.MediaItem> children = new ArrayList<MediaBrowserCompat.MediaItem>();
        // At most three parts keep a whole episode id as the third: "7" lists podcasts, "7/2"
        // lists the episodes of podcast 2, and "7/2/abc" gets an empty list.
        String[] parts = parentMediaId.split("/", 3);
        if (parts.length == 1) {
            for (int i = 0; i < podcasts.size(); i++) {
                AutoUiController.MenuPodcastItem podcast = podcasts.get(i);
                children.add(item(getMediaId() + "/" + i, podcast.getTitle(), podcast.getSubtitle(), podcast.getImgUrl(),
                        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
            }
        } else if (parts.length == 2) {
            // parts[1] must be a valid index into podcasts.
            AutoUiController.MenuPodcastItem podcast = podcasts.get(Integer.parseInt(parts[1]));
            for (Episode episode : podcast.episodes) {
                children.add(item(parentMediaId + "/" + episode.getId(), episode.getEpisodeTitle(), podcast.getTitle(),
                        podcast.getImgUrl(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
            }
        }
        return children;
    }

    /**
     * Plays the episode of the id; a podcast's id plays its first episode, this item's id the current one.
     */
    @Override
    public void playPauseWithId(String mediaId) {
        if (loadState != 1) {
            LogFactory.get().i(getClass(), "No podcasts to play");
            return;
        }
        String[] parts = mediaId.split("/", 3);
        if (parts.length == 1) {
            // This item's own id plays the remembered indices again.
            play(currentPodcast, currentEpisode);
        } else {
            int podcast = Integer.parseInt(parts[1]);
            // For "7/2" this is episode 0; for "7/2/abc" it is the list position of
            // getEpisode("abc"), and -1 when indexOf does not find that result.
            int episode = parts.length == 2 ? 0 : podcasts.get(podcast).episodes.indexOf(podcasts.get(podcast).getEpisode(parts[2]));
            if (episode < 0) {
                LogFactory.get().i(getClass(), "No episode " + mediaId);
                return;
            }
            play(podcast, episode);
        }
    }

    /**
     * While a download plays, the downloads item answers.
     */
    @Override
    public boolean supportSwitchTo(boolean next) {
        if (isDownloadPlaying()) {
            return controller.getDownloadsController().supportSwitchTo(next);
        }
        // Example: at episode 0, previous gives -1 and false; with 5 episodes at index 4, next
        // gives 5 and false. The loadState test comes first in the return, so podcasts is not
        // indexed before loading.
        int episode = currentEpisode + (next ? 1 : -1);
        return loadState == 1 && episode >= 0 && episode < podcasts.get(currentPodcast).episodes.size();
    }

    @Override
    public void switchTo(boolean next) {
        if (isDownloadPlaying()) {
            controller.getDownloadsController().switchTo(next);
        } else {
            // No range check here: the index is expected to have passed supportSwitchTo, which
            // decides whether the skip actions are offered.
            play(currentPodcast, currentEpisode + (next ? 1 : -1));
        }
    }

    private boolean isDownloadPlaying() {
        return audioController.getRawAudioServiceContext() == AudioServiceController.CONTEXT_DOWNLOAD;
    }

    @Override
    public void putSearchResultsForQuery(ArrayList<Pair<Float, String>> results, String query) {
        // Only podcast titles are matched, giving "id/index" ids that playPauseWithId starts from
        // the first episode; this item's own title is not matched.
        for (int i = 0; i < podcasts.size(); i++) {
            putMatch(results, podcasts.get(i).getTitle(), query, getMediaId() + "/" + i);
        }
    }

    private void play(int podcastIndex, int episodeIndex) {
        AutoUiController.MenuPodcastItem podcast = podcasts.get(podcastIndex);
        Episode episode = podcast.episodes.get(episodeIndex);
        // The indices are stored before playing so later switchTo and replay step from this
        // episode.
        currentPodcast = podcastIndex;
        currentEpisode = episodeIndex;
        // The media id matches the playable ids listed by getChildren.
        show(new DisplayInfo(getMediaId() + "/" + podcastIndex + "/" + episode.getId(), episode.getEpisodeTitle(),
                podcast.getTitle(), podcast.getImgUrl()));
        // Plays in CONTEXT_PODCAST, the context that isDownloadPlaying tells apart from downloads.
        audioController.play(episode.getAudioUrl(), AudioServiceController.CONTEXT_PODCAST);
    }
}
