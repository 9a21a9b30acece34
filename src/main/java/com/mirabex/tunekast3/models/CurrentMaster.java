/*
 * An immutable now-playing track: title, artist and image url are fixed in the constructor.
 * CurrentPlayingManager fetches it and hands it to the Android Auto session and its listeners.
 */
package com.mirabex.tunekast3.models;

/**
 * The station's now-playing document: the track on the live stream.
 */
public class CurrentMaster {

    /**
     * Nothing here checks for null; each field holds whatever the constructor was given.
     */
    private final String title;
    private final String artist;
    private final String imgUrl;

    public CurrentMaster(String title, String artist, String imgUrl) {
        this.title = title;
        this.artist = artist;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
