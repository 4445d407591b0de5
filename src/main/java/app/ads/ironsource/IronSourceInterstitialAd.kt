/*
 * Loads and shows one IronSource interstitial, with any cached APS bid attached as network data
 * before each load. The constructor registers the instance as the SDK's interstitial listener. It
 * then either starts SDK init, whose completion callback starts the first load, or starts a load
 * when none is running and no ad is on screen. showInterstitial and onAdTriggered record a show
 * request. A ready ad is shown at once; otherwise onAdReady shows it when the load finishes.
 * onAdClosed clears the request and loads the next ad.
 */
package app.ads.ironsource

import android.app.Activity
import android.content.Context
import app.ads.aps.ApsAdSupport
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import app.share.unboxOrFalseSafe
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.ApsMetaInfo
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.models.ApsAdRequestServer
import com.prinelix.novel.app.models.ApsAdRequestType
import com.prinelix.novel.app.models.InterstitialAdException
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Wraps one IronSource interstitial and registers itself as the SDK's interstitial listener. Load
 * state (isInterstitialLoading, isIronSourceAdShowing, isIronSourceInterstitialInitialized) lives in SharedState, so every instance
 * reads and writes the same flags.
 */
class IronSourceInterstitialAd(
    private val context: Context,
    private val adModel: RewardedVideoAdModel,
    private val callback: AdCallbacks?,
    private val watchVideoAckRequest: WatchVideoAckRequest,
    private var screenId: String?,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : LevelPlayInterstitialListener, AdEventListener {
    /**
     * Set only in onAdTriggered and sent with the reward event; stays null when showInterstitial
     * is called directly.
     */
    private var requestToken: String? = null
    private var adUnitId = ""
    /**
     * Set by showInterstitial and cleared in onAdClosed, so an ad preloaded after init is kept
     * back until someone asks to show it.
     */
    private var shouldShowOnReady: Boolean = false
    /**
     * True from onAdShowSucceeded until onAdClosed, so a repeat showInterstitial cannot show a
     * second ad over the current one.
     */
    private var isAdShown = false

    @Inject
    lateinit var apsAdServer: ApsAdSupport

    init {
        // Injection must run before initAds, because fetchApsAndLoad uses apsAdServer.
        RadioLyApplication.getInstance().appComponent.inject(this)
        isAdShown = false
        // With a null ad unit id nothing else happens: no event, no listener, no init and no load.
        adModel.adUnitId?.let {
            adUnitId = it
            fireBaseEventUseCase.sendAdEventWithDefaults(
                "onAdInit",
                screenId,
                AdType.INTERSTITIAL.toString(),
                "IRON_SOURCE",
                adUnitId,
                null,
                null,
                null
            )
            initAds()
        }
    }

    /**
     * Takes the first cached APS response keyed for interstitial on IronSource and turns it into
     * bid JSON for IronSource's "APS" network data. It then removes the entry so the bid goes with
     * one load only. Any exception is recorded to Crashlytics, and the load still runs without APS
     * data.
     */
    private fun fetchApsAndLoad() {
        val apsEntry = SharedState.cacheMap.entries.firstOrNull {
            (it.key.adReqType == ApsAdRequestType.INTERSTITIAL) && it.key.adReqServer == ApsAdRequestServer.IRON_SOURCE
        }
        apsEntry?.value?.let { adResponse ->
            apsEntry.key.let {
                try {
                    val json = apsAdServer.buildBidJson(it.adReqType, adResponse, it.slotId)
                    json?.let {
                        IronSource.setNetworkData("APS", it)
                    }
                    // The entry is removed even when buildBidJson returned null, so a bid that
                    // gave no JSON is not tried again.
                    SharedState.cacheMap.remove(it)
                    sendApsAdInfo(it)
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        InterstitialAdException(
                            "Exception in IS - Interstitial Ad APS",
                            e
                        )
                    )
                }
            }
        }
        // The prefetch runs on every load, whether or not a cached bid was found.
        prefetchApsAds()
        // Set before loadInterstitial so that a showInterstitial or new instance during the load
        // skips its own load; onAdReady and onAdLoadFailed clear it.
        SharedState.isInterstitialLoading = true
        IronSource.loadInterstitial()
    }

    private fun prefetchApsAds() {
        // Runs only when the config has an apsPrefetch block whose shouldShowAd unboxes to true
        // and whose apsMetaInfo is non-null.
        SharedState.adsConfig?.apsPrefetch?.let {
            if (it.shouldShowAd.unboxOrFalseSafe()) {
                it.apsMetaInfo?.let { apsMetaInfo ->
                    apsAdServer.loadAds(context, apsMetaInfo, false)
                }
            }
        }
    }

    private fun sendApsAdInfo(meta: ApsMetaInfo) {
        if(::apsAdServer.isInitialized)
            apsAdServer.fetchAps(RadioLyApplication.getInstance(), meta)
    }

    private fun initAds() {
        // Registered before init or load so that the callbacks of the load started next reach this
        // instance.
        IronSource.setLevelPlayInterstitialListener(this)
        val sharedState = SharedState.instance
        // SDK init runs once per process. Its completion callback sets isIronSourceInterstitialInitialized and
        // loads again.
        if (!sharedState.isIronSourceInterstitialInitialized) initIronSource()
        else if (!SharedState.isInterstitialLoading && !sharedState.isIronSourceAdShowing) {
            fetchApsAndLoad()
        }
    }

    private fun initIronSource() {
        // The context must be an Activity, or the cast throws ClassCastException.
        IronSource.init(
            context as Activity,
            context.getString(R.string.C0),
            {
                // Set before loading so later instances skip init and go straight to the load
                // check in initAds.
                SharedState.instance.isIronSourceInterstitialInitialized = true
                fetchApsAndLoad()
            },
            IronSource.AD_UNIT.INTERSTITIAL
        )
    }

    override fun onAdReady(info: AdInfo?) {
        // Shows on load only when a show was requested and this instance is not already showing
        // one; otherwise the ad stays ready for the next showInterstitial.
        if (!isAdShown && shouldShowOnReady) {
            EventBus.getDefault().post(ContentLoadEvent())
            IronSource.showInterstitial(adUnitId)
        }
        // The loaded callback and event fire whether or not the ad was shown.
        callback?.onAdLoaded()
        fireBaseEventUseCase.sendAdEventShort(
            "onAdLoaded",
            screenId,
            AdType.INTERSTITIAL.toString(),
            "IRON_SOURCE",
            adUnitId,
            null,
            info?.revenue,
            info?.adNetwork,
            null,
            null
        )
        SharedState.isInterstitialLoading = false
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        // Cleared first so a later showInterstitial can start the load again.
        SharedState.isInterstitialLoading = false
        callback?.onAdLoadFailed(RewardedAdModel(adModel, watchVideoAckRequest))
        // The try covers building the error text; on any exception the same event is sent with a
        // fixed message instead.
        try {
            fireBaseEventUseCase.sendAdEventWithDefaults(
                "onAdFailedToLoad",
                screenId,
                AdType.INTERSTITIAL.toString(),
                "IRON_SOURCE",
                adUnitId,
                "${error?.errorCode} -> ${error?.errorMessage}",
                null,
                null
            )
        } catch (_: Exception) {
            fireBaseEventUseCase.sendAdEventWithDefaults(
                "onAdFailedToLoad",
                screenId,
                AdType.INTERSTITIAL.toString(),
                "IRON_SOURCE",
                adUnitId,
                "Exception in error message",
                null,
                null
            )
        }
    }

    override fun onAdOpened(info: AdInfo?) {
        // Marks an ad on screen so no instance starts a load until onAdClosed clears it.
        SharedState.instance.isIronSourceAdShowing = true
        callback?.onAdLoaded()
        fireBaseEventUseCase.sendAdEventShort(
            "onAdLoaded",
            screenId,
            AdType.INTERSTITIAL.toString(),
            "IRON_SOURCE",
            adUnitId,
            null,
            info?.revenue,
            info?.adNetwork,
            null,
            null
        )
    }

    /**
     * A successful show gives the callback onAdShown and then onUserEarnedReward. The reward event
     * carries the token stored by onAdTriggered.
     */
    override fun onAdShowSucceeded(p0: AdInfo?) {
        SharedState.instance.isIronSourceAdShowing = true
        callback?.onAdShown(adModel)
        isAdShown = true
        callback?.onUserEarnedReward(adModel)
        fireBaseEventUseCase.sendAdEventExtended(
            "onUserEarnedReward",
            screenId,
            AdType.INTERSTITIAL.toString(),
            "IRON_SOURCE",
            adUnitId,
            null,
            null,
            null,
            requestToken
        )
    }

    override fun onAdTriggered(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?
    ) {
        // The token is sent with the reward event in onAdShowSucceeded.
        this.requestToken = requestToken
        showInterstitial(placement)
    }

    /**
     * Reported to the callback as a load failure; no flags are changed, so shouldShowOnReady stays
     * set.
     */
    override fun onAdShowFailed(p0: IronSourceError?, p1: AdInfo?) {
        callback?.onAdLoadFailed(RewardedAdModel(adModel, watchVideoAckRequest))
    }

    override fun onAdClicked(p0: AdInfo?) {
    }

    /**
     * Clears the show request and the on-screen state, then loads the next interstitial. This
     * leaves isInterstitialLoading true until that load reports back.
     */
    override fun onAdClosed(p0: AdInfo?) {
        isAdShown = false
        shouldShowOnReady = false

        SharedState.instance.isIronSourceAdShowing = false
        callback?.onAdCompleted()
        fetchApsAndLoad()
        SharedState.isInterstitialLoading = true
    }

    /**
     * Stores the screen id for later events and marks a show request. Example: called while a load
     * is running, neither branch runs, and onAdReady later sees shouldShowOnReady true and shows
     * the ad. When idle with nothing ready, a load starts and the same path follows.
     */
    fun showInterstitial(screenId: String?) {
        this.screenId = screenId
        shouldShowOnReady = true
        if (IronSource.isInterstitialReady() && !isAdShown) {
            IronSource.showInterstitial(adUnitId)
        } else if (!SharedState.isInterstitialLoading && !SharedState.instance.isIronSourceAdShowing) {
            fetchApsAndLoad()
        }
    }
}
