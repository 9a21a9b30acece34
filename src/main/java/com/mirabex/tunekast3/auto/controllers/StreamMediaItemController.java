package com.mirabex.tunekast3.auto.controllers;

import android.support.v4.media.MediaBrowserCompat;

import com.mirabex.tunekast3.auto.AutoUiController;
import com.mirabex.tunekast3.auto.DisplayInfo;
import com.mirabex.tunekast3.controllers.CurrentPlayingManager;
import com.mirabex.tunekast3.models.CurrentMaster;
import com.mirabex.tunekast3.models.StationProfile;

/**
 * The station's live stream: playable, stopped rather than paused.
 */
public class StreamMediaItemController extends MediaItemController {

    private final StationProfile stationProfile;
    private final CurrentPlayingManager currentPlayingManager;

    public StreamMediaItemController(AutoUiController controller, int id, StationProfile stationProfile,
                                     CurrentPlayingManager currentPlayingManager) {
        // The item's title is the station's display name.
        super(controller, id, stationProfile.getDisplayStationName(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
        this.stationProfile = stationProfile;
        this.currentPlayingManager = currentPlayingManager;
    }

    /**
     * @param current the now-playing track, or null for the latest that the current playing manager has
     * @return the track playing on the stream, or the station's name and splash art while none is known
     */
    public DisplayInfo getScreenDisplayInfo(CurrentMaster current) {
        if (current == null) {
            // This can still be null when no track has been loaded yet.
            current = currentPlayingManager.getCurrentMaster();
        }
        if (current == null) {
            return new DisplayInfo(getMediaId(), title, "", stationProfile.getSplashScreenUlr());
        }
        return new DisplayInfo(getMediaId(), current.getTitle(), current.getArtist(), current.getImgUrl());
    }

    @Override
    public void playPauseWithId(String mediaId) {
        // The display is updated before playing, so it changes even when playRadio finds no
        // station profile and plays nothing.
        show(getScreenDisplayInfo(null));
        audioController.playRadio();
    }

    @Override
    public void pauseOrStop() {
        // Stopping releases the player, so playing again starts the stream anew rather than
        // resuming it.
        audioController.stopAnyAudio();
    }
}
