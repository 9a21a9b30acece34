/*
 * Copies the top-level keys of the station profile JSON into a StationProfile. Only text that is
 * not a JSON object fails, and that failure is logged and gives null; missing keys become empty
 * strings.
 */
package com.mirabex.tunekast3.parsers;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.models.StationProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the station profile JSON document (see stubs/station/station_profile.json).
 */
public class StationProfileParser extends Parser<StationProfile> {

    @Override
    public StationProfile parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            StationProfile profile = new StationProfile();
            profile.setDisplayStationName(json.optString("display_station_name"));
            // The key is splash_screen_url; the setter keeps its own spelling.
            profile.setSplashScreenUlr(json.optString("splash_screen_url"));
            profile.setStreamUrl(json.optString("stream_url"));
            profile.setCurrentUrl(json.optString("current_url"));
            profile.setNavigationControlUrl(json.optString("navigation_control_url"));
            profile.setAlarmUrl(json.optString("alarm_url"));
            // optJSONObject gives null when ad_sync is absent or is not an object, which leaves
            // the profile's default AdSync untouched. Inside it, a missing url gives an empty
            // string and a missing poll gives 0.
            JSONObject adSync = json.optJSONObject("ad_sync");
            if (adSync != null) {
                profile.getAdSync().adSyncUrl = adSync.optString("url");
                profile.getAdSync().adSyncPoll = adSync.optInt("poll");
            }
            return profile;
        } catch (JSONException e) {
            LogFactory.get().e(getClass(), "Fail to parse station profile", e);
            return null;
        }
    }
}
