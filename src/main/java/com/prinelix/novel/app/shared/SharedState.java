/*
 * Keeps process-wide app state in static fields: ad loading and initialization flags, login, sync
 * and retry values, user and ads configuration, and caches of ad responses. The private
 * constructor leaves instance as the only object. Its instance methods read and write the same
 * statics, so a value set through instance or through a public field is seen by every caller.
 * Apart from the ConcurrentHashMap cache and the one-time creation of the rewarded set, nothing
 * here coordinates access between threads.
 */
package com.prinelix.novel.app.shared;

import com.amazon.device.ads.DTBAdResponse;
import com.prinelix.novel.app.ads.model.ApsMetaInfo;
import com.prinelix.novel.app.ads.model.RewardedAdCacheModel;
import com.prinelix.novel.app.ads.model.AdsConfigData;
import com.prinelix.novel.app.ads.model.RewardedAdResponseWrapper;
import com.prinelix.novel.app.models.UserConfigModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SharedState {

    private SharedState() {
        // Prevent instantiation
    }

    /**
     * Instance setters write static fields, so calling them on SharedState.instance changes the
     * value for the whole process.
     */
    public final void setIronSourceAdShowing(boolean showing) {
        isIronSourceAdShowing = showing;
    }

    public final void setIronSourceBannerInitialized(boolean initialized) {
        isIronSourceBannerInitialized = initialized;
    }

    public final void setIronSourceInterstitialInitialized(boolean initialized) {
        isIronSourceInterstitialInitialized = initialized;
    }

    public final void setAdEnabled(boolean enabled) {
        isAdEnabled = enabled;
    }

    public final void setIronSourceRewardedInitialized(boolean initialized) {
        isIronSourceRewardedInitialized = initialized;
    }

    public final void setPaused(boolean paused) {
        isPaused = paused;
    }

    public final void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }

    /**
     * Returns the live static set, not a copy, so additions and removals by one caller are seen by
     * all others.
     */
    public final Set<String> getActiveSessions() {
        return activeSessions;
    }

    public static int pageIndex;
    public static boolean isOffline;
    public static int retryCount;
    public static int maxRetries;
    public static boolean isLoggedIn;
    public static boolean isAppLovinInterstitialLoading;
    public static boolean isSyncing;
    public static List<String> pendingItems;
    public static boolean isAppLovinInitialized;
    public static Pair<String,String> timer;
    public static boolean featureEnabled;
    public static boolean isAppLovinRewardedLoading;
    public static String languageCode;

    // Created on first access
    private static final Lazy<Set<RewardedAdCacheModel>> rewardedAdCache = LazyKt.lazy(() -> new HashSet<>());
    /**
     * The first call creates an empty HashSet. Kotlin's default lazy is synchronized, so
     * concurrent first calls still get one set, and every later call returns that same set.
     */
    public final Set<RewardedAdCacheModel> getRewardedAdCache() {
        return rewardedAdCache.getValue();
    }

    public static String tcString;
    /**
     * 60 * 60 * 1000 = 3,600,000 milliseconds, one hour; the L suffix makes the last
     * multiplication use long arithmetic.
     */
    public static long cacheDurationMs = 60 * 60 * 1000L;
    /**
     * ConcurrentHashMap allows concurrent puts and reads without outside locking, but throws
     * NullPointerException for a null key or value.
     */
    public static Map<ApsMetaInfo, DTBAdResponse> cacheMap = new ConcurrentHashMap<>();
    public static String deviceId;
    public static String guestUid;

    private static boolean isAdEnabled;
    public static AdsConfigData adsConfig;
    public static RewardedAdResponseWrapper rewardedAd;
    public static UserConfigModel userConfig;

    private static Set<String> activeSessions = new HashSet<>();

    private static boolean isDebugMode;
    private static boolean isIronSourceAdShowing;
    public static boolean isRewardedVideoLoading;
    public static boolean isInterstitialLoading;
    private static boolean isIronSourceBannerInitialized;
    private static boolean isIronSourceInterstitialInitialized;
    private static boolean isIronSourceRewardedInitialized;
    private static boolean isPaused;

    public final boolean isDebugMode() {
        return isDebugMode;
    }

    public final boolean isIronSourceAdShowing() {
        return isIronSourceAdShowing;
    }

    public final boolean isIronSourceBannerInitialized() {
        return isIronSourceBannerInitialized;
    }

    public final boolean isIronSourceInterstitialInitialized() {
        return isIronSourceInterstitialInitialized;
    }

    public final boolean isAdEnabled() {
        return isAdEnabled;
    }

    public final boolean isIronSourceRewardedInitialized() {
        return isIronSourceRewardedInitialized;
    }

    /**
     * These start as empty strings, so readers get "" rather than null until something assigns
     * them.
     */
    public static String showId = "";
    public static String rewardedEpisodeId = "";
    public static String showType = "";
    public static String streakId = "";
    /**
     * These boxed fields can be set to null, and reading such a null into a primitive throws
     * NullPointerException.
     */
    public static Integer appVersionCode = 0;
    public static Boolean hasSeenOnboarding = false;
    public static boolean isTrackingEnabledFlag = true;
    public static Boolean isDebugBuild = false;
    public static boolean isAppVisible = true;
    public static Boolean isTrialActive = false;
    public static Boolean isSubscribed = false;
    public static boolean isRatingPrompted = true;
    public static Long lastSyncTime = 15L;

    public static final SharedState instance = new SharedState();

    public static final int STABILITY = 8;
}
