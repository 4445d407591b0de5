/*
 * Loads one Ad Manager rewarded interstitial for the model's ad unit as soon as the object is
 * built, and shows it when showAd or onAdTriggered asks. A request that comes before the load
 * finishes is held as pendingShow. The reward is reported through the listener passed to show,
 * while the full-screen callbacks report the shown and completed states. Paid events store revenue
 * and the adapter name, which later analytics events carry. No cached bid is consulted, and every
 * load failure goes through a single analytics call.
 */
package ads.gam

import android.app.Activity
import android.content.Context
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus

class GamRewardedInterstitialAd(private val context: Context, private val adModel: RewardedVideoAdModel, val listener: AdCallbacks?, private val watchAckRequest: WatchVideoAckRequest,
placement: String?, val analyticsUseCase: FirebaseEventUseCase
): AdEventListener {
    /**
     * Readable from outside but changed only by showAd.
     */
    var placement: String? = placement
        private set
    private var rewardedAd: RewardedInterstitialAd? = null
    private var pendingShow: Boolean = false
    private var paidRevenue: Double? = null
    private var requestUuid: String? = null
    private var mediationAdapterName = ""
    var adUnitId = ""
        private set
    init {
        // If the model has no ad unit id, nothing is loaded and adUnitId stays empty.
        adModel.adUnitId?.let {
            adUnitId = it
            analyticsUseCase.sendAdEventWithDefaults("onAdInit", placement, AdType.REWARDED_INTERSTITIAL.toString(), "GAM", adUnitId, null, null, null)
            loadRewardedAd(adUnitId)
        }
    }


    private fun loadRewardedAd(adUnitId: String) {
        val adManagerRequest = AdManagerAdRequest.Builder()
            .addCustomTargeting("language", CommonLib.getLanguage())
            .addCustomTargeting("Gender", CommonLib.getGender())
            .addCustomTargeting("age", CommonLib.getAge().toString())
            .addCustomTargeting("vrsn", "111")
        RewardedInterstitialAd.load(
            context, adUnitId,
            adManagerRequest.build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    EventBus.getDefault().post(ContentLoadEvent())
                    // Wraps the model and the ack request for the listener. The logged message
                    // prefers the underlying cause's message over the top-level one.
                    listener?.onAdLoadFailed(RewardedAdModel(adModel, watchAckRequest))
                    try {
                        val message = adError.cause?.message ?: adError.message
                        analyticsUseCase.sendAdEventWithDefaults("onAdFailedToLoad", placement, AdType.REWARDED_INTERSTITIAL.toString(), "GAM", adUnitId, message, null, null)
                    } catch (e:Exception) {
                        analyticsUseCase.sendAdEventWithDefaults("onAdFailedToLoad", placement, AdType.REWARDED_INTERSTITIAL.toString(), "GAM", adUnitId, "Exception in error message", null, null)
                    }
                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    // If the listener calls showAd from here, rewardedAd is still null. That call
                    // only sets pendingShow, and the pendingShow check below then shows the ad.
                    listener?.onAdLoaded()
                    rewardedAd = ad
                    rewardedAd?.setOnPaidEventListener { adValue ->
                        paidRevenue = adValue.valueMicros / (1000.0 * 1000.0)
                        mediationAdapterName = rewardedAd?.responseInfo?.mediationAdapterClassName ?: ""
                    }
                    // Attached before any show so that no shown or dismissed event is missed.
                    attachFullScreenCallback()
                    if (pendingShow) {
                        showAd(placement)
                    }
                    // Logged at load time, so revenue and adapter name are whatever the paid
                    // listener has stored so far, which may be nothing.
                    analyticsUseCase.sendAdEventShort("onAdLoaded", placement, AdType.REWARDED_INTERSTITIAL.toString(), "GAM", adUnitId, null, paidRevenue, mediationAdapterName, null, null)
                }
            })
    }

    private fun attachFullScreenCallback() {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                listener?.onAdCompleted()
            }

            override fun onAdShowedFullScreenContent() {
                EventBus.getDefault().post(ContentLoadEvent())
                listener?.onAdShown(adModel)
                // The impression event is logged when the full-screen content is shown.
                analyticsUseCase.sendAdEventShort("onAdImpression", placement, AdType.REWARDED_INTERSTITIAL.toString(), "GAM", adUnitId, null, paidRevenue, mediationAdapterName, null, null)
            }
        }
    }

    /**
     * Called by the SDK through the listener passed in showAd. Of this class's events, only this
     * one carries requestUuid.
     */
    private fun onRewardItemEarned(rewardItem: RewardItem) {
        listener?.onUserEarnedReward(adModel)
        analyticsUseCase.sendAdEventWithIds("onUserEarnedReward", placement, AdType.REWARDED_INTERSTITIAL.toString(), "GAM", adUnitId, null, paidRevenue, mediationAdapterName, null, null, requestUuid)
    }

    /**
     * Only calls the interface's version and does not store the token. requestUuid is set only in
     * onAdTriggered.
     */
    override fun setRequestUuid(clientHash: String?, requestToken: String?, placement: String?, showId: String?, showType: String?, streakId: String?) {
        super.setRequestUuid(clientHash, requestToken, placement, showId, showType, streakId)
    }

    override fun onAdTriggered(clientHash: String?, requestToken: String?, placement: String?, showId: String?, showType: String?) {
        super.onAdTriggered(clientHash, requestToken, placement, showId, showType)
        // The token is stored after the show starts. The reward event that reads it comes later,
        // through the SDK's reward callback.
        showAd(placement)
        this.requestUuid = requestToken
    }

    /**
     * context must be an Activity, otherwise the cast throws a ClassCastException. A new reward
     * listener is passed with each show.
     */
    fun showAd(placement: String?) {
        this.placement = placement
        if (rewardedAd != null) {
            pendingShow = false
            rewardedAd?.show(context as Activity, OnUserEarnedRewardListener { rewardItem ->
                onRewardItemEarned(rewardItem)
            })
        } else {
            pendingShow = true
        }
    }
}
