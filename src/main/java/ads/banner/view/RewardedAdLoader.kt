/*
 * Loads one rewarded ad at a time from a server model. loadRewardedAd stores the acknowledgement
 * request, optionally posts a loader event on the default EventBus, builds the internal callbacks
 * and then creates the network-specific ad with them. Those callbacks relay every event to the
 * caller's listener. On load they also hand back a RewardedAdModel pairing the ad model with the
 * acknowledgement request, plus this loader. reportEvent and reportEventWithParams pass tracking
 * data to the created ad and do nothing before one exists.
 */
package ads.banner.view

import android.content.Context
import app.ads.admob.InterstitialAdServer
import app.ads.applovin.AppLovinRewardedInterstitialAd
import app.ads.ironsource.IronSourceInterstitialAd
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import ads.gam.ApsGamInterstitialAd
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import org.greenrobot.eventbus.EventBus

class RewardedAdLoader(
    private val context: Context,
    private val fireBaseEventUseCase: com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker,
    adListener: AdCallbacks?
) : AdBase {
    /**
     * Network ad built by createRewardedAd; it stays null until a load whose model has an ad unit
     * id.
     */
    private var rewardedAd: AdEventListener? = null

    private var adListener: AdCallbacks? = adListener
    /**
     * Forwarder rebuilt on each load by setupListener and given to the network ad.
     */
    private var internalListener: AdCallbacks? = null

    /**
     * Set by loadRewardedAd before createRewardedAd passes it on; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var watchVideoAckRequest: WatchVideoAckRequest

    private var lastLoadTime: Long = 0

    private fun createRewardedAd(rewardedVideoAdModel: RewardedVideoAdModel, screenId: String?) {
        // Without an ad unit id nothing is created, and rewardedAd keeps any earlier ad, which the
        // report methods still reach.
        rewardedVideoAdModel.adUnitId ?: return

        // ADMOB and any unknown or null server both use InterstitialAdServer.
        when (rewardedVideoAdModel.adServer) {
            "APPLOVIN" -> {
                rewardedAd = AppLovinRewardedInterstitialAd(
                    context,
                    rewardedVideoAdModel,
                    internalListener,
                    watchVideoAckRequest,
                    screenId,
                    fireBaseEventUseCase
                )
            }

            "IRON_SOURCE" -> rewardedAd = IronSourceInterstitialAd(
                context,
                rewardedVideoAdModel,
                internalListener,
                watchVideoAckRequest,
                screenId,
                fireBaseEventUseCase
            )

            "ADMOB" -> rewardedAd = InterstitialAdServer(
                context,
                rewardedVideoAdModel,
                internalListener,
                watchVideoAckRequest,
                screenId,
                fireBaseEventUseCase
            )

            "GAM" -> rewardedAd = ApsGamInterstitialAd(
                context,
                rewardedVideoAdModel,
                internalListener,
                watchVideoAckRequest,
                screenId,
                fireBaseEventUseCase
            )

            else -> rewardedAd = InterstitialAdServer(
                context,
                rewardedVideoAdModel,
                internalListener,
                watchVideoAckRequest,
                screenId,
                fireBaseEventUseCase
            )
        }
    }

    private fun setupListener(rewardedVideoAdModel: RewardedVideoAdModel) {
        // Replaces the previous forwarder. The model is captured for this call, while
        // watchVideoAckRequest is read from the field when a callback fires, so it reflects the
        // latest load.
        internalListener = object : AdCallbacks() {
            override fun onAdClicked() {
                super.onAdClicked()
                adListener?.onAdClicked()
            }

            override fun onAdCompleted() {
                super.onAdCompleted()
                adListener?.onAdCompleted()
            }

            override fun onBannerLoadFailed() {
                super.onBannerLoadFailed()
                adListener?.onBannerLoadFailed()
            }

            override fun onAdLoadFailed(rewardedAdModel: RewardedAdModel) {
                super.onAdLoadFailed(rewardedAdModel)
                adListener?.onAdLoadFailed(rewardedAdModel)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adListener?.onAdLoaded()
                // A successful load is reported twice: first as onAdLoaded, then as onAdReady with
                // the model pair and this loader.
                adListener?.onAdReady(
                    RewardedAdModel(
                        rewardedVideoAdModel,
                        watchVideoAckRequest
                    ), this@RewardedAdLoader
                )
            }

            override fun onAdShown(model: RewardedVideoAdModel?) {
                super.onAdShown(model)
                adListener?.onAdShown(model)
            }

            override fun onUserEarnedReward(model: RewardedVideoAdModel?) {
                super.onUserEarnedReward(model)
                adListener?.onUserEarnedReward(model)
            }
        }
    }

    override fun reportEvent(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?
    ) {
        // Forwards to the ad's onAdTriggered; it does nothing until an ad has been created.
        rewardedAd?.onAdTriggered(clientHash, requestToken, placement, showId, showType)
    }

    fun reportEventWithParams(clientHash: String?, requestToken: String?, placement: String?, showId: String?, showType: String?, streakId: String?) {
        // Sends the same data plus a streak id, through setRequestUuid instead.
        rewardedAd?.setRequestUuid(clientHash, requestToken, placement, showId, showType, streakId)
    }

    fun loadRewardedAd(
        rewardedVideoAdModel: RewardedVideoAdModel,
        watchVideoAckRequest: WatchVideoAckRequest,
        screenId: String?
    ) {
        this.watchVideoAckRequest = watchVideoAckRequest

        // Only an explicit true posts the loader event, and an empty message is sent as null.
        if (rewardedVideoAdModel.showLoader == true) {
            EventBus.getDefault()
                .post(ShowLoaderEvent(if (rewardedVideoAdModel.loaderMessage.isNullOrEmpty()) null else rewardedVideoAdModel.loaderMessage))
        }

        lastLoadTime = System.currentTimeMillis()

        // The network ad is constructed with internalListener, so the forwarder must exist first
        // or a null listener would be passed.
        setupListener(rewardedVideoAdModel)
        createRewardedAd(rewardedVideoAdModel, screenId)
    }
}
