/*
 * A singleton holding the station profile and navigation control that the app has loaded, shared
 * by every part that reads them. Both are null until set. AudioServiceController.playRadio and the
 * now-playing refresh read the profile from here.
 */
package com.mirabex.tunekast3.data;

import com.google.inject.Singleton;
import com.mirabex.tunekast3.models.NavigationControl;
import com.mirabex.tunekast3.models.StationProfile;

/**
 * Holds the station data that the app has loaded, for every screen of the app.
 */
@Singleton
public class DataManager {

    /**
     * Null until setStationProfile is called; playRadio logs and returns while it is null.
     */
    private StationProfile stationProfile;
    private NavigationControl navigationControl;

    public StationProfile getStationProfile() {
        return stationProfile;
    }

    public void setStationProfile(StationProfile stationProfile) {
        this.stationProfile = stationProfile;
    }

    public NavigationControl getNavigationControl() {
        return navigationControl;
    }

    public void setNavigationControl(NavigationControl navigationControl) {
        this.navigationControl = navigationControl;
    }
}
