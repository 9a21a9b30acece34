package com.mirabex.tunekast3.ui;

import android.os.Bundle;

/**
 * A part of the UI that is told of the app's messages: a category (what the message is about), an action
 * and its data.
 */
public interface UiControl {

    /**
     * Called for each message of an action that the UI was registered to hear.
     */
    void onMessage(int category, int action, Bundle data);
}
