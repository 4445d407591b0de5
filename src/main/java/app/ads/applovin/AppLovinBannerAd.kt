/*
 * Wraps an AppLovin MAX banner view behind the BannerAd interface and reports its lifecycle to
 * analytics. Construction logs an init event, builds the view with a listener through createAdView
 * and starts the load timer. The caller then runs load to size and request the ad, and uses pause,
 * resume and destroy to drive the view's auto-refresh and teardown. MAX listener callbacks pass
 * the view or failures to the optional AdCallbacks and send analytics bundles that share
 * placement, unit id and fallback or retry fields.
 */
package app.ads.applovin

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import ads.provider.AdNetwork
import app.ads2.AdCallbacks
import ads.banner.view.BannerAd
import app.share.dpToPixelsInt
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdSize
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager
import com.prinelix.novel.app.ads.model.AdPlacements
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.models.BannerAdException
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

/**
 * AppLovin MAX implementation of [BannerAd].
 *
 * The view is sized from the first entry of the given ad sizes.
 */
class AppLovinBannerAd(
    private val context: Context,
    private val adUnitId: String,
    private val adSizes: List<AdSize?>,
    private val adPlacements: AdPlacements,
    private val fallbackAd: Boolean?,
    private val fallbackServerCount: Int?,
    private val retryNumber: Int?,
    private val repeatNumber: Int?,
    private val eventUseCase: FirebaseEventUseCase,
    val listener: AdCallbacks?,
) : BannerAd {

    /**
     * Assigned by createAdView during init, so it is set before any other method of this instance
     * runs.
     */
    private lateinit var adView: MaxAdView
    /**
     * Holds the construction time in milliseconds, not the time of the load call, and becomes -1
     * once the first load time is reported.
     */
    private var loadStartTime: Long = 0L

    init {
        eventUseCase.trackRewardedAdEvent(
            "onAdInit",
            adPlacements.toString(),
            AdType.BANNER.toString(),
            "APPLOVIN",
            adUnitId,
            null,
            null,
            null,
            fallbackAd,
            fallbackServerCount.toString(),
            retryNumber.toString(),
            repeatNumber.toString(),
            null,
            SharedState.timer?.first,
            SharedState.timer?.second
        )
        // The view is created before the timer starts, and the listener that reads the timer is
        // attached while the view is built.
        createAdView(adUnitId)
        loadStartTime = System.currentTimeMillis()
    }

    override fun pause() {
        adView.stopAutoRefresh()
    }

    override fun load() {
        try {
            // Size the view from the first requested ad size, or 320x250 dp when that entry is null.
            val size = adSizes[0]
            // An empty adSizes list throws here, and the catch below reports it as a load failure
            // instead of letting it escape.
            val widthPx = size?.width?.dpToPixelsInt ?: 320.dpToPixelsInt
            val heightPx = size?.height?.dpToPixelsInt ?: 250.dpToPixelsInt
            adView.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
            adView.loadAd()
        } catch (e: Exception) {
            // Any exception from sizing or loadAd becomes an onAdFailedToLoad event and is also
            // recorded in Crashlytics, wrapped in BannerAdException; the listener is not told.
            val errorMessage = e.message ?: "Exception in AppLovin Banner Ad"
            sendLoadFailedEvent(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(
                BannerAdException("Exception in AppLovin Banner Ad", e)
            )
        }
    }

    override fun destroy() {
        adView.destroy()
    }

    override fun resume() {
        adView.startAutoRefresh()
    }

    private fun sendLoadFailedEvent(errorMessage: String) {
        val eventBundle = Bundle().apply {
            putString("ad_placement", adPlacements.toString())
            putString("ad_type", AdType.BANNER.toString())
            putString("ad_server", "APPLOVIN")
            putString("ad_unit_id", adUnitId)
            // is_success holds whether the relay manager reports the AppLovin SDK as initialized,
            // not whether this load worked.
            putBoolean("is_success", AdsSdkInitRelayManager.getInstance().getSdkState(AdNetwork.APPLOVIN).isInitialized)
            putString("error_message", errorMessage)
            // A null fallbackAd is stored as false here, while the loaded event writes it with
            // toString and gets "null"; null counts also become the string "null".
            putBoolean("is_fallback_ad", fallbackAd ?: false)
            putString("is_fallback_server_count", fallbackServerCount.toString())
            putString("retry_number", retryNumber.toString())
            putString("repeat_number", repeatNumber.toString())
        }
        eventUseCase.trackBundleSafely("onAdFailedToLoad", eventBundle)
    }

    private fun sendLoadedEvent() {
        val eventBundle = Bundle().apply {
            putString("ad_placement", adPlacements.toString())
            putString("ad_type", AdType.BANNER.toString())
            putString("ad_server", "APPLOVIN")
            putString("ad_unit_id", adUnitId)
            putString("is_fallback_ad", fallbackAd.toString())
            if (fallbackAd == true) {
                putString("is_fallback_server_count", fallbackServerCount.toString())
            }
            putString("retry_number", retryNumber.toString())
            putString("repeat_number", repeatNumber.toString())

            // Only the first successful load gets load_time; for example, created at 1000 ms and
            // loaded at 1450 ms gives 450, and later loads, such as auto-refreshes, leave the
            // field out.
            if (loadStartTime != -1L) {
                putLong("load_time", System.currentTimeMillis() - loadStartTime)
                loadStartTime = -1
            }
        }
        eventUseCase.trackBundleSafely("onAdLoaded", eventBundle)
    }

    /**
     * Replaces adView with a new MaxAdView for the given unit id; the click event logs that
     * parameter, while the other events use the constructor's adUnitId.
     */
    fun createAdView(adUnitId: String) {
        adView = MaxAdView(adUnitId, context).apply {
            setListener(object : MaxAdViewAdListener {
                override fun onAdClicked(ad: MaxAd) {
                    val eventBundle = Bundle().apply {
                        putString("ad_placement", adPlacements.toString())
                        putString("ad_type", AdType.BANNER.toString())
                        putString("ad_server", "APPLOVIN")
                        putString("ad_unit_id", adUnitId)
                    }
                    eventUseCase.trackBundleSafely("onAdClicked", eventBundle)
                }

                // The listener gets the view before the loaded event is sent, so it can attach the
                // banner before analytics runs.
                override fun onAdLoaded(ad: MaxAd) {
                    listener?.onBannerContainerReady(adView)
                    sendLoadedEvent()
                }

                // Impression events carry the ad's revenue and network name, plus the shared timer
                // pair when one is set.
                override fun onAdDisplayed(ad: MaxAd) {
                    eventUseCase.trackRewardedAdEvent(
                        "onAdImpression",
                        adPlacements.toString(),
                        AdType.BANNER.toString(),
                        "APPLOVIN",
                        adUnitId,
                        null,
                        ad.revenue,
                        ad.networkName,
                        fallbackAd,
                        fallbackServerCount.toString(),
                        retryNumber.toString(),
                        repeatNumber.toString(),
                        null,
                        SharedState.timer?.first,
                        SharedState.timer?.second
                    )
                }

                override fun onAdHidden(ad: MaxAd) {
                    listener?.onAdCompleted()
                }

                // Display and load failures are both reported as onAdFailedToLoad, and both tell
                // the listener the banner failed to load.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    listener?.onBannerLoadFailed()
                    sendLoadFailedEvent(error.message ?: "Display failed")
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    listener?.onBannerLoadFailed()
                    sendLoadFailedEvent(error.message ?: "Unknown error")
                }

                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
            })
        }
    }
}
