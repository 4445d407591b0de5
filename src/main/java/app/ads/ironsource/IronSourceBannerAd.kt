/*
 * Wraps one IronSource banner so the app's BannerAd interface can load, show and destroy it, and
 * reports each stage to Firebase analytics. Construction records an init event, starts SDK setup
 * on the first instance, stamps the load start time and builds the banner layout with its
 * listener; load then asks the SDK to fill that layout. SDK callbacks flow back through the
 * listener into AdCallbacks and analytics bundles, and EventBus events switch the reader
 * background between square and rounded corners. Every instance shares the companion's current
 * reference, so the SDK-wide impression listener reads the newest banner's fields.
 */
package app.ads.ironsource

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.ads2.AdCallbacks
import ads.banner.view.BannerAd
import app.share.isNotEmpty
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.prinelix.novel.app.ads.model.AdPlacements
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.SizeModel
import com.prinelix.novel.app.folioreader.model.event.ShowRoundedCornerBackgroundEvent
import com.prinelix.novel.app.folioreader.model.event.ShowSquareCornerBackgroundEvent
import com.prinelix.novel.app.models.BannerAdException
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

/**
 * The nullable counters are sent as strings, so a null value is reported as the text "null" rather
 * than left out.
 */
class IronSourceBannerAd(
    private val ctx: Activity,
    private val adUnitId: String,
    private val adPlacements: AdPlacements,
    private val isFallbackAd: Boolean?,
    private val fallbackServerCount: Int?,
    private val retryNumber: Int?,
    private val repeatNumber: Int?,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val listener: AdCallbacks?
) : BannerAd {

    /**
     * Wall-clock start of loading, set in init and reset to -1 once onAdLoaded has reported a
     * load_time, so only the first load after construction carries that field.
     */
    private var loadStartTime: Long = 0

    /**
     * Assigned by createBannerLayout during init, so load and destroy always find
     * it set.
     */
    private lateinit var mAdView: IronSourceBannerLayout

    private companion object {
        /** The newest banner, whose placement, unit and counts the SDK-wide impression listener reports. */
        var current: IronSourceBannerAd? = null
    }

    init {
        // Set before any callback can fire, so the impression listener already reports this
        // instance.
        current = this
        fireBaseEventUseCase.trackRewardedAdEvent(
            "onAdInit",
            adPlacements.toString(),
            AdType.BANNER.toString(),
            "IRON_SOURCE",
            adUnitId,
            null,
            null,
            null,
            isFallbackAd,
            fallbackServerCount.toString(),
            retryNumber.toString(),
            repeatNumber.toString(),
            null,
            SharedState.timer?.first,
            SharedState.timer?.second
        )

        // The init completion callback sets isIronSourceBannerInitialized to true. Later instances then skip init
        // and register no further impression listener; the one registered reports for the current banner.
        if (!SharedState.instance.isIronSourceBannerInitialized) {
            initIronSource()
        }
        // Stamped after SDK init is requested, so the measured load time leaves out that call but
        // includes layout creation and the wait for the load.
        this.loadStartTime = System.currentTimeMillis()
        // Must run in init because mAdView is lateinit and both load and destroy dereference it.
        createBannerLayout(adUnitId)
    }

    fun getListener(): AdCallbacks? {
        return listener
    }

    private fun initIronSource() {
        // Registered only by an instance that finds the init flag unset; the lambda reads current
        // when it runs rather than capturing the banner that registered it.
        IronSource.addImpressionDataListener { impressionData: ImpressionData? ->
            try {
                // This listener is global to the SDK and sees every ad unit. Only "banner"
                // impressions are tracked, with the current banner's fields.
                if (impressionData != null && impressionData.adUnit == "banner") current?.run {
                    fireBaseEventUseCase.trackRewardedAdEvent(
                        "onAdImpression",
                        adPlacements.toString(),
                        AdType.BANNER.toString(),
                        "IRON_SOURCE",
                        adUnitId,
                        null,
                        impressionData.revenue,
                        impressionData.adNetwork,
                        isFallbackAd,
                        fallbackServerCount.toString(),
                        retryNumber.toString(),
                        repeatNumber.toString(),
                        null,
                        SharedState.timer?.first,
                        SharedState.timer?.second
                    )
                }
                // Posted for every impression-data callback, including null data and non-banner
                // units, since it sits outside the banner check.
                EventBus.getDefault().post(ShowSquareCornerBackgroundEvent(true))
            } catch (e: Exception) {
                // Outside the run block, adPlacements belongs to the instance that registered the
                // listener, not to current.
                FirebaseCrashlytics.getInstance().recordException(BannerAdException(adPlacements.toString(), e))
            }
        }

        // Initialises rewarded, interstitial and banner units at once. The completion lambda sets
        // the shared isIronSourceBannerInitialized flag.
        IronSource.init(
            ctx, ctx.getString(R.string.ironsource_app_key),
            { SharedState.instance.isIronSourceBannerInitialized = true },
            IronSource.AD_UNIT.REWARDED_VIDEO,
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.BANNER
        )
    }

    override fun load() {
        // Needs the layout from createBannerLayout; the outcome arrives later through
        // levelPlayBannerListener, not from this call.
        IronSource.loadBanner(mAdView, adUnitId)
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        // Clears current only while it still points here, so destroying an older banner does not
        // drop a newer one the impression listener reports.
        IronSource.destroyBanner(mAdView)
        if (current === this) current = null
        Log.e("onAddestroy", "destroyBannerAd")
    }



    fun createBannerLayout(adUnitId: String) {
        // onAdLoaded hands this layout to the listener together with a fixed 320 by 50 SizeModel.
        mAdView = IronSource.createBanner(ctx, ISBannerSize.BANNER)

        mAdView.levelPlayBannerListener = object : LevelPlayBannerListener {

            override fun onAdClicked(adInfo: AdInfo?) {

                val eventBundle = Bundle()
                eventBundle.putString("ad_placement", adPlacements.toString())
                eventBundle.putString("ad_type", AdType.BANNER.toString())
                eventBundle.putString("ad_server", "IRON_SOURCE")
                eventBundle.putString("ad_unit_id", adUnitId)
                // Kotlin's toString on a null receiver yields "null", so a missing adInfo or
                // revenue is stored as that text, unlike trackAdLoaded, which leaves the key out.
                eventBundle.putString("ad_revenue", adInfo?.revenue.toString())
                // Comic and episode ids come from the shared timer pair and are added only when
                // isNotEmpty holds for them.
                if(SharedState.timer?.first.isNotEmpty())  eventBundle.putString("comic_id", SharedState.timer?.first)
                if(SharedState.timer?.second.isNotEmpty()) eventBundle.putString("episode_id", SharedState.timer?.second)
                fireBaseEventUseCase.trackBundleSafely("onAdClicked", eventBundle)
                listener?.onAdClicked()

            }

            override fun onAdLoaded(adInfo: AdInfo?) {
                // The listener receives the layout itself to place on screen, before the analytics
                // are sent.
                listener?.showBannerAd(mAdView, SizeModel(320,50))
                trackAdLoaded(adInfo)
            }

            private fun trackAdLoaded(adInfo: AdInfo?) {
                val eventBundle = Bundle()
                eventBundle.putString("ad_placement", adPlacements.toString())
                eventBundle.putString("ad_type", AdType.BANNER.toString())
                eventBundle.putString("ad_server", "IRON_SOURCE")
                eventBundle.putString("ad_unit_id", this@IronSourceBannerAd.adUnitId)
                // Revenue is narrowed to Float here, while onAdClicked stores it as a string.
                adInfo?.revenue?.let { eventBundle.putFloat("ad_revenue", it.toFloat()) }
                adInfo?.adNetwork?.let { eventBundle.putString("ad_provider", it) }
                eventBundle.putString("is_fallback_ad", isFallbackAd.toString())
                // The server count is added only for fallback ads; a null isFallbackAd counts as
                // false here but is still sent as "null" in is_fallback_ad.
                if (isFallbackAd == true) eventBundle.putString("is_fallback_server_count", fallbackServerCount.toString())
                eventBundle.putString("retry_number", retryNumber.toString())
                eventBundle.putString("repeat_number", repeatNumber.toString())
                if(SharedState.timer?.first.isNotEmpty())  eventBundle.putString("comic_id", SharedState.timer?.first)
                if(SharedState.timer?.second.isNotEmpty()) eventBundle.putString("episode_id", SharedState.timer?.second)
                val endTime = System.currentTimeMillis()
                // Example: a loadStartTime of 1000 and an endTime of 1450 give a load_time of 450;
                // the reset to -1 means a later refresh of the same banner sends no load_time.
                if (loadStartTime != -1L) {
                    val loadTime = endTime - loadStartTime
                    eventBundle.putLong("load_time", loadTime)
                    loadStartTime = -1
                }
                fireBaseEventUseCase.trackBundleSafely("onAdLoaded", eventBundle)
            }

            override fun onAdLoadFailed(ironSourceError: IronSourceError?) {
                // A failed load is reported to the listener before the failure
                // event.
                listener?.onBannerLoadFailed()
                // The SDK error message goes in the sixth argument. It is "null" when no error
                // object arrives.
                fireBaseEventUseCase.trackRewardedAdEvent(
                    "onAdFailedToLoad",
                    adPlacements.toString(),
                    AdType.BANNER.toString(),
                    "IRON_SOURCE",
                    adUnitId,
                    ironSourceError?.getErrorMessage().toString(),
                    null,
                    null,
                    isFallbackAd,
                    fallbackServerCount.toString(),
                    retryNumber.toString(),
                    repeatNumber.toString(),
                    null,
                    SharedState.timer?.first,
                    SharedState.timer?.second
                )
                // The failure switches the reader background to rounded corners, the counterpart
                // of the square-corner event from the impression listener.
                EventBus.getDefault().post(ShowRoundedCornerBackgroundEvent(true))
            }

            override fun onAdLeftApplication(adInfo: AdInfo?) {
            }

            override fun onAdScreenDismissed(adInfo: AdInfo?) {
                // Closing the full screen opened from the banner counts as completion for the
                // listener.
                listener?.onAdCompleted()
            }

            override fun onAdScreenPresented(adInfo: AdInfo?) {
                // A presented screen is reported as the impression. A separate onAdImpression event
                // is sent through sendAdEventWithDefaults, apart from the impression-data path.
                listener?.onAdImpression()
                fireBaseEventUseCase.sendAdEventWithDefaults(
                    "onAdImpression",
                    adPlacements.toString(),
                    AdType.BANNER.toString(),
                    "IRON_SOURCE",
                    adUnitId,
                    null,
                    SharedState.timer?.first,
                    SharedState.timer?.second
                )
            }
        }
    }
}
