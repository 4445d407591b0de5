package app.ads.applovin

import android.app.Activity
import android.content.Context
import ads.provider.AdSdkInitializer
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

/**
 * AppLovin MAX interstitial shown for a rewarded placement.
 *
 * The `onUserEarnedReward` analytics event is fired when the ad is displayed.
 */
class AppLovinRewardedInterstitialAd(
    private val context: Context,
    private val rewardedVideoAdModel: RewardedVideoAdModel?,
    private val listener: AdCallbacks?,
    private val watchVideoAckRequest: WatchVideoAckRequest,
    private var placement: String?,
    private val eventUseCase: FirebaseEventUseCase
) : MaxAdListener, AdEventListener {

    private var requestToken: String? = ""
    private var displayed = false
    private var interstitialAd: MaxInterstitialAd? = null
    private var adUnitId: String = ""

    // Set once display was requested; onAdLoaded shows the ad when this is set
    private var showRequested = false

    init {
        // Registering here is what lets onAdTriggered reach this instance.
        RadioLyApplication.instance.appComponent.inject(this)

        displayed = false
        // Without an ad unit id no ad is created, interstitialAd stays null and showIfReady does
        // nothing.
        rewardedVideoAdModel?.adUnitId?.let { unitId ->
            this.adUnitId = unitId
            eventUseCase.sendAdEventWithDefaults(
                "onAdInit",
                placement,
                AdType.INTERSTITIAL.toString(),
                "APPLOVIN",
                adUnitId,
                null,
                null,
                null
            )
            createAd(unitId)
        }
    }

    private fun createAd(unitId: String) {
        // SharedState.isAppLovinInitialized gates creation. Each init callback calls createAd again, so
        // this repeats until the flag is true.
        if (SharedState.isAppLovinInitialized) {
            // The context must be an Activity, otherwise this cast throws.
            val activity = context as Activity
            interstitialAd = MaxInterstitialAd(unitId, activity).apply {
                setListener(this@AppLovinRewardedInterstitialAd)
            }
            loadInterstitial()
        } else {
            // Retry once the initializer's callback fires
            AdSdkInitializer.initAppLovinAsync(context.getString(R.string.applovin_init_value)) { _, _ ->
                createAd(unitId)
            }
        }
    }

    private fun loadInterstitial() {
        // Loads only while the shared flag is unset; onAdLoaded and onAdLoadFailed clear it again
        if (SharedState.isAppLovinInterstitialLoading) return
        // This flag is shared by all instances, so a load in flight in any of them makes later
        // calls return early.
        SharedState.isAppLovinInterstitialLoading = true
        interstitialAd?.loadAd()
    }

    override fun setRequestUuid(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?,
        streakId: String?
    ) {
        super<AdEventListener>.setRequestUuid(clientHash, requestToken, placement, showId, showType, streakId)
    }

    override fun onAdTriggered(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?
    ) {
        super<AdEventListener>.onAdTriggered(clientHash, requestToken, placement, showId, showType)
        this.requestToken = requestToken
        // Store the request token and try to show the ad for the given placement
        showIfReady(placement)
    }

    fun showIfReady(newPlacement: String?) {
        placement = newPlacement
        interstitialAd?.let { ad ->
            showRequested = true
            // displayed stops a second showAd while this ad is already on screen.
            if (ad.isReady && !displayed) {
                displayed = true
                ad.showAd()
            } else if (!ad.isReady && !SharedState.isAppLovinInterstitialLoading) {
                // Start a load if none is in progress; onAdLoaded shows the ad once ready
                loadInterstitial()
            }
        }
    }

    // region: MaxAdListener
    override fun onAdDisplayed(ad: MaxAd) {
        displayed = true
        // On display the listener gets both shown and reward earned at once, before the user
        // dismisses the ad.
        listener?.onAdShown(rewardedVideoAdModel)
        listener?.onUserEarnedReward(rewardedVideoAdModel)

        eventUseCase.sendAdEventExtended(
            "onUserEarnedReward",
            placement,
            AdType.INTERSTITIAL.toString(),
            "APPLOVIN",
            adUnitId,
            null,
            null,
            null,
            requestToken
        )
    }

    override fun onAdHidden(ad: MaxAd) {
        // Fired when ad is hidden (closed)
        displayed = false
        // Clearing this stops the next load from showing the ad on its own.
        showRequested = false
        listener?.onAdCompleted()
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Not on screen, so once the retry below loads, onAdLoaded shows the ad again.
        displayed = false
        // This retry does nothing while a load is still marked in progress by
        // SharedState.isAppLovinInterstitialLoading.
        loadInterstitial()
    }

    override fun onAdLoadFailed(unitId: String, error: MaxError) {
        // Cleared before the listener runs, so a fallback load it starts is not turned away.
        SharedState.isAppLovinInterstitialLoading = false
        // The listener is still given the model and ack request on a failed load, so the caller
        // can go on without an ad.
        listener?.onAdLoadFailed(RewardedAdModel(rewardedVideoAdModel, watchVideoAckRequest))

        try {
            eventUseCase.sendAdEventWithDefaults(
                "onAdFailedToLoad",
                placement,
                AdType.INTERSTITIAL.toString(),
                "APPLOVIN",
                adUnitId,
                "${error.code} -> ${error.message}",
                null,
                null
            )
        } catch (e: Exception) {
            eventUseCase.sendAdEventWithDefaults(
                "onAdFailedToLoad",
                placement,
                AdType.INTERSTITIAL.toString(),
                "APPLOVIN",
                adUnitId,
                "Exception in error message",
                null,
                null
            )
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        // Clearing the shared flag lets a later loadInterstitial start a new load.
        SharedState.isAppLovinInterstitialLoading = false
        listener?.onAdLoaded()

        // If a display was requested earlier, try to show now once loaded
        if (!displayed && showRequested) {
            EventBus.getDefault().post(ContentLoadEvent())
            // showIfReady sets showRequested again, and the displayed check prevents a second
            // show.
            showIfReady(placement)
        }

        eventUseCase.sendAdEventShort(
            "onAdLoaded",
            placement,
            AdType.INTERSTITIAL.toString(),
            "APPLOVIN",
            adUnitId,
            null,
            ad.revenue,
            ad.networkName,
            null,
            null
        )
    }
    // endregion


}
