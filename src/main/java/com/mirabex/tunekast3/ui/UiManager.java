package com.mirabex.tunekast3.ui;

import com.axhive.logging.LogFactory;
import com.google.inject.Singleton;
import com.mirabex.tunekast3.models.StationProfile;

/**
 * Keeps the station profile whose name and art the app's screens are styled with.
 */
@Singleton
public class UiManager {

    private StationProfile styledProfile;

    /**
     * stationProfile must not be null, because the log line reads its display name. A later call
     * replaces the earlier profile.
     */
    public void prepareStyles(StationProfile stationProfile) {
        styledProfile = stationProfile;
        LogFactory.get().i(getClass(), "Styles of " + styledProfile.getDisplayStationName() + " prepared");
    }
}
