package com.mirabex.tunekast3.models;

import android.text.TextUtils;

/**
 * The station's ad sync document: the id of the ad break that the app syncs to.
 */
public class AdSyncData {

    private String adSyncId;

    public String getAdSyncId() {
        return adSyncId;
    }

    public void setAdSyncId(String adSyncId) {
        this.adSyncId = adSyncId;
    }

    /**
     * @return true when other holds the same data
     */
    public boolean fullEquals(AdSyncData other) {
        // TextUtils.equals counts two null ids as equal, so two unset documents match. A null
        // other never matches.
        return other != null && TextUtils.equals(adSyncId, other.adSyncId);
    }

    @Override
    public String toString() {
        return "AdSyncData{adSyncId=" + adSyncId + "}";
    }
}
