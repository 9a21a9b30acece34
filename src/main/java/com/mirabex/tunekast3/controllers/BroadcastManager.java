/*
 * Registers itself as the audio controller's state listener when it is built, replacing any
 * earlier listener. Each state change becomes a category, a UI action and a bundle, and delivery
 * is posted to the main looper. Every UI gets its own group adapter, which forwards only the
 * actions it asked for to its UiControl. The adapter list is copy-on-write, so adapters can be
 * added or removed while a delivery iterates over it.
 */
package com.mirabex.tunekast3.controllers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.mirabex.tunekast3.auto.AutoUiController;
import com.mirabex.tunekast3.ui.UiControl;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the audio controller's state changes to the UIs, on the main thread, as messages: the category
 * of the playing content (10 stream, 20 podcasts, 50 traffic, 60 weather), the UI action of the state and
 * the raw state in the data.
 */
@Singleton
public class BroadcastManager implements AudioServiceController.StateListener {

    /**
     * Bundle key under which the raw audio state travels.
     */
    public static final String EXTRA_STATE = "state";

    private final List<BroadcastGroupAdapter> adapters = new CopyOnWriteArrayList<BroadcastGroupAdapter>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Hands messages to one UI, for the actions that its controls listen to.
     */
    public static class BroadcastGroupAdapter {

        private final Set<Integer> actions = Collections.synchronizedSet(new HashSet<Integer>());
        private UiControl uiControl;

        public void setUiControl(UiControl uiControl) {
            this.uiControl = uiControl;
        }

        public void listenTo(int... actions) {
            for (int action : actions) {
                this.actions.add(action);
            }
        }

        void onMessage(int category, int action, Bundle data) {
            // Dropped while no UiControl is set or when the action was never passed to listenTo.
            if (uiControl != null && actions.contains(action)) {
                uiControl.onMessage(category, action, data);
            }
        }
    }

    @Inject
    public BroadcastManager(AudioServiceController audioServiceController) {
        audioServiceController.setStateListener(this);
    }

    public BroadcastGroupAdapter createGroupAdapter() {
        BroadcastGroupAdapter adapter = new BroadcastGroupAdapter();
        adapters.add(adapter);
        return adapter;
    }

    public void removeGroupAdapter(BroadcastGroupAdapter adapter) {
        adapters.remove(adapter);
    }

    @Override
    public void onStateChanged(int state, int audioContext) {
        final int category;
        // For example, context 9 (download) gives category 20, the same as podcast context 1;
        // stream context 0 and any unknown value give 10.
        switch (audioContext) {
            case 1:
            case 9:
                category = 20;
                break;
            case 6:
                category = 60;
                break;
            case 8:
                category = 50;
                break;
            default:
                category = 10;
                break;
        }
        final int action = AutoUiController.audioServiceStateToUiAction(state);
        // One bundle is built per change and shared by all adapters.
        final Bundle data = new Bundle();
        data.putInt(EXTRA_STATE, state);
        // Posted, so UIs get the message on the main thread whichever thread the change came from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BroadcastGroupAdapter adapter : adapters) {
                    adapter.onMessage(category, action, data);
                }
            }
        });
    }
}
