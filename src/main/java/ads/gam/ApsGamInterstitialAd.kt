/*
 * Loads one Ad Manager interstitial for the model's ad unit, shows it on request, and reports its
 * lifecycle to an AdCallbacks listener and to analytics. The load starts as soon as the object is
 * built. It uses a cached Amazon APS bid as extra targeting when one is found, and a plain request
 * otherwise. Both request paths end in onAdReady or onLoadFailed. A showAd call that comes before
 * the ad arrives only sets pendingShow, and onAdReady then plays the ad. On impression the reward
 * goes to the listener at once. The reward analytics event is sent right away if a paid event has
 * already arrived, or after a one-second delay on the main thread if not.
 */
package ads.gam

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import ads.provider.AdNetwork
import app.ads.aps.ApsAdSupport
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import app.share.nullToEmpty
import com.amazon.device.ads.DTBAdResponse
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.ApsMetaInfo
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.models.ApsAdRequestServer
import com.prinelix.novel.app.models.ApsAdRequestType
import com.prinelix.novel.app.models.InterstitialAdException
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Implements AdEventListener so that an outside trigger can start the show through onAdTriggered.
 * placement is a var because each showAd call replaces it, and later analytics events use the new
 * value.
 */
class ApsGamInterstitialAd(private val context: Context, private val adModel: RewardedVideoAdModel, val listener: AdCallbacks?, private val watchAckRequest: WatchVideoAckRequest, private var placement: String?,
private val analyticsUseCase: FirebaseEventUseCase): AdEventListener {
    private var interstitialAd: AdManagerInterstitialAd? = null
    /**
     * Set when a show is requested before any ad has loaded, and cleared when the show actually
     * runs.
     */
    private var pendingShow: Boolean = false
    /**
     * Revenue in currency units from the last paid event. It stays null until such an event
     * arrives, and is sent with the loaded and reward events.
     */
    private var paidRevenue: Double? = null
    /**
     * Request token passed with analytics events as the uuid.
     */
    private var requestUuid: String? = null
    /**
     * Stays true until a paid event arrives, and decides whether the reward event waits for
     * rewardTimeout.
     */
    private var rewardPending = true
    /**
     * Filled by the application component in init, before requestAdWithAps runs. The APS path
     * needs it in reportApsImpression.
     */
    @Inject
    lateinit var apsAdServer: ApsAdSupport

    /**
     * Stays empty when the model has no ad unit id. In that case init loads nothing, so showAd can
     * only set pendingShow.
     */
    private var adUnitId = ""
    init {
        // Injection must come before requestAdWithAps, because apsAdServer is lateinit.
        RadioLyApplication.getInstance().appComponent.inject(this)
        adModel.adUnitId?.let {
            adUnitId = it
            analyticsUseCase.sendAdEventWithDefaults("onAdInit", placement, AdType.INTERSTITIAL.toString(), "GAM", adUnitId, null, null, null)
            requestAdWithAps()
        }
    }

    /**
     * Adapter class name from the response info, written by the paid-event listener. It stays
     * empty when no paid event arrives.
     */
    private var mediationAdapterName = ""

    /**
     * The full-screen callback is attached before any show so that no show event is missed. A
     * pending show is started before the loaded event is logged, so that event carries whatever
     * revenue has been stored by that time.
     */
    private fun onAdReady() {
        attachFullScreenCallback()
        listener?.onAdLoaded()
        if (pendingShow) {
            showAd(placement)
        }
        analyticsUseCase.sendAdEventWithIds(
            "onAdLoaded",
            placement,
            AdType.INTERSTITIAL.toString(),
            "GAM",
            adUnitId,
            null,
            paidRevenue,
            mediationAdapterName,
            null,
            null,
            requestUuid
        )
    }

    private fun attachFullScreenCallback() {
        // Dismissal is reported to the listener as completion.
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                listener?.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                listener?.onAdCompleted()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // The reward is granted on impression, because an Ad Manager interstitial has no
                // reward callback of its own.
                listener?.onUserEarnedReward(adModel)
                if (rewardPending)
                    handler.postDelayed(rewardTimeout, 1000) // no paid event yet: report the reward after one second
                else
                    onRewardEarned()
            }

            override fun onAdShowedFullScreenContent() {
                // Posts the same ContentLoadEvent that onLoadFailed posts, so subscribers hear it
                // whether the ad shows or fails to load.
                EventBus.getDefault().post(ContentLoadEvent())
                listener?.onAdShown(adModel)
            }
        }
    }

    /**
     * context must be an Activity, otherwise the cast throws a ClassCastException.
     */
    fun showAd(placement: String?) {
        this.placement = placement
        if (interstitialAd != null) {
            pendingShow = false
            interstitialAd?.show(context as Activity)
        } else {
            pendingShow = true
        }
    }

    /**
     * Keeps only requestToken and ignores the other arguments.
     */
    override fun setRequestUuid(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?,
        streakId: String?
    ) {
        requestUuid = requestToken
    }

    override fun onAdTriggered(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?
    ) {
        super.onAdTriggered(clientHash, requestToken, placement, showId, showType)
        // The token is stored before the show, so the impression and reward events that follow
        // carry it.
        this.requestUuid = requestToken
        showAd(placement)
    }

    /**
     * Takes the first cached interstitial bid for GAM, if any, and loads with its parameters. It
     * then removes that entry so the bid is used once, and reports it through apsAdServer. With no
     * entry, or with any exception in this chain, it loads without APS and records the exception.
     */
    private fun requestAdWithAps() {
        var dtbAdResponse: DTBAdResponse? = null
        var apsMetaInfo: ApsMetaInfo? = null
        SharedState.cacheMap.entries.find {
            it.key.adReqType == ApsAdRequestType.INTERSTITIAL
                    && it.key.adReqServer == ApsAdRequestServer.GAM
        }?.let {
            dtbAdResponse = it.value
            apsMetaInfo = it.key
        }
        try {
            dtbAdResponse?.let {response ->
                apsMetaInfo?.let {info ->
                    loadAdWithApsParams(response)
                    SharedState.cacheMap.remove(info)
                    reportApsImpression(info)
                } ?: loadAdWithoutAps()
            } ?: loadAdWithoutAps()
        } catch (ex: Exception) {
            loadAdWithoutAps()
            FirebaseCrashlytics.getInstance()
                .recordException(InterstitialAdException("Exception in GAM - Ad APS", ex))
        }
    }

    /**
     * - Fetch custom params from Amazon Ads SDK [DTBAdResponse]
     * - Add them as custom targeting to the [AdManagerAdRequest.Builder]
     * - Load ad with GAM ad unit
     */
    private fun loadAdWithApsParams(response: DTBAdResponse) {
        // Base targeting is the same as in loadAdWithoutAps. Age is converted to a string because
        // targeting values are strings.
        val adManagerRequest = AdManagerAdRequest.Builder()
            .addCustomTargeting("language", CommonLib.getLanguage())
            .addCustomTargeting("Gender", CommonLib.getGender())
            .addCustomTargeting("age", CommonLib.getAge().toString())
            .addCustomTargeting("vrsn", "111")

        try {
            // orEmpty covers a null parameter map, and pairs with a null or empty key or value are
            // skipped. If copying fails, the error is recorded and the load still goes ahead with
            // the targeting added so far.
            for (entry in response.defaultVideoAdsRequestCustomParams.orEmpty()) {
                if (!entry.key.isNullOrEmpty() && !entry.value.isNullOrEmpty()) {
                    adManagerRequest.addCustomTargeting(entry.key, entry.value)
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    RewardedAdException(
                        "Error loading APS ad on adding CustomTargeting: ${ex.message}",
                        ex
                    )
                )
        }

        // No paid-event listener is set on this path. rewardPending therefore stays true, the
        // reward event always goes through the one-second delay, and paidRevenue stays null.
        AdManagerInterstitialAd.load(
            context,
            adUnitId,
            adManagerRequest.build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    onLoadFailed(loadAdError)
                }

                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    super.onAdLoaded(ad)
                    interstitialAd = ad
                    onAdReady()
                }
            }
        )
    }

    /**
     * Fetch ad without Amazon Ads SDK parameters
     */
    private fun loadAdWithoutAps() {
        val adManagerRequest = AdManagerAdRequest.Builder()
            .addCustomTargeting("language", CommonLib.getLanguage())
            .addCustomTargeting("Gender", CommonLib.getGender())
            .addCustomTargeting("age", CommonLib.getAge().toString())
            .addCustomTargeting("vrsn", "111")

        AdManagerInterstitialAd.load(
            context,
            adUnitId,
            adManagerRequest.build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    onLoadFailed(loadAdError)
                }

                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    super.onAdLoaded(ad)
                    interstitialAd = ad
                    interstitialAd?.setOnPaidEventListener { adValue ->
                        paidRevenue = adValue.valueMicros / (1000.0 * 1000.0)
                        rewardPending = false // paid event arrived, the reward is reported on impression
                        mediationAdapterName = interstitialAd?.responseInfo?.mediationAdapterClassName ?: ""
                    }
                    onAdReady()
                }
            }
        )
    }

    /**
     * Wraps the model and the ack request in a RewardedAdModel for the listener. The logged
     * message prefers the underlying cause's message over the top-level one.
     */
    private fun onLoadFailed(loadAdError: LoadAdError) {
        EventBus.getDefault().post(ContentLoadEvent())
        listener?.onAdLoadFailed(RewardedAdModel(adModel, watchAckRequest))
        try {
            val message = loadAdError.cause?.message ?: loadAdError.message
            sendLoadFailedEvent(message)
        } catch (e:Exception) {
            sendLoadFailedEvent("Exception in error message")
        }
    }

    private fun sendLoadFailedEvent(errorMessage: String) {
        val bundle = Bundle()
        bundle.putString("ad_placement", placement)
        bundle.putString("ad_type", AdType.INTERSTITIAL.toString())
        bundle.putString("ad_server", "GAM")
        bundle.putString("ad_unit_id", adModel.adUnitId.nullToEmpty())
        // is_success holds the Google Ads SDK's initialization state at the moment of failure, not
        // the outcome of the load.
        bundle.putBoolean("is_success", AdsSdkInitRelayManager.getInstance().getSdkState(AdNetwork.GOOGLE_ADS).isInitialized)
        bundle.putString("error_message", errorMessage)
        requestUuid?.let {
            bundle.putString("uuid", it)
        }
        analyticsUseCase.trackBundleSafely("onAdFailedToLoad", bundle)
    }


    /**
     * Removing rewardTimeout after logging cancels any delayed run still queued, so the reward
     * event is not logged twice for that run.
     */
    private fun onRewardEarned() {
        analyticsUseCase.sendAdEventWithIds(
            "onUserEarnedReward",
            placement,
            AdType.INTERSTITIAL.toString(),
            "GAM",
            adUnitId,
            null,
            paidRevenue,
            mediationAdapterName,
            null,
            null,
            requestUuid
        )
        handler.removeCallbacks(rewardTimeout)
    }

    /**
     * Held as a single Runnable instance so that removeCallbacks in onRewardEarned can find and
     * cancel it.
     */
    private val rewardTimeout = Runnable {
        onRewardEarned()
    }

    private fun reportApsImpression(apsMetaInfo: ApsMetaInfo) {
        apsAdServer.fetchAps(RadioLyApplication.getInstance(), apsMetaInfo)
    }

    /**
     * Bound to the main looper, so the delayed reward event runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
}
