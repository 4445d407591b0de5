/*
 * Keeps a shared cache of preloaded rewarded and interstitial ads filled, one ad unit per request,
 * from the prefetch configuration held in SharedState. loadAndCacheAd starts a run. prefetchAd
 * asks findNextPrefetchAd for an eligible unit and loadAd requests it. The load callbacks go to
 * handleLoadSuccess or handleLoadFailure, which, after a success or a spent retry, call prefetchAd
 * again, so the chain runs until nothing is eligible. Excluded ids are skipped for the rest of a
 * run, and in-flight ids are loads still waiting for a result. SharedState.featureEnabled marks a
 * run as active and is cleared whenever the chain stops.
 */
package app.ads3

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import app.share.nullToEmpty
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.ads.RewardedAdActivity
import com.prinelix.novel.app.ads.model.RewardedAdCacheModel
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedAdResponseWrapper
import com.prinelix.novel.app.ads.model.RewardedPrefetchAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdCacheModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.mobile.events.RewardedAdEvents
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import ads.provider.AdFactory
import ads.provider.CachedAdSelector
import app.ads2.AdCallbacks
import ads.banner.view.AdBase
import ads.banner.view.MultiNetworkRewardedAdManager
import ads.banner.view.RewardedAdLoader
import ads.banner.view.RewardedAdManager
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RewardedPrefetchManager(private val fireBaseEventUseCase: AnalyticsEventTracker) {

    /**
     * Set by loadAndCacheAd and read by every prefetchAd call; being lateinit, reading it before a
     * run starts throws UninitializedPropertyAccessException.
     */
    lateinit var context: Activity
    /**
     * Counts retries since the last success; only handleLoadSuccess resets it to 0.
     */
    private var retryCount = 0
    /**
     * Filled on load failure or timeout, emptied for an id when its load reports ready, and
     * cleared at the start of each run.
     */
    private val excludedAdUnitIds by lazy { HashSet<String>() }
    /**
     * Ids whose load has started but not yet reported ready or failed; its size caps the parallel
     * loads in loadAndCacheAd.
     */
    private val inFlightAdUnitIds by lazy { HashSet<String>() }

    /**
     * Captured once per run and reused by every later prefetchAd call from callbacks and the
     * countdown.
     */
    private var prefetchWrapper: RewardedAdResponseWrapper? = null
    /**
     * findNextPrefetchAd sets this false when no unit is eligible, which stops the parallel loop
     * in loadAndCacheAd.
     */
    private var canPrefetch = true
    /**
     * Each startCountdown overwrites this and countDownTimer, so cancelTimerIfMatches and
     * cancelTimer reach only the latest countdown.
     */
    private var pendingAdUnitId: String? = null
    private var countDownTimer: CountDownTimer? = null


    companion object AdCacheOps {
        /**
         * Drops only not-ready entries, matched by cacheId alone; a null cacheId removes nothing.
         */
        private fun removeMatchingEntries(cacheId: String?, adUnitId: String?) {
            cacheId?.let {
                SharedState.instance.rewardedAdCache.removeIf { entry ->
                    entry.cacheId == cacheId && !entry.isReady
                }
            }
        }

        /**
         * A ready entry first removes not-ready placeholders with the same cacheId, so a
         * placeholder from the precache path is replaced rather than counted twice.
         */
        fun addToCache(rewardedVideoAdModel: RewardedVideoAdModel, pfmAd: AdBase, isReady: Boolean = true) {
            if (isReady) {
                removeMatchingEntries(rewardedVideoAdModel.cacheId, rewardedVideoAdModel.adUnitId)
            }

            val rewardedAdCacheModel = RewardedAdCacheModel(
                pfmAd,
                System.currentTimeMillis(),
                isReady,
                rewardedVideoAdModel.cacheId,
                rewardedVideoAdModel.getAdType(),
                rewardedVideoAdModel.adUnitId,
                rewardedVideoAdModel.adServer,
                rewardedVideoAdModel.isFallbackAd
            )

            SharedState.instance.rewardedAdCache.add(rewardedAdCacheModel)
            Timber.tag("CACHE_OPS").i(
                "added ${rewardedVideoAdModel.adUnitId} total size - ${SharedState.instance.rewardedAdCache.size}"
            )
        }
    }

    private inner class CacheCountdown(
        millisInFuture: Long,
        private val adUnitId: String,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) = Unit

        /**
         * If by the deadline the unit has no cache entry and was not already excluded by a
         * failure, it is excluded and the next ad is prefetched; otherwise the callbacks have
         * already moved the chain on.
         */
        override fun onFinish() {
            if (!isAdUnitCachedOrPending(adUnitId)) {
                excludedAdUnitIds.add(adUnitId)
                prefetchAd(prefetchWrapper)
            }
        }
    }

    /**
     * The retry reuses the same model even though its id was just excluded, because loadAd does
     * not check eligibility.
     */
    private fun handleLoadFailure(activity: Activity, model: RewardedAdModel) {
        model.rewardedVideo?.adUnitId?.let {
            excludedAdUnitIds.add(it)
            inFlightAdUnitIds.removeIf { adUnitId -> adUnitId == it }
        }
        // Retry once before moving on to the next ad
        if (retryCount < 1) {
            retryCount++
            loadAd(activity, model, "pre_fetch",false)
        } else {
            AdCacheOps.removeMatchingEntries(model.rewardedVideo?.cacheId, model.rewardedVideo?.adUnitId)
            prefetchAd(prefetchWrapper)
        }
    }

    /**
     * A missing cacheId is assigned before caching because addToCache matches placeholders by it;
     * if either argument is null, nothing is cached and this branch of the chain stops.
     */
    private fun handleLoadSuccess(activity: Activity, model: RewardedAdModel?, pfmAd: AdBase?) {
        if (pfmAd != null && model != null) {
            model.rewardedVideo?.let { rewardedVideo ->
                if (rewardedVideo.cacheId.isNullOrEmpty()) rewardedVideo.setCacheId()
                AdCacheOps.addToCache(rewardedVideo, pfmAd)
            }
            prefetchAd(prefetchWrapper)
            retryCount = 0
        }
    }

    /**
     * Ticks once per second, but only onFinish acts.
     */
    private fun startCountdown(timeout: Long, adUnitId: String) {
        val interval = TimeUnit.SECONDS.toMillis(1)
        countDownTimer = CacheCountdown(timeout, adUnitId, interval).apply { start() }
        pendingAdUnitId = adUnitId
    }

    /**
     * An ad is eligible only if it is not excluded or in flight, is a fallback only when asked,
     * and is not IRON_SOURCE while an IronSource ad is showing. It also needs fewer cached entries than
     * its count. For example, count 2 with one cached is eligible. A null model counts as 0 and is
     * never eligible.
     */
    private fun isEligibleForPrefetch(model: RewardedVideoAdCacheModel?, isFallback: Boolean = false): Boolean {
        val adUnitId = model?.rewardedAdModel?.adUnitId
        // A null id is checked against both sets too; since they hold only strings, it never
        // matches.
        if (adUnitId in excludedAdUnitIds) return false
        if (adUnitId in inFlightAdUnitIds) return false
        if (model?.rewardedAdModel?.isFallbackAd == true && !isFallback) return false
        if (model?.rewardedAdModel?.adServer == "IRON_SOURCE" &&
            SharedState.instance.isIronSourceAdShowing) { return false }

        // Counts every entry for the unit, ready or not, so precache placeholders also use up its
        // count.
        val cachedCountForAdUnit = SharedState.instance.rewardedAdCache.count { it.adUnitId == adUnitId }
        val requiredCount = model?.count ?: 0

        return cachedCountForAdUnit < requiredCount
    }

    /**
     * Matches the string against each enum constant's toString(); null or any other value maps to
     * REWARDED_VIDEO.
     */
    private fun toAdType(adType: String?): AdType {
        return when (adType) {
            AdType.REWARDED_INTERSTITIAL.toString() -> AdType.REWARDED_INTERSTITIAL
            AdType.INTERSTITIAL.toString() -> AdType.INTERSTITIAL
            else -> AdType.REWARDED_VIDEO
        }
    }

    /**
     * Priority is non-fallback interstitial, rewarded video, rewarded interstitial, then fallback
     * ads in the same order, taking the first eligible entry in each list. canPrefetch is reset
     * first so a false from an earlier call does not stick.
     */
    private fun findNextPrefetchAd(model: RewardedPrefetchAdModel?): RewardedVideoAdCacheModel? {
        canPrefetch = true
        // Passing false rejects fallback ads, so the first three passes see only regular ads.
        model?.interstitial?.firstOrNull { isEligibleForPrefetch(it, false) }?.let { return it }
        model?.rewardedVideo?.firstOrNull { isEligibleForPrefetch(it, false) }?.let { return it }
        model?.rewardedInterstitial?.firstOrNull { isEligibleForPrefetch(it, false) }?.let { return it }
        model?.interstitial?.firstOrNull { it?.rewardedAdModel?.isFallbackAd == true && isEligibleForPrefetch(it, true) }?.let { return it }
        model?.rewardedVideo?.firstOrNull { it?.rewardedAdModel?.isFallbackAd == true && isEligibleForPrefetch(it, true) }?.let { return it }
        model?.rewardedInterstitial?.firstOrNull { it?.rewardedAdModel?.isFallbackAd == true && isEligibleForPrefetch(it, true) }?.let { return it }
        canPrefetch = false
        return null
    }

    /**
     * True when any cache entry, ready or not, has this id, or the id is already excluded.
     */
    private fun isAdUnitCachedOrPending(adUnitId: String): Boolean {
        return SharedState.instance.rewardedAdCache
            .any { it.adUnitId == adUnitId }
            .or(excludedAdUnitIds.contains(adUnitId))
    }

    /**
     * Each early return clears featureEnabled so a later loadAndCacheAd can start a new run; an
     * exception from building or loading is only logged and leaves featureEnabled set.
     */
    private fun prefetchAd(wrapper: RewardedAdResponseWrapper?) {
        if (wrapper == null) {
            SharedState.featureEnabled = false
            Timber.tag("REWARDED_CACHE_OPS").i("RVPrefetch stopped  -- : wrapper null")
            return
        }
        val nextAd = findNextPrefetchAd(wrapper.rewardedPrefetchAdModel) ?: run {
            SharedState.featureEnabled = false
            Timber.tag("REWARDED_CACHE_OPS").i("RVPrefetch stopped  -- : no next ad found")
            return
        }

        val nextPrefetchAd = nextAd.rewardedAdModel ?: run {
            SharedState.featureEnabled = false
            Timber.tag("REWARDED_CACHE_OPS").i("RVPrefetch stopped  -- : ad found has null rewarded ad model")
            return
        }
        try {
            Timber.tag("REWARDED_CACHE_OPS").i("attempting prefetch\nad - ${nextPrefetchAd.adUnitId}")
            val rewardedAdModel = RewardedAdModel(nextPrefetchAd, wrapper.watchVideoAckRequest)
            loadAd(context, rewardedAdModel, "pre_fetch",false)
        } catch (e: Exception) {
            Timber.tag("REWARDED_CACHE_OPS").i("Exception in Prefetching Ads : %s", e)
        }
    }


    /**
     * The unit is marked in flight and its timeout started before the request, so the callbacks
     * that remove the id and cancel the timer find both already set.
     */
    private fun loadAd(activity: Activity, rewardedAdModel: RewardedAdModel, placement: String = "pre_fetch", isPreCache :Boolean = false) {
        rewardedAdModel.rewardedVideo?.adUnitId?.let { adUnitId ->
            inFlightAdUnitIds.add(adUnitId)
        }
        CachedAdSelector.getTimeoutMillis(
            rewardedAdModel.rewardedVideo?.getAdType().nullToEmpty(), true).let {
            startCountdown(it, rewardedAdModel.rewardedVideo?.adUnitId.nullToEmpty())
        }
        // The activity must be a FeedActivity or RewardedAdActivity; any other Activity makes the
        // cast throw ClassCastException.
        val pfmAd = AdFactory(activity).getAdForType(
            toAdType(rewardedAdModel.rewardedVideo?.getAdType()), fireBaseEventUseCase,
            if (activity is FeedActivity) activity.lifecycle else (activity as RewardedAdActivity).lifecycle,null,
            object : AdCallbacks() {
                // Clears the id from both sets and stops its countdown, then caches the ad and
                // continues the chain.
                override fun onAdReady(model: RewardedAdModel?, pfmAd: AdBase?) {
                    excludedAdUnitIds.removeIf { it == model?.rewardedVideo?.adUnitId }
                    inFlightAdUnitIds.removeIf { it == model?.rewardedVideo?.adUnitId }
                    cancelTimerIfMatches(model?.rewardedVideo?.adUnitId.nullToEmpty())
                    handleLoadSuccess(activity, model, pfmAd)
                    super.onAdReady(model, pfmAd)
                }

                // A failed load is logged, then retried or skipped.
                override fun onAdLoadFailed(rewardedAdModel: RewardedAdModel) {
                    // Logs the failed unit and the number of loads still in flight.
                    Timber.tag("CACHE_OPS").i("onFailed ${inFlightAdUnitIds.size} ad - ${rewardedAdModel.rewardedVideo?.adUnitId}")

                    super.onAdLoadFailed(rewardedAdModel)
                    // Listeners on the default EventBus receive each load and show event as a
                    // RewardedAdEvents with a name string.
                    EventBus.getDefault().post(RewardedAdEvents("onAdFailed", rewardedAdModel.rewardedVideo))
                    cancelTimerIfMatches(rewardedAdModel.rewardedVideo?.adUnitId.nullToEmpty())
                    handleLoadFailure(activity, rewardedAdModel)
                }

                override fun onAdShown(rewardedVideoAdModel: RewardedVideoAdModel?) {
                    super.onAdShown(rewardedVideoAdModel)
                    EventBus.getDefault().post(RewardedAdEvents("onAdShown", rewardedVideoAdModel))
                }

                override fun onUserEarnedReward(rewardedVideoAdModel: RewardedVideoAdModel?) {
                    super.onUserEarnedReward(rewardedVideoAdModel)
                    EventBus.getDefault().post(RewardedAdEvents("onUserEarnedReward", rewardedVideoAdModel))
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    EventBus.getDefault().post(RewardedAdEvents("onAdLoaded", null))
                }

                override fun onAdCompleted() {
                    super.onAdCompleted()
                    EventBus.getDefault().post(RewardedAdEvents("onAdClosed", null))
                }
            }
        )
        // Each of the three loader types starts its request through its own method, and any other
        // type gets no request. A null rewardedVideo or ack request makes !! throw, which is
        // recorded in Crashlytics; the countdown then excludes the unit and moves on when it
        // finishes.
        try {
            when (pfmAd) {
                is MultiNetworkRewardedAdManager -> {
                    pfmAd.loadAd(
                        rewardedAdModel.rewardedVideo!!,
                        rewardedAdModel.watchVideoAckRequest!!,placement
                    )
                }
                is RewardedAdManager -> {
                    pfmAd.loadAd(
                        rewardedAdModel.rewardedVideo!!,
                        rewardedAdModel.watchVideoAckRequest!!,placement
                    )
                }
                is RewardedAdLoader -> {
                    pfmAd.loadRewardedAd(
                        rewardedAdModel.rewardedVideo!!,
                        rewardedAdModel.watchVideoAckRequest!!,placement
                    )
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Adds a not-ready placeholder straight after the request; a later ready entry with the
        // same cacheId replaces it in addToCache.
        if (isPreCache) {
            // This is for precache flow
            rewardedAdModel.rewardedVideo?.let { rewardedVideo ->
                if (rewardedVideo.adUnitId != null) {
                    if (rewardedVideo.cacheId.isNullOrEmpty()) rewardedVideo.setCacheId()
                    AdCacheOps.addToCache(rewardedVideo, pfmAd, false)
                }
            }
        }
    }

    /**
     * Cancels only when the id is the latest pending one; an earlier countdown is not reached.
     */
    private fun cancelTimerIfMatches(adUnitId: String) {
        if (pendingAdUnitId.nullToEmpty() == adUnitId) {
            countDownTimer?.cancel()
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Does nothing while a run is active; otherwise it resets per-run state, drops expired ads and
     * starts the first prefetch.
     */
    fun loadAndCacheAd(ctx: Activity) {
        if (!SharedState.featureEnabled) {
            this.context = ctx
            SharedState.featureEnabled = true
            CachedAdSelector.removeExpiredAds()
            prefetchWrapper = SharedState.rewardedAd
            excludedAdUnitIds.clear()
            inFlightAdUnitIds.clear()
            prefetchAd(prefetchWrapper)
            Log.d("REWARDED_CACHE_OPS", "loadAndCacheAd: rewardedPrefetch")
            // Example with parallelLoadAllowed 3: the first prefetch leaves one load in flight,
            // the loop raises it to two and then three, and stops at 3 > 3. With 1 or null, no
            // extra load starts. A call that adds no in-flight id ends the loop instead of
            // spinning.
            prefetchWrapper?.parallelLoadAllowed?.let { parallelLoadAllowed ->
                var loadCount = parallelLoadAllowed
                // Start further loads up to the allowed count, never more than three at once
                while (loadCount > 1 && loadCount > inFlightAdUnitIds.size) {
                    if (inFlightAdUnitIds.size < 3 && canPrefetch) {
                        Timber.tag("CACHE_OPS").i("parallelLoadCalled ${inFlightAdUnitIds.size}")
                        val inFlightBefore = inFlightAdUnitIds.size
                        prefetchAd(prefetchWrapper)
                        if (inFlightAdUnitIds.size <= inFlightBefore) break
                    }else break
                }
            }
        }
    }
}
