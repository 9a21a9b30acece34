package com.mirabex.tunekast3.parsers;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;
import com.mirabex.tunekast3.models.AdInterstitialData;
import com.mirabex.tunekast3.models.DownloadItem;
import com.mirabex.tunekast3.models.AdSyncData;
import com.mirabex.tunekast3.models.CurrentMaster;
import com.mirabex.tunekast3.models.NavigationControl;
import com.mirabex.tunekast3.models.Podcast;
import com.mirabex.tunekast3.models.PodcastEpisode;
import com.mirabex.tunekast3.models.StationProfile;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the parser of each station document model, and the writer of the download item.
 */
@Singleton
public class ParserFactory {

    /**
     * Maps each model class to its parser class. A second put for the same model replaces the
     * first.
     */
    private final Map<Class<?>, Class<?>> parsers = new HashMap<Class<?>, Class<?>>();

    @Inject
    private Injector injector;

    public ParserFactory() {
        parsers.put(StationProfile.class, StationProfileParser.class);
        parsers.put(NavigationControl.class, NavigationControlParser.class);
        parsers.put(AdInterstitialData.class, AdInterstitialDataParser.class);
        // DownloadItemParser is not a Parser, which is why getParser returns Object and callers
        // must cast to the right type.
        parsers.put(DownloadItem.class, DownloadItemParser.class);
        parsers.put(AdSyncData.class, AdSyncParser.class);
        parsers.put(CurrentMaster.class, CurrentMasterParser.class);
        parsers.put(Podcast.class, PodcastParser.class);
        parsers.put(PodcastEpisode.class, PodcastEpisodeParser.class);
    }

    /**
     * @return a parser for the model class, with its members injected, or null for a class that has none
     */
    public Object getParser(Class<?> modelClass) {
        Class<?> parserClass = parsers.get(modelClass);
        // Unmapped classes give null without touching the injector.
        return parserClass == null ? null : injector.getInstance(parserClass);
    }
}
