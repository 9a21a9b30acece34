/*
 * Wraps the podcast list in the order PodcastParser adds it; getSize and getPodcastItem read that
 * same list, so valid indexes run from 0 to getSize() minus one.
 */
package com.mirabex.tunekast3.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The station's podcast list document.
 */
public class Podcast {

    private final List<PodcastItem> items = new ArrayList<PodcastItem>();

    public List<PodcastItem> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }

    public PodcastItem getPodcastItem(int index) {
        return items.get(index);
    }
}
