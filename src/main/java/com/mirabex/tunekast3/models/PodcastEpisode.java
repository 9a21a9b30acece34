package com.mirabex.tunekast3.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a podcast's episode list: the podcast's info, its episodes and where the next page is,
 * unless the page is the end of the list (eol).
 */
public class PodcastEpisode {

    private final String name;
    private final String podcastName;
    private final String podcastDescription;
    private final String imgUrl;
    private final String nextListUrl;
    /**
     * Parsed with optBoolean, so a page without eol does not count as the last one.
     */
    private final boolean eol;
    /**
     * The only mutable part. The parser adds episodes after construction, in document order.
     */
    private final List<Episode> episodes = new ArrayList<Episode>();

    public PodcastEpisode(String name, String podcastName, String podcastDescription, String imgUrl,
                          String nextListUrl, boolean eol) {
        this.name = name;
        this.podcastName = podcastName;
        this.podcastDescription = podcastDescription;
        this.imgUrl = imgUrl;
        this.nextListUrl = nextListUrl;
        this.eol = eol;
    }

    public String getName() {
        return name;
    }

    public String getPodcastName() {
        return podcastName;
    }

    public String getPodcastDescription() {
        return podcastDescription;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNextListUrl() {
        return nextListUrl;
    }

    public boolean isEol() {
        return eol;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public int getSize() {
        return episodes.size();
    }
}
