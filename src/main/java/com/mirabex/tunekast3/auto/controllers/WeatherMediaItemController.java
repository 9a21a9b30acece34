package com.mirabex.tunekast3.auto.controllers;

import android.support.v4.media.MediaBrowserCompat;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.auto.AutoUiController;
import com.mirabex.tunekast3.auto.DisplayInfo;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.models.Episode;
import com.mirabex.tunekast3.models.PodcastEpisode;

/**
 * The weather report: playable; plays the first item of the report document (an episode list) found at
 * its menu item's url, loaded when it is played.
 */
public class WeatherMediaItemController extends MediaItemController {

    private final String reportUrl;

    /**
     * @param enableUrl not used here: nothing in the app tells what it enables
     */
    public WeatherMediaItemController(AutoUiController controller, int id, String reportUrl, String title, String enableUrl) {
        super(controller, id, title, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
        this.reportUrl = reportUrl;
    }

    /**
     * Read each time a report plays, so a subclass override changes where that report plays.
     */
    protected int getAudioContext() {
        return AudioServiceController.CONTEXT_WEATHER;
    }

    @Override
    public void playPauseWithId(String mediaId) {
        // getDataSync blocks, so the load runs on a new thread. Each call starts its own load, and
        // the last one to reach audioController.play is heard, because play stops what came
        // before.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PodcastEpisode report = mirabexHttpUtils.getDataSync(mirabexHttpUtils.setCommonDynamicParameters(reportUrl),
                        PodcastEpisode.class, controller.getHandler());
                // A missing or empty report only logs: nothing is shown and the audio keeps
                // playing.
                if (report == null || report.getSize() == 0) {
                    LogFactory.get().e(WeatherMediaItemController.class, "No report at " + reportUrl);
                    return;
                }
                // Only the first episode of the report is ever played.
                Episode episode = report.getEpisodes().get(0);
                // This runs on the loader thread, not the main thread.
                show(new DisplayInfo(getMediaId(), episode.getEpisodeTitle(), title, report.getImgUrl()));
                audioController.play(episode.getAudioUrl(), getAudioContext());
            }
        }).start();
    }
}
