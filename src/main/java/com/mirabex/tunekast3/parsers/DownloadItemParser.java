package com.mirabex.tunekast3.parsers;

import com.axhive.logging.LogFactory;
import com.google.inject.Inject;
import com.mirabex.tunekast3.models.AdInterstitialData;
import com.mirabex.tunekast3.models.DownloadItem;
import com.mirabex.tunekast3.models.Episode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a download item, with its episode and pre-roll data, as JSON and reads it back.
 */
public class DownloadItemParser extends Parser<DownloadItem> {

    @Inject
    private AdInterstitialDataParser adInterstitialDataParser;

    /**
     * Writes the item's fields into json, or into a new object when json is null.
     */
    public JSONObject serialize(DownloadItem item, JSONObject json) {
        try {
            json = json == null ? new JSONObject() : json;
            Episode episode = item.getEpisode();
            json.put("episode", new JSONObject()
                    .put("id", episode.getId())
                    .put("podcast_title", episode.getPodcastTitle())
                    .put("episode_title", episode.getEpisodeTitle())
                    .put("episode_description", episode.getEpisodeDescription())
                    .put("audio_url", episode.getAudioUrl()));
            AdInterstitialData adData = item.getAdInterstitialData();
            if (adData != null) {
                json.put("ad_interstitial_data", new JSONObject()
                        .put("video_url", adData.getVideoUrl())
                        .put("click_url", adData.getClickUrl()));
            }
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
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public DownloadItem parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            JSONObject episodeJson = json.getJSONObject("episode");
            Episode episode = new Episode();
            episode.setId(episodeJson.optString("id", null));
            episode.setPodcastTitle(episodeJson.optString("podcast_title", null));
            episode.setEpisodeTitle(episodeJson.optString("episode_title", null));
            episode.setEpisodeDescription(episodeJson.optString("episode_description", null));
            episode.setAudioUrl(episodeJson.optString("audio_url", null));
            DownloadItem item = new DownloadItem();
            item.setEpisode(episode);
            JSONObject adJson = json.optJSONObject("ad_interstitial_data");
            if (adJson != null) {
                item.setAdInterstitialData(adInterstitialDataParser.parse(adJson.toString()));
            }
            item.setPodcastId(json.optString("podcast_id", null));
            item.setPodcastUrl(json.optString("podcast_url", null));
            item.setPodcastImgUrl(json.optString("podcast_img_url", null));
            item.setPodcastImgMd5(json.optString("podcast_img_md5", null));
            item.setPodcastImgHeight(json.optString("podcast_img_height", null));
            item.setPodcastImgWidth(json.optString("podcast_img_width", null));
            item.setPodcastName(json.optString("podcast_name", null));
            item.setPodcastDescription(json.optString("podcast_description", null));
            item.setTrackName(json.optString("track_name", null));
            item.setPodcastPreRollAudioUrl(json.optString("podcast_pre_roll_audio_url", null));
            item.setPodcastPreRollAudioVideoState(json.getInt("podcast_pre_roll_audio_video_state"));
            item.setPodcastPreRollVideoPeriod(json.getInt("podcast_pre_roll_video_period"));
            return item;
        } catch (JSONException e) {
            LogFactory.get().e(getClass(), "Fail to parse download item", e);
            return null;
        }
    }
}
