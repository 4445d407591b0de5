/*
 * Entry point of the ad API. initialize sets up InneractiveAdManager, writes the token and the
 * logging choice into SDK fields, and returns the shared AdSdkImpl. Subclasses supply logging
 * control, request info, token fetching and the banner, rewarded and interstitial requests, each
 * answering through its own load listener.
 */
package ads.api;

import android.content.Context;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.util.IAlog;

import ads.impl.AdSdkImpl;

import java.util.Map;

import org.json.JSONObject;

public abstract class AdSdk {

    public static final Object lock = new Object();
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * object; it is written only while holding lock.
     */
    public static volatile AdSdkImpl instance;

    public static String getSdkVersion() {
        return InneractiveAdManager.getVersion();
    }

    /**
     * Each call re-initialises InneractiveAdManager and overwrites the token and IAlog.a (2 when
     * isDebug, otherwise 5), yet returns the same singleton built on first use.
     */
    public static AdSdk initialize(Context context, String publisherId, String sdkToken, boolean isDebug) {
        InneractiveAdManager.initialize(context, publisherId);
        IAConfigManager.O.t = sdkToken;
        IAlog.a = isDebug ? 2 : 5;

        return AdSdk.getInstance();
    }

    public static AdSdk getInstance() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from building two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdSdkImpl();
                }
            }
        }
        return instance;
    }

    public abstract void setLoggingEnabled(boolean isLoggingEnabled);

    public abstract AdRequestInfo getRequestInfo(String traderConfig);

    public abstract String fetchToken(TokenCallback callback);

    public abstract void requestBannerAd(String publisher, JSONObject entry, Map options, BannerLoadListener listener);

    public abstract void requestRewardedAd(String publisher, JSONObject entry, Map options, RewardedLoadListener listener);

    public abstract void requestInterstitialAd(String publisher, JSONObject entry, Map options, InterstitialLoadListener listener);

}
