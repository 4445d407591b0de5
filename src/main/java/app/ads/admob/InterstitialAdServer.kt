/*
 * Loads one AdMob interstitial as soon as it is built and shows it when asked, reporting each step
 * through fireBaseEventUseCase and the optional AdCallbacks listener. Construction starts the load
 * only when the model carries an ad unit id. onAdTriggered or showAd then either shows the loaded
 * ad at once or sets shouldPlayWhenReady so that onAdLoaded shows it. The full-screen callback is
 * attached right after a load succeeds, so dismissal, impression and shown events can reach the
 * listener. placement and adRequestToken are shared state, and later events carry the latest
 * values passed to showAd and onAdTriggered.
 */
package app.ads.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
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

class InterstitialAdServer(
    private val ctx: Context,
    private val rewardedVideoAdModel: RewardedVideoAdModel,
    private val listener: AdCallbacks?,
    private val watchVideoAckRequest: WatchVideoAckRequest,
    private var placement: String?,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
) : AdEventListener {

    /**
     * Null until onAdLoaded stores the loaded ad; showAd checks it to choose between showing now
     * and deferring.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set by showAd when no ad is loaded yet, then acted on by onAdLoaded, which calls showAd and
     * so clears it. A request made during loading is honoured once.
     */
    private var shouldPlayWhenReady: Boolean = false
    /**
     * Stays "" when the model has no ad unit id. In that case no load starts, interstitialAd stays
     * null, and every showAd call only sets the deferral flag.
     */
    private var adUnitId: String? = ""
    /**
     * Holds "" until onAdTriggered stores the caller's token; the impression event sends whatever
     * value it holds at that moment.
     */
    private var adRequestToken: String? = ""

    init {
        // A null ad unit id skips both the onAdInit event and the load.
        rewardedVideoAdModel.adUnitId?.let {
            adUnitId = it
                fireBaseEventUseCase.sendAdEventWithDefaults(
                    "onAdInit",
                    placement,
                    AdType.INTERSTITIAL.toString(),
                    "ADMOB",
                    it,
                    null,
                    null,
                    null
                )
            loadAd(it)
        }
    }

    /**
     * Requests one interstitial; the result arrives later through the load callback below.
     */
    private fun loadAd(adUnitId: String) {
        val adRequest = AdsHelper.buildAdRequest()

        InterstitialAd.load(
            ctx,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // ContentLoadEvent is posted on both success and failure, so subscribers learn
                    // that loading finished either way.
                    EventBus.getDefault().post(ContentLoadEvent())
                    listener?.onAdLoaded()
                    // The ad is stored and its callback attached before the deferred show below,
                    // so that show finds interstitialAd set and its full-screen events wired.
                    interstitialAd = ad
                    attachFullScreenCallback()
                    // True only if showAd ran while loading. The show reuses the placement stored
                    // then, and the onAdLoaded event is sent afterwards with that same placement.
                    if (shouldPlayWhenReady) {
                        showAd(placement)
                    }
                    fireBaseEventUseCase.sendAdEventWithDefaults(
                        "onAdLoaded",
                        placement,
                        AdType.INTERSTITIAL.toString(),
                        "ADMOB",
                        adUnitId,
                        null,
                        null,
                        null
                    )
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The listener receives the model and watchVideoAckRequest wrapped together in
                    // a RewardedAdModel.
                    listener?.onAdLoadFailed(
                        RewardedAdModel(
                            rewardedVideoAdModel,
                            watchVideoAckRequest
                        )
                    )
                    EventBus.getDefault().post(ContentLoadEvent())
                    try {
                        // The cause's message is preferred; when there is no cause or it has no
                        // message, the top-level LoadAdError message is sent. If reading them
                        // throws, the catch still reports the failure with a fixed text.
                        val errorMessage = loadAdError.cause?.message
                        fireBaseEventUseCase.sendAdEventWithDefaults(
                            "onAdFailedToLoad",
                            placement,
                            AdType.INTERSTITIAL.toString(),
                            "ADMOB",
                            adUnitId,
                            errorMessage
                                ?: loadAdError.message,
                            null,
                            null
                        )
                    } catch (ex: Exception) {
                        fireBaseEventUseCase.sendAdEventWithDefaults(
                            "onAdFailedToLoad",
                            placement,
                            AdType.INTERSTITIAL.toString(),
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
     * Must run after interstitialAd is set; with a null ad the safe call assigns nothing and no
     * full-screen events arrive.
     */
    private fun attachFullScreenCallback() {
        interstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    listener?.onAdCompleted()
                }

                // InterstitialAd.show takes no reward listener, so the reward-style event is sent
                // on impression instead. It carries the token stored by onAdTriggered.
                override fun onAdImpression() {
                    super.onAdImpression()
                    listener?.onUserEarnedReward(rewardedVideoAdModel)
                    fireBaseEventUseCase.sendAdEventExtended(
                        "onUserEarnedReward",
                        placement,
                        AdType.INTERSTITIAL.toString(),
                        "ADMOB",
                        adUnitId,
                        null,
                        null,
                        null,
                        adRequestToken
                    )
                }

                override fun onAdShowedFullScreenContent() {
                    listener?.onAdShown(rewardedVideoAdModel)
                }
            }
    }

    /**
     * Only forwards to the AdEventListener default; unlike onAdTriggered it stores none of its
     * values here.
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
        // The token is stored before showing so the impression event from this show carries it.
        // The placement argument replaces the stored one through showAd.
        this.adRequestToken = adRequestToken
        showAd(placement)
    }

    /**
     * Never null: the field starts as "" and is only assigned a non-null id in init.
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
     * Stores placement first in both branches so later events use it, then either shows at once or
     * defers to onAdLoaded. Showing casts the context to Activity, so this server needs an
     * Activity context.
     */
    fun showAd(placement: String?) {
        this.placement = placement
        interstitialAd?.let { ad ->
            shouldPlayWhenReady = false
            ad.show(ctx as Activity)
        } ?: run {
            // Show as soon as the ad finishes loading
            shouldPlayWhenReady = true
        }
    }
}
