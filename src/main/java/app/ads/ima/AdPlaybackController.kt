/*
 * Manages in-stream ad playback through the IMA SDK: it builds an ExoPlayer-backed ad view with
 * two companion slots, turns a list of AdModel entries into an inline VMAP request, and routes
 * loader, manager and playback callbacks to an InstreamAdListener and to ImaAdEventHandler.
 * ImaAdEventHandler drives most of the flow by calling back into the controller when an ad loads,
 * fails, is detected as video, is clicked or needs cleanup. When prepareAds is called with
 * resumeAd true, a loaded ad is paused as a prefetch, and a later playPrefetchedAd or
 * prepareAds(resumeAd = false) resumes it. Ad completion releases the player and the loader.
 */
package app.ads.ima

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import ads.AdsUtils
import ads.ExoPlayerAdPlayback
import ads.instream2.ImaAdEventHandler
import app.ads.aps.ApsAdSupport
import app.ads.instream.InstreamAdEvents
import app.share.dpToPixelsInt
import app.share.isNotEmptyList
import app.share.setGone
import app.share.setVisible
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.instream.model.InstreamAdScheduleInfo
import com.prinelix.novel.app.models.AdModel
import com.prinelix.novel.app.player.model.MediaProgressEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import timber.log.Timber
import instream.InstreamAdListener

class AdPlaybackController(
    private val context: Context,
    private var resumeAllowed: Boolean,
    private val imaAdStateListener: InstreamAdListener
) {

    private val imaSdkFactory = ImaSdkFactory.getInstance()
    private val adsLoader: AdsLoader
    private var adsManager: AdsManager? = null
    /**
     * Mirrors the resumeAd flag of the latest prepareAds call; when true, onAdLoaded holds the ad
     * paused instead of starting it.
     */
    private var videoAdActive = false
    /**
     * Set only when a loaded ad was paused for later; cleared when the ads manager is destroyed.
     */
    private var adPendingResume = false
    private val adDisplayContainer: AdDisplayContainer
    private val adContainer: FrameLayout
    private val adDisplayView: ExoPlayerAdPlayback
    private var player: ExoPlayer? = null
    /**
     * Fallback artwork shown in the large companion area when IMA put no companion view there.
     */
    private val defaultAdImage = ImageView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        scaleType = ImageView.ScaleType.FIT_CENTER
        visibility = View.GONE
    }

    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    lateinit var apsAdServer: ApsAdSupport
    private val companionContainer: FrameLayout
    private val companionBottomContainer: FrameLayout
    private val adEventsTracker: ImaAdEventHandler
    /**
     * Set when a resume was attempted with nothing ready; from then on onAdLoaded starts ads right
     * away, and nothing in this class clears it.
     */
    private var prefetchRequested = false

    init {
        // Injection must come first because fireBaseEventUseCase is read below when
        // ImaAdEventHandler is built.
        RadioLyApplication.getInstance().appComponent.inject(this)

        val videoPlayer = PlayerView(context)
        val adDisplayContainer = FrameLayout(context).apply {
            tag = "adUiContainer"
        }
        companionContainer = FrameLayout(context).apply {
            tag = "companionView"
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorLowerI))
        }
        // Bottom banner slot: screen width minus 32dp, 62dp tall, centred 16dp above the bottom
        // edge.
        companionBottomContainer = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                CommonLib.getScreenWidth(context) - 32.dpToPixelsInt(),
                62.dpToPixelsInt()
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = 16.dpToPixelsInt()
            }
            tag = "companionViewBottom"
        }

        loadPlaceholderImage()

        adEventsTracker = ImaAdEventHandler(
            imaAdStateListener = imaAdStateListener,
            eventCallbacks = InstreamAdEvents(fireBaseEventUseCase) { getPlayerPosition() },
            onAdLoaded = { onAdLoaded() },
            retryOnAdFailure = { adInfo -> retryAdOnFailure(adInfo) },
            onVideoAdDetected = { onVideoAdDetected(it) },
            onCleanupRequired = { onCleanupRequired() },
            onADClicked = { pauseAdPlayback() }
        )

        // The player has to exist before ExoPlayerAdPlayback is built, because it takes the player
        // in its constructor.
        setupPlayer(context, videoPlayer)

        adDisplayView = ExoPlayerAdPlayback(
            context,
            player,
            { handleAdPlaybackState(it) },
            { handleAdCompleted() },
            { forwardProgress(it) }
        )

        adContainer = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }.apply {
            // Children are drawn in the order they are added, so the IMA UI container ends up
            // above the video, the placeholder and the large companion.
            addView(videoPlayer)
            addView(defaultAdImage)
            addView(companionContainer)
            addView(adDisplayContainer)
        }

        adDisplayView.apply {
            addView(adContainer)
            addView(companionBottomContainer)
        }

        this.adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
            adDisplayContainer,
            adDisplayView.videoAdPlayer
        ).apply {
            // IMA fills these slots with companions of matching size: 300x250 for the large slot
            // and 320x40 for the bottom banner.
            setCompanionSlots(
                listOf(
                    imaSdkFactory.createCompanionAdSlot().apply { setContainer(companionContainer); setSize(300, 250) },
                    imaSdkFactory.createCompanionAdSlot().apply { setContainer(companionBottomContainer); setSize(320, 40) }
                )
            )
        }
        this.adsLoader = imaSdkFactory.createAdsLoader(
            context,
            AdsUtils.getSdkSettings(),
            this.adDisplayContainer
        )
        // Loader errors reach two listeners: this one reports a load failure, and the tracker gets
        // the same event for its own handling.
        this.adsLoader.addAdErrorListener { handleAdError(it) }
        this.adsLoader.addAdErrorListener(adEventsTracker)
        this.adsLoader.addAdsLoadedListener(AdsLoaderListener())
    }

    private fun loadPlaceholderImage() {
        Glide.with(context).asDrawable()
            .load("https://cdn.example/ad_image_350x250.jpg")
            .override(350.dpToPixelsInt(), 250.dpToPixelsInt())
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(defaultAdImage)
    }

    private fun setVideoAdActive(value: Boolean) {
        videoAdActive = value
        // The tracker's extended-retry mode follows the same flag, so prefetch requests get the
        // extended retry behaviour.
        adEventsTracker.setExtendedRetries(value)
    }

    private fun pauseAdPlayback() {
        logAdMessage("pauseAdPlayback")
        pausePlayback()
    }

    private fun handleAdPlaybackState(resume: Boolean) {
        // Callback from ExoPlayerAdPlayback: true means the ad video resumed, false means it
        // paused.
        if (resume) startPlayback() else notifyAdPaused()
    }

    private fun handleAdCompleted() {
        imaAdStateListener.onAdCompleted()
        adEventsTracker.onAdBreakFinished()
        // After completion the player and loader are released, so a finished controller cannot be
        // used for another break.
        release()
    }

    private fun forwardProgress(mediaProgress: MediaProgressEvent) {
        imaAdStateListener.onProgress(mediaProgress)
    }

    private fun handleAdError(adErrorEvent: AdErrorEvent) {
        imaAdStateListener.onAdLoadFailed(null)
    }

    private fun getPlayerPosition(): Long? {
        return player?.currentPosition
    }

    private fun setupPlayer(context: Context, adPlayer: PlayerView) {
        val player = ExoPlayer.Builder(context)
            .build()
            .also { this.player = it }
        adPlayer.apply {
            setPlayer(player)
            hideController()
            controllerAutoShow = false
            useController = false
        }
    }

    private fun destroyAdsManager() {
        // A manager that exists while the tracker reports no ad playing means the break is being
        // dropped, so the tracker is told it was aborted before the manager goes away.
        if (adsManager != null
            && !adEventsTracker.isAdPlaying()
        ) {
            adEventsTracker.onAdBreakAborted()
        }
        adsManager?.let {
            logAdMessage("destroy admanager")
            it.destroy()
            adsManager = null
            adPendingResume = false
        }
    }

    private fun cleanupResources() {
        logAdMessage("cleanupResources called")
        adEventsTracker.cancelAdTimeout()
        destroyAdsManager()
        // ExoPlayer cannot be reused after release, so this ends playback for the life of this
        // controller.
        player?.apply { release() }
    }

    val isPlaying: Boolean?
        get() = player?.isPlaying

    fun pausePlayback() {
        // Does nothing unless the ad player is actually playing, which keeps a redundant paused
        // notification from reaching the listener.
        if (player?.isPlaying == true) {
            adsManager?.pause()
            notifyAdPaused()
        }
    }

    private fun startPlayback() {
        Timber.tag("InstreamAdEvents").d("startPlayback calling handleAdresumed from AdPlayController")
        imaAdStateListener.onAdPlaying(null)
    }

    private fun notifyAdPaused() {
        imaAdStateListener.onAdPaused(null)
    }

    fun playPrefetchedAd(): Boolean {
        val resumed = tryResumePrefetch()
        logAdMessage("playAd called isPrefetchAdLoaded:$resumed")
        return resumed
    }

    private fun tryResumePrefetch(): Boolean {
        // Resumes only when an ad was loaded and held back and resuming is allowed. Otherwise it
        // starts the ad timeout and records the request, so the next ad to load is started at once
        // instead of being paused.
        return if (adPendingResume && resumeAllowed) {
            imaAdStateListener.onAdStarted(adsManager?.currentAd)
            adsManager?.resume()
            true
        } else {
            adEventsTracker.startAdTimeout()
            prefetchRequested = true
            false
        }
    }

    fun release() {
        cleanupResources()
        adsLoader.release()
    }

    fun getVideoAdDisplayView() = adDisplayView

    fun prepareAds(
        timeStamp: Long,
        adList: List<AdModel>?,
        resumeAd: Boolean,
        currentPlayingEpisodeId: String
    ) {
        setVideoAdActive(resumeAd)
        // A non-resume call first tries to play an ad held back by an earlier prefetch; if that
        // succeeds, no new request is sent.
        if (!resumeAd && tryResumePrefetch()) return
        // A null or empty list sends no request, so a retry built from missing schedule info does
        // nothing after the prefetch check.
        if (adList != null && adList.isNotEmptyList()) {
            requestAdsFromServer(timeStamp, adList, currentPlayingEpisodeId)
        }
    }

    private fun requestAdsFromServer(
        timeStamp: Long,
        adList: List<AdModel>,
        storyId: String
    ) {
        logAdMessage("requested")
        // Any previous manager is destroyed first, and that also drops a pending prefetched ad.
        destroyAdsManager()
        adEventsTracker.updateAdSchedule(timeStamp, adList, storyId)
        val adRequest = imaSdkFactory.createAdsRequest()
        val ads = AdsUtils.buildVmap(
            adList,
            if (this::apsAdServer.isInitialized) apsAdServer else null
        )
        // The VMAP XML is passed as a data URI in the ad tag URL. When buildVmap returns null, the
        // request is sent with no tag set.
        if (ads != null) {
            val vastTag = Util.getDataUriForString("application/xml", ads)
            adRequest.setAdTagUrl(vastTag.toString())
        }

        try {
            adsLoader.requestAds(adRequest)
        } catch (e: Exception) {
            logAdMessage("Error requesting ads: ${e.message}")
            imaAdStateListener.onAdLoadFailed(null)
        }
    }

    private fun onAdLoaded() {
        val gson = Gson()
        val fragments = adsManager?.currentAd
        logAdMessage("onAdLoaded: currentAd:" + gson.toJson(fragments))
        // Example: prepareAds(resumeAd = true) with no earlier resume attempt pauses the first ad
        // and marks it pending; a later playPrefetchedAd then resumes it. In every other case the
        // ad starts immediately.
        if (videoAdActive && !prefetchRequested) {
            resumeAllowed = true
            adPendingResume = true
            adsManager?.pause()
        } else {
            adsManager?.start()
        }
    }

    private fun retryAdOnFailure(adInfo: InstreamAdScheduleInfo?) {
        logAdMessage("retryOnAdFailure:")
        // Missing schedule info gives a -1 timestamp, an empty list and an empty story id.
        val timeStamp = adInfo?.timeStamp ?: -1L
        val adList = adInfo?.adList?.toMutableList() ?: ArrayList()
        val currentPlayingEpisodeId = adInfo?.currentPlayingStoryId ?: ""
        // The retry keeps the current prefetch mode, so a prefetch retry stays a prefetch.
        prepareAds(timeStamp, adList, videoAdActive, currentPlayingEpisodeId)
    }

    private fun onVideoAdDetected(showCompanionBottom: Boolean) {
        logAdMessage("onVideoAdDetected: isVideoAd=$showCompanionBottom")
        // True selects the bottom banner layout and hides the large companion; false shows the
        // large companion and hides the banner.
        if (showCompanionBottom) {
            companionContainer.setGone()
            companionBottomContainer.setVisible()
            scheduleCompanionLayout()
        } else {
            companionContainer.setVisible()
            companionBottomContainer.setGone()
            // With no child in the large companion slot, the placeholder image is shown so the
            // area is not left empty.
            if (companionContainer.childCount < 1) {
                logAdMessage("child count ${companionContainer.childCount}, loading default image")
                defaultAdImage.visibility = View.VISIBLE
            }
        }
    }

    private fun scheduleCompanionLayout() {
        // Posted so that it runs after the banner's companion has been laid out and its measured
        // height can be read.
        adDisplayView.post { adjustAdLayout() }
    }

    // Shrinks the video container to a 16:9 box that leaves room for the bottom companion ad.
    private fun adjustAdLayout() {
        val height = context.resources.displayMetrics.heightPixels
        var width = context.resources.displayMetrics.widthPixels

        // The companion view sits one level down, inside the first child frame that IMA adds to
        // the banner slot; if it is missing, a height of 0 is used.
        val companionFrame = (companionBottomContainer.getChildAt(0) as? FrameLayout)
        val companionHeight = companionFrame?.getChildAt(0)?.measuredHeight ?: 0
        val targetHeight = height - companionHeight - 128.dpToPixelsInt()
        // Width is 0.5625 times the height. For example, a 2000px screen with a 100px companion,
        // and 128dp resolving to 300px, gives a height of 1600 and a width of 900, capped at the
        // screen width.
        val targetWidth = (0.5625F * targetHeight).toInt()
        if (targetWidth <= width) width = targetWidth

        // The container is resized only when a companion exists and the new height is more than
        // 32dp below the container's current height, which avoids small relayouts.
        if (companionFrame?.getChildAt(0) != null && targetHeight < (adContainer.height - 32.dpToPixelsInt())) {
            adContainer.layoutParams = FrameLayout.LayoutParams(width, targetHeight).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            adContainer.requestLayout()
        }
    }
    private fun logAdMessage(message: String) {
        Log.d("ImaAds", "AdsPlayerControllerlog: $message")
    }

    private fun onCleanupRequired() {
        logAdMessage("onCleanupRequired")
        cleanupResources()
    }

    private inner class AdsLoaderListener : AdsLoader.AdsLoadedListener {
        override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
            adsManager = adsManagerLoadedEvent.adsManager
            // Errors raised by the manager during playback are reported as load failures to the
            // listener.
            adsManager?.addAdErrorListener { logAdError(it) }
            adsManager?.addAdEventListener(adEventsTracker)
            val adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings()
            // A start time of 0.0 keeps every ad break in the schedule eligible to play, and the
            // bitrate below caps media selection at 600 kbps.
            adsRenderingSettings.setPlayAdsAfterTime(0.0)
            AdsUtils.addSupportedMimeTypes(adsRenderingSettings)
            adsRenderingSettings.setBitrateKbps(600)
            // init runs after both listeners are attached, so the events it triggers, including
            // the loaded event that calls onAdLoaded, are not missed.
            adsManager?.init(adsRenderingSettings)
        }

        private fun logAdError(adErrorEvent: AdErrorEvent) {
            logAdMessage("Ad Error: ${adErrorEvent.error.message}")
            imaAdStateListener.onAdLoadFailed(null)
        }
    }
}
