/*
 * Fetches the now-playing document on a daemon Timer thread. On success it posts to the main
 * thread, where the UI adapter stores the result and, while the live stream is the audio context,
 * updates the Android Auto metadata; then the listeners run in the order they registered. A failed
 * fetch returns null, leaves the latest track unchanged and notifies no one. start registers with
 * the service and schedules the periodic refresh, requestRefresh adds one immediate run, and stop
 * ends the timer for good.
 */
package com.mirabex.tunekast3.controllers;

import android.os.Handler;
import android.os.Looper;

import com.axhive.utils.RunnableWithParams;
import com.google.inject.Inject;
import com.mirabex.tunekast3.auto.AndroidAutoService;
import com.mirabex.tunekast3.auto.AutoUiController;
import com.mirabex.tunekast3.auto.DisplayInfo;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.CurrentMaster;
import com.mirabex.tunekast3.utils.MirabexHttpUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import roboguice.RoboGuice;

/**
 * Refreshes the now-playing track from the station's current url, once started every REFRESH_PERIOD
 * and on request, and hands each new one to its UI adapter and listeners on the main thread.
 */
public class CurrentPlayingManager {

    /**
     * 30000 ms is 30 s; the first periodic refresh comes one full period after start.
     */
    public static final long REFRESH_PERIOD = 30000;

    @Inject
    private DataManager dataManager;
    @Inject
    private MirabexHttpUtils mirabexHttpUtils;

    private final AndroidAutoCurrentPlayingUiAdapter uiAdapter;
    private final List<RunnableWithParams<CurrentMaster>> listeners = new CopyOnWriteArrayList<RunnableWithParams<CurrentMaster>>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A daemon thread does not keep the process alive; all refresh tasks run one after another on
     * this single thread.
     */
    private final Timer timer = new Timer("CurrentPlayingManager", true);

    /**
     * Shows the now-playing track in the Android Auto session while the live stream is the audio context.
     */
    public static class AndroidAutoCurrentPlayingUiAdapter {

        private final AndroidAutoService service;
        /**
         * Starts as the constructor's value and is replaced on every successful refresh;
         * getCurrentMaster reads it.
         */
        private CurrentMaster currentMaster;

        public AndroidAutoCurrentPlayingUiAdapter(AndroidAutoService service, CurrentMaster currentMaster) {
            this.service = service;
            this.currentMaster = currentMaster;
        }

        void show(CurrentMaster current) {
            currentMaster = current;
            // In any other context the track is only stored, so stream metadata does not replace
            // what a podcast or report shows.
            if (service.getAudioServiceController().getRawAudioServiceContext() == AudioServiceController.CONTEXT_STREAM) {
                // The media id is the STREAM control's id as a string.
                service.update(null, new DisplayInfo(String.valueOf(AutoUiController.Controls.STREAM),
                        current.getTitle(), current.getArtist(), current.getImgUrl()).toMetadata());
            }
        }
    }

    public CurrentPlayingManager(AndroidAutoCurrentPlayingUiAdapter uiAdapter) {
        this.uiAdapter = uiAdapter;
        // Fills the @Inject fields from the application's injector; refresh tasks use dataManager
        // and mirabexHttpUtils, so this must happen before any of them runs.
        RoboGuice.getInjector(uiAdapter.service.getApplicationContext()).injectMembers(this);
    }

    /**
     * Refreshes every REFRESH_PERIOD until the Android Auto service is destroyed.
     */
    public void start() {
        uiAdapter.service.setCurrentPlayingManager(this);
        timer.schedule(refreshTask(), REFRESH_PERIOD, REFRESH_PERIOD);
    }

    public void stop() {
        // Timer.cancel cannot be undone: after it, start or requestRefresh throw
        // IllegalStateException from Timer.schedule.
        timer.cancel();
    }

    public void requestRefresh() {
        // A zero delay still waits for any task already running on the timer thread.
        timer.schedule(refreshTask(), 0);
    }

    public void registerListener(RunnableWithParams<CurrentMaster> listener) {
        listeners.add(listener);
    }

    /**
     * @return the latest now-playing track, null while none could be loaded
     */
    public CurrentMaster getCurrentMaster() {
        return uiAdapter.currentMaster;
    }

    private TimerTask refreshTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // The url is the station profile's current url with the common dynamic parameters
                // added.
                String url = mirabexHttpUtils.setCommonDynamicParameters(dataManager.getStationProfile().getCurrentUrl());
                // A blocking call on the timer thread; it returns null when the fetch fails.
                final CurrentMaster current = mirabexHttpUtils.getDataSync(url, CurrentMaster.class, handler);
                if (current != null) {
                    // Adapter state and listeners are touched only on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            uiAdapter.show(current);
                            for (RunnableWithParams<CurrentMaster> listener : listeners) {
                                listener.run(current);
                            }
                        }
                    });
                }
            }
        };
    }
}
