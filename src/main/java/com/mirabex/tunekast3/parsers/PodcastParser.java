/*
 * Reads the podcasts array of a JSON object into a Podcast, one PodcastItem per entry in array
 * order. A missing array or an entry that is not an object is logged and gives null, while a
 * missing field becomes an empty string.
 */
package com.mirabex.tunekast3.parsers;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.models.Podcast;
import com.mirabex.tunekast3.models.PodcastItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the podcast list JSON document (see stubs/station/podcasts.json).
 */
public class PodcastParser extends Parser<Podcast> {

    @Override
    public Podcast parse(String text) {
        try {
            JSONArray items = new JSONObject(text).getJSONArray("podcasts");
            Podcast podcast = new Podcast();
            for (int i = 0; i < items.length(); i++) {
                JSONObject json = items.getJSONObject(i);
                // The keys map in order onto the constructor's arguments: name, description,
                // additional description, image url and next screen url.
                podcast.getItems().add(new PodcastItem(json.optString("podcast_name"), json.optString("podcast_description"),
                        json.optString("podcast_additional_description"), json.optString("img_url"), json.optString("nxt_scrn_url")));
            }
            return podcast;
        } catch (JSONException e) {
            LogFactory.get().e(getClass(), "Fail to parse podcasts", e);
            return null;
        }
    }
}
