/*
 * Picks, serves and expires ads held in the shared cache collection in SharedState, and works out
 * load timeouts per ad type. pollReadyAd first purges stale entries through removeExpiredAds. It
 * then takes the first ready ad by priority and removes it, so each ad is served once.
 * isReadyOrReport re-checks readiness and sends an analytics event when a cached ad fails that
 * check. Timeouts come from SharedState.rewardedAd, with fixed fallbacks when a setting is absent.
 */
package ads.provider

import android.os.Bundle
import app.share.unboxOrFalseSafe
import com.prinelix.novel.app.ads.model.RewardedAdCacheModel
import com.prinelix.novel.app.ads.model.isCachedAdReadyToServe
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Selects and evicts ads from the shared set returned by SharedState.instance.rewardedAdCache.
 */
object CachedAdSelector {
    /**
     * The tracker is held weakly: if it has been collected, the event is skipped but the readiness
     * result is still returned.
     */
    private fun isReadyOrReport(
        ad: RewardedAdCacheModel?,
        firEventInstance: WeakReference<AnalyticsEventTracker>?,
    ): Boolean {
        if (!ad.isCachedAdReadyToServe()) {
            val bundle = Bundle().apply {
                putString("ad_unit", ad?.adUnitId)
                putString("ad_type", ad?.adType)
                putString("ad_server", ad?.adServer)
            }
            firEventInstance?.get()
                ?.trackBundleSafely("adInCacheButNotReady", bundle)
        }
        return ad.isCachedAdReadyToServe()
    }

    /**
     * Comparing isFallbackAd == false excludes both true and null, so ads whose flag is unset are
     * not counted.
     */
    fun countNonFallbackAds() =
        SharedState.instance.rewardedAdCache
            .filter { it.isFallbackAd == false }.size

    private fun defaultTimeoutMillis(isCached: Boolean): Long {
        return if (isCached) {
            TimeUnit.SECONDS.toMillis(30)
        } else {
            TimeUnit.SECONDS.toMillis(15)
        }
    }

    /**
     * Any null along the settings chain falls back to the default; e.g. INTERSTITIAL with no
     * interstitialTimeOut and isCached true gives 30000 ms.
     */
    fun getTimeoutMillis(adType: String?, isCached: Boolean): Long {
        val timeout = when (adType) {
            AdType.REWARDED_VIDEO.toString() -> {
                if (isCached) SharedState.rewardedAd?.rvTimeOut?.cachedAdTimeout
                else SharedState.rewardedAd?.rvTimeOut?.freshAdTimeout
            }

            AdType.REWARDED_INTERSTITIAL.toString() -> {
                if (isCached) SharedState.rewardedAd?.rewardedInterstitialTimeOut?.cachedAdTimeout
                else SharedState.rewardedAd?.rewardedInterstitialTimeOut?.freshAdTimeout
            }

            AdType.INTERSTITIAL.toString() -> {
                if (isCached) SharedState.rewardedAd?.interstitialTimeOut?.cachedAdTimeout
                else SharedState.rewardedAd?.interstitialTimeOut?.freshAdTimeout
            }

            else -> {
                defaultTimeoutMillis(isCached)
            }
        }

        return timeout ?: defaultTimeoutMillis(isCached)
    }

    /**
     * The priority order is a non-fallback rewarded video, then a non-fallback interstitial, then
     * any ready ad, fallback ads included. Returns null when no ad qualifies.
     */
    fun pollReadyAd(firEventInstance: WeakReference<AnalyticsEventTracker>?): RewardedAdCacheModel? {
        removeExpiredAds()

        val rewardedVideoAd = SharedState.instance.rewardedAdCache
            .firstOrNull {
                it.adType == AdType.REWARDED_VIDEO.toString()
                        && it.isReady
                        && !it.isFallbackAd.unboxOrFalseSafe()
            }

        if (rewardedVideoAd != null && isReadyOrReport(rewardedVideoAd, firEventInstance)) {
            SharedState.instance.rewardedAdCache.remove(rewardedVideoAd)
            return rewardedVideoAd
        }

        val interstitialAd = SharedState.instance.rewardedAdCache
            .firstOrNull {
                it.adType == AdType.INTERSTITIAL.toString()
                        && it.isReady
                        && !it.isFallbackAd.unboxOrFalseSafe()
            }

        if (interstitialAd != null && isReadyOrReport(interstitialAd, firEventInstance)) {
            SharedState.instance.rewardedAdCache.remove(interstitialAd)
            return interstitialAd
        }

        // The two earlier picks are excluded, since reaching this point means they failed the
        // readiness check. Each ready ad examined here is checked, and reported if not ready,
        // until the first one passes.
        val anyAd = SharedState.instance.rewardedAdCache
            .firstOrNull {
                it.isReady
                        && it !== rewardedVideoAd
                        && it !== interstitialAd
                        && isReadyOrReport(it, firEventInstance)
            }

        if (anyAd != null) {
            SharedState.instance.rewardedAdCache.remove(anyAd)
            return anyAd
        }

        return null
    }

    fun removeExpiredAds() {
        val iterator = SharedState.instance.rewardedAdCache
            .iterator()
        while (iterator.hasNext()) {
            val ad = iterator.next()
            // An ad exactly cacheDurationMs old already counts as expired; with 60000 ms, an ad
            // stamped 60000 ms ago is dropped.
            if (System.currentTimeMillis() - ad.timestamp >= SharedState.cacheDurationMs) {
                // Removing through the iterator keeps the traversal valid while the set shrinks.
                iterator.remove()
            }
        }
    }
}
