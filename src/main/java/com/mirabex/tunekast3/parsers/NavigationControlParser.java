/*
 * Reads the menu array of a JSON object into a NavigationControl, one MenuItem per entry in array
 * order. The menu array is required: if it is missing, or an entry is not an object, the whole
 * parse is logged and gives null rather than a partial menu.
 */
package com.mirabex.tunekast3.parsers;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.models.MenuItem;
import com.mirabex.tunekast3.models.NavigationControl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the navigation control JSON document (see stubs/station/navigation_control.json).
 */
public class NavigationControlParser extends Parser<NavigationControl> {

    @Override
    public NavigationControl parse(String text) {
        try {
            JSONArray menu = new JSONObject(text).getJSONArray("menu");
            NavigationControl control = new NavigationControl();
            for (int i = 0; i < menu.length(); i++) {
                JSONObject json = menu.getJSONObject(i);
                MenuItem item = new MenuItem();
                item.setName(json.optString("name"));
                item.setAppRefName(json.optString("app_ref_name"));
                item.setNextScreenUrl(json.optString("next_screen_url"));
                item.setNextScreenTitle(json.optString("next_screen_title"));
                item.setEnableUrl(json.optString("enable_url"));
                item.setEnableMd5(json.optString("enable_md5"));
                // Array order is kept, which decides which item findByNameOrAppRefName returns
                // when names repeat.
                control.getItems().add(item);
            }
            return control;
        } catch (JSONException e) {
            LogFactory.get().e(getClass(), "Fail to parse navigation control", e);
            return null;
        }
    }
}
