package com.mirabex.tunekast3.auto.controllers;

import com.mirabex.tunekast3.auto.AutoUiController;
import com.mirabex.tunekast3.controllers.AudioServiceController;

/**
 * The traffic report: played like the weather report, in the traffic audio context.
 */
public class TrafficMediaItemController extends WeatherMediaItemController {

    public TrafficMediaItemController(AutoUiController controller, int id, String reportUrl, String title, String enableUrl) {
        super(controller, id, reportUrl, title, enableUrl);
    }

    /**
     * This is the only difference from the weather report; the loading and playing are inherited.
     */
    @Override
    protected int getAudioContext() {
        return AudioServiceController.CONTEXT_TRAFFIC;
    }
}
