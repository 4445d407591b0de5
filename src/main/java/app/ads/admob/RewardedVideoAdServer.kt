/*
 * Loads one AdMob rewarded ad when built and shows it on request, reporting each event as a Bundle
 * from buildAdEventBundle through trackBundleSafely. The paid-event listener set after loading
 * stores the ad's value and mediation adapter. buildAdEventBundle and onRewardEarned read those
 * fields later, so what they report depends on whether a paid event arrived first. showAd logs a
 * screen_load event with the current state before either showing or setting shouldPlayWhenReady
 * for onAdLoaded to act on. adRequestToken, placement and the revenue fields are shared state,
 * read at the moment each bundle is built.
 */
package app.ads.admob

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.JsonObject
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import app.ads3.AdsHelper
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import app.share.isNotEmpty
import app.share.nullToEmpty
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import ads.provider.AdNetwork
import org.greenrobot.eventbus.EventBus

class RewardedVideoAdServer(
    private val ctx: Context,
    private val rewardedVideoAdModel: RewardedVideoAdModel,
    private val listener: AdCallbacks?,
    private val watchVideoAckRequest: WatchVideoAckRequest,
    private var placement: String?,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
) : AdEventListener {

    private var rewardedAd: RewardedAd? = null
    private var shouldPlayWhenReady = false

    /**
     * Set only when the load response extras carry a mediation group name; otherwise it stays null
     * and the bundle passes it through nullToEmpty.
     */
    private var mediationAdaptorGroup: String? = null

    private var adUnitId: String? = ""
    /**
     * After a paid event it holds adValue.valueMicros divided by 1,000,000, so 2,500,000 becomes
     * 2.5. Before any paid event it stays 0.0, and earlier events report 0.0 revenue.
     */
    private var valueMicros : Double? = 0.0
    /**
     * Filled in the paid-event listener from the response info; it is "" before that or when the
     * class name is null.
     */
    private var mediationAdapter : String? = ""

    private var adRequestToken: String? = ""

    init {
        rewardedVideoAdModel.adUnitId?.let { id ->
            adUnitId = id
            fireBaseEventUseCase.trackBundleSafely("onAdInit", buildAdEventBundle())
            loadAd(id)
        }
    }

    /**
     * Built fresh for every event, so each bundle reflects the fields at that moment. At onAdInit
     * there is no mediation group yet, revenue is 0.0 and ad_provider is "".
     */
    private fun buildAdEventBundle(): Bundle {
        return Bundle().apply {
            putString("ad_placement", placement)
            putString("ad_type", AdType.REWARDED_VIDEO.toString())
            putString("ad_server", "ADMOB")
            // Reads the model's id rather than the adUnitId field.
            putString("ad_unit_id", rewardedVideoAdModel.adUnitId.nullToEmpty())
            // ad_attempt_id is added only when SharedState.deviceId is non-empty.
            if (SharedState.deviceId.isNotEmpty()) putString("ad_attempt_id", SharedState.deviceId)

            val valMic = valueMicros
            if(valMic != null) {
                putFloat("ad_revenue", valMic.toFloat())
            }
            putString("ad_provider", mediationAdapter)
            // is_success reports the Google Ads SDK initialization state at the time of the event,
            // not whether this ad loaded.
            putBoolean(
                "is_success",
                AdsSdkInitRelayManager.getInstance().getSdkState(AdNetwork.GOOGLE_ADS).isInitialized
            )

            val propsObj = JsonObject().apply {
                addProperty("mediation_group", mediationAdaptorGroup.nullToEmpty())
                // The token is "" until onAdTriggered, so load-time events omit this key.
                if (adRequestToken.isNotEmpty()) addProperty("ad_request_token", adRequestToken)
            }
            // The nested properties travel as one JSON string under the props key.
            putString("props", propsObj.toString())
        }
    }

    private fun loadAd(adUnitId: String) {
        val adRequest = AdsHelper.buildAdRequest()

        RewardedAd.load(
            ctx,
            adUnitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    EventBus.getDefault().post(ContentLoadEvent())
                    listener?.onAdLoaded()
                    rewardedAd = ad

                    // Only a response whose extras contain mediation_group_name updates
                    // mediationAdaptorGroup.
                    if (ad.responseInfo.responseExtras.containsKey("mediation_group_name")) {
                        mediationAdaptorGroup = ad.responseInfo.responseExtras.getString("mediation_group_name")
                    }

                    // Paid events arrive asynchronously, so revenue and adapter can change between
                    // one event and the next.
                    rewardedAd?.onPaidEventListener = OnPaidEventListener { adValue ->
                        // revenue of the ad and which mediation adapter was responsible for it
                        valueMicros = adValue.valueMicros.div(1000000.0)

                        mediationAdapter =  rewardedAd?.responseInfo?.mediationAdapterClassName ?: ""
                    }


                    // Attached before the deferred show so that show's shown and dismissed events
                    // are received.
                    attachFullScreenCallback()
                    // Set only if showAd ran during loading; the show reuses the placement stored
                    // then.
                    if (shouldPlayWhenReady) {
                        showAd(placement)
                    }


                    // Sent after any deferred show has started, with whatever fields are set by
                    // then.
                    fireBaseEventUseCase.trackBundleSafely("onAdLoaded", buildAdEventBundle())
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Unlike the interstitial servers, ContentLoadEvent is posted here before the
                    // listener is told of the failure.
                    EventBus.getDefault().post(ContentLoadEvent())
                    listener?.onAdLoadFailed(
                        RewardedAdModel(
                            rewardedVideoAdModel,
                            watchVideoAckRequest
                        )
                    )
                    try {
                        // The cause's message is preferred, falling back to LoadAdError's own
                        // message. The catch still reports the failure with a fixed text.
                        val errorMessage = loadAdError.cause?.message
                        sendAdFailedToLoad(errorMessage ?: loadAdError.message)
                    } catch (ex: Exception) {
                        sendAdFailedToLoad("Exception in error message")
                    }
                }
            }
        )
    }

    /**
     * Adds error_message to the usual bundle, so a failure event also carries placement, unit id
     * and SDK state.
     */
    private fun sendAdFailedToLoad(errorMessage: String?) {
        val bundle = buildAdEventBundle()
        bundle.putString("error_message", errorMessage)
        fireBaseEventUseCase.trackBundleSafely("onAdFailedToLoad", bundle)
    }

    private fun attachFullScreenCallback() {
        rewardedAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    listener?.onAdCompleted()
                }

                override fun onAdShowedFullScreenContent() {
                    listener?.onAdShown(rewardedVideoAdModel)

                    fireBaseEventUseCase.trackBundleSafely("onAdImpression", buildAdEventBundle())
                }
            }
    }

    /**
     * Reached only through the reward callback passed to show in showAd.
     */
    private fun onRewardEarned(rewardItem: RewardItem) {
        listener?.onUserEarnedReward(rewardedVideoAdModel)

        // valueMicros starts at 0.0 and only receives non-null values, so this block runs on every
        // reward and sends 0.0 when no paid event has arrived yet.
        valueMicros?.let {
            fireBaseEventUseCase.trackSubscription(
                null, "ad", "ADMOB", it, "USD"
            )
            fireBaseEventUseCase.trackPurchaseEvent(
                "ADMOB", mediationAdapter, adUnitId, "", valueMicros, AdType.REWARDED_VIDEO.toString()
            )
        }

        // Sent last, so the bundle includes the revenue and adapter values just reported.
        fireBaseEventUseCase.trackBundleSafely("onUserEarnedReward", buildAdEventBundle())
    }

    /**
     * Forwards to the AdEventListener default and stores nothing.
     */
    override fun setRequestUuid(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?,
        streakId: String?
    ) {
        super.setRequestUuid(clientHash, requestToken, placement, showId, showType, streakId)
    }

    override fun onAdTriggered(
        clientHash: String?,
        adRequestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?
    ) {
        super.onAdTriggered(clientHash, adRequestToken, placement, showId, showType)
        // The token is stored before showing so the impression and reward bundles of this show
        // include ad_request_token.
        this.adRequestToken = adRequestToken
        showAd(placement)
    }

    /**
     * Sends a screen_load event through trackBundleEvent rather than trackBundleSafely, carrying
     * only a screen name and props.
     */
    private fun sendScreenLoad(screenName: String?, properties :JsonObject) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putString("props", properties.toString())
        }
        fireBaseEventUseCase.trackBundleEvent("screen_load", bundle)
    }

    fun getFirebaseEventUseCase(): FirebaseEventUseCase {
        return fireBaseEventUseCase
    }

    fun getPlacement(): String? {
        return placement
    }

    fun getListener(): AdCallbacks? {
        return listener
    }

    fun showAd(placement: String?) {
        this.placement = placement
        // Captured before the branch, so shouldPlayWhenReady and rewardedAdObjectIsNotNull record
        // the state that decides whether to show or defer.
        val props = JsonObject().apply {
            addProperty("adUnitId", adUnitId)
            addProperty("shouldPlayWhenReady", shouldPlayWhenReady)
            addProperty("rewardedAdObjectIsNotNull", rewardedAd != null)
        }
        sendScreenLoad("AdmobRewardedVideoAdServer_showRewardedAd", props)
        // When loaded, the context is cast to Activity and the ad is shown with a reward callback.
        // Otherwise the flag makes onAdLoaded perform the show.
        rewardedAd?.let { ad ->
            shouldPlayWhenReady = false
            ad.show(ctx as Activity) { reward ->
                onRewardEarned(reward)
            }
        } ?: run {
            // Show as soon as the ad finishes loading
            shouldPlayWhenReady = true
        }
    }

}
