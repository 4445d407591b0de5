/*
 * Wraps one Google Mobile Ads AdView as a BannerAd and logs its lifecycle to analytics through
 * FirebaseEventUseCase. Construction logs an init event, builds the view and its listener, and
 * stamps the load start time. load, pause, resume and destroy only forward to that view, which
 * exists once init has run, since mAdView is lateinit. The listener passes load, failure, click,
 * close and impression callbacks to the optional AdCallbacks and logs a matching event for each.
 * revenue and loadStartTime are shared between the listener and the event builders, so what an
 * event reports depends on which callbacks have already fired.
 */
package app.ads.admob

import android.content.Context
import android.os.Bundle
import app.share.isNotEmpty
import app.share.isNull
import app.share.unboxOrFalseSafe
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.JsonObject
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager
import com.prinelix.novel.app.ads.model.AdPlacements
import com.prinelix.novel.app.ads.model.AdType
import com.google.android.gms.ads.AdSize
import com.prinelix.novel.app.ads.model.SizeModel
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import ads.provider.AdNetwork
import app.ads2.AdCallbacks
import app.ads3.AdsHelper
import ads.banner.view.BannerAd

class AdMobBannerAd(
    private val ctx: Context,
    private val adUnitId: String,
    private val adSizes: List<AdSize?>,
    private val adPlacements: AdPlacements,
    private val isFallback: Boolean?,
    private val fallbackServerCount: Int?,
    private val retryNumber: Int?,
    private val repeatNumber: Int?,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    val listener: AdCallbacks?,
) : BannerAd {
    /**
     * Built once and reused by every load() call, so reloads send identical requests.
     */
    private val adRequest: AdRequest = AdRequest.Builder().build()
    private lateinit var mAdView: AdView
    /**
     * Revenue in currency units, written only by the paid-event listener; null until the first
     * paid event arrives.
     */
    private var revenue: Double? = null

    private var comicId: String? = null
    private var episodeId: String? = null

    /**
     * Zero before init sets it; -1 after the first loaded event has reported load_time.
     */
    private var loadStartTime: Long = 0L

    init {
        // The ids are copied only when the shared values pass isNotEmpty; otherwise they stay null
        // for the init event.
        if (SharedState.timer?.first.isNotEmpty()) {
            comicId = SharedState.timer?.first
        }
        if (SharedState.timer?.second.isNotEmpty()) {
            episodeId = SharedState.timer?.second
        }
        // Nullable Ints become the string "null" through toString(), so a missing retryNumber is
        // logged as "null", not omitted.
        fireBaseEventUseCase.trackRewardedAdEvent(
            "onAdInit",
            adPlacements.toString(),
            AdType.BANNER.toString(),
            "ADMOB",
            adUnitId,
            null,
            null,
            null,
            isFallback,
            fallbackServerCount.toString(),
            retryNumber.toString(),
            repeatNumber.toString(),
            null,
            comicId,
            episodeId
        )
        // The timestamp is taken at construction, so load_time spans from creation of this object,
        // not from the load() call.
        createAdView(adUnitId)
        loadStartTime = System.currentTimeMillis()
    }

    override fun pause() {
        mAdView.pause()
    }

    override fun load() {
        mAdView.loadAd(adRequest)
    }

    override fun destroy() {
        mAdView.destroy()
    }

    override fun resume() {
        mAdView.resume()
    }

    fun createAdView(adUnitId: String) {
        mAdView = AdView(ctx)
        // The unit id and the size from AdsHelper are applied only when the fresh view's unit id
        // passes isNull.
        if (mAdView.adUnitId.isNull()) {
            mAdView.adUnitId = adUnitId
            mAdView.setAdSize(AdsHelper.getInlineBannerSize(adSizes))
        }
        mAdView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()

                val params = Bundle().apply {
                    putString("ad_placement", adPlacements.toString())
                    putString("ad_type", AdType.BANNER.toString())
                    putString("ad_server", "ADMOB")
                    putString("ad_unit_id", adUnitId)
                    // Before any paid event this logs the string "null".
                    putString("ad_revenue", revenue.toString())
                    if (SharedState.timer?.first.isNotEmpty()) {
                        putString("comic_id", SharedState.timer?.first)
                    }
                    if (SharedState.timer?.second.isNotEmpty()) {
                        putString("episode_id", SharedState.timer?.second)
                    }
                }
                fireBaseEventUseCase.trackBundleSafely("onAdClicked", params)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdCompleted()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener?.onBannerLoadFailed()

                // Prefers the message of the underlying cause and falls back to the error's own
                // message.
                val errorMessage = adError.cause?.message ?: adError.message
                sendFailureEvent(errorMessage)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression()

                // Refreshes the stored ids so the impression reflects the current shared values;
                // an empty value keeps the earlier id.
                if (SharedState.timer?.first.isNotEmpty()) {
                    comicId = SharedState.timer?.first
                }
                if (SharedState.timer?.second.isNotEmpty()) {
                    episodeId = SharedState.timer?.second
                }

                fireBaseEventUseCase.trackRewardedAdEvent(
                    "onAdImpression",
                    adPlacements.toString(),
                    AdType.BANNER.toString(),
                    "ADMOB",
                    adUnitId,
                    null,
                    revenue,
                    null,
                    isFallback,
                    fallbackServerCount.toString(),
                    retryNumber.toString(),
                    repeatNumber.toString(),
                    mAdView.adSize,
                    comicId,
                    episodeId
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Hands the loaded view and its current width and height to the caller for
                // display.
                listener?.showBannerAd(
                    mAdView,
                    SizeModel(
                        mAdView.adSize?.width,
                        mAdView.adSize?.height
                    )
                )
                // Paid value is reported in micros
                mAdView.setOnPaidEventListener { adValue -> revenue = adValue.valueMicros / 1E6 }
                // Sent right after the listener is set, so ad_revenue appears only if a paid event
                // already arrived from an earlier load.
                sendLoadedEvent()
            }
        }
    }

    private fun sendFailureEvent(errorMessage: String) {
        val params = Bundle().apply {
            putString("ad_placement", adPlacements.toString())
            putString("ad_type", AdType.BANNER.toString())
            putString("ad_server", "ADMOB")
            putString("ad_unit_id", adUnitId)
            // This records whether the Google ads SDK is initialized, not whether this load
            // succeeded.
            putBoolean(
                "is_success",
                AdsSdkInitRelayManager.getInstance().getSdkState(AdNetwork.GOOGLE_ADS)
                    .isInitialized
            )
            putString("error_message", errorMessage)
            // Stored as a boolean here, while sendLoadedEvent stores the same flag as a string.
            putBoolean("is_fallback_ad", isFallback.unboxOrFalseSafe())
            putString("is_fallback_server_count", fallbackServerCount.toString())
            putString("retry_number", retryNumber.toString())
            putString("repeat_number", repeatNumber.toString())

            if (SharedState.timer?.first.isNotEmpty()) {
                putString("comic_id", SharedState.timer?.first)
            }
            if (SharedState.timer?.second.isNotEmpty()) {
                putString("episode_id", SharedState.timer?.second)
            }
            // If the view has no size, props is an empty JSON object, "{}".
            putString("props", JsonObject().apply {
                mAdView.adSize?.let {
                    addProperty("ad_size", it.toString())
                }
            }.toString())
        }
        fireBaseEventUseCase.trackBundleSafely("onAdFailedToLoad", params)
    }

    private fun sendLoadedEvent() {
        val params = Bundle().apply {
            putString("ad_placement", adPlacements.toString())
            putString("ad_type", AdType.BANNER.toString())
            putString("ad_server", "ADMOB")
            putString("ad_unit_id", adUnitId)
            // The Double is narrowed to Float, so precision can drop.
            revenue?.let { putFloat("ad_revenue", it.toFloat()) }
            putString("is_fallback_ad", isFallback.toString())
            // The server count is added only when isFallback is exactly true; false or null omit
            // it.
            if (isFallback == true) {
                putString("is_fallback_server_count", fallbackServerCount.toString())
            }
            putString("retry_number", retryNumber.toString())
            mAdView.adSize?.let { putString("ad_size", it.toString()) }

            if (SharedState.timer?.first.isNotEmpty()) {
                putString("comic_id", SharedState.timer?.first)
            }
            if (SharedState.timer?.second.isNotEmpty()) {
                putString("episode_id", SharedState.timer?.second)
            }

            // For example, created at 1000 ms and loaded at 3500 ms gives load_time 2500. The -1
            // marker then stops later refresh loads from reporting it.
            if (loadStartTime != -1L) {
                val loadTime = System.currentTimeMillis() - loadStartTime
                putLong("load_time", loadTime)
                loadStartTime = -1
            }
        }
        fireBaseEventUseCase.trackBundleSafely("onAdLoaded", params)
    }
}
