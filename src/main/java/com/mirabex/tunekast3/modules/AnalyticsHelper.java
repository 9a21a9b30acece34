package com.mirabex.tunekast3.modules;

import com.axhive.logging.LogFactory;
import com.google.inject.Singleton;

/**
 * Hands the app's events to the analytics service. That service is outside and is not rebuilt here:
 * this stand-in logs each event.
 */
@Singleton
public class AnalyticsHelper {

    /**
     * Only writes the event to the log at info level. Nothing else is done with it.
     */
    public void event(String event) {
        LogFactory.get().i(AnalyticsHelper.class, "Analytics event: " + event);
    }
}
