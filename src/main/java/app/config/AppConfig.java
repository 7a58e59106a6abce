/*
 * Holds process-wide mutable state in public static fields that any screen reads and writes
 * directly, with no synchronisation. The alias fields are set to the same list object when the
 * class loads, so adding or removing through any alias shows up under the others. Assigning a new
 * list to one name breaks that link. Flags are plain values that one screen sets for another to
 * read.
 */
package app.config;

import java.util.ArrayList;

import model.DnsEntry;
import model.EpisodeItem;
import model.LiveStreamItem;

/**
 * The app's shared state between screens: the channel and episode lists the players step
 * through, the flags that ask a home screen to reload a section or to recreate itself after a
 * settings change, the links of the web pages, and the ad settings (off, and nothing turns them
 * on, so no ad shows). Several screens read one value under different names; those names are
 * listed together.
 */
public final class AppConfig {
    private AppConfig() {
    }

    /** The channels the live player steps through, and the one playing. */
    public static ArrayList<LiveStreamItem> liveStreams = new ArrayList<>();
    /**
     * This is the same object as liveStreams only while neither field is reassigned; to keep all
     * three names in step, clear and refill the list rather than assigning a new one.
     */
    public static ArrayList<LiveStreamItem> liveList = liveStreams;
    public static ArrayList<LiveStreamItem> liveItems = liveStreams;
    /**
     * An index into the shared channel list that is kept separately, so it is not adjusted when
     * the list changes.
     */
    public static int currentIndex = 0;

    /** The episodes the player steps through, and the one playing. */
    public static ArrayList<EpisodeItem> episodeItems = new ArrayList<>();
    /**
     * Shares the episodeItems list object under the same rule as the live aliases.
     */
    public static ArrayList<EpisodeItem> episodeList = episodeItems;
    public static int episodePosition = 0;

    /**
     * An untyped list with its own indexes; unlike the live and episode lists, it has no aliases.
     */
    public static ArrayList radioList = new ArrayList();
    public static int radioIndex = 0;
    public static int playIndex = 0;
    public static int notificationIndex = 0;

    /** Panel addresses that sign-in refuses. */
    public static ArrayList<DnsEntry> blacklist = new ArrayList<>();

    /** "1" asks the home screen to reload a section after a background update. */
    public static String liveDataChanged = "0";
    public static String movieDataChanged = "0";
    public static String seriesDataChanged = "0";

    /** Set by the UI settings; the settings screen recreates itself on resume. */
    public static Boolean themeChanged = false;
    public static Boolean recreateNeeded = false;
    /** Set by the settings screen after it recreated; the home screens recreate on resume. */
    public static Boolean recreated = false;
    public static Boolean restartRequired = false;
    public static Boolean recreateOnResume = false;
    public static Boolean needsRecreate = false;
    /** Asks the home screen to show the section dates again. */
    public static Boolean refreshDates = false;
    public static Boolean refreshOnResume = false;

    /** The page the web screen opens, its title and how ("external" opens a browser). */
    public static String WEB_URL = "";
    public static String STREAM_URL = "";
    public static String PAGE_TITLE = "";
    public static String OPEN_MODE = "";
    public static String HELP_URL = "";

    /** The player hides its controls after this many minutes when the timer is on. */
    public static Boolean isPlayerTimerEnabled = false;
    /**
     * Counted in minutes, and it matters only while isPlayerTimerEnabled is true.
     */
    public static int hideTimeoutMinutes = 1;

    /** Ad settings. */
    public static Boolean adsEnabled = false;
    public static String adNetwork = "";
    public static String adImage = "";
    public static String adUrl = "";
    public static Boolean adType = false;
    public static Boolean epgBanner = false;
    public static String bannerAdUnitId = "";
    public static String interstitialAdId = "";
    public static String rewardedAdId = "";
    public static int adCounter = 0;
    public static int interstitialInterval = 1;
    public static Boolean interstitialEnabled = false;
    public static Boolean isInterstitialAd = false;
    public static Boolean interstitialOnLaunch = false;
    public static Boolean showInterstitialAds = false;
    public static Boolean rewardedEnabled = false;
    public static Boolean showRewardedAds = false;
    public static Boolean bannerEnabled = false;
    public static Boolean showBannerAds = false;
    public static Boolean nativeEnabled = false;
    public static Boolean showNativeAds = false;
    public static Boolean openEnabled = false;
    public static Boolean showAppOpenAds = false;
    public static Boolean exitEnabled = false;
    public static Boolean adFlag1 = false;
    public static Boolean adFlag2 = false;
    public static Boolean adFlag3 = false;
    public static Boolean adFlag4 = false;
    public static Boolean adFlag5 = false;
    public static Boolean adEnabled1 = false;
    public static Boolean adEnabled2 = false;
    public static Boolean adEnabled3 = false;
    public static Boolean adEnabled4 = false;
    public static Boolean adEnabled5 = false;
    public static Boolean isRewardedLive = false;
    public static Boolean isRewardedMovies = false;
    public static Boolean isRewardedMovie = false;
    public static Boolean isRewardedSeries = false;
    public static Boolean isRewardedEpisode = false;
    public static Boolean isRewardedEpg = false;
    public static Boolean isRewardedRecord = false;
}
