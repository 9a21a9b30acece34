/*
 * Holds the four values shown for the playing item and turns them into session metadata.
 */
package com.mirabex.tunekast3.auto;

import android.support.v4.media.MediaMetadataCompat;

/**
 * What the car shows for the playing item: its media id, title, subtitle and art.
 */
public class DisplayInfo {

    private final String mediaId;
    private final String title;
    private final String subtitle;
    private final String artUrl;

    public DisplayInfo(String mediaId, String title, String subtitle, String artUrl) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.artUrl = artUrl;
    }

    /**
     * Each value goes under its MediaMetadataCompat key, the art url as the album art URI string;
     * a new object is built on every call.
     */
    public MediaMetadataCompat toMetadata() {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artUrl)
                .build();
    }
}
