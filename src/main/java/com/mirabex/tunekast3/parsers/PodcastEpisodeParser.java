/*
 * Builds one PodcastEpisode page: the page fields come from top-level keys, and each element of
 * the episodes array becomes an Episode. Unreadable text, a missing episodes array or an entry
 * that is not an object is logged and gives null.
 */
package com.mirabex.tunekast3.parsers;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.models.Episode;
import com.mirabex.tunekast3.models.PodcastEpisode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one page of a podcast's episode list (see stubs/station/morning_show_1.json); the weather and
 * traffic reports come in the same form.
 */
public class PodcastEpisodeParser extends Parser<PodcastEpisode> {

    @Override
    public PodcastEpisode parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // optBoolean gives false when eol is absent or is not a boolean, so such a page
            // reports isEol as false.
            PodcastEpisode page = new PodcastEpisode(json.optString("name"), json.optString("podcast_name"),
                    json.optString("podcast_description"), json.optString("img_url"),
                    json.optString("next_list_url"), json.optBoolean("eol"));
            // Required, unlike the page fields: getJSONArray throws when episodes is missing, and
            // the whole page is dropped.
            JSONArray episodes = json.getJSONArray("episodes");
            for (int i = 0; i < episodes.length(); i++) {
                JSONObject item = episodes.getJSONObject(i);
                Episode episode = new Episode();
                episode.setId(item.optString("id"));
                // Each episode takes the page's podcast_name, so the entries need no podcast title
                // of their own.
                episode.setPodcastTitle(page.getPodcastName());
                episode.setEpisodeTitle(item.optString("title"));
                episode.setEpisodeDescription(item.optString("description"));
                episode.setAudioUrl(item.optString("audio_url"));
                page.getEpisodes().add(episode);
            }
            return page;
        } catch (JSONException e) {
            LogFactory.get().e(getClass(), "Fail to parse episode list", e);
            return null;
        }
    }
}
