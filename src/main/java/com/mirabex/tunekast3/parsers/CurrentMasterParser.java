/*
 * Builds CurrentMaster from the now-playing JSON. The title is required, so a missing title, like
 * unreadable text, is logged and gives null, while a missing artist or img_url becomes an empty
 * string.
 */
package com.mirabex.tunekast3.parsers;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.models.CurrentMaster;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the now-playing JSON document (see stubs/station/current.json).
 */
public class CurrentMasterParser extends Parser<CurrentMaster> {

    @Override
    public CurrentMaster parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new CurrentMaster(json.getString("title"), json.optString("artist"), json.optString("img_url"));
        } catch (JSONException e) {
            LogFactory.get().e(getClass(), "Fail to parse current", e);
            return null;
        }
    }
}
