package com.mirabex.tunekast3.models;

/**
 * The pre-roll video ad shown before an item: its video and the page a tap on it opens.
 */
public class AdInterstitialData {

    /**
     * Both stay null until set; nothing here checks them.
     */
    private String videoUrl;
    private String clickUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
