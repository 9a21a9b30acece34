/*
 * Builds AdInterstitialData from a JSON object by copying video_url and click_url. Text that is
 * not a JSON object is logged and gives null, while a missing key gives an empty string.
 */
package com.mirabex.tunekast3.parsers;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.models.AdInterstitialData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the pre-roll video parameters: a JSON object with video_url and click_url.
 */
public class AdInterstitialDataParser extends Parser<AdInterstitialData> {

    @Override
    public AdInterstitialData parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            AdInterstitialData data = new AdInterstitialData();
            data.setVideoUrl(json.optString("video_url"));
            data.setClickUrl(json.optString("click_url"));
            return data;
        } catch (JSONException e) {
            LogFactory.get().e(getClass(), "Fail to parse ad interstitial data", e);
            return null;
        }
    }
}
