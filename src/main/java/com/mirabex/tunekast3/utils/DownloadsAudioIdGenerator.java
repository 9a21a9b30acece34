package com.mirabex.tunekast3.utils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Gives an audio item without an id of its own a stable id made from its url.
 */
public class DownloadsAudioIdGenerator {

    /**
     * @return a name-based UUID of the url: the same url always gives the same id
     */
    public static String generateIdFrom(String url) {
        // Type 3 (MD5) UUID of the url's UTF-8 bytes. A null url throws NullPointerException.
        return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
