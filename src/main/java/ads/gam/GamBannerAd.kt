/*
 * Wraps a Google Ad Manager banner view so a caller can load, pause, resume and destroy it through
 * the BannerAd interface, while reporting its lifecycle to analytics. Construction builds the
 * view, attaches the listener and starts the load timer, so the BannerAd methods only work after
 * construction. Listener callbacks forward events to the optional AdCallbacks and to
 * FirebaseEventUseCase. The paid-event handler set on load fills adRevenue, which later loaded and
 * click events read. Comic and episode ids come from SharedState.timer: some events use a copy
 * taken at init, others reread it when sent.
 */
package ads.gam

import android.content.Context
import android.os.Bundle

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.prinelix.novel.app.ads.model.AdPlacements
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.SizeModel
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

import app.ads2.AdCallbacks
import app.ads3.AdsHelper
import ads.banner.view.BannerAd

import app.share.isNotEmpty
import app.share.isNull

class GamBannerAd(private val ctx: Context,
                    private val adUnitId: String,
                   private val adSizes: List<AdSize?>,
                   private val adPlacements: AdPlacements,
                   private val isFallback: Boolean?,
                   private val fallbackServerCount: Int?,
                   private val retryNumber: Int?,
                   private val repeatNumber: Int?,
                   private val fireBaseEventUseCase: FirebaseEventUseCase,
                   val listener: AdCallbacks?
) : BannerAd {

    /**
     * Revenue in currency units, set only by a paid event after a load; it stays null until then.
     */
    private var adRevenue: Double? = null
    /**
     * One request, built at construction, is reused by every load() call.
     */
    private val adRequest = AdManagerAdRequest.Builder().build()
    private lateinit var mAdManagerAdView: AdManagerAdView
    private var comicId: String? = null
    private var episodeId: String? = null
    /**
     * Start time for load_time. sendAdLoadedEvent sets it to -1, so only the first loaded event
     * reports a load time, because load() does not restart the timer.
     */
    private var loadStartTime: Long = 0
    init {

        // Ids are captured once here. Failure and impression events use these copies, while loaded
        // and click events read SharedState.timer again at send time.
        if (SharedState.timer?.first.isNotEmpty()){
            comicId = SharedState.timer?.first
        }
        if (SharedState.timer?.second.isNotEmpty()){
            episodeId = SharedState.timer?.second
        }

        fireBaseEventUseCase.sendAdEventWithDefaults(
            "onAdInit",
            adPlacements.toString(),
            AdType.BANNER.toString(),
            "GAM",
            adUnitId,
            null,
            comicId,
            episodeId
        )
        // mAdManagerAdView is lateinit, so the view must exist before pause, load, resume or
        // destroy run, or they throw.
        initAdView(adUnitId)

        // The timer starts at construction, not when load() is called, so load_time includes any
        // delay before load().
        loadStartTime = System.currentTimeMillis()
    }

    /**
     * sends ad loaded event to firebase
     */
    private fun sendAdLoadedEvent() {
        val loadBundle = Bundle().apply {
            putString("ad_placement", adPlacements.toString())
            putString("ad_type", AdType.BANNER.toString())
            putString("ad_server", "GAM")
            putString("ad_unit_id", adUnitId)
            adRevenue?.let { putFloat("ad_revenue", it.toFloat()) }
            putString("is_fallback_ad",isFallback.toString())
            // The server count is recorded only for fallback ads; a null isFallback is stored as
            // the string "null".
            if (isFallback == true)  putString("is_fallback_server_count",fallbackServerCount.toString())
            putString("retry_number",retryNumber.toString())
            putString("repeat_number",repeatNumber.toString())
            if (SharedState.timer?.first.isNotEmpty()) {
                putString("comic_id", SharedState.timer?.first)
            }
            if (SharedState.timer?.second.isNotEmpty()) {
                putString("episode_id", SharedState.timer?.second)
            }
            // adSize can be null, and then ad_size is left out.
            mAdManagerAdView.adSize?.let {
                putString("ad_size", it.toString())
            }

            // Example: construction at 1000 ms and the first loaded event at 1750 ms gives
            // load_time 750; a later reload sees -1 and skips the field.
            if (loadStartTime != -1L) {
                val loadTime = System.currentTimeMillis() - loadStartTime
                putLong("load_time", loadTime)
                loadStartTime = -1L
            }
        }

        fireBaseEventUseCase.trackBundleSafely("onAdLoaded", loadBundle)
    }

    override fun pause() {
        mAdManagerAdView.pause()
    }

    override fun load() {
        mAdManagerAdView.loadAd(adRequest)
    }

    override fun destroy() {
        mAdManagerAdView.destroy()
    }

    override fun resume() {
        mAdManagerAdView.resume()
    }

    fun initAdView(adUnitId: String){
        mAdManagerAdView = AdManagerAdView(ctx)
        // The unit id, and the sizes that AdsHelper.getInlineBannerSize derives from adSizes, are
        // set only when the new view has no unit id yet.
        if (mAdManagerAdView.adUnitId.isNull()) {
            mAdManagerAdView.adUnitId = adUnitId
            mAdManagerAdView.setAdSizes(AdsHelper.getInlineBannerSize(adSizes))
        }
        mAdManagerAdView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
                val bundle = Bundle().apply {
                    putString("ad_placement", adPlacements.toString())
                    putString("ad_type", AdType.BANNER.toString())
                    putString("ad_server", "GAM")
                    putString("ad_unit_id", adUnitId)
                    // Unlike the loaded event, revenue is sent here as a string, which is "null"
                    // if no paid event has arrived.
                    putString("ad_revenue", adRevenue.toString())
                    if (SharedState.timer?.first.isNotEmpty()) {
                        putString("comic_id", SharedState.timer?.first)
                    }
                    if (SharedState.timer?.second.isNotEmpty()) {
                        putString("episode_id", SharedState.timer?.second)
                    }
                }
                fireBaseEventUseCase.trackBundleSafely("onAdClicked", bundle)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdCompleted()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener?.onBannerLoadFailed()
                // The error text prefers the underlying cause's message and falls back to the
                // error's own message.
                fireBaseEventUseCase.sendAdEventWithDefaults(
                    "onAdFailedToLoad",
                    adPlacements.toString(),
                    AdType.BANNER.toString(),
                    "GAM",
                    adUnitId,
                    adError.cause?.message ?: adError.message,
                    comicId,
                    episodeId
                )

            }

            override fun onAdImpression() {
                super.onAdImpression()
                // Impressions go through the rewarded-ad tracker, tagged as the banner type;
                // counts are sent as strings, so null counts become "null".
                fireBaseEventUseCase.trackRewardedAdEvent(
                    "onAdImpression",
                    adPlacements.toString(),
                    AdType.BANNER.toString(),
                    "GAM",
                    adUnitId,
                    null,
                    adRevenue,
                    null,
                    isFallback,
                    fallbackServerCount.toString(),
                    retryNumber.toString(),
                    repeatNumber.toString(),
                    mAdManagerAdView.adSize,
                    comicId,
                    episodeId
                )
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // The caller gets the view with its width and height to display it; both
                // dimensions are null when the view has no size.
                listener?.showBannerAd(mAdManagerAdView, SizeModel(mAdManagerAdView.adSize?.getWidth(),mAdManagerAdView.adSize?.getHeight()))
                // Converts micros to currency units; for example, 2500000 micros gives 2.5.
                mAdManagerAdView.setOnPaidEventListener { adValue ->
                    adRevenue = adValue.valueMicros / 1000000.0
                }
                sendAdLoadedEvent()

            }
        }
    }
}
