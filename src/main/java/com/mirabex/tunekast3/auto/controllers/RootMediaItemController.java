/*
 * Routes the media browser's requests through the app's menu tree. A request for the root's own
 * media id gets the media items of the main menu. Any other id goes to the first main-menu item
 * whose isMatch accepts it, both for child lookups and for play/pause. Adding an item sends a
 * children-changed notice for the root id, so the browser reloads the list.
 */
package com.mirabex.tunekast3.auto.controllers;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.mirabex.tunekast3.auto.AutoUiController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The menu's root: lists the main menu and hands a child id to the item that it belongs to.
 */
public class RootMediaItemController extends MediaItemController {

    /**
     * Copy-on-write, so getChildrenFor and find can iterate while add runs on another thread
     * without a ConcurrentModificationException.
     */
    private final List<MediaItemController> mainMenu = new CopyOnWriteArrayList<MediaItemController>();

    public RootMediaItemController(AutoUiController controller, int id) {
        // No title, and browsable rather than playable, so the browser asks for its children
        // instead of playing it.
        super(controller, id, null, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    public List<MediaItemController> getMainMenu() {
        return mainMenu;
    }

    public void add(MediaItemController item) {
        mainMenu.add(item);
        notifyChildrenChanged(getMediaId());
    }

    /**
     * An id that neither is the root's nor matches an item gets an empty list; every branch
     * reaches the one sendResult call.
     */
    public void getChildrenFor(String parentMediaId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> children = new ArrayList<MediaBrowserCompat.MediaItem>();
        if (getMediaId().equals(parentMediaId)) {
            for (MediaItemController item : mainMenu) {
                children.add(item.getMediaItem());
            }
        } else if (find(parentMediaId) != null) {
            children = find(parentMediaId).getChildren(parentMediaId);
        }
        result.sendResult(children);
    }

    @Override
    public void playPauseWithId(String mediaId) {
        // Ids that no main-menu item claims are ignored.
        MediaItemController item = find(mediaId);
        if (item != null) {
            item.playPauseWithId(mediaId);
        }
    }

    /**
     * Items are tried in the order they were added and the first match wins; returns null when
     * none matches.
     */
    private MediaItemController find(String mediaId) {
        for (MediaItemController item : mainMenu) {
            if (item.isMatch(mediaId)) {
                return item;
            }
        }
        return null;
    }
}
