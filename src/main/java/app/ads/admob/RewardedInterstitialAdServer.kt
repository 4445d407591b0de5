/*
 * Loads one AdMob rewarded interstitial when built and shows it on request, reporting lifecycle
 * steps through fireBaseEventUseCase and the optional listener. Show requests made before loading
 * finishes set shouldPlayWhenReady, and onAdLoaded then performs the show. Reward reporting comes
 * from the callback handed to show in showAd, which routes to onRewardEarned. The impression event
 * is sent when full-screen content appears. adRequestToken, stored by onAdTriggered, and the
 * latest placement are shared state read by those later events.
 */
package app.ads.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import app.ads2.AdCallbacks
import app.ads3.AdEventListener
import app.ads3.AdsHelper
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus

class RewardedInterstitialAdServer(
    private val ctx: Context,
    private val rewardedVideoAdModel: RewardedVideoAdModel,
    private val listener: AdCallbacks?,
    private val watchVideoAckRequest: WatchVideoAckRequest,
    private var placement: String?,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
) : AdEventListener {

    /**
     * Null until a successful load; showAd uses it to choose between showing now and deferring.
     */
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Raised by showAd while nothing is loaded, consumed by onAdLoaded through showAd, which
     * lowers it.
     */
    private var shouldPlayWhenReady = false
    /**
     * Remains "" if the model lacks an ad unit id, in which case nothing loads and show requests
     * only raise the deferral flag.
     */
    private var adUnitId: String? = ""
    /**
     * Holds "" until onAdTriggered stores a token; the reward event sends the value held when the
     * reward arrives.
     */
    private var adRequestToken: String? = ""

    init {
        // Without an ad unit id neither the onAdInit event nor the load happens.
        rewardedVideoAdModel.adUnitId?.let { id ->
            adUnitId = id
            fireBaseEventUseCase.sendAdEventWithDefaults(
                "onAdInit",
                placement,
                AdType.REWARDED_INTERSTITIAL.toString(),
                "ADMOB",
                id,
                null,
                null,
                null
            )
            loadAd(id)
        }
    }

    private fun loadAd(adUnitId: String) {
        val adRequest = AdsHelper.buildAdRequest()

        // The outcome arrives later through this callback object.
        RewardedInterstitialAd.load(
            ctx,
            adUnitId,
            adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    // Posted on success and on failure alike, so subscribers learn loading ended
                    // either way.
                    EventBus.getDefault().post(ContentLoadEvent())
                    listener?.onAdLoaded()
                    // Stored and wired before the deferred show so that show sees a non-null ad
                    // and its full-screen events reach the listener.
                    rewardedInterstitialAd = ad
                    attachFullScreenCallback()
                    // Honours a show request made during loading, using the placement stored then;
                    // the onAdLoaded event follows with the same placement.
                    if (shouldPlayWhenReady) {
                        showAd(placement)
                    }
                    fireBaseEventUseCase.sendAdEventWithDefaults(
                        "onAdLoaded",
                        placement,
                        AdType.REWARDED_INTERSTITIAL.toString(),
                        "ADMOB",
                        adUnitId,
                        null,
                        null,
                        null
                    )
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The listener gets the model and watchVideoAckRequest wrapped in a
                    // RewardedAdModel.
                    listener?.onAdLoadFailed(
                        RewardedAdModel(
                            rewardedVideoAdModel,
                            watchVideoAckRequest
                    )
                )
                    EventBus.getDefault().post(ContentLoadEvent())
                    try {
                        // The cause's message wins when present, otherwise LoadAdError's own
                        // message. The catch still reports the failure with a fixed text if
                        // reading them throws.
                        val errorMessage = loadAdError.cause?.message
                        fireBaseEventUseCase.sendAdEventWithDefaults(
                            "onAdFailedToLoad",
                            placement,
                            AdType.REWARDED_INTERSTITIAL.toString(),
                            "ADMOB",
                            adUnitId,
                            errorMessage ?: loadAdError.message,
                            null,
                            null
                        )
                    } catch (ex: Exception) {
                        fireBaseEventUseCase.sendAdEventWithDefaults(
                            "onAdFailedToLoad",
                            placement,
                            AdType.REWARDED_INTERSTITIAL.toString(),
                            "ADMOB",
                            adUnitId,
                            "Exception in error message",
                            null,
                            null
                        )
                    }
                }
            }
        )
    }

    /**
     * Requires rewardedInterstitialAd to be set first; on null the safe call does nothing and no
     * full-screen events arrive.
     */
    private fun attachFullScreenCallback() {
        rewardedInterstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    listener?.onAdCompleted()
                }

                // Unlike InterstitialAdServer, the impression event is tied to the content being
                // shown, and reward reporting is separate in onRewardEarned.
                override fun onAdShowedFullScreenContent() {
                    listener?.onAdShown(rewardedVideoAdModel)
                    fireBaseEventUseCase.sendAdEventWithDefaults(
                        "onAdImpression",
                        placement,
                        AdType.REWARDED_INTERSTITIAL.toString(),
                        "ADMOB",
                        getAdUnitId(),
                        null,
                        null,
                        null
                    )
                }
            }
    }

    /**
     * Reached only through the reward callback passed to show. It notifies the listener before
     * sending onUserEarnedReward with the stored token.
     */
    private fun onRewardEarned(rewardItem: RewardItem) {
        listener?.onUserEarnedReward(rewardedVideoAdModel)
        fireBaseEventUseCase.sendAdEventExtended(
            "onUserEarnedReward",
            placement,
            AdType.REWARDED_INTERSTITIAL.toString(),
            "ADMOB",
            adUnitId,
            null,
            null,
            null,
            adRequestToken
        )
    }

    /**
     * Forwards to the AdEventListener default and keeps none of the values.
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
        // The token is stored before showing so a reward from this show reports it. The placement
        // argument overrides the stored one through showAd.
        this.adRequestToken = adRequestToken
        showAd(placement)

    }

    /**
     * Never null: the field starts as "" and init only assigns a non-null id.
     */
    fun getAdUnitId(): String? {
        return adUnitId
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

    /**
     * placement is updated in both branches. When the ad is ready, the context is cast to Activity
     * and shown with a reward callback; otherwise the request waits for onAdLoaded.
     */
    fun showAd(placement: String?) {
        this.placement = placement
        rewardedInterstitialAd?.let { ad ->
            shouldPlayWhenReady = false
            ad.show(ctx as Activity) { rewardItem ->
                onRewardEarned(rewardItem)
            }
        } ?: run {
            // Show as soon as the ad finishes loading
            shouldPlayWhenReady = true
        }
    }

}
