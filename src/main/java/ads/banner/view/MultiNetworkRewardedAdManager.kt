/*
 * Picks a rewarded-video ad class from the adServer string in a RewardedVideoAdModel and relays
 * that ad's callbacks to an optional external AdCallbacks. loadAd first stores the acknowledgement
 * request and may post a loader event on the default EventBus. It then builds a fresh forwarding
 * listener, and finally the ad object, which receives that listener, the acknowledgement request,
 * the screen and the Firebase event use case. reportEvent and reportEventExtended are passed on to
 * whichever ad object was built last, so they reach an ad only after a loadAd whose model had a
 * non-null adUnitId.
 */
package ads.banner.view

import android.content.Context
import app.ads.admob.RewardedVideoAdServer
import app.ads.applovin.AppLovinRewardedAdController
import app.ads.ironsource.IronSourceRewardedAd
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import ads.gam.GamRewardedVideoAd
import org.greenrobot.eventbus.EventBus

class MultiNetworkRewardedAdManager(
    private val context: Context,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val externalListener: AdCallbacks?
) :
    AdBase {

    /**
     * Holds the ad built by the latest successful createAd; a later loadAd with a null adUnitId
     * leaves the earlier ad in place.
     */
    private var currentAd: AdEventListener? = null
    private var internalListener: AdCallbacks? = null
    private var lastShownTime: Long = 0L
    /**
     * Assigned only in loadAd; createAd and the onAdLoaded callback read it, so running either
     * before loadAd would throw UninitializedPropertyAccessException.
     */
    private lateinit var ackRequest: WatchVideoAckRequest

    private fun createAd(adInfo: RewardedVideoAdModel, screen: String?) {
        // With no adUnitId no ad is created and currentAd keeps its previous value, which is null
        // before the first load.
        if (adInfo.adUnitId != null) {
            when (adInfo.adServer) {
                "GAM" -> {
                    currentAd =
                        GamRewardedVideoAd(context, adInfo, internalListener, ackRequest,screen, fireBaseEventUseCase)
                }

                "ADMOB" -> {
                    currentAd =
                        RewardedVideoAdServer(context, adInfo, internalListener, ackRequest,
                            screen,
                            fireBaseEventUseCase)
                }

                "IRON_SOURCE" -> {
                    currentAd =
                        IronSourceRewardedAd(context, adInfo, internalListener, ackRequest,screen, fireBaseEventUseCase)
                }

                "APPLOVIN" -> {
                    currentAd =
                        AppLovinRewardedAdController(context, adInfo, internalListener, ackRequest,screen,fireBaseEventUseCase)
                }

                else -> {
                    currentAd =
                        GamRewardedVideoAd(context, adInfo, internalListener, ackRequest,screen, fireBaseEventUseCase)
                }
            }
        }
    }

    private fun createCallbacks(adInfo: RewardedVideoAdModel) {
        // Each callback first runs the base AdCallbacks behaviour, then forwards to
        // externalListener if one was given.
        internalListener = object : AdCallbacks() {
            override fun onAdCompleted() {
                super.onAdCompleted()
                externalListener?.onAdCompleted()
            }

            override fun onBannerLoadFailed() {
                super.onBannerLoadFailed()
                externalListener?.onBannerLoadFailed()
            }

            override fun onAdLoadFailed(rewardedAdModel: RewardedAdModel) {
                super.onAdLoadFailed(rewardedAdModel)
                externalListener?.onAdLoadFailed(rewardedAdModel)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                externalListener?.onAdLoaded()
                // onAdReady hands the caller this manager as the AdBase, together with the model
                // captured by createCallbacks and ackRequest as read when the callback fires, so a
                // second loadAd before this runs would pair the old model with the new request.
                externalListener?.onAdReady(
                    RewardedAdModel(adInfo, ackRequest),
                    this@MultiNetworkRewardedAdManager
                )
            }

            override fun onAdShown(rewardedVideoAdModel: RewardedVideoAdModel?) {
                super.onAdShown(rewardedVideoAdModel)
                externalListener?.onAdShown(rewardedVideoAdModel)
            }

            override fun onUserEarnedReward(rewardedVideoAdModel: RewardedVideoAdModel?) {
                super.onUserEarnedReward(rewardedVideoAdModel)
                externalListener?.onUserEarnedReward(rewardedVideoAdModel)
            }
        }
    }

    fun loadAd(
        rewardedVideoAdModel: RewardedVideoAdModel,
        watchVideoAckRequest: WatchVideoAckRequest,
        screen: String?
    ) {
        ackRequest = watchVideoAckRequest
        // The loader event is posted only when showLoader equals true; a null or empty
        // loaderMessage is sent as null in the event.
        if (rewardedVideoAdModel.showLoader == true) {
            EventBus.getDefault().post(
                ShowLoaderEvent(
                    if (rewardedVideoAdModel.loaderMessage.isNullOrEmpty()) null else rewardedVideoAdModel.loaderMessage
                )
            )
        }
        lastShownTime = System.currentTimeMillis()
        // Callbacks must be built before the ad, because createAd passes internalListener into the
        // ad constructor; reversing the order would give the new ad null on the first load, or the
        // previous load's listener afterwards.
        createCallbacks(rewardedVideoAdModel)
        createAd(rewardedVideoAdModel,screen)
    }

    override fun reportEvent(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?
    ) {
        currentAd?.onAdTriggered(clientHash, requestToken, placement, showId, showType)
    }

    override fun reportEventExtended(
        clientHash: String?,
        requestToken: String?,
        placement: String?,
        showId: String?,
        showType: String?,
        streakId: String?
    ) {
        currentAd?.setRequestUuid(clientHash, requestToken, placement, showId, showType, streakId)
    }

}
