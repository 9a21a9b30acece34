package com.mirabex.tunekast3.controllers;

import com.google.inject.Singleton;

/**
 * Stand-in for the outside ad service, which is not rebuilt here: it has no ad master, so no preroll
 * audio plays before episodes.
 */
@Singleton
public class AdManager {

    /**
     * The ad service's settings; the ad service would load them.
     */
    public static class AdMaster {
        /**
         * Nothing in this class assigns it, so it reads null.
         */
        private PrerollAudioParameters prerollAudioParameters;

        public PrerollAudioParameters getPrerollAudioParameters() {
            return prerollAudioParameters;
        }
    }

    /**
     * Where the audio ad played before an episode is.
     */
    public static class PrerollAudioParameters {
        private String preRollAudioUrl;

        public String getPreRollAudioUrl() {
            return preRollAudioUrl;
        }
    }

    /**
     * Nothing in this class assigns it, so getAdMaster returns null and callers must allow for
     * that.
     */
    private AdMaster adMaster;

    /**
     * @return the ad master, null as long as no ad service has loaded one (always, in this stand-in)
     */
    public AdMaster getAdMaster() {
        return adMaster;
    }
}
