/*
 * Loads and shows IronSource rewarded videos and passes device, user and request data to the SDK
 * as server parameters. The constructor sets the base parameters, registers the instance as the
 * manual rewarded listener, and either runs SDK init followed by a load or starts a load if none
 * is running. The manual listener means each load starts with an explicit loadRewardedVideo call
 * in fetchApsAndLoad. setRequestUuid replaces the parameters with request data, and onAdTriggered
 * stores the token and starts a show. onAdReady plays a requested video, onAdRewarded reports the
 * reward and revenue, and onAdClosed may load the next video. The on-screen flag in SharedState is
 * shared with the interstitial class.
 */
package app.ads.ironsource

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.ads.aps.ApsAdSupport
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import app.ads3.AdsHelper
import app.share.isNotEmpty
import app.share.isNull
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.ApsMetaInfo
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.models.ApsAdRequestServer
import com.prinelix.novel.app.models.ApsAdRequestType
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.getApiEnvironment
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Here the reward comes from onAdRewarded, not from the show callback.
 */
class IronSourceRewardedAd(
    private val context: Context,
    private val adModel: RewardedVideoAdModel,
    private val callback: AdCallbacks?,
    private val watchVideoAckRequest: WatchVideoAckRequest,
    private var screenId: String?,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : LevelPlayRewardedVideoManualListener, AdEventListener {

    /**
     * Null until setRequestUuid or onAdTriggered sets it, so the onAdInit event never
     * carries a token.
     */
    private var reqToken: String? = null
    /**
     * True from onAdOpened to onAdClosed; while set, showRewardedAd neither shows nor loads.
     */
    private var isAdPlaying = false
    private var adUnitId = ""
    /**
     * Set by showRewardedAd and cleared in onAdClosed; onAdReady plays the video only while it is
     * set.
     */
    private var isRewardedPending = false

    @Inject
    lateinit var apsAdServer: ApsAdSupport

    init {
        RadioLyApplication.getInstance().appComponent.inject(this)

        isAdPlaying = false
        // A null ad unit id means no event, no parameters, no listener and no init.
        adModel.adUnitId?.let {
            adUnitId = it
            fireBaseEventUseCase.sendAdEventExtended(
                "onAdInit",
                screenId,
                AdType.REWARDED_VIDEO.toString(),
                "IRON_SOURCE",
                adUnitId,
                null,
                null,
                null,
                reqToken
            )
            initRewardedFlow(adUnitId)
        }
    }

    /**
     * Opening counts as the shown moment: the callback gets onAdShown and the impression event
     * carries the revenue and network.
     */
    override fun onAdOpened(info: AdInfo?) {
        isAdPlaying = true
        SharedState.instance.isIronSourceAdShowing = true
        callback?.onAdShown(adModel)
        fireBaseEventUseCase.sendAdEventShort(
            "onAdImpression",
            screenId,
            AdType.REWARDED_VIDEO.toString(),
            "IRON_SOURCE",
            adUnitId,
            null,
            info?.revenue,
            info?.adNetwork,
            null,
            null
        )
    }

    override fun onAdReady(info: AdInfo?) {
        // A loaded video plays at once only if a show was requested and none is playing; otherwise
        // it waits for showRewardedAd.
        if ((!isAdPlaying) && isRewardedPending) {
            EventBus.getDefault().post(ContentLoadEvent())
            IronSource.showRewardedVideo(adUnitId)
        }
        fireBaseEventUseCase.sendAdEventShort(
            "onAdLoaded",
            screenId,
            AdType.REWARDED_VIDEO.toString(),
            "IRON_SOURCE",
            adUnitId,
            null,
            info?.revenue,
            info?.adNetwork,
            null,
            null
        )
        callback?.onAdLoaded()
        // Cleared after the callback so the next show request can start a load.
        SharedState.isRewardedVideoLoading = false
    }

    override fun onAdClicked(p0: Placement?, p1: AdInfo?) {
    }

    /**
     * When revenue is present, it is tracked as a USD "ad" amount. The reward event carries
     * reqToken from setRequestUuid or onAdTriggered, and the purchase event adds the unit and
     * instance name.
     */
    override fun onAdRewarded(p0: Placement?, info: AdInfo?) {
        callback?.onUserEarnedReward(adModel)
        info?.revenue?.toDouble()?.let {
            fireBaseEventUseCase.trackSubscription(
                null,
                "ad",
                "IRON_SOURCE",
                it,
                "USD"
            )
        }
        fireBaseEventUseCase.sendAdEventWithIds(
            "onUserEarnedReward",
            screenId,
            AdType.REWARDED_VIDEO.toString(),
            "IRON_SOURCE",
            adUnitId,
            null,
            info?.revenue,
            info?.adNetwork,
            null,
            null,
            reqToken
        )
        fireBaseEventUseCase.trackPurchaseEvent(
            "IRON_SOURCE",
            info?.adNetwork,
            info?.adUnit,
            info?.instanceName,
            info?.revenue,
            AdType.REWARDED_VIDEO.toString()
        )
    }

    override fun onAdClosed(p0: AdInfo?) {
        isAdPlaying = false
        isRewardedPending = false
        SharedState.instance.isIronSourceAdShowing = false
        callback?.onAdCompleted()
        // A new load starts only when SharedState.rewardedAd is null; otherwise closing leaves no
        // load running.
        if (SharedState.rewardedAd.isNull()) {
            fetchApsAndLoad()
            SharedState.isRewardedVideoLoading = true
        }
    }

    /**
     * No flag or callback changes here, so isRewardedPending stays set and the next onAdReady
     * still plays a video.
     */
    override fun onAdShowFailed(p0: IronSourceError?, p1: AdInfo?) {
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        // Cleared first; a failure with error code 1022 skips the failure event, but every failure
        // still reaches the callback.
        SharedState.isRewardedVideoLoading = false
        if (error?.errorCode != 1022) {
            try {
                fireBaseEventUseCase.sendAdEventWithDefaults(
                    "onAdFailedToLoad",
                    screenId,
                    AdType.REWARDED_VIDEO.toString(),
                    "IRON_SOURCE",
                    adUnitId,
                    "${error?.errorCode} -> ${error?.errorMessage}",
                    null,
                    null
                )
            } catch (e: Exception) {
                fireBaseEventUseCase.sendAdEventWithDefaults(
                    "onAdFailedToLoad",
                    screenId,
                    AdType.REWARDED_VIDEO.toString(),
                    "IRON_SOURCE",
                    adUnitId,
                    "Exception in error message",
                    null,
                    null
                )
            }
        }
        callback?.onAdLoadFailed(RewardedAdModel(adModel, watchVideoAckRequest))
    }

    /**
     * Stores the token for the reward event and resets the server parameters before setting the
     * ones for this request.
     */
    override fun setRequestUuid(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?,
        streakId: String?
    ) {
        this.reqToken = requestToken
        IronSource.clearRewardedVideoServerParameters()
        setServerParameters(clientHash, requestToken, placement, showId, showType, streakId)
    }

    override fun onAdTriggered(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?
    ) {
        // Runs the interface's default handling first; the placement then becomes the screen id
        // passed to showRewardedAd.
        super.onAdTriggered(clientHash, requestToken, placement, showId, showType)
        this.reqToken = requestToken
        showRewardedAd(placement)
    }

    /**
     * Uses the same cached-bid steps as the interstitial class, but with the rewarded key and no
     * APS prefetch.
     */
    private fun fetchApsAndLoad() {
        val apsEntry = SharedState.cacheMap.entries.firstOrNull {
            (it.key.adReqType == ApsAdRequestType.REWARDED_VIDEO) && it.key.adReqServer == ApsAdRequestServer.IRON_SOURCE
        }

        apsEntry?.value?.let { adResponse ->
            apsEntry.key.let {
                try {
                    val json = apsAdServer.buildBidJson(it.adReqType, adResponse, it.slotId)
                    json?.let {
                        IronSource.setNetworkData("APS", it)
                    }
                    // Removed even if no JSON was built, so each cached bid is tried only once.
                    SharedState.cacheMap.remove(it)
                    sendApsAdInfo(it)
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        RewardedAdException(
                            "Exception in IS - RewardedAd Ad APS",
                            e
                        )
                    )
                }
            }
        }
        // Set before loadRewardedVideo so concurrent show requests and new instances do not start
        // a second load.
        SharedState.isRewardedVideoLoading = true
        IronSource.loadRewardedVideo()
    }

    private fun initRewardedFlow(adUnitId: String) {
        // Sets only the device and user fields before init, so the first load carries them without
        // request data.
        setServerParameters(null, null, null, null, null, null)
        IronSource.setLevelPlayRewardedVideoManualListener(this)
        // IronSource init runs once per process. If init throws, isIronSourceRewardedInitialized stays false, so
        // the next instance tries init again.
        if (!SharedState.instance.isIronSourceRewardedInitialized) initIronSourceRewarded()
        else if (!SharedState.isRewardedVideoLoading && !SharedState.instance.isIronSourceAdShowing) {
            fetchApsAndLoad()
        }
        // The sanity event is sent on each construction that has an ad unit id.
        AdsHelper.sendSanityEvent(fireBaseEventUseCase)
    }

    private fun initIronSourceRewarded() {
        try {
            // This init takes no completion callback, so the flag and the first load follow as
            // soon as it returns; a non-Activity context throws here and is recorded.
            IronSource.init(
                context as Activity,
                context.getString(R.string.C0),
                IronSource.AD_UNIT.REWARDED_VIDEO
            )
            SharedState.instance.isIronSourceRewardedInitialized = true
            fetchApsAndLoad()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RewardedAdException("initIronSource", e))
        }
    }

    /**
     * Sends a "screen_load" event whose props hold the JSON object as a string.
     */
    private fun logScreenLoad(screenName: String, params: JsonObject) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putString("props", params.toString())
        }
        fireBaseEventUseCase.trackBundleEvent("screen_load", bundle)
    }

    private fun setServerParameters(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?,
        streakId: String?
    ) {
        // The SDK user id is the uid when logged in and the language code otherwise.
        if (CommonLib.isLoggedIn()) {
            IronSource.setUserId(CommonLib.getUid())
        } else {
            IronSource.setUserId(SharedState.languageCode)
        }
        IronSource.setMetaData("Vungle_coppa", "false")
        // Values may be null for the device fields. Request fields are added only when non-null,
        // so keys left over from an earlier set depend on the clear in setRequestUuid.
        val serverParams = HashMap<String, String?>()
        serverParams["ip"] = CommonLib.getIpAddress()
        serverParams["device_id"] = CommonLib.getDeviceId()
        serverParams["client_asset"] = watchVideoAckRequest.clientAsset
        serverParams["client_asset_action"] = watchVideoAckRequest.clientAssetAction
        serverParams["platform"] = "android"
        serverParams["app_version"] = CommonLib.AppInfo.version
        serverParams["device-create-time"] = CommonLib.getDeviceRegisterTime().toString()
        // block_reward is sent as text only when the model has a value.
        if (adModel.blockReward != null) serverParams["block_reward"] =
            adModel.blockReward.toString()
        clientHash?.let {
            serverParams["client_hash"] = it
        }
        requestToken?.let {
            serverParams["req_token"] = it
        }
        placement?.let {
            serverParams["cta_source"] = it
        }
        showId?.let {
            serverParams["comic_id"] = it
        }
        showType?.let {
            serverParams["comic_type"] = it
        }
        streakId?.let {
            serverParams["streak_id"] = it
        }

        if (CommonLib.isLoggedIn()) {
            // user_uid is added only when logged in and the uid is non-null.
            CommonLib.getUid()?.let { serverParams["user_uid"] = it }
        }
        // env is sent only when the API environment is non-empty.
        if (getApiEnvironment().isNotEmpty()) {
            serverParams["env"] = getApiEnvironment()
        }
        IronSource.setRewardedVideoServerParameters(serverParams)
    }

    /**
     * Logs availability and the playing state, then records the show request. An available video
     * is shown at once. When idle, a load starts and onAdReady plays it. Example: called while a
     * load is running, only isRewardedPending changes, and the video plays when that load reports
     * ready.
     */
    fun showRewardedAd(screenId: String?) {
        val myLog = JsonObject()
        myLog.addProperty("isRewardedVideoAvailable", IronSource.isRewardedVideoAvailable())
        myLog.addProperty("isPlayingAnAd", isAdPlaying)

        logScreenLoad("IronSourceRewardedAdServer_showRewardedAd", myLog)

        this.screenId = screenId
        isRewardedPending = true
        if (IronSource.isRewardedVideoAvailable() && !isAdPlaying) {
            IronSource.showRewardedVideo(adUnitId)
        } else if (!SharedState.isRewardedVideoLoading && !SharedState.instance.isIronSourceAdShowing && !isAdPlaying) {
            fetchApsAndLoad()
        }
    }

    private fun sendApsAdInfo(meta: ApsMetaInfo) {
        // Skipped when injection has not set apsAdServer.
        if(::apsAdServer.isInitialized)
        apsAdServer.fetchAps(RadioLyApplication.getInstance(), meta)
    }
}
