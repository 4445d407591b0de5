/*
 * Builds the ad object for a requested AdType and keeps it for the life of the factory.
 * getAdForType logs each request to Crashlytics and then sends it to one private builder per type.
 * Every builder shares the single pfmAd field: it creates its ad only while that field is unset,
 * and otherwise returns the stored object cast to its own class. The first call therefore fixes
 * which class pfmAd holds, and later calls must ask for a type that maps to that same class.
 */
package ads.provider

import ads.banner.view.AdBase
import ads.banner.view.AdHostWrapper
import ads.banner.view.BannerAdView
import ads.banner.view.MultiNetworkRewardedAdManager
import ads.banner.view.RewardedAdLoader
import ads.banner.view.RewardedAdManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import app.ads2.AdCallback
import app.ads2.AdCallbacks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.network.exceptions.GDPRConsentException

class AdFactory constructor(private val ctx: Context) {
    /**
     * Set by whichever builder runs first and never reassigned afterwards.
     */
    private lateinit var pfmAd: AdBase
    fun getAdForType(
        adType: AdType,
        fireBaseEventUseCase: AnalyticsEventTracker,
        lifecycle: Lifecycle,
        subCallback: AdCallback? = null,
        globalCallback: AdCallbacks? = null,
    ): AdBase {
        // Every call, including repeat calls that return the stored ad, records a non-fatal
        // GDPRConsentException naming the type, e.g. "getAdForType BANNER".
        FirebaseCrashlytics.getInstance().recordException(
            GDPRConsentException("getAdForType $adType", "")
        )

        return when (adType) {
            AdType.BANNER -> bannerAd(
                fireBaseEventUseCase,
                lifecycle,
                subCallback,
                globalCallback
            )

            // INTERNAL and every type not matched by an earlier branch get an AdHostWrapper.
            AdType.INTERNAL -> internalAd(subCallback, globalCallback)
            // The rewarded video and interstitial builders take no subCallback, so only the global
            // callbacks reach them.
            AdType.REWARDED_VIDEO -> rewardedVideoAd(fireBaseEventUseCase, globalCallback)
            AdType.REWARDED_INTERSTITIAL -> rewardedInterstitialAd(
                fireBaseEventUseCase,
                subCallback,
                globalCallback
            )

            AdType.INTERSTITIAL -> interstitialAd(fireBaseEventUseCase, globalCallback)
            else -> internalAd(subCallback, globalCallback)
        }
    }

    private fun bannerAd(
        firEventCallback: AnalyticsEventTracker,
        lifecycle: Lifecycle,
        subCallback: AdCallback?,
        globalCallback: AdCallbacks?,
    ): BannerAdView {
        // The constructor arguments matter only on the first call; later calls ignore the
        // lifecycle and callbacks passed in.
        if (!::pfmAd.isInitialized) pfmAd =
            BannerAdView(ctx, firEventCallback, lifecycle, subCallback, globalCallback)
        return pfmAd as BannerAdView
    }

    private fun internalAd(subCallback: AdCallback?, callbacks: AdCallbacks?): AdHostWrapper {
        if (!::pfmAd.isInitialized) pfmAd = AdHostWrapper(ctx, subCallback, callbacks)
        return pfmAd as AdHostWrapper
    }

    private fun interstitialAd(
        firEventCallback: AnalyticsEventTracker,
        callbacks: AdCallbacks?,
    ): RewardedAdLoader {
        if (!::pfmAd.isInitialized) pfmAd = RewardedAdLoader(ctx, firEventCallback, callbacks)
        return pfmAd as RewardedAdLoader
    }

    private fun rewardedInterstitialAd(
        firEventCallback: AnalyticsEventTracker,
        subCallback: AdCallback?,
        callbacks: AdCallbacks?,
    ): RewardedAdManager {
        if (!::pfmAd.isInitialized) pfmAd = RewardedAdManager(ctx, firEventCallback, subCallback, callbacks)
        return pfmAd as RewardedAdManager
    }

    private fun rewardedVideoAd(
        firEventCallback: AnalyticsEventTracker,
        callbacks: AdCallbacks?,
    ): MultiNetworkRewardedAdManager {
        if (!::pfmAd.isInitialized) pfmAd =
            MultiNetworkRewardedAdManager(ctx, firEventCallback, callbacks)
        return pfmAd as MultiNetworkRewardedAdManager
    }
}
