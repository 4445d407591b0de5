/*
 * Shows one rewarded, rewarded-interstitial or interstitial ad in a full-screen activity and
 * coordinates the server acknowledgement tied to it. The static start() stores placement data in
 * the companion and launches the activity with a JSON props string. onCreate parses that string on
 * a background coroutine, sends a secondary ack to obtain a request token, then either takes a
 * ready ad from CachedAdSelector or loads every non-fallback ad unit at once, guarded by a timer
 * and an optional fallback ad. Ad callbacks are reposted through EventBus and handled on the main
 * thread, where the first loaded ad wins. The primary ack postback is sent on reward, or on show
 * for interstitials, and the screen closes once the ad has closed and that postback has answered;
 * onDestroy broadcasts the outcome.
 */
package com.prinelix.novel.app.ads

import ads.provider.AdFactory
import ads.provider.CachedAdSelector
import app.ads3.AdsHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.events.ShowRewardedAd
import com.prinelix.novel.app.ads.model.AckResponseData
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.ads.model.RewardedAdCacheModel
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads.model.toMinimalRewardedVideoAdModel
import com.prinelix.novel.app.ads_comics.events.RawAdsCompleteEvent
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.ads_comics.model.RIAdType
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.mobile.events.RewardedAdEvents
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.exceptions.EntityParseException
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import com.smaato.sdk.adapters.admob.SMAAdMobAdapter
import app.databinding.WebViewBinding5
import app.share.enableEdgeToEdgeWithInsets
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.nullToEmpty
import app.share.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads2.AdCallbacks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.tooltip.Initializer2
import timber.log.Timber
import app.viewmodel.AppViewModel
import ads.banner.view.AdBase
import ads.banner.view.MultiNetworkRewardedAdManager
import ads.banner.view.RewardedAdLoader
import ads.banner.view.RewardedAdManager
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RewardedAdActivity : AppCompatActivity() {

    /**
     * Base time for the load_time and total_time metrics and for the manual-back threshold. It is
     * reset in initAndLoadAd and again on every onResume.
     */
    private var startTime = 0L
    private val TAG = "RewardedAdActivity"
    /**
     * Becomes true in handleAdLoaded when an ad wins the round. It blocks any later load from
     * winning and stops handleAdFailed from starting the fallback.
     */
    private var adShowing = false
    /**
     * True while a load round is running. handleAdLoaded ignores loads when it is false and clears
     * it, so only one load per round is accepted.
     */
    private var loadingInProgress = false
    private var adsModel: AdsModel? = null
    private var currentAd: RewardedVideoAdModel? = null
    /**
     * The first config entry flagged isFallbackAd. It is loaded only after every regular unit
     * fails, the load timer ends, or no regular unit is configured.
     */
    private var fallbackAd: RewardedVideoAdModel? = null
    /**
     * Set to true once the fallback round starts and never reset, so runOrShowFallback can switch
     * to the fallback at most once per activity instance.
     */
    private var isFallbackAd = false
    private var nonFallbackAds: List<RewardedVideoAdModel> = emptyList()

    // Track loading ads
    private var loadingAds = mutableMapOf<String, AdBase>()
    /**
     * Ad unit ids whose loading was started in loadAdUnit. clearPendingAdUnit cancels the shared
     * load timer when a unit in this list finishes.
     */
    private var pendingAdsList: MutableList<String>? = ArrayList()

    /**
     * Set when the ad came from CachedAdSelector instead of a fresh load. While cachedAdModel is
     * non-null, handleAdLoaded leaves pendingAd unset and handleAckResponse reports to the cached
     * ad instead.
     */
    private var isCachedAd = false
    private var cachedAdModel: RewardedAdCacheModel? = null
    /**
     * Read from the intent extra. It chooses the screen name logged at start and is reported in
     * RawAdsCompleteEvent.
     */
    private var isRewardedInterstitial = false
    /**
     * Gates onBackPressed. While false, back only closes after a minimum wait. Load, show, timeout
     * and failure paths set it to true before calling onBackPressed so that the screen closes at
     * once.
     */
    private var adReady = false
    /**
     * True when the ad closed before the primary ack answered; handlePostBackCompleted then closes
     * the screen.
     */
    private var adClosedEarly = false
    /**
     * Instance of a freshly loaded winning ad, used by handleAckResponse for the extended report.
     */
    private var pendingAd: AdBase? = null
    /**
     * Ad held by showAdByType while no request token exists. handleAckResponse passes it to
     * showAdByType again once the token arrives.
     */
    private var adToShow: AdBase? = null

    /**
     * Injected in onCreate before the coroutine that logs through it starts.
     */
    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker

    private lateinit var binding: WebViewBinding5

    /**
     * Process-wide values written by start() and read by the activity instance it launches. A
     * later start() overwrites them.
     */
    companion object {
        private var adPlacement: String? = null
        private var ctaSource: String? = null
        private var extraParams: Map<String, Any?>? = null
        private var adTypeSet: Set<AdType>? = null
        private var adGroup: String? = null
        private var adFlowType: String? = null

        /**
         * Launches the ad screen. A null props string shows a generic error toast, and a call made
         * while an instance is running is ignored.
         */
        @JvmStatic
        fun start(
            context: Context, props: String?, source: String, fromRewardedInterstitial: Boolean = false,
            ctaSource: String? = "", adGroup: String? = "", extraParams: Map<String, Any?>? = null,
            adType: Set<AdType>? = null, flowType: String?
        ) {
            if (props == null) {
                CommonLib.showToast(context.getString(R.string.something_went_wrong))
                return
            }

            // SharedState.isOffline is set to true in onCreate and cleared as the last step of
            // onDestroy. While it is true this call returns without launching anything.
            if (SharedState.isOffline) {
                Timber.d("Another RewardedAdActivity instance is already running")
                return
            }

            adPlacement = source
            // A null ctaSource is stored as an empty string; adGroup and flowType are stored as
            // passed.
            this.ctaSource = ctaSource ?: ""
            this.extraParams = extraParams
            this.adTypeSet = adType
            this.adGroup = adGroup
            this.adFlowType = flowType

            Intent(context, RewardedAdActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK lets start be called from a context that is not an
                // activity.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("props", props)
                putExtra("from_rewarded_interstitial", fromRewardedInterstitial)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        super.onCreate(savedInstanceState)

        // Marks an instance as running and builds a per-attempt id from the current millis
        // followed by the Android id; millis 1000 and id "abc" give "1000abc". Events send this id
        // as ad_attempt_id, and onDestroy sets it back to null.
        SharedState.isOffline = true
        SharedState.deviceId = "${System.currentTimeMillis()}${CommonLib.getAndroidId()}"
        SharedState.instance.setPaused(false)

        binding = WebViewBinding5.inflate(layoutInflater)
        // Injection must precede the coroutine below, which reads fireBaseEventUseCase.
        RadioLyApplication.instance.appComponent.inject(this)
        setContentView(binding.root)

        enableEdgeToEdgeWithInsets(binding.root)

        // Receives the ad callbacks that createAdListener reposts, through onRewardedAdEvents. The
        // subscription is removed in onDestroy.
        EventBus.getDefault().register(this)

        binding.mainProgressbar.setVisible()

        // The view model and its LiveData observers are set up on the main thread before the
        // coroutine sends the ack requests whose responses they handle.
        genericViewModel = ViewModelProvider(this)[AppViewModel::class.java]
        observeFetchResponses()

        // Parsing and polling the cache run on Dispatchers.Default; initAndLoadAd switches to Main
        // for all ad and view work.
        CoroutineScope(Dispatchers.Default).launch {
            val propsString = intent.getStringExtra("props")
            isRewardedInterstitial = intent.getBooleanExtra("from_rewarded_interstitial", false)

            propsString?.let { initAndLoadAd(it) }

            if (isRewardedInterstitial) logScreenLoad("ri_screen") else logScreenLoad("rewarded_video_screen")
            logEventWithSource("onAdAttempted")
        }
    }

    /**
     * Set on every initPostBack call, even when no request is sent, and reported in
     * RawAdsCompleteEvent.
     */
    private var isPostBackInitiated: Boolean = false
    private var postBackRequested: Boolean = false // Prevent duplicate calls
    /**
     * Set when the primary ack answers while the ad is still open. The onAdClosed event then
     * finishes the screen immediately.
     */
    private var postBackCompleted: Boolean = false
    /**
     * Token and hash from the secondary ack response. While requestToken is empty, showAdByType
     * holds the ad and initPostBack sends nothing.
     */
    private var requestToken = ""
    private var clientHash = ""
    private var watchVideoAckRequest: WatchVideoAckRequest? = null

    lateinit var genericViewModel: AppViewModel

    private var adUnitIdShown: String? = null

    /**
     * Set once an ad has been passed to showAdByType(), so that the ack response
     * can show it again when the request token arrives.
     */
    private var adShowStarted: Boolean = false
    /**
     * Set when the fallback round starts and moved to the resume time in onResume once set. When
     * present, logAdEvents measures load_time from it instead of from startTime.
     */
    private var clickTime: Long? = null

    /**
     * The single load timer for the current round. It is replaced on every round and cancelled in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Ticks once per second with no effect; only onFinish acts, as the load timeout for a round.
     */
    private inner class RewardedAdCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // No operation needed on tick
        }

        override fun onFinish() {
            // Does nothing if an ad already won or is ready. adReady is set first so that the
            // onBackPressed in the close path finishes immediately instead of waiting out the
            // manual-back delay.
            if (!adReady && !adShowing) {
                adReady = true
                logAdEvents("on_ad_load_timeout", currentAd, currentAd)
                // Starts the fallback round when a fallback exists and has not been used;
                // otherwise closes the screen.
                runOrShowFallback(fallbackAd) { onBackPressed() }
            }
        }
    }

    // Stops the load timer if the given ad unit is one of the pending ones
    private fun clearPendingAdUnit(adUnitId: String) {
        // The timer is shared by all units of a round, so a match for any started unit cancels the
        // timeout for the whole round.
        val pendingListAdUnitId = pendingAdsList?.find { adUnit -> adUnit == adUnitId }
        if (pendingListAdUnitId.isNotNull()) {
            countDownTimer?.cancel()
        }
    }

    private fun startLoadTimer(timeout: Long) {
        // The timeout is in milliseconds, and the tick interval is one second.
        countDownTimer = RewardedAdCountDownTimer(timeout, TimeUnit.SECONDS.toMillis(1)).apply { start() }
    }

    /**
     * Parse ads configuration, request the ack token and show a cached ad if one is ready,
     * otherwise start loading ads.
     *
     * @param props JSON string containing ad models
     */
    private suspend fun initAndLoadAd(props: String) {
        // Order matters: the ack request model must exist before the token request, and it must
        // also exist before a cached ad is accepted. Without a ready cached ad with an instance,
        // the method falls through to a fresh load of the configured units.
        parseAdsModel(props)
        buildWatchVideoAckRequestModel()
        fetchClientRequestToken()
        startTime = System.currentTimeMillis()
        val cachedAd = CachedAdSelector.pollReadyAd(WeakReference(fireBaseEventUseCase))
        if (cachedAd != null && cachedAd.isReady && cachedAd.ad != null && watchVideoAckRequest != null) {
            withContext(Dispatchers.Main) {
                // Opens a round and registers the cached instance in loadingAds so that
                // handleAdLoaded's guard passes and the cached unit is not removed as a losing
                // load.
                loadingInProgress = true
                isCachedAd = true
                cachedAdModel = cachedAd
                loadingAds["${cachedAd.adUnitId}"] = cachedAd.ad!!
                handleAdLoaded(cachedAd.toMinimalRewardedVideoAdModel(), cachedAd.ad!!)
            }
            return
        }
        // Fresh path: split the config, then start loading and the timer on the main thread.
        buildRewardedVideoAdModel()
        withContext(Dispatchers.Main) {
            startAdLoading()
        }
    }

    /**
     * Split the configured ads into regular ads and the fallback ad
     */
    private fun buildRewardedVideoAdModel() {
        try {
            // Example: ads [A, F(fallback), B] give nonFallbackAds [A, B], fallbackAd F and
            // currentAd A. An entry whose isFallbackAd is null counts as a regular ad.
            val ads = adsModel?.ads ?: emptyList()
            nonFallbackAds = ads.filter { it.isFallbackAd != true }
            fallbackAd = ads.firstOrNull { it.isFallbackAd == true }
            currentAd = nonFallbackAds.firstOrNull()
        } catch (e: Exception) {
            // On failure the lists keep their previous values, which are empty at first, so
            // loadUnifiedAds later finds nothing to load.
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("Error in buildRewardedVideoAdModel", e))
        }
    }

    private fun buildWatchVideoAckRequestModel() {
        try {
            // watchVideoAckRequest is the same object as adsModel.rewardedAck, so the fields set
            // here also change the parsed model.
            val rewardedAck = adsModel?.rewardedAck
            watchVideoAckRequest = rewardedAck
            // uid is the user id when logged in and the language code otherwise; the device id
            // becomes empty when the Android id is null.
            rewardedAck?.uid = if (CommonLib.isUserLoggedIn()) CommonLib.getUid() else SharedState.languageCode
            watchVideoAckRequest?.deviceId = CommonLib.getAndroidId().nullToEmpty()
            watchVideoAckRequest?.ctaSource = ctaSource
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("Error in buildWatchVideoAckRequestModel", e))
        }
    }

    /**
     * Request postback to backend to verify ad interaction and trigger reward
     *
     * @param adShowData The ad that was shown to the user (can be fallback ad);
     * its ad server is sent with the request
     */
    private fun initPostBack(adShowData: RewardedVideoAdModel?) {
        // Called on reward for rewarded types and on show for interstitials. Each call is logged,
        // but at most one request is sent per instance because postBackRequested is never reset.
        // With an empty token the call only logs and marks the postback as initiated; no request
        // is queued.
        logPostBackEvent("initPostBack", "$requestToken", "$postBackRequested")
        isPostBackInitiated = true

        // Debounce check - prevent duplicate requests
        // Ensure we have a valid token and haven't already requested
        if (requestToken.isNotEmpty() && !postBackRequested) {
            watchVideoAckRequest?.let {
                // Mark as requested to prevent duplicates
                postBackRequested = true
                // Sends the token, hash, ctaSource, the shown ad's server (empty when null) and
                // the shared show and streak ids. The response arrives in handlePostBackCompleted
                // through primaryAckLiveData.
                genericViewModel.postPrimaryAck(it, requestToken, clientHash, it.ctaSource, adShowData?.adServer.nullToEmpty(), SharedState.showId, SharedState.showType, SharedState.streakId)
            }
                    ?: FirebaseCrashlytics.getInstance().recordException(RewardedAdException("requestForVideoPostback: watchVideoAckRequest", Exception()))
        }
    }

    /**
     * If the ad is set to auto close, closes the screen after the configured ad timeout
     * (30 seconds by default) unless an ad is ready by then
     *
     * @param adShowData The ad being loaded (used to determine if auto-close is enabled)
     */
    private fun setAutoBackIfNotLoad(adShowData: RewardedVideoAdModel?) {
        // Called once per loading unit, so each unit with isAutoClose schedules its own delayed
        // check. The posted runnable is not removed, and closeAdIfNotLoaded does nothing once
        // adReady is true.
        try {
            if (adShowData != null && adShowData.isAutoClose == true) {
                val handler = Handler(Looper.getMainLooper())
                // adTimeout is read as milliseconds, with 30000 when unset; the load timer uses
                // the same value but defaults to 10000. Example: adTimeout 15000 makes both fire
                // at 15 s.
                val autoDismissDelayMillis = adsModel?.adTimeout ?: TimeUnit.SECONDS.toMillis(30)
                handler.postDelayed({ closeAdIfNotLoaded() }, autoDismissDelayMillis)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("setAutoBackIfNotLoad", e))
        }
    }

    /**
     * The secondary ack delivers the request token, and the primary ack delivers the postback
     * result. Both observers are bound to this activity's lifecycle.
     */
    private fun observeFetchResponses() {
        genericViewModel.secondaryAckLiveData.observe(this) { baseResponse -> handleAckResponse(baseResponse as BaseResponse<AckResponseData>?) }
        genericViewModel.primaryAckLiveData.observe(this) { baseResponse -> handlePostBackCompleted(baseResponse) }
    }

    /**
     * A null response or result is ignored. Otherwise the token and hash are stored, reported to
     * the waiting ad instances, and any held ad is shown.
     */
    private fun handleAckResponse(baseResponse: BaseResponse<AckResponseData>?) {
        baseResponse?.getResult()?.let { result ->
            val jsonObjLog = JsonObject().apply {
                addProperty("token", result.token)
                addProperty("clientHash", result.clientHash)
            }
            logPostBackEvent("AckResponseReceived", jsonObjLog)
            // Null fields become empty strings. An empty token keeps showAdByType in its holding
            // branch.
            requestToken = result.token.nullToEmpty()
            clientHash = result.clientHash.nullToEmpty()

            // The extended report goes to the cached ad, or to the freshly loaded one, only when
            // that instance is a MultiNetworkRewardedAdManager and its ad-server string contains
            // the IRON_SOURCE marker.
            if (cachedAdModel != null) {
                if (cachedAdModel?.ad is MultiNetworkRewardedAdManager) {
                    if (cachedAdModel?.adServer.nullToEmpty().contains("IRON_SOURCE")) {
                        (cachedAdModel?.ad as MultiNetworkRewardedAdManager).reportEventExtended(clientHash, requestToken, ctaSource, SharedState.showId, SharedState.showType, SharedState.streakId)
                    }
                }
            } else {
                val ad = pendingAd
                if (ad != null && ad is MultiNetworkRewardedAdManager) {
                    if (currentAd?.adServer.nullToEmpty().contains("IRON_SOURCE")) {
                        (pendingAd as MultiNetworkRewardedAdManager).reportEventExtended(clientHash, requestToken, ctaSource, SharedState.showId, SharedState.showType, SharedState.streakId)
                    }
                }
            }

            // adToShow may be null, and a null value matches none of the type checks. A held ad of
            // any known type receives the token here, whatever its server.
            adToShow.let {
                if (it is RewardedAdManager) it.reportEventExtended(clientHash, requestToken, ctaSource, SharedState.showId, SharedState.showType, SharedState.streakId)
                else if (it is MultiNetworkRewardedAdManager) it.reportEventExtended(clientHash, requestToken, ctaSource, SharedState.showId, SharedState.showType, SharedState.streakId)
                else if (it is RewardedAdLoader) it.reportEventWithParams(clientHash, requestToken, ctaSource, SharedState.showId, SharedState.showType, SharedState.streakId)
            }

            val jsonObj = JsonObject().apply {
                addProperty("isAdReadyToShow", adShowStarted)
                addProperty("adToShowIsNotNull", adToShow.isNotNull())
            }
            logPostBackEvent("ShowAdAfterAck", jsonObj)
            // adShowStarted is true only if showAdByType already ran, so an ad that has not loaded
            // yet is not shown from here. With a non-empty token the repeated call takes the
            // reportEvent branch.
            if (adShowStarted && adToShow.isNotNull()) showAdByType(adToShow)
        }
    }

    /**
     * Any response counts as completion, since its status is only logged. If the ad already
     * closed, the screen closes now; otherwise onAdClosed closes it later.
     */
    private fun handlePostBackCompleted(baseResponse: BaseResponse<*>?) {
        logPostBackEvent("PostBackCompleted", baseResponse?.message.toString(), baseResponse?.status.toString())
        if (adClosedEarly) onBackPressed() else postBackCompleted = true
    }

    /**
     * Show the loaded ad once a request token is available.
     * Without a token the ad is kept and shown when the ack response arrives.
     */
    private fun showAdByType(ad: AdBase?) {
        // The type labels are used only for logging. adShowStarted is set before the token check
        // so that handleAckResponse knows an ad is waiting.
        val jsonObj = JsonObject().apply {
            addProperty(
                    "adType",
                    when (ad) {
                        is RewardedAdManager -> "RewardedInterstitialAd"
                        is MultiNetworkRewardedAdManager -> "RewardedVideoAd"
                        is RewardedAdLoader -> "InterstitialAd"
                        else -> "Unknown"
                    }
            )
            addProperty("requestTokenIsNotNullOrEmpty", requestToken.isNotEmpty())
        }
        logPostBackEvent("ShowAdByType", jsonObj)
        adShowStarted = true

        // With a token, reportEvent is called on the matching manager type; an AdBase of any other
        // type gets no call.
        if (requestToken.isNotEmpty()) {
            when (ad) {
                is RewardedAdManager -> ad.reportEvent(clientHash, requestToken, ctaSource, "${SharedState.showId}", "${SharedState.showType}")
                is MultiNetworkRewardedAdManager -> ad.reportEvent(clientHash, requestToken, ctaSource, "${SharedState.showId}", "${SharedState.showType}")
                is RewardedAdLoader -> ad.reportEvent(clientHash, requestToken, ctaSource, "${SharedState.showId}", "${SharedState.showType}")
            }
        } else {
            val jsonObj2 = JsonObject().apply {
                addProperty(
                        "adType",
                        when (ad) {
                            is RewardedAdManager -> "RewardedInterstitialAd"
                            is MultiNetworkRewardedAdManager -> "RewardedVideoAd"
                            is RewardedAdLoader -> "InterstitialAd"
                            else -> "Unknown"
                        }
                )
            }
            logPostBackEvent("requestTokenIsEmpty", jsonObj2)
            // Keeps the ad so that handleAckResponse can repeat this call with the token.
            adToShow = ad
        }
    }

    /**
     * Close the screen if no ad is ready yet, logging the auto back event
     */
    private fun closeAdIfNotLoaded() {
        // Calls finish directly, skipping the manual-back delay in onBackPressed.
        try {
            if (!adReady) {
                logAdEvents("on_ad_auto_back_event", currentAd, currentAd, false, cachedAdModel)
                finish()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("closeAdIfNotLoaded", e))
        }
    }

    private fun showToast(msg: String) {
        CommonLib.showToast(msg)
    }

    /**
     * Start loading ads using the unified system
     *
     * For normal flow (not fallback mode):
     * - Load all regular (non-fallback) ads in parallel for best chance
     *
     * For fallback flow:
     * - Load only the fallback ad
     */
    private fun loadUnifiedAds() {
        // Example: in normal mode with regular units [A, B], both load at once. If the config has
        // no regular units, currentAd is used when it is set. In fallback mode only the fallback
        // unit loads.
        try {
            // Normal mode - load all regular ads
            // Fallback mode - load only fallback ad
            val adsToLoad = if (isFallbackAd) listOfNotNull(fallbackAd) else nonFallbackAds.ifEmpty { listOfNotNull(currentAd) }

            // With nothing to load, a regular round hands over to the fallback when one exists;
            // otherwise, and in the fallback round, the screen closes with an error toast. adReady
            // is set first so that back closes at once.
            if (adsToLoad.isEmpty()) {
                if (isFallbackAd) {
                    adReady = true
                    showToast(getString(R.string.something_went_wrong))
                    onBackPressed()
                } else {
                    runOrShowFallback(fallbackAd) {
                        adReady = true
                        showToast(getString(R.string.something_went_wrong))
                        onBackPressed()
                    }
                }
                return
            }

            // Resets state for the new round. Clearing loadingAds means late callbacks from an
            // earlier round find no entry and are ignored; the round timeout is adTimeout or 10000
            // ms.
            loadingInProgress = true
            adShowing = false
            loadingAds.clear()
            Timber.tag(TAG).d("Starting unified ad loading for ${adsToLoad.size} ad(s), isFallbackAd: $isFallbackAd")

            // Start global timeout
            startLoadTimer(adsModel?.adTimeout ?: 10000L)

            // Load all ads
            for (ad in adsToLoad) {
                // Each unit registers itself in loadingAds before its load call.
                loadAdUnit(ad)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("Error in startUnifiedAdLoading", e))
            showToast(getString(R.string.something_went_wrong))
            // Any error while starting the round closes the screen with an error toast.
            onBackPressed()
        }
    }

    /**
     * Close the screen through the regular back handling
     */
    private fun finishActivity() {
        // Goes through onBackPressed, so its adReady rules and logging apply; while adReady is
        // false the screen may stay open.
        onBackPressed()
    }

    /**
     * Load the fallback ad if available and not already in fallback mode, otherwise run runElse
     */
    private fun runOrShowFallback(fallback: RewardedVideoAdModel?, runElse: () -> Unit) {
        // Runs at most once per instance because isFallbackAd stays true afterwards. It resets
        // clickTime so that the fallback's load time is measured separately, shows the progress
        // bar, and restarts loading; loadUnifiedAds then picks only the fallback.
        if (!isFallbackAd && fallback.isNotNull()) {
            logAdEvents("onFallbackAdAttempted", fallback, currentAd)
            logAdEvents("adClickToLoadTime", currentAd, currentAd, false, isFallbackAd = true)

            // Start loading fallback ad from beginning
            clickTime = System.currentTimeMillis()
            binding.mainProgressbar.setVisible()

            isFallbackAd = true

            startAdLoading()
        } else {
            runElse()
        }
    }

    /**
     * Parse ads configuration from JSON string
     *
     * @param props JSON string containing ad models
     *
     */
    private fun parseAdsModel(props: String) {
        // On a parse error adsModel stays null. The ack request is then null and the lists are
        // empty, so loadUnifiedAds finds nothing and closes the screen with an error toast.
        try {
            adsModel = Gson().fromJson(props, AdsModel::class.java)
        } catch (ex: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(EntityParseException(props, ex))
        }
    }

    /**
     * Runs on the main thread for the onAdShown event. It pauses the shared state and marks the ad
     * as shown, which onBackPressed and onDestroy both read.
     */
    private fun onAdShown(adShowData: RewardedVideoAdModel?) {
        SharedState.instance.setPaused(true)
        adReady = true
        // onDestroy relies on adShown to skip the failure log and to fill RawAdsCompleteEvent.
        adShown = true
        // Stops the round's load timer so that it cannot report a timeout after the ad appeared.
        clearPendingAdUnit(adShowData?.adUnitId.nullToEmpty())// Calculate ad click to load time
        logAdEvents("adClickToLoadTime", adShowData, currentAd, true)

        // Interstitials trigger the postback and the impression event when shown.
        if (adShowData?.getAdType() == AdType.INTERSTITIAL.toString()) {
            // Interstitial ads have no reward callback, so the postback starts when shown
            initPostBack(adShowData)
            logAdImpressionEvents(adShowData)
        }

        // After the first shown ad, logAdEvents reports is_first_ad as false.
        SharedState.isTrackingEnabledFlag = false
    }

    private fun onUserEarnedReward(earnedRewardData: RewardedVideoAdModel?) {
        // Interstitials are excluded because their postback starts in onAdShown.
        if (earnedRewardData?.getAdType() != AdType.INTERSTITIAL.toString()) initPostBack(earnedRewardData)
    }

    /**
     * Start the ad loading process for unified flow
     *
     * Handles "AUTO_RI" flow type for rewarded interstitial ads
     */
    private fun startAdLoading() {
        // Handle RI flow type
        if (adFlowType.isNotEmpty() && adFlowType == "AUTO_RI") adTypeSet = RIAdType
        // Runs for every round, including the fallback round started by runOrShowFallback.
        loadUnifiedAds()
    }

    /**
     * Load a single ad using AdFactory
     *
     * @param ad The ad configuration to load
     */
    private fun loadAdUnit(ad: RewardedVideoAdModel) {
        // A unit with a null id is skipped: nothing is registered and no failure is reported for
        // it.
        try {
            val adUnit = ad.adUnitId
            if (adUnit != null) {
                // Records the unit for clearPendingAdUnit and schedules its optional auto-close
                // check.
                pendingAdsList?.add(adUnit)
                setAutoBackIfNotLoad(ad)
                val instanceFactory = AdFactory(this@RewardedAdActivity)
                val adType = parseAdType(ad.getAdType())

                // Each unit gets its own AdFactory and a listener bound to this config, so every
                // callback reports this unit whatever model the ad instance passes back.
                val adBase = instanceFactory.getAdForType(adType, fireBaseEventUseCase, lifecycle, null, createAdListener(ad))

                // Registered before the load call so that a callback raised during loading can
                // find the instance.
                loadingAds[adUnit] = adBase

                val ackReq = watchVideoAckRequest
                if (ackReq != null) {
                    // Each known manager type gets its own load call with the ack request and the
                    // placement.
                    when (adBase) {
                        is RewardedAdManager -> adBase.loadAd(ad, ackReq, adPlacement)
                        is MultiNetworkRewardedAdManager -> adBase.loadAd(ad, ackReq, adPlacement)
                        is RewardedAdLoader -> adBase.loadRewardedAd(ad, ackReq, adPlacement)
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(RewardedAdException("loadAdUnified: watchVideoAckReq is null for ad ${adUnit}", Exception()))
                    // Fail this ad and remove it from loadingAds so it doesn't block the pool
                    loadingAds.remove(adUnit)
                    handleAdFailed(ad)
                }

                Timber.tag(TAG).d("Started loading ad: $adUnit")
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("Error loading ad: ${ad.adUnitId}", e))
            // An exception while starting the load is treated as a load failure for this unit.
            handleAdFailed(ad)
        }
    }

    /**
     * Log analytics events with ad information
     *
     * @param eventName Name of the event to log
     * @param loadData Ad the event is about
     * @param userReqData Ad the user originally requested
     * @param isSuccess Whether the ad load was successful
     * @param cachedAd Cached ad model if available
     * @param isFallbackAd Whether a fallback ad is available
     * @param failureReason Reason for failure if applicable
     */
    private fun logAdEvents(eventName: String, loadData: RewardedVideoAdModel?, userReqData: RewardedVideoAdModel?, isSuccess: Boolean = false, cachedAd: RewardedAdCacheModel? = null, isFallbackAd: Boolean? = false, failureReason: String? = null) {
        // Builds a Bundle and a props map with the same keys and sends both as one event. The
        // isFallbackAd parameter fills is_fallback_ad_available, while the field of the same name
        // fills is_fallback_ad. Any error is recorded and never thrown.
        try {
            val eventBundle = Bundle()
            val propsMap = HashMap<String, Any?>()

            if (failureReason != null) {
                eventBundle.putString("error_message", failureReason)
                propsMap["error_message"] = failureReason
            }

            // load_time passes clickTime when a fallback was started and startTime otherwise;
            // total_time always passes startTime.
            val waitTime = AdsHelper.getWaitTime(eventName, clickTime ?: startTime)
            val totalTime = AdsHelper.getWaitTime(eventName, startTime)
            val adType = cachedAd?.adType ?: loadData?.getAdType()
            eventBundle.putString("ad_type", adType)
            propsMap["ad_type"] = adType
            if (SharedState.deviceId.isNotEmpty()) {
                propsMap["ad_attempt_id"] = SharedState.deviceId
            }
            // When loadData or a field is null, the template writes the string "null".
            val adServer = cachedAd?.adServer ?: "${loadData?.adServer}"
            eventBundle.putString("ad_server", adServer)
            propsMap["ad_server"] = adServer
            val adId = cachedAd?.adUnitId ?: "${loadData?.adUnitId}"
            eventBundle.putString("ad_unit_id", adId)
            propsMap["ad_unit_id"] = adId
            eventBundle.putString("ad_placement", adPlacement)
            propsMap["ad_placement"] = adPlacement

            eventBundle.putLong("load_time", waitTime)
            propsMap["load_time"] = waitTime
            eventBundle.putLong("total_time", totalTime)
            propsMap["total_time"] = totalTime
            eventBundle.putBoolean("is_fallback_ad_available", isFallbackAd == true)
            propsMap["is_fallback_ad_available"] = isFallbackAd == true
            eventBundle.putBoolean("is_fallback_ad", this@RewardedAdActivity.isFallbackAd)
            propsMap["is_fallback_ad"] = this@RewardedAdActivity.isFallbackAd
            eventBundle.putBoolean("is_success", isSuccess)
            propsMap["is_success"] = isSuccess
            eventBundle.putBoolean("is_cached_ad", this@RewardedAdActivity.isCachedAd)
            propsMap["is_cached_ad"] = this@RewardedAdActivity.isCachedAd
            eventBundle.putInt("ad_count", CachedAdSelector.countNonFallbackAds())
            propsMap["ad_count"] = CachedAdSelector.countNonFallbackAds()
            // Reads the cachedAdModel field, not the cachedAd parameter, so cached_time appears
            // whenever this instance used a cached ad.
            cachedAdModel?.let {
                eventBundle.putLong("cached_time", it.timestamp)
                propsMap["cached_time"] = it.timestamp
            }
            eventBundle.putBoolean("is_first_ad", SharedState.isTrackingEnabledFlag)
            propsMap["is_first_ad"] = SharedState.isTrackingEnabledFlag

            // wait_time is 0 and is_auto_close false when no ad data is given.
            val waitTimeMs = loadData?.waitTime ?: 0
            eventBundle.putLong("wait_time", waitTimeMs)
            propsMap["wait_time"] = waitTimeMs
            val isAutoClose = loadData?.isAutoClose ?: false
            eventBundle.putBoolean("is_auto_close", isAutoClose)
            propsMap["is_auto_close"] = isAutoClose

            userReqData?.let {
                eventBundle.putString("user_req_ad_type", it.getAdType())
                propsMap["user_req_ad_type"] = it.getAdType()
                eventBundle.putString("user_req_ad_server", "${it.adServer}")
                propsMap["user_req_ad_server"] = "${it.adServer}"
                eventBundle.putString("user_req_ad_unit_id", "${it.adUnitId}")
                propsMap["user_req_ad_unit_id"] = "${it.adUnitId}"
            }

            // The same fields are also sent as one JSON string under props.
            eventBundle.putString("props", JSONObject(propsMap).toString())

            fireBaseEventUseCase.trackBundleSafely(eventName, eventBundle)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("logAdEvents $eventName", e))
        }
    }

    /**
     * Parse ad type string to AdType enum
     *
     * @param adType String representation of ad type
     * @return Corresponding AdType enum value, defaults to REWARDED_VIDEO
     */
    private fun parseAdType(adType: String?): AdType {
        // Matches the exact enum names; null or any other string maps to REWARDED_VIDEO.
        return when {
            adType == AdType.REWARDED_INTERSTITIAL.toString() -> AdType.REWARDED_INTERSTITIAL
            adType == AdType.INTERSTITIAL.toString() -> AdType.INTERSTITIAL
            adType == AdType.REWARDED_VIDEO.toString() -> AdType.REWARDED_VIDEO
            else -> AdType.REWARDED_VIDEO
        }
    }

    /**
     * Handle ad loaded event from individual ad loader
     *
     * - First ad to load wins and is shown
     * - Other loading ads are dropped from tracking
     *
     * @param adLoadedData The ad that loaded successfully
     * @param adBase The loaded ad instance
     */

    private fun handleAdLoaded(adLoadedData: RewardedVideoAdModel, adBase: AdBase) {

        // First load wins. Example: with A and B loading, A loads, sets adShowing and removes B
        // from loadingAds. A later onAdLoaded event from B finds no entry and never reaches this
        // method, and this guard would also stop it.
        if (adShowing || !loadingInProgress) return

        adShowing = true
        loadingInProgress = false

        clearPendingAdUnit(adLoadedData.adUnitId ?: "")
        val loadedAdUnitId = adLoadedData.adUnitId
        loadingAds.keys.filter { it != loadedAdUnitId }.forEach { loadingAds.remove(it) }

        currentAd = adLoadedData
        adUnitIdShown = adLoadedData.adUnitId
        adReady = true

        // On the cached path pendingAd stays null, so handleAckResponse reports to cachedAdModel
        // instead.
        if (cachedAdModel == null) {
            isCachedAd = false
            this.pendingAd = adBase
        }

        Timber.tag(TAG).d("Showing loaded ad: ${adLoadedData.adUnitId}")

        val jsonObj = JsonObject().apply {
            addProperty("adUnitId", adLoadedData.adUnitId)
            addProperty("isFallbackAd", isFallbackAd)
            addProperty("isCachedAd", isCachedAd)
        }
        logPostBackEvent("AdLoadSuccess", jsonObj)
        // The ad is passed on for showing before the success event is logged; the user-requested
        // ad is the first regular config entry.
        this.showAdByType(adBase)
        logAdEvents("onAdAttemptedLoaded", adLoadedData, nonFallbackAds.firstOrNull() ?: currentAd, true, cachedAdModel, !isFallbackAd && fallbackAd.isNotNull())
    }

    /**
     * Handle ad failed event from individual ad loader
     * Tries the fallback ad if this was the last loading ad and no ad has loaded yet
     *
     * @param failedAdData The ad that failed to load
     */

    private fun handleAdFailed(failedAdData: RewardedVideoAdModel) {
        // A null unit id is ignored. Only units still tracked count, so repeated failures, or
        // failures of units already dropped by a winning load, change nothing.
        val failedAdUnitId = failedAdData.adUnitId ?: return
        if (loadingAds.containsKey(failedAdUnitId)) {
            Timber.tag(TAG).d("Ad failed: $failedAdUnitId")
            loadingAds.remove(failedAdUnitId)

            // If all ads failed and no ad has been shown yet
            if (loadingAds.isEmpty() && !adShowing && loadingInProgress) {
                Timber.tag(TAG).d("All ads failed, attempting fallback ad")
                clearPendingAdUnit(failedAdData.adUnitId.nullToEmpty())
                runOrShowFallback(fallbackAd) { notifyAdFailed(failedAdData) }
            }
        }
    }

    /**
     * Handled by the onAdFailed branch of onRewardedAdEvents.
     */
    private fun notifyAdFailed(adFailedData: RewardedVideoAdModel) {
        EventBus.getDefault().post(RewardedAdEvents("onAdFailed", adFailedData))
    }

    /**
     * Log impression events for interstitial ads when they are shown
     *
     * @param adImpData Ad that created the impression
     */
    private fun logAdImpressionEvents(adImpData: RewardedVideoAdModel?) {
        // Entries from extraParams are converted to strings and added last, so they overwrite
        // earlier keys of the same name.
        try {
            val props = HashMap<String, Any?>().apply {
                put("ad_type", AdType.INTERSTITIAL.toString())
                put("ad_server", "${adImpData?.adServer}")
                put("ad_unit_id", "${adImpData?.adUnitId}")
                // Only for this ctaSource, the shared rewarded ad's impression id and uuid are
                // added when non-empty.
                if (ctaSource == "interstitial_fallback_instream") {
                    val cachedRewardedAd = SharedState.rewardedAd
                    cachedRewardedAd?.let {
                        if (it.interstitialImpressionAdId.isNotEmpty()) put("entity_id", it.interstitialImpressionAdId)
                        if (it.uuid.isNotEmpty()) put("uuid", it.uuid)
                    }
                }
                if (SharedState.deviceId.isNotEmpty()) put("ad_attempt_id", SharedState.deviceId)

                extraParams?.forEach { param -> put("${param.key}", "${param.value}") }
            }

            fireBaseEventUseCase.logEventWithMap("onAdImpression", props)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("logAdEvent", e))
        }
    }

    /**
     * Create event listener for ad lifecycle events
     *
     * @param adEventData Ad configuration for this listener
     * @return AdCallbacks instance to handle ad events
     *
     */
    private fun createAdListener(adEventData: RewardedVideoAdModel): AdCallbacks {
        // Lifecycle callbacks are reposted through EventBus and handled on the main thread.
        // onAdLoadFailed calls handleAdFailed directly on the calling thread instead.
        return object : AdCallbacks() {
            override fun onAdCompleted() {
                super.onAdCompleted()
                EventBus.getDefault().post(RewardedAdEvents("onAdClosed", adEventData))
            }

            override fun onAdLoadFailed(rewardedAdModel: RewardedAdModel) {
                super.onAdLoadFailed(rewardedAdModel)
                handleAdFailed(adEventData)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                EventBus.getDefault().post(RewardedAdEvents("onAdLoaded", adEventData))
            }

            override fun onAdShown(rewardedVideoAdModel: RewardedVideoAdModel?) {
                super.onAdShown(rewardedVideoAdModel)
                EventBus.getDefault().post(RewardedAdEvents("onAdShown", adEventData))
            }

            override fun onUserEarnedReward(rewardedVideoAdModel: RewardedVideoAdModel?) {
                super.onUserEarnedReward(rewardedVideoAdModel)
                EventBus.getDefault().post(RewardedAdEvents("onUserEarnedReward", adEventData))
            }
        }
    }

    // --- Helper Methods ---

    private fun logEventWithSource(key: String) {
        val props = LinkedHashMap<String, Any?>().apply {
            put("source", adPlacement ?: "")
            if (SharedState.deviceId.isNotEmpty()) {
                put("ad_attempt_id", "${SharedState.deviceId}")
            }
        }
        fireBaseEventUseCase.logEventWithMap(key, props)
    }

    private fun logScreenLoad(screenName: String) {
        val props = LinkedHashMap<String, Any?>().apply {
            put("screen_name", screenName)
        }
        fireBaseEventUseCase.logEventWithMap("screen_load", props)
    }

    /**
     * Log a screen_load event with the given JSON props.
     */
    private fun logPostBackEvent(eventName: String, jsonObjectProps: JsonObject) {
        val bundle = Bundle().apply {
            putString("screen_name", eventName)
            putString("props", jsonObjectProps.toString())
        }
        fireBaseEventUseCase.trackBundleEvent("screen_load", bundle)
    }

    /**
     * Also logged as screen_load. The ad_attempt_id and pid keys are added only when the attempt
     * id and the token are non-empty.
     */
    fun logPostBackEvent(screenName: String, source: String, view_id: String) {
        val props = LinkedHashMap<String, Any?>().apply {
            put("source", source)
            put("screen_name", screenName)
            put("view_id", view_id)
            if (SharedState.deviceId.isNotEmpty()) {
                put("ad_attempt_id", "${SharedState.deviceId}")
            }
            if (requestToken.isNotEmpty()) {
                put("pid", "$requestToken")
            }
        }
        fireBaseEventUseCase.logEventWithMap("screen_load", props)
    }

    /**
     * Sends the secondary ack; handleAckResponse receives the token. Without an ack request model
     * the error is only recorded, and no token ever arrives.
     */
    private fun fetchClientRequestToken() {
        watchVideoAckRequest?.ctaSource = ctaSource
        watchVideoAckRequest?.let { genericViewModel.postSecondaryAck(it) }
                ?: FirebaseCrashlytics.getInstance().recordException(RewardedAdException("fetchClientRequestToken : watchVideoAckRequest is null", Exception()))
    }

    /**
     * If no ad was shown, a failure is logged. The reason depends on adShowing: an ad had won but
     * never appeared, or loading was still running.
     */
    override fun onDestroy() {
        if (!adShown) {
            val reason = if (adShowing) "activity_destroyed_before_show" else "activity_destroyed_while_loading"
            logAdEvents("onAdFailedToLoad", currentAd, nonFallbackAds.firstOrNull() ?: currentAd, false, cachedAdModel, false, reason)
        }

        SharedState.deviceId = null
        SharedState.isTrialActive = false

        EventBus.getDefault().unregister(this)

        // Broadcasts the result: whether a postback started, whether an ad showed, and the inverse
        // as the failure flag. The server and type come from the cached ad when one was used.
        EventBus.getDefault().post(RawAdsCompleteEvent(isPostBackInitiated, adShown, adPlacement, isRewardedInterstitial, ctaSource ?: "", adGroup ?: "", cachedAdModel?.adServer ?: currentAd?.adServer, !adShown, cachedAdModel?.adType ?: currentAd?.getAdType(), adFlowType))
        EventBus.getDefault().post(ShowRewardedAd())
        EventBus.getDefault().post(ShowLoaderEvent())

        countDownTimer?.cancel()

        // Shared pause and onboarding flags are reset before the superclass teardown.
        SharedState.instance.setPaused(false)
        SharedState.hasSeenOnboarding = false

        FirebaseCrashlytics.getInstance().log("RewardAdActivity:onDestroyCalled")
        super.onDestroy()

        SMAAdMobAdapter.onDestroy()

        // SharedState.isOffline is cleared after this final log, so start() accepts a new launch
        // only after teardown has finished.
        logPostBackEvent("ActivityClose", "", "")
        // Cleared last, so a new start is accepted only after teardown has finished.
        SharedState.isOffline = false
    }

    /**
     * While no ad is ready, back closes only after the unit's waitTime, or 3000 ms, since
     * startTime. With no waitTime, back at 2000 ms is ignored and back at 3500 ms is logged and
     * closes. Once ready, back always closes and logs the load time if no ad was shown.
     */
    override fun onBackPressed() {
        try {
            if (!adReady) {
                val loadTime = System.currentTimeMillis() - startTime
                val waitTimeManualBackEvent = currentAd?.waitTime ?: 3000
                if (loadTime > waitTimeManualBackEvent) {
                    logAdEvents("on_ad_manual_back_event", currentAd, currentAd, false, cachedAdModel)
                    super.onBackPressed()
                }
            }

            if (adReady) {
                if (!adShown) {
                    Timber.tag(TAG).d("@onBackPressed.... LOG AD_CLICK_TO_LOAD_TIME")
                    logAdEvents("adClickToLoadTime", currentAd, currentAd, false, cachedAdModel)
                }

                FirebaseCrashlytics.getInstance().log("RewardAdActivity:onBackPressed")
                super.onBackPressed()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("isPostBackCompleted- $postBackCompleted", e))
        }
    }

    /**
     * Load times are measured from the latest resume; clickTime is moved too, but only after a
     * fallback has set it.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        if (clickTime.isNotNull()) clickTime = startTime
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardedAdEvents(rewardedAdEvents: RewardedAdEvents) {
        // Runs on the main thread for events posted by createAdListener and notifyAdFailed.
        when (rewardedAdEvents.type) {
            "onUserEarnedReward" -> {
                this.onUserEarnedReward(rewardedAdEvents.cachedRewardedAdModel)
            }

            "onAdShown" -> {
                onAdShown(rewardedAdEvents.cachedRewardedAdModel)
            }

            "onAdClosed" -> {
                // Close only once the postback has completed
                if (postBackCompleted) {
                    finishActivity()
                } else {
                    adClosedEarly = true
                }
            }

            "onAdFailed" -> {
                // Acts only while no ad has won or a round is still loading; a failure after an ad
                // has won is ignored.
                if (!adShowing || loadingInProgress) {
                    // No ad shown yet: show the error and close
                    if (!adReady) adReady = true
                    showToast(currentAd?.errorMessage ?: getString(R.string.something_went_wrong))
                    clearPendingAdUnit(rewardedAdEvents.cachedRewardedAdModel?.adUnitId.nullToEmpty())
                    onBackPressed()
                }
            }

            "onAdLoaded" -> {
                // Only units still in loadingAds reach handleAdLoaded, so loads from dropped units
                // or earlier rounds are ignored.
                rewardedAdEvents.cachedRewardedAdModel?.let { adLoadedEv ->
                    adLoadedEv.adUnitId?.let { loadingAds[it] }?.let { adBaseEv ->
                        this.handleAdLoaded(adLoadedEv, adBaseEv)
                    }
                }
            }
        }
    }

    /**
     * Set in onAdShown and read by onBackPressed and onDestroy. It is initialized at construction,
     * before onCreate, despite its place at the end.
     */
    private var adShown = false
}
