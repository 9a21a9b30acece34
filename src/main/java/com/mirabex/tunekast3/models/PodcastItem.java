/*
 * Immutable record of one podcast entry, built by PodcastParser from the podcasts array with each
 * field taken from its own key.
 */
package com.mirabex.tunekast3.models;

/**
 * One podcast of the podcast list, with the url of its first episode list.
 */
public class PodcastItem {

    private final String podcastName;
    private final String podcastDescription;
    private final String podcastAdditionalDescription;
    private final String imgUrl;
    /**
     * Link to the first page of this podcast's episodes, read by PodcastEpisodeParser; later pages
     * are reached through that page's next_list_url.
     */
    private final String nxtScrnUrl;

    public PodcastItem(String podcastName, String podcastDescription, String podcastAdditionalDescription,
                       String imgUrl, String nxtScrnUrl) {
        this.podcastName = podcastName;
        this.podcastDescription = podcastDescription;
        this.podcastAdditionalDescription = podcastAdditionalDescription;
        this.imgUrl = imgUrl;
        this.nxtScrnUrl = nxtScrnUrl;
    }

    public String getPodcastName() {
        return podcastName;
    }

    public String getPodcastDescription() {
        return podcastDescription;
    }

    public String getPodcastAdditionalDescription() {
        return podcastAdditionalDescription;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNxtScrnUrl() {
        return nxtScrnUrl;
    }
}
