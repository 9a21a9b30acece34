/*
 * Builds and drives a browsable media menu for a media browser service, and routes playback
 * commands to it. setupView creates the root menu controller, publishes a waiting state, and
 * starts a background thread for loadData. loadData gets the station profile from the cache or
 * over HTTP, publishes station metadata, then createMenuWithStationProfile adds a stream
 * controller plus podcast, downloads, weather and traffic controllers for each entry the
 * navigation control returns. Playback commands go to the controller chosen from the audio
 * service's raw context, and incoming messages go by category. The controller fields stay null
 * until the menu is built, so playPause, pauseOrStop, switchTrack and onMessage check for null
 * before delegating.
 */
package com.mirabex.tunekast3.auto;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.auto.controllers.DownloadsMediaItemController;
import com.mirabex.tunekast3.auto.controllers.MediaItemController;
import com.mirabex.tunekast3.auto.controllers.PodcastsMediaItemController;
import com.mirabex.tunekast3.auto.controllers.RootMediaItemController;
import com.mirabex.tunekast3.auto.controllers.StreamMediaItemController;
import com.mirabex.tunekast3.auto.controllers.TrafficMediaItemController;
import com.mirabex.tunekast3.auto.controllers.WeatherMediaItemController;
import com.mirabex.tunekast3.controllers.AdManager;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.BroadcastManager;
import com.mirabex.tunekast3.controllers.CurrentPlayingManager;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.CurrentMaster;
import com.mirabex.tunekast3.models.Episode;
import com.mirabex.tunekast3.models.MenuItem;
import com.mirabex.tunekast3.models.NavigationControl;
import com.mirabex.tunekast3.models.Podcast;
import com.mirabex.tunekast3.models.PodcastEpisode;
import com.mirabex.tunekast3.models.PodcastItem;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.modules.TestingHelper;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.MirabexHttpUtils;
import com.mirabex.tunekast3.utils.Pair;
import com.axhive.logging.LogFactory;
import com.axhive.utils.RunnableWithParams;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Class controls UI for Auto. Object contains menu structure of items and all
 * logic for working with the menu.
 */

public class AutoUiController extends UiController implements AndroidAutoService.UiInterface {

    /**
     * Caps used by loadPodcasts: MAX_PODCASTS limits how many accepted podcasts are returned, and
     * MAX_EPISODES is the base of each podcast's episode limit.
     */
    public static final int MAX_PODCASTS = 10;
    public static final int MAX_EPISODES = 15;

    @Inject
    private AdManager adManager;
    @Inject
    private DataManager dataManager;
    @Inject
    private MirabexHttpUtils mirabexHttpUtils;
    @Inject
    private TestingHelper testingHelper;

    /**
     * Assigned by loadData on the background thread; it stays null until then, and again if both
     * the cache and the HTTP fetch return null.
     */
    private StationProfile stationProfile = null;
    /**
     * Must be set through setService before setupView, getContext, showError or
     * getActiveController run, because each of them dereferences it.
     */
    private AndroidAutoService service;
    private Bitmap loadingIconBitmap = null;

    /**
     * Created in setupView, and every menu controller is added to it; its main menu is the search
     * order for playPauseWithId and getMediaIdForTag.
     */
    private RootMediaItemController rootItem;
    private StreamMediaItemController streamController;
    private PodcastsMediaItemController podcastController;
    private DownloadsMediaItemController downloadsController;
    private WeatherMediaItemController weatherController;
    private TrafficMediaItemController trafficController;

    /**
     * Registered with the CurrentPlayingManager in createMenuWithStationProfile; its run body is
     * empty.
     */
    private RunnableWithParams<CurrentMaster> currentPlayingListener = new RunnableWithParams<CurrentMaster>() {
        @Override
        public void run() {
        }
    };

    /**
     * Container for ids of menu items
     */
    public static class Controls {
        /**
         * Ids handed to each controller's constructor, with MENU going to the root controller.
         */
        public static final int MENU = 4000;
        public static final int STREAM = 4001;
        public static final int PODCASTS = 4002;
        public static final int DOWNLOADS = 4003;
        public static final int WEATHER = 4004;
        public static final int TRAFFIC = 4005;
    }

    public Context getContext() {
        return service.getApplicationContext();
    }

    /**
     * Used for Google Voice Search
     *
     * @param query
     * @param extras
     */
    @Override
    public void playFromQuery(String query, Bundle extras) {
        // The search result may be null, in which case playPauseWithId gets null and falls back to
        // the stream controller.
        playPauseWithId(searchMediaIdForQuery(query, extras));
    }

    /**
     * Search for keywords in tags of menuItems
     *
     * @param query Search query or key words
     * @return Sound string Id of best matching sound
     */
    private String searchMediaIdForQuery(String query, Bundle extras) {
        // extract extra info from query to perform specific search
        String mediaFocus = extras.getString(MediaStore.EXTRA_MEDIA_FOCUS);
        // The media focus decides which extra holds the search term; a missing or unrecognised
        // focus reads the title extra. Example: a genre focus reads EXTRA_MEDIA_GENRE and sets
        // mode 2.
        String queryToTest;
        int mode;
        if (TextUtils.equals(mediaFocus, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE)) {
            queryToTest = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST);
            mode = 0; // artist
        } else if (TextUtils.equals(mediaFocus, MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE)) {
            queryToTest = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM);
            mode = 1; // album
        } else if (TextUtils.equals(mediaFocus, MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE)) {
            queryToTest = extras.getString(MediaStore.EXTRA_MEDIA_GENRE);
            mode = 2; // genre
        } else if (TextUtils.equals(mediaFocus, MediaStore.Audio.Radio.ENTRY_CONTENT_TYPE)) {
            queryToTest = extras.getString(MediaStore.EXTRA_MEDIA_RADIO_CHANNEL);
            mode = 3; // radio
        } else if (TextUtils.equals(mediaFocus, MediaStore.Audio.Playlists.ENTRY_CONTENT_TYPE)) {
            queryToTest = extras.getString(MediaStore.EXTRA_MEDIA_PLAYLIST);
            mode = 4; // playlist
        } else {
            queryToTest = extras.getString(MediaStore.EXTRA_MEDIA_TITLE);
            mode = 5; // unstructured
        }

        //
        //  Look for genre and radio searches and return a sound string ID if found
        //
        String mediaIdToPlay = null;
        // Every mode calls getMediaIdForTag in the same way, so the mode only records which extra
        // was read; a null or empty term skips this step.
        if (!TextUtils.isEmpty(queryToTest)) {
            switch (mode) {
                case 0: // artist
                case 1: // album
                    mediaIdToPlay = getMediaIdForTag(queryToTest);
                    break;
                case 2: // genre
                case 3: // radio
                    mediaIdToPlay = getMediaIdForTag(queryToTest);
                    break;
                case 4: // playlist
                    mediaIdToPlay = getMediaIdForTag(queryToTest);
                    break;
                case 5: // unstructured - e.g. "Play BBC 1"
                    mediaIdToPlay = getMediaIdForTag(queryToTest);
                    break;
                default:
                    break;
            }
        }

        // When the structured term is empty or matched nothing, the raw spoken query is searched
        // instead; the result can still be null.
        if (TextUtils.isEmpty(mediaIdToPlay))
            mediaIdToPlay = getMediaIdForTag(query);

        return mediaIdToPlay;
    }

    @Override
    public void playPause() {
        // Buffering counts as playing here, so a toggle while buffering pauses rather than
        // restarting.
        int audioServiceState = audioController.getRawAudioServiceState();
        MediaItemController activeController = getActiveController();
        if (activeController != null) {
            if (audioServiceState == AudioServiceController.STATE_BUFFERING || audioServiceState == AudioServiceController.STATE_PLAYING) {
                activeController.pauseOrStop();
            } else {
                activeController.resumeOrStart();
            }
        }

    }

    @Override
    public void playPauseWithId(String mediaId) {
        MediaItemController controllerToUse = null;
        // The first main-menu controller whose isMatch accepts the id handles it, and unmatched
        // ids go to the stream controller; when the main menu is null, nothing is played.
        if (rootItem.getMainMenu() != null) {
            for (MediaItemController menuItemController : rootItem.getMainMenu()) {
                if (menuItemController.isMatch(mediaId)) {
                    controllerToUse = menuItemController;
                    break;
                }
            }
            if (controllerToUse == null) controllerToUse = streamController;
        }
        if (controllerToUse != null) controllerToUse.playPauseWithId(mediaId);
    }

    @Override
    public void pauseOrStop() {
        MediaItemController activeController = getActiveController();
        if (activeController != null) {
            activeController.pauseOrStop();
        } else {
            // With no active controller, any audio is stopped directly through the audio
            // controller.
            audioController.stopAnyAudio();
        }
    }

    @Override
    public void seekTo(long position) {
        // Seeking only applies while an episode is playing; the long position is narrowed to int
        // before it is passed on.
        if (audioController.isEpisode()) {
            audioController.seekPlayingPosition((int)position);
        }
    }

    @Override
    public void playNextItem() {
        switchTrack(true);
    }

    @Override
    public void playPreviousItem() {
        switchTrack(false);
    }

    private void switchTrack(boolean next) {
        MediaItemController activeController = getActiveController();
        if (activeController != null) {
            // A controller that does not support the direction ignores the skip request without
            // any effect.
            if (activeController.supportSwitchTo(next)) {
                activeController.switchTo(next);
            }
        }
    }

    /**
     * Need to force pause button available for media controller notifications/UI controls.
     *
     * @param actionState
     * @return Bitmask with required actions for controller
     */
    public static long audioServiceStateToPlayBackActions(int actionState) {
        // Example: STATE_PLAYING or STATE_BUFFERING yields STOP|PAUSE; STOPPED and PAUSED yield
        // PLAY; any other raw state yields STOP alone.
        long primaryActions = PlaybackStateCompat.ACTION_PLAY;
        switch (actionState) {
            case AudioServiceController.STATE_STOPPED:
                primaryActions = PlaybackStateCompat.ACTION_PLAY;
                break;
            case AudioServiceController.STATE_PLAYING:
            case AudioServiceController.STATE_BUFFERING:
                primaryActions = PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE;
                break;
            case AudioServiceController.STATE_PAUSED:
                primaryActions = PlaybackStateCompat.ACTION_PLAY;
                break;
            default:
                primaryActions = PlaybackStateCompat.ACTION_STOP;
                break;
        }
        return primaryActions;
    }

    public static int audioServiceStateToPlayBackState(int actionState) {
        // Raw states not listed keep the initial STATE_STOPPED.
        int primaryState = PlaybackStateCompat.STATE_STOPPED;
        switch (actionState) {
            case AudioServiceController.STATE_STOPPED:
                primaryState = PlaybackStateCompat.STATE_STOPPED;
                break;
            case AudioServiceController.STATE_PLAYING:
                primaryState = PlaybackStateCompat.STATE_PLAYING;
                break;
            case AudioServiceController.STATE_BUFFERING:
                primaryState = PlaybackStateCompat.STATE_BUFFERING;
                break;
            case AudioServiceController.STATE_PAUSED:
                primaryState = PlaybackStateCompat.STATE_PAUSED;
                break;
            default:
                break;
        }
        return primaryState;
    }

    /**
     * Unknown raw states map to 10, as STATE_PLAYING does.
     */
    public static int audioServiceStateToUiAction(int actionState) {
        int primaryAction = 10;
        switch (actionState) {
            case AudioServiceController.STATE_STOPPED:
                primaryAction = 30;
                break;
            case AudioServiceController.STATE_PLAYING:
                primaryAction = 10;
                break;
            case AudioServiceController.STATE_BUFFERING:
                primaryAction = 50;
                break;
            case AudioServiceController.STATE_PAUSED:
                primaryAction = 20;
                break;
        }
        return primaryAction;
    }

    public DownloadsMediaItemController getDownloadsController() {
        return downloadsController;
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void setupView() {
        // The root must exist before loadDataAsync starts, because the background load adds
        // children to it and getChildrenFor delegates to it.
        rootItem = new RootMediaItemController(this, Controls.MENU);
        rootItem.initialize();

        // While data loads, the session reports buffering with an unknown position, and only stop
        // and play-from-search are allowed.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_STOP|PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)
                .setState(PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f, SystemClock.elapsedRealtime()).build();

        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, service.getString(R.string.auto_wait_menu_title))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,service.getString(R.string.auto_wait_menu_subtitle))
                .build();

        service.update(state, metadata);

        // The profile, menu and podcast loads are synchronous HTTP calls, so they run off the
        // calling thread.
        loadDataAsync();
    }

    private void loadDataAsync() {
        // The thread is started and not kept, so nothing waits for it or can cancel it; each call
        // to setupView starts another load.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
        t.start();
    }

    @Override
    public void onMessage(int category, int action, Bundle data) {

        // data is dereferenced for logging, so callers must pass a non-null bundle.
        LogFactory.get().i("StreamMediaItemController", "AndroidAuto UiController onMessage: c=" + category + " a=" + action + " d=" + data.toString());

        UiControl target = null;
        // Category 20 goes to downloads only for action 502 and otherwise to podcasts; unknown
        // categories and still-null controllers are dropped.
        switch (category) {
            case 10:
                target = streamController;
                break;
            case 20:
                if (action == 502) {
                    target = downloadsController;
                } else {
                    target = podcastController;
                }
                break;
            case 60:
                target = weatherController;
                break;
            case 50:
                target = trafficController;
                break;
        }
        if (target != null) {
            target.onMessage(category, action, data);
        }
    }

    public StationProfile getStationProfile() {
        return stationProfile;
    }

    public void setService(AndroidAutoService service) {
        this.service = service;
    }

    public AndroidAutoService getService() {
        return service;
    }

    public BroadcastManager.BroadcastGroupAdapter getBroadcastGroupAdapter() {
        return service.getBroadcastGroupAdapter();
    }

    public MirabexHttpUtils getMirabexHttpUtils() {
        return service.getMirabexHttpUtils();
    }

    /**
     * Search for keywords in tags of menuItems
     *
     * @param query Search query or key words
     * @return Sound string Id of best matching sound
     */
    private String getMediaIdForTag(String query) {
        // The sentinel keeps the list non-empty, so Collections.max cannot throw, and its null id
        // is returned when no controller adds a score above -1.
        ArrayList<Pair<Float, String>> matchedItems = new ArrayList<Pair<Float, String>>();
        matchedItems.add(new Pair<Float, String>(-1f, null));

        for (MediaItemController group : rootItem.getMainMenu()) {
            group.putSearchResultsForQuery(matchedItems, query);
        }

        // Picks the highest score. Example: entries (-1, null), (0.5, "a"), (0.8, "b") return "b";
        // with only the sentinel present, null is returned.
        Pair<Float, String> bestItem = Collections.max(matchedItems, new Comparator<Pair<Float, String>>() {
            @Override
            public int compare(Pair<Float, String> l, Pair<Float, String> r) {
                return Float.compare(l.getLeftValue(), r.getLeftValue());
            }
        });

        return bestItem.getRightValue();
    }

    /**
     * Called by loadData when the station profile is neither cached nor fetchable.
     */
    public void displayError() {
        showError(service.getString(R.string.splash_station_unreachable));
    }

    public void showError(String message) {
        // Publishes an error playback state with the given message and null metadata.
        service.update(new PlaybackStateCompat.Builder().setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, message)
                .setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f, SystemClock.elapsedRealtime()).build(), null);
    }

    /**
     * Helper for get current UiController category
     *
     * @return category of controller
     */
    @Override
    public int getCategory() {
        return 100;
    }

    /**
     * Select best controller to switch track event if
     * current media service playing or not.
     *
     * @return active controller
     */
    private MediaItemController getActiveController() {
        MediaItemController activeController = null;
        // The context comes from the service's own audio controller, not the inherited
        // audioController used by playPause and seekTo.
        int context = service.getAudioServiceController().getRawAudioServiceContext();
        switch (context) {
            // The podcast and download contexts both route to podcasts; this controller may still be
            // null when the navigation menu had no podcasts entry, in which case callers see null.
            case AudioServiceController.CONTEXT_PODCAST:
            case AudioServiceController.CONTEXT_DOWNLOAD:
                activeController = podcastController;
                break;
            case AudioServiceController.CONTEXT_STREAM:
            // Raw contexts 2 and 4, like CONTEXT_STREAM and any unlisted context, route to the
            // stream controller.
            case 2:
            case 4:
                activeController = streamController;
                break;
            case AudioServiceController.CONTEXT_WEATHER:
                activeController = weatherController;
                break;
            case AudioServiceController.CONTEXT_TRAFFIC:
                activeController = trafficController;
                break;
            default:
                activeController = streamController;
                break;
        }
        return activeController;
    }

    public static class MenuPodcastItem {
        /**
         * Built by loadPodcasts, which pairs a listing entry (podcastItem) with its fetched
         * episode detail (podcast) and a trimmed episode list.
         */
        public PodcastEpisode podcast;
        public PodcastItem podcastItem;
        public ArrayList<Episode> episodes = new ArrayList<Episode>();

        /**
         * Tries the listing's podcast name first, then the detail's podcast name, then the
         * detail's name; whenever podcastItem is null, it returns an empty string.
         */
        public String getTitle() {
            if (podcastItem != null) {
                if (!TextUtils.isEmpty(podcastItem.getPodcastName()))
                    return podcastItem.getPodcastName();
                if (podcast != null) {
                    if (!TextUtils.isEmpty(podcast.getPodcastName()))
                        return podcast.getPodcastName();
                    else if (!TextUtils.isEmpty(podcast.getName()))
                        return podcast.getName();
                } else if (podcast != null) {
                    if (!TextUtils.isEmpty(podcast.getPodcastName()))
                        return podcast.getPodcastName();
                    if (!TextUtils.isEmpty(podcast.getName()))
                        return podcast.getName();
                }
            }
            return "";
        }

        /**
         * Tries the listing's description, then its additional description, then the detail's
         * description; with podcastItem null, only the detail's description is used.
         */
        public String getSubtitle() {
            if (podcastItem != null) {
                if (!TextUtils.isEmpty(podcastItem.getPodcastDescription()))
                    return podcastItem.getPodcastDescription();
                if (!TextUtils.isEmpty(podcastItem.getPodcastAdditionalDescription()))
                    return podcastItem.getPodcastAdditionalDescription();
                if (podcast != null && !TextUtils.isEmpty(podcast.getPodcastDescription()))
                    return podcast.getPodcastDescription();
            } else if (podcast != null) {
                if (!TextUtils.isEmpty(podcast.getPodcastDescription()))
                    return podcast.getPodcastDescription();
            }

            return "";
        }

        /**
         * Prefers the listing's image URL over the detail's, and returns an empty string when
         * neither is set.
         */
        public String getImgUrl() {
            if (podcastItem != null && !TextUtils.isEmpty(podcastItem.getImgUrl())) {
                return podcastItem.getImgUrl();
            } else if (podcast != null && !TextUtils.isEmpty(podcast.getImgUrl())) {
                return podcast.getImgUrl();
            }
            return "";
        }

        /**
         * Returns the first episode whose id equals uri, ignoring case; a null or empty uri, or no
         * match, returns null.
         */
        public Episode getEpisode(String uri) {
            if (!TextUtils.isEmpty(uri)) {
                for (Episode ep : episodes) {
                    if (uri.equalsIgnoreCase(ep.getId()))
                        return ep;
                }
            }
            return null;
        }
    }

    @Override
    public void getChildrenFor(String parentMediaId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Requires setupView to have created rootItem; the root resolves the parent id into child
        // items.
        rootItem.getChildrenFor(parentMediaId, result);
    }

    public void loadData() {
        // The cached profile is used first, and the HTTP fetch only runs when the cache returns
        // null.
        stationProfile = dataManager.getStationProfile();
        boolean hasStationProfile = true;

        if (stationProfile == null) {
            // load station profile from server
            stationProfile = mirabexHttpUtils.getStationProfileSync(getHandler());
            // Without a profile, the menu is never built, so the stream and optional controllers
            // stay null.
            if (stationProfile == null) {// we can't get stationProfile. Display error message
                displayError();
                hasStationProfile = false;
            } else {
                dataManager.setStationProfile(stationProfile);
                // The fetched profile is cached, and styles are prepared only on this path, not
                // for a profile that was already cached.
                uiManager.prepareStyles(stationProfile);
            }
        }

        if (hasStationProfile) {
            // The waiting state is published again, now titled with the station name and using the
            // splash image as art.
            PlaybackStateCompat state = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_STOP|PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)
                    .setState(PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f, SystemClock.elapsedRealtime()).build();

            MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, stationProfile.getDisplayStationName())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,service.getString(R.string.auto_wait_menu_title))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, stationProfile.getSplashScreenUlr())
                    .build();

            service.update(state, metadata);

            // Builds the stream controller and the optional controllers, making further
            // synchronous network calls on this thread.
            createMenuWithStationProfile();
        }
        LogFactory.get().i("StreamMediaItemController", "AndroidAutoUiController onloadData hasStationProfile = " + hasStationProfile);
    }


    /**
     * load podcast list from server with episodes
     *
     * @param url - url to load
     * @return - podcast array list with items
     */
    private ArrayList<MenuPodcastItem> loadPodcasts(String url) {
        // Fetches the podcast listing, then for each entry fetches its detail through the
        // next-screen URL, pages in more episodes, and trims them to a limit.
        ArrayList<MenuPodcastItem> podcastItems = new ArrayList<MenuPodcastItem>();
        url = mirabexHttpUtils.setCommonDynamicParameters(url);

        //load info about podcasts
        Podcast allPodcasts = mirabexHttpUtils.getDataSync(url, Podcast.class, handler);

        //if - info about podcasts is loaded
        if (allPodcasts != null) {
            // Stops once MAX_PODCASTS items are accepted or the listing runs out; entries whose
            // detail is null or empty are skipped and do not count toward the cap.
            for (int i = 0; podcastItems.size() < MAX_PODCASTS && i < allPodcasts.getSize(); i++) {
                PodcastItem podcastItem = allPodcasts.getPodcastItem(i);
                String next = podcastItem.getNxtScrnUrl();
                PodcastEpisode info = mirabexHttpUtils.getDataSync(next, PodcastEpisode.class, handler);
                if (info != null && info.getSize() > 0) {
                    //generate podcast item
                    MenuPodcastItem menuPodcastItem = new MenuPodcastItem();
                    menuPodcastItem.podcast = info;
                    menuPodcastItem.podcastItem = podcastItem;

                    // Integer division sets the episode limit: for i from 0 to 9 it is 15, and for
                    // i from 10 to 19 it is 15 - 10 = 5; index 10 is only reached after earlier
                    // entries were skipped.
                    int maxEpisode = MAX_EPISODES - ((i / MAX_PODCASTS) * MAX_PODCASTS);
                    /// add episodes from next lists until enough are loaded
                    PodcastEpisode currentInfo = info;
                    // Follows getNextListUrl page by page, appending each page's episodes to
                    // info's list, until the limit tested against info.getSize() is met, a page
                    // reports end of list, or a fetch returns null.
                    while (currentInfo != null && info.getSize() < maxEpisode && !currentInfo.isEol()) {
                        currentInfo = mirabexHttpUtils.getDataSync(currentInfo.getNextListUrl(), PodcastEpisode.class, handler);
                        if (currentInfo != null) {
                            info.getEpisodes().addAll(currentInfo.getEpisodes());
                        }
                    }

                    // Copies only the first episodes up to the limit. Example: 22 loaded with a
                    // limit of 15 keeps 15.
                    int episodeCount = Math.min(maxEpisode, info.getSize());
                    menuPodcastItem.episodes = new ArrayList<Episode>(episodeCount);
                    for (int n = 0; n < episodeCount; n++) {
                        menuPodcastItem.episodes.add(info.getEpisodes().get(n));
                    }
                    // Podcasts left with no episodes are not added to the result.
                    if (menuPodcastItem.episodes.size() > 0)
                        podcastItems.add(menuPodcastItem);
                }
            }
        }
        return podcastItems;
    }

    /**
     * create main menu
     */
    private void createMenuWithStationProfile() {
        // Load station master info with stream url
        String currentUrl = stationProfile.getCurrentUrl();
        // Common dynamic parameters are applied before each request, as they are for the menu and
        // podcast URLs below.
        currentUrl = mirabexHttpUtils.setCommonDynamicParameters(currentUrl);

        // request current track info from web
        CurrentMaster currentMaster = mirabexHttpUtils.getDataSync(currentUrl, CurrentMaster.class, getHandler());

        // The adapter receives the first current-track result, which may be null when the request
        // fails; the manager is then started, given the listener, and asked to refresh.
        CurrentPlayingManager currentPlayingManager = new CurrentPlayingManager(new CurrentPlayingManager.AndroidAutoCurrentPlayingUiAdapter(service, currentMaster));
        currentPlayingManager.start();
        currentPlayingManager.registerListener(currentPlayingListener);
        currentPlayingManager.requestRefresh();

        // The stream controller is always created and added first, so it comes first in the
        // main-menu search order and is the fallback controller.
        streamController = new StreamMediaItemController(this, Controls.STREAM, stationProfile, currentPlayingManager);
        streamController.initialize();
        rootItem.add(streamController);

        //register ui listeners
        registerListener(streamController, 10, 20, 30, 50, 100, 40, 200);

        // When the stream controller provides display info, the session moves from buffering to
        // stopped and allows play, play by id and play from search.
        DisplayInfo info = streamController.getScreenDisplayInfo(null);

        if(info!=null) {
            PlaybackStateCompat state = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY|PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID|PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)
                    .setState(PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f, SystemClock.elapsedRealtime()).build();

            service.update(state, info.toMetadata());
        }

        String menuUrl = stationProfile.getNavigationControlUrl();
        // load main menu controles
        menuUrl = mirabexHttpUtils.setCommonDynamicParameters(menuUrl);
        NavigationControl menu = mirabexHttpUtils.getDataSync(menuUrl, NavigationControl.class, getHandler());

        // Each optional controller is created only when the navigation control contains its entry;
        // a null navigation control leaves only the stream controller.
        if (menu != null) {
            //create podcasts menu controller
            MenuItem item = menu.findByNameOrAppRefName(MenuActions.EVENT_PODCASTS);
            if (item != null) {
                // The preroll URL stays empty unless an ad master with preroll audio parameters
                // exists.
                String prerollUrl = "";
                if (adManager.getAdMaster() != null && adManager.getAdMaster().getPrerollAudioParameters() != null) {
                    prerollUrl = adManager.getAdMaster().getPrerollAudioParameters().getPreRollAudioUrl();
                }

                podcastController = new PodcastsMediaItemController(this, Controls.PODCASTS,
                        item.getNextScreenUrl(), item.getNextScreenTitle(), item.getEnableUrl(), prerollUrl);
                podcastController.initialize();
                rootItem.add(podcastController);
                registerListener(podcastController, 10, 30, 50, 20, 25, 900, 901, 100, 40);
            }

            //create downloads menu controller
            item = menu.findByNameOrAppRefName(MenuActions.EVENT_DOWNLOADS);
            if (item != null) {
                // The enable key is built from the entry's name plus the "_enabled" suffix, and is
                // passed together with the entry's enable URL and MD5.
                downloadsController = new DownloadsMediaItemController(this, Controls.DOWNLOADS, item.getNextScreenTitle(), item.getEnableUrl(), (item.getName() + "_enabled"), item.getEnableMd5());
                downloadsController.initialize();
                rootItem.add(downloadsController);
                int messagesToListen[] = {502};
                registerListener(downloadsController, messagesToListen);
            }

            //create weather controller

            item = menu.findByNameOrAppRefName(MenuActions.EVENT_WEATHER);
            if (item != null) {
                weatherController = new WeatherMediaItemController(this, Controls.WEATHER, item.getNextScreenUrl(), item.getNextScreenTitle(), item.getEnableUrl());
                weatherController.initialize();
                rootItem.add(weatherController);
                registerListener(weatherController, 10, 30, 50, 20, 25, 100);
            }

            //create traffic controller

            item = menu.findByNameOrAppRefName(MenuActions.EVENT_TRAFFIC);
            if (item != null) {
                trafficController = new TrafficMediaItemController(this, Controls.TRAFFIC, item.getNextScreenUrl(), item.getNextScreenTitle(), item.getEnableUrl());
                trafficController.initialize();
                rootItem.add(trafficController);
                registerListener(trafficController, 10, 30, 50, 20, 25, 100, 900, 901);
            }
        }



        //load podcasts from server
        if (podcastController != null) {
            //load podcasts with episodes
            ArrayList<MenuPodcastItem> podcasts = loadPodcasts(podcastController.getPodcastsUrl());
            if (podcasts.size() > 0 && podcasts.get(0).episodes.size() > 0) {
                podcastController.setPodcasts(podcasts);
                podcastController.setLoadState(1);
            } else { // remove podcast controller if we do not have podcast
                // With no podcasts, the controller leaves the main menu but the field stays set,
                // so getActiveController and onMessage still reach it.
                rootItem.getMainMenu().remove(podcastController);
                podcastController.setLoadState(2);
            }
        }
        testingHelper.test(8100, this);
        LogFactory.get().i("StreamMediaItemController", "AndroidAutoUiController onCreateMenu podcastController" + podcastController);
    }

}
