/*
 * Loads a Google Ad Manager rewarded video as soon as it is constructed, shows it on request, and
 * reports each stage to the listener and to analytics. Construction runs init, which calls loadAd;
 * the load callback stores the ad, attaches paid-event and full-screen callbacks, and plays it at
 * once if a show was requested early. showRewardedAd is reached directly or through onAdTriggered,
 * and it plays at most once per instance. Revenue, adapter name and uuid are shared fields that
 * later analytics events read.
 */
package ads.gam

import android.app.Activity
import android.content.Context
import android.os.Bundle
import ads.provider.AdNetwork
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import app.share.nullToEmpty
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.JsonObject
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus

/**
 * The context is cast to Activity when the ad is shown, so it must be an Activity by then.
 */
class GamRewardedVideoAd(
    private val context: Context,
    private val adModel: RewardedVideoAdModel,
    val listener: AdCallbacks?,
    private val ackRequest: WatchVideoAckRequest,
    var adPlacement: String?,
    val firebaseEventUseCase: FirebaseEventUseCase,
) : AdEventListener {

    /**
     * Set when a show is requested before the ad has loaded, and cleared once a loaded ad is
     * found.
     */
    private var shouldPlayWhenReady: Boolean = false
    private var rewardedAd: RewardedAd? = null
    /**
     * Stays null until a paid event arrives. It holds currency units, not micros.
     */
    private var rewardValue: Double? = null
    /**
     * Once set, nothing in this class clears it, so later show calls do nothing.
     */
    private var rewardLocked = false
    private var uuid: String? = null
    /**
     * Stays empty if the model has no ad unit id.
     */
    private var adUnitId: String = ""
    private var adapterName: String = ""

    /**
     * With a null adUnitId, no init event is sent and nothing loads, so show calls only set
     * shouldPlayWhenReady.
     */
    init {
        adModel.adUnitId?.let {
            adUnitId = it
            firebaseEventUseCase.sendAdEventWithDefaults(
                "onAdInit",
                adPlacement,
                AdType.REWARDED_VIDEO.toString(),
                "GAM",
                adUnitId,
                null,
                null,
                null
            )
            loadAd(adUnitId)
        }
    }

    private fun loadAd(adUnitId: String) {
        val adLoadCallback = object : RewardedAdLoadCallback() {
            // The listener is notified before rewardedAd is assigned. If it calls showRewardedAd
            // synchronously, that call sees null and sets shouldPlayWhenReady, and the check below
            // then plays the ad.
            override fun onAdLoaded(ad: RewardedAd) {
                EventBus.getDefault().post(ContentLoadEvent())
                listener?.onAdLoaded()
                rewardedAd = ad
                ad.setOnPaidEventListener(OnPaidEventListener { onPaidEvent(ad, it) })
                // Runs before the pending show so that the impression callback is already
                // attached.
                setupFullScreenCallback()

                if (shouldPlayWhenReady) {
                    showRewardedAd(adPlacement)
                }

                // Sends the revenue and adapter values held at this moment, which are null and
                // empty unless a paid event has already arrived.
                firebaseEventUseCase
                    .sendAdEventWithIds(
                        "onAdLoaded",
                        adPlacement,
                        AdType.REWARDED_VIDEO.toString(),
                        "GAM",
                        adUnitId,
                        null,
                        rewardValue,
                        adapterName,
                        null,
                        null,
                        uuid
                    )
            }

            private fun onPaidEvent(
                ad: RewardedAd,
                adValue: AdValue
            ) {
                // Converts micros to units: 1,500,000 micros gives 1.5.
                rewardValue = adValue.valueMicros / 1E6
                // An empty string stands in when the mediation adapter name is null.
                adapterName = ad.responseInfo.mediationAdapterClassName ?: ""
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The same event is posted as on success, so subscribers hear about the load
                // either way.
                EventBus.getDefault().post(ContentLoadEvent())
                listener?.onAdLoadFailed(RewardedAdModel(adModel, ackRequest))
                try {
                    val cause = adError.cause
                    // Prefers the underlying cause's message and falls back to the ad error's own
                    // message.
                    val message =
                        if (cause != null) cause.message ?: adError.message else adError.message
                    sendLoadFailedEvent(message)
                } catch (e: Exception) {
                    sendLoadFailedEvent("Exception in error message")
                }
            }
        }

        val requestBuilder = AdManagerAdRequest.Builder()
        requestBuilder
            .addCustomTargeting("language", CommonLib.getLanguage())
            .addCustomTargeting("Gender", CommonLib.getGender())
            .addCustomTargeting("age", CommonLib.getAge().toString())
            .addCustomTargeting("vrsn", "111")

        // Loading is asynchronous, and the result arrives later in adLoadCallback.
        RewardedAd.load(context, adUnitId, requestBuilder.build(), adLoadCallback)
    }

    private fun sendLoadFailedEvent(message: String?) {
        val params = Bundle().apply {
            putString("ad_placement", adPlacement)
            putString("ad_type", AdType.REWARDED_VIDEO.toString())
            putString("ad_server", "GAM")
            putString("ad_unit_id", nullToEmpty(rewardedAd?.adUnitId))
            // Reports the Google Ads SDK initialization state, not whether this load succeeded.
            putBoolean(
                "is_success",
                AdsSdkInitRelayManager.getInstance().getSdkState(AdNetwork.GOOGLE_ADS).isInitialized
            )
            // The uuid is added only once setRequestUuid or onAdTriggered has supplied one.
            uuid?.let { putString("uuid", it) }
            putString("error_message", message)
        }
        firebaseEventUseCase.trackBundleSafely("onAdFailedToLoad", params)
    }

    private fun sendScreenLoadEvent(screenName: String, properties: JsonObject) {
        val params = Bundle().apply {
            putString("screen_name", screenName)
            // The JSON object is flattened to a string under one parameter.
            putString("props", properties.toString())
        }
        firebaseEventUseCase.trackBundleEvent("screen_load", params)
    }

    /**
     * Does nothing while rewardedAd is null, so it must run after the ad is assigned.
     */
    private fun setupFullScreenCallback() {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Dismissal is reported as completion whether or not a reward was earned.
                listener?.onAdCompleted()
            }

            override fun onAdShowedFullScreenContent() {
                listener?.onAdShown(adModel)
                firebaseEventUseCase.sendAdEventWithIds(
                    "onAdImpression",
                    adPlacement,
                    AdType.REWARDED_VIDEO.toString(),
                    "GAM",
                    adUnitId,
                    null,
                    rewardValue,
                    adapterName,
                    null,
                    null,
                    uuid
                )
            }
        }
    }

    private fun handleUserEarnedReward(it: RewardItem) {
        listener?.onUserEarnedReward(adModel)
        // The revenue event is sent only when a paid event has set rewardValue, always in USD.
        rewardValue?.let { value ->
            firebaseEventUseCase.trackSubscription(
                null,
                "ad",
                "GAM",
                value,
                "USD",
            )
        }
        firebaseEventUseCase.sendAdEventWithIds(
            "onUserEarnedReward",
            adPlacement,
            AdType.REWARDED_VIDEO.toString(),
            "GAM",
            adUnitId,
            null,
            rewardValue,
            adapterName,
            null,
            null,
            uuid
        )
        // Sent even when rewardValue is still null.
        firebaseEventUseCase.trackPurchaseEvent(
            "GAM",
            adapterName,
            adUnitId,
            "",
            rewardValue,
            AdType.REWARDED_VIDEO.toString()
        )
    }

    override fun setRequestUuid(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?,
        streakId: String?
    ) {
        // Only requestToken is kept, and the other arguments are ignored.
        this.uuid = requestToken
    }

    override fun onAdTriggered(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?
    ) {
        super.onAdTriggered(clientHash, requestToken, placement, showId, showType)
        this.uuid = requestToken
        // The triggered placement replaces adPlacement inside showRewardedAd.
        showRewardedAd(placement)
    }

    fun showRewardedAd(adPlacement: String?) {
        this.adPlacement = adPlacement
        // Records a snapshot of state before any changes, for diagnosing why a show did or did not
        // play.
        val eventObject = JsonObject().apply {
            addProperty("adUnitId", adUnitId)
            addProperty("shouldPlayWhenReady", shouldPlayWhenReady)
            addProperty("isRewardLocked", rewardLocked)
            addProperty("rewardedAdObjectIsNotNull", rewardedAd != null)
        }
        sendScreenLoadEvent("GamRewardedVideoAdServer_showRewardedAd", eventObject)

        // A local copy lets the null check hold for the whole branch.
        val currentAd = rewardedAd
        // There are three cases. A loaded, unlocked ad is locked and shown. A loaded but locked ad
        // only clears the pending flag. An unloaded ad is deferred until onAdLoaded.
        if (currentAd != null) {
            shouldPlayWhenReady = false
            if (!rewardLocked) {
                rewardLocked = true
                currentAd?.show(context as Activity) {
                    handleUserEarnedReward(it)
                }
            }
        } else {
            // Not loaded yet: show as soon as the ad arrives
            shouldPlayWhenReady = true
        }
    }
}
