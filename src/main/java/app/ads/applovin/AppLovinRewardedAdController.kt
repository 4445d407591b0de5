/*
 * Wraps an AppLovin MAX rewarded ad for one ad unit. Construction logs an init event and loads the
 * ad; the host then calls onAdTriggered to show it, and the SDK's MaxRewardedAdListener callbacks
 * report back to adListener and fireBaseEventUseCase. Two flags carry the show state across
 * callbacks: adShowCalled records that a show was asked for, adPlaying that an ad is on screen,
 * and onAdHidden clears both. When a show is asked for before the ad is ready, a load is started
 * and onAdLoaded finishes the show. SharedState.isAppLovinRewardedLoading is read and written by
 * every instance, so guarded loads do not overlap between instances.
 */
package app.ads.applovin

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import app.share.isNotEmpty
import app.share.nullToEmpty
import ads.provider.AdSdkInitializer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.gson.JsonObject
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class AppLovinRewardedAdController(
    private val ctx: Context,
    private val adModel: RewardedVideoAdModel?,
    private val adListener: AdCallbacks?,
    private val watchVideoAckRequest: WatchVideoAckRequest,
    private var placementId: String?,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : MaxRewardedAdListener, AdEventListener {

    /**
     * Stays null until the SDK is initialised and createRewardedAd runs, and stays null for good
     * when adModel has no adUnitId; every use checks for null.
     */
    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Holds the latest request token, which is attached to the onUserEarnedReward event;
     * onAdTriggered and buildAdParams both set it.
     */
    private var requestToken: String = ""
    private var adShowCalled = false
    private var adPlaying = false
    /**
     * Query-style string built by buildAdParams and passed to showAd; it is kept across shows
     * unless it is rebuilt.
     */
    private var adParams: String? = null

    init {
        requestToken = ""
        RadioLyApplication.getInstance().appComponent.inject(this)
        adPlaying = false

        // Without a unit id nothing is created, so rewardedAd stays null and onAdTriggered does
        // nothing but log.
        if(adModel?.adUnitId != null)
        {
            fireBaseEventUseCase.sendAdEventWithDefaults(
                "onAdInit",
                placementId,
                AdType.REWARDED_VIDEO.toString(),
                "APPLOVIN",
                adModel.adUnitId,
                null,
                null,
                null
            )
            createRewardedAd()
        }
    }

    private fun createRewardedAd() {
        if (!SharedState.isAppLovinInitialized) {
            // Initialise the SDK first and retry once it reports back
            AdSdkInitializer.initAppLovinAsync(ctx.getString(R.string.applovin_sdk_key)) { success, error ->
                createRewardedAd()
            }
        } else {
            // ctx must be an Activity here; the cast throws ClassCastException for any other
            // Context.
            rewardedAd =
                MaxRewardedAd.getInstance(adModel?.adUnitId.nullToEmpty(), ctx as Activity)
            // The listener is set before loadAd so the load callbacks reach this object.
            rewardedAd?.setListener(this)
            rewardedAd?.loadAd()
        }
    }

    // The shared flag keeps a second load from being requested while one is pending
    private fun loadAdOnce(){
        // The flag is cleared in onAdLoaded and onAdLoadFailed; the first load in createRewardedAd
        // calls loadAd directly without setting it.
        if(!SharedState.isAppLovinRewardedLoading) {
            SharedState.isAppLovinRewardedLoading = true
            rewardedAd?.loadAd()
        }
    }

    /**
     * Sends a "screen_load" bundle whose props field holds the JSON text of the given object.
     */
    private fun logScreenLoad(screenName: String, props: JsonObject) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putString("props", props.toString())
        }
        fireBaseEventUseCase.trackBundleEvent("screen_load", bundle)
    }

    /**
     * Builds adParams as an ampersand-joined key=value string. It is rebuilt only when clientHash
     * and token are both non-empty, or when the current adParams fails isNotEmpty, so a later call
     * without them keeps the earlier parameters. Example: clientHash "h1", token "t1", ctaSource
     * "home", showId and showType null give the base fields (plus block_reward when set) followed
     * by "&client_hash=h1&req_token=t1&cta_source=home", and requestToken becomes "t1".
     */
    private fun buildAdParams(
        clientHash: String?,
        token: String?,
        ctaSource: String?,
        showId: String?,
        showType: String?
    ) {
        if ((!clientHash.isNullOrEmpty() && !token.isNullOrEmpty()) || !adParams.isNotEmpty()) {
            val adb = StringBuilder()

            // uid falls back to the language code when CommonLib.uid3 fails isNotEmpty.
            var uid: String? = CommonLib.uid3
            if (!uid.isNotEmpty()) {
                uid = SharedState.languageCode
            }

            adb.append("ip=" + CommonLib.ipAddress + "&")
            adb.append("device_id=" + CommonLib.deviceId + "&")
            adb.append("uid=$uid&")
            adb.append("platform=android&")
            adb.append("app_version=${CommonLib.AppVersion.versionCode}&")
            // The last base field has no trailing "&" because every optional field below starts
            // with one.
            adb.append("device-create-time=${CommonLib.deviceRegisterTime}")

            adModel?.blockReward?.let {
                adb.append("&block_reward=$it")
            }

            if (clientHash != null) {
                adb.append("&client_hash=$clientHash")
            }

            if (token != null) {
                requestToken = token
                adb.append("&req_token=$token")
            }

            if (ctaSource != null) {
                adb.append("&cta_source=$ctaSource")
            }

            if (showId != null) {
                adb.append("&show_id=$showId")
            }
            if (showType != null) {
                adb.append("&show_type=$showType")
            }

            adParams = adb.toString()
        }
    }

    /**
     * When params exist, the second showAd argument carries them as the MAX custom data string;
     * otherwise the plain overload is used.
     */
    private fun showRewardedAd(ad: MaxRewardedAd) {
        if (adParams.isNotEmpty()) {
            ad.showAd("", adParams)
        } else {
            ad.showAd()
        }
    }

    /**
     * Only forwards to the AdEventListener implementation; no field here is updated.
     */
    override fun setRequestUuid(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?,
        streakId: String?,
    ) {
        super.setRequestUuid(clientHash, requestToken, placement, showId, showType, streakId)
    }

    override fun onAdTriggered(
        clientHash: String?,
        token: String?,
        placementId: String?,
        showId: String?,
        showType: String?
    ){
        // This snapshot is taken before anything below changes the state, so the log shows why a
        // show did or did not happen.
        val props = JsonObject().apply {
            addProperty("adUnitId", adModel?.adUnitId)
            addProperty("isShowCalled", adShowCalled)
            addProperty("isPlayingAnAd", adPlaying)
            addProperty("rewardedAdObjectIsNotNull", rewardedAd != null)
            addProperty("rewardedAdObjectIsReady", rewardedAd?.isReady)
        }
        logScreenLoad("AppLovinRewardedVideoAdServer_showRewardedAdWithCustomParams", props)

        // Later load, impression and reward events report this placement and token.
        this.placementId = placementId
        this.requestToken = token.nullToEmpty()

        if (rewardedAd != null) {
            adShowCalled = true

            // The placement id is sent as cta_source in the parameters.
            buildAdParams(clientHash, token, placementId, showId, showType)

            // There are three outcomes. If the ad is ready and idle, it is shown now and marked
            // playing. If it is not ready, a guarded load starts and adShowCalled stays set so
            // onAdLoaded can show it. If it is ready but already playing, nothing happens.
            if (rewardedAd!!.isReady && !adPlaying) {
                adPlaying = true
                showRewardedAd(rewardedAd!!)
            } else if (rewardedAd?.isReady == false) {
                loadAdOnce()
            }
        }
    }

    override fun onAdLoaded(adInfo: MaxAd) {
        adListener?.onAdLoaded()
        SharedState.isAppLovinRewardedLoading = false
        // A show that was asked for while the ad was loading is completed here: ContentLoadEvent
        // is posted to EventBus and onAdTriggered is re-entered with no arguments.
        if(!adPlaying && adShowCalled) {
            EventBus.getDefault().post(ContentLoadEvent())
            onAdTriggered()
        }
        fireBaseEventUseCase.sendAdEventShort(
            "onAdLoaded",
            this.placementId,
            AdType.REWARDED_VIDEO.toString(),
            "APPLOVIN",
            adModel?.adUnitId.nullToEmpty(),
            null,
            adInfo.revenue,
            adInfo.networkName,
            null,
            null
        )
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adListener?.onAdLoadFailed(RewardedAdModel(adModel, watchVideoAckRequest))
        SharedState.isAppLovinRewardedLoading = false
        // If building or sending the event throws, the same event is sent again with a fixed
        // message in place of the error text.
        try{
            fireBaseEventUseCase.sendAdEventWithDefaults(
                "onAdFailedToLoad",
                this.placementId,
                AdType.REWARDED_VIDEO.toString(),
                "APPLOVIN",
                adModel?.adUnitId.nullToEmpty(),
                "${error.code} -> ${error.message}",
                null,
                null
            )
        }catch (e: Exception)
        {
            fireBaseEventUseCase.sendAdEventWithDefaults(
                "onAdFailedToLoad",
                this.placementId,
                AdType.REWARDED_VIDEO.toString(),
                "APPLOVIN",
                adModel?.adUnitId.nullToEmpty(),
                "Exception in error message",
                null,
                null
            )
        }

    }

    override fun onAdDisplayed(ad: MaxAd) {
        // Set from the SDK's own display report; onAdHidden clears it.
        adPlaying = true
        adListener?.onAdShown(adModel)
        fireBaseEventUseCase.sendAdEventShort(
            "onAdImpression",
            placementId,
            AdType.REWARDED_VIDEO.toString(),
            "APPLOVIN",
            adModel?.adUnitId.nullToEmpty(),
            null,
            ad.revenue,
            ad.networkName,
            null,
            null
        )
    }

    /**
     * Clearing both flags lets the next onAdTriggered show again and keeps onAdLoaded from showing
     * automatically.
     */
    override fun onAdHidden(ad: MaxAd) {
        adPlaying = false
        adShowCalled = false
        adListener?.onAdCompleted()
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    /**
     * A reward is reported four ways: to adListener, as a subscription-style revenue record in
     * "USD", as the reward event carrying requestToken, and as a purchase event.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        adListener?.onUserEarnedReward(adModel)
        fireBaseEventUseCase.trackSubscription(null,
            "ad",
            "APPLOVIN",
            ad.revenue,
            "USD"
        )
        fireBaseEventUseCase.sendAdEventWithIds(
            "onUserEarnedReward",
            placementId,
            AdType.REWARDED_VIDEO.toString(),
            "APPLOVIN",
            ad.adUnitId,
            null,
            ad.revenue,
            ad.networkName,
            null,
            null,
            requestToken
        )
        fireBaseEventUseCase.trackPurchaseEvent(
            "APPLOVIN",
            ad.networkName,
            ad.adUnitId,
            "",
            ad.revenue,
            AdType.REWARDED_VIDEO.toString()
        )
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Asks for a fresh load through the shared-flag guard.
        loadAdOnce()
    }
}
