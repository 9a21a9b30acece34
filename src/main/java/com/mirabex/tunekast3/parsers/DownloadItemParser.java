/*
 * Turns a DownloadItem into one JSON object. Its Episode becomes a nested episode object, the
 * pre-roll data becomes a nested ad_interstitial_data object when present, and the podcast fields
 * sit at the top level. Passing in an existing object overwrites the keys of the same names and
 * keeps all others.
 */
package com.mirabex.tunekast3.parsers;

import com.mirabex.tunekast3.models.AdInterstitialData;
import com.mirabex.tunekast3.models.DownloadItem;
import com.mirabex.tunekast3.models.Episode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a download item, with its episode and pre-roll data, as JSON.
 */
public class DownloadItemParser {

    /**
     * Writes the item's fields into json, or into a new object when json is null.
     */
    public JSONObject serialize(DownloadItem item, JSONObject json) {
        try {
            // A passed-in object is filled and returned, so the caller's object is changed in
            // place rather than copied.
            json = json == null ? new JSONObject() : json;
            Episode episode = item.getEpisode();
            json.put("episode", new JSONObject()
                    .put("id", episode.getId())
                    .put("podcast_title", episode.getPodcastTitle())
                    .put("episode_title", episode.getEpisodeTitle())
                    .put("episode_description", episode.getEpisodeDescription())
                    .put("audio_url", episode.getAudioUrl()));
            AdInterstitialData adData = item.getAdInterstitialData();
            // Without pre-roll data this key is not written, so a reused object keeps any
            // ad_interstitial_data it already held.
            if (adData != null) {
                json.put("ad_interstitial_data", new JSONObject()
                        .put("video_url", adData.getVideoUrl())
                        .put("click_url", adData.getClickUrl()));
            }
            // put returns the same object, so the end of this chain is json itself, now carrying
            // all the top-level podcast fields.
            return json.put("podcast_id", item.getPodcastId())
                    .put("podcast_url", item.getPodcastUrl())
                    .put("podcast_img_url", item.getPodcastImgUrl())
                    .put("podcast_img_md5", item.getPodcastImgMd5())
                    .put("podcast_img_height", item.getPodcastImgHeight())
                    .put("podcast_img_width", item.getPodcastImgWidth())
                    .put("podcast_name", item.getPodcastName())
                    .put("podcast_description", item.getPodcastDescription())
                    .put("track_name", item.getTrackName())
                    .put("podcast_pre_roll_audio_url", item.getPodcastPreRollAudioUrl())
                    .put("podcast_pre_roll_audio_video_state", item.getPodcastPreRollAudioVideoState())
                    .put("podcast_pre_roll_video_period", item.getPodcastPreRollVideoPeriod());
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown as an unchecked exception; serialize
            // either returns the filled object or throws, never null.
            throw new IllegalArgumentException(e);
        }
    }
}
