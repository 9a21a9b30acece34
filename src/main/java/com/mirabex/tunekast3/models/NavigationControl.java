package com.mirabex.tunekast3.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The station's navigation control document: the menu items of the app.
 */
public class NavigationControl {

    /**
     * Live list in document order. The parser adds to it through getItems.
     */
    private final List<MenuItem> items = new ArrayList<MenuItem>();

    public List<MenuItem> getItems() {
        return items;
    }

    /**
     * @return the first item whose name or app reference name is the given one (ignoring case), or null
     */
    public MenuItem findByNameOrAppRefName(String name) {
        // Earlier items win when names repeat. name must not be null or equalsIgnoreCase throws,
        // while null item names simply don't match.
        for (MenuItem item : items) {
            if (name.equalsIgnoreCase(item.getName()) || name.equalsIgnoreCase(item.getAppRefName())) {
                return item;
            }
        }
        return null;
    }
}
