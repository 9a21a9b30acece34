/*
 * Holds the station profile as mutable fields that StationProfileParser fills from the top-level
 * keys, with the ad sync settings kept in a nested AdSync object. Both the class and AdSync
 * implement Serializable, so the nested object can be serialized together with the profile.
 */
package com.mirabex.tunekast3.models;

import java.io.Serializable;

/**
 * The station's profile document: its name, art, live stream and the urls of its other documents.
 */
public class StationProfile implements Serializable {

    /**
     * Where and how often the app polls the station's ad sync document.
     */
    public static class AdSync implements Serializable {
        public String adSyncUrl;
        /**
         * Parsed with optInt from the poll key, so it is 0 when the key is missing or is not a
         * number.
         */
        public int adSyncPoll;
    }

    private String displayStationName;
    /**
     * Filled from the splash_screen_url key; the field's spelling is what the getter and setter
     * use.
     */
    private String splashScreenUlr;
    private String streamUrl;
    private String currentUrl;
    private String navigationControlUrl;
    private String alarmUrl;
    /**
     * Created with the profile, so getAdSync never returns null; when the document has no ad_sync
     * object, its url stays null and its poll stays 0.
     */
    private AdSync adSync = new AdSync();

    public String getDisplayStationName() {
        return displayStationName;
    }

    public void setDisplayStationName(String displayStationName) {
        this.displayStationName = displayStationName;
    }

    public String getSplashScreenUlr() {
        return splashScreenUlr;
    }

    public void setSplashScreenUlr(String splashScreenUlr) {
        this.splashScreenUlr = splashScreenUlr;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getNavigationControlUrl() {
        return navigationControlUrl;
    }

    public void setNavigationControlUrl(String navigationControlUrl) {
        this.navigationControlUrl = navigationControlUrl;
    }

    public String getAlarmUrl() {
        return alarmUrl;
    }

    public void setAlarmUrl(String alarmUrl) {
        this.alarmUrl = alarmUrl;
    }

    public AdSync getAdSync() {
        return adSync;
    }
}
