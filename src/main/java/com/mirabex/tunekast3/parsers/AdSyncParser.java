/*
 * Picks the format by the first non-blank character: text starting with < is walked with an
 * XmlPullParser, and anything else is read as JSON. Unlike the other parsers here it never returns
 * null, because empty or failing text gives a fresh AdSyncData.
 */
package com.mirabex.tunekast3.parsers;

import android.text.TextUtils;
import android.util.Xml;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.models.AdSyncData;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the ad sync document: an RSS feed whose item title is the id (see stubs/station/ad_sync.xml),
 * or JSON with ad_sync_id (single quotes accepted). Empty or broken text gives a default AdSyncData.
 */
public class AdSyncParser extends Parser<AdSyncData> {

    @Override
    public AdSyncData parse(String text) {
        AdSyncData data = new AdSyncData();
        if (TextUtils.isEmpty(text)) {
            return data;
        }
        try {
            // Trimming first lets leading whitespace or line breaks before the XML declaration
            // still select the XML branch.
            if (text.trim().startsWith("<")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(text));
                // Stays true once the first item starts, so the channel's own title, which comes
                // before any item, is skipped.
                boolean inItem = false;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        inItem = true;
                    } else if (event == XmlPullParser.START_TAG && inItem && "title".equals(parser.getName())) {
                        data.setAdSyncId(parser.nextText());
                        // Stops at the first title inside an item, so later items are ignored; if
                        // no item has a title, the id is left unset.
                        break;
                    }
                }
            } else {
                data.setAdSyncId(new JSONObject(text).optString("ad_sync_id"));
            }
        } catch (Exception e) {
            // Catches every Exception, covering XML and JSON errors alike, so a broken document
            // gives default data instead of throwing.
            LogFactory.get().e(getClass(), "Fail to parse ad sync", e);
            return new AdSyncData();
        }
        return data;
    }
}
