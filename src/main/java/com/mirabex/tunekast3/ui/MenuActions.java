package com.mirabex.tunekast3.ui;

/**
 * Names of the station's menu items (name or app_ref_name in the navigation control).
 */
public class MenuActions {

    /**
     * Values are compared with the item names that the station sends, so each must match those
     * names exactly.
     */
    public static final String EVENT_PODCASTS = "podcasts";
    public static final String EVENT_DOWNLOADS = "downloads";
    public static final String EVENT_WEATHER = "weather";
    public static final String EVENT_TRAFFIC = "traffic";
}
