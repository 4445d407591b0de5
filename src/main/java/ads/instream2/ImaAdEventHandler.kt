/*
 * Receives IMA ad events and errors, and turns each one into calls on the listener and on the
 * optional event callbacks. It also tracks the current ad schedule and a load timeout.
 * updateAdSchedule installs the schedule, and later events read and advance it. The timeout is
 * started from outside and is cancelled by a LOADED or LOG event, by a finished or aborted break,
 * or when fetch retries run out. If it fires, cleanup runs first and then the load is reported as
 * failed.
 */
package ads.instream2

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import android.util.Log
import app.ads.instream.InstreamAdEvents
import app.share.mediaTypeOf
import app.share.orZero
import com.prinelix.novel.app.ads.instream.model.InstreamAdScheduleInfo
import com.prinelix.novel.app.models.AdModel
import com.prinelix.novel.app.shared.SharedState
import instream.InstreamAdListener

class ImaAdEventHandler(
    private val imaAdStateListener: InstreamAdListener,
    private val eventCallbacks: InstreamAdEvents?,
    private val onAdLoaded: () -> Unit,
    private val retryOnAdFailure: (InstreamAdScheduleInfo?) -> Unit,
    private val onVideoAdDetected: (Boolean) -> Unit,
    private val onCleanupRequired: () -> Unit,
    private val onADClicked: () -> Unit,
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    /**
     * Replaced by updateAdSchedule and by moveToNextAd, which stores a copy with the next index.
     * handleAdError increments retryAttempts on it in place.
     */
    private var scheduleInfo: InstreamAdScheduleInfo? = null
    private var skippable: Boolean? = null
    /**
     * Set through setExtendedRetries; it raises the fetch-error retry limit from 1 to 2.
     */
    private var extendedRetries: Boolean = false
    private val logFunction: (String) -> Unit = { logMessage(it) }
    /**
     * The duration is read once, when the handler is built: SharedState.lastSyncTime, or 15 when
     * that is null, and the timer treats it as seconds.
     */
    private val timeoutHandler = AdTimeoutTimer(
        timeoutSeconds = SharedState.lastSyncTime ?: 15,
        cleanupCallback = { runCleanup() },
        onTimeoutCallback = { runLoadTimeout() }
    )

    private fun logMessage(message: String) {
        Log.d("ImaAds", "Message: $message")
    }

    private fun moveToNextAd() {
        val scheduleInfo = scheduleInfo
        // Advances only while another ad exists. With 3 ads at index 0, the index becomes 1 and
        // the log shows 2/3, because index + 2 is the 1-based position of the new ad.
        scheduleInfo?.let {
            if (it.currentAdIndex + 1 < it.adList?.size.orZero()) {
                this@ImaAdEventHandler.scheduleInfo =
                    it.copy(currentAdIndex = it.currentAdIndex + 1)
                logEvent("Moved to next ad: ${it.currentAdIndex + 2}/${it.adList?.size.orZero()}")
            } else {
                logEvent("All ads in current schedule completed")
            }
        }
    }

    /**
     * First step of the timeout path: it marks the ad event as raised, which isAdPlaying later
     * reads, and then asks the owner to clean up.
     */
    private fun runCleanup() {
        eventCallbacks?.markAdEventRaised()
        logEvent(("cleanupCallback"))
        onCleanupRequired.invoke()
    }

    private fun runLoadTimeout() {
        logEvent("External Ad loading timeout- skipping ad")
        imaAdStateListener.onAdLoadFailed(null)
        eventCallbacks?.handleInstreamAdForcedTimeout()
    }

    private fun getMaxRetryAttempts(): Int = if (extendedRetries) 2 else 1

    private fun handleAdError(event: AdEvent) {
        logEvent("Ad fetch error")
        imaAdStateListener.onAdLoadFailed(event)
        eventCallbacks?.handleAdBreakFetchError()
        // Without extended retries, a count of 0 becomes 1 and the retry runs. The next error
        // finds 1, which is not below 1, so it stops the timeout instead. With no schedule, the
        // count reads 0 and is never stored, so the retry callback receives null.
        if (scheduleInfo?.retryAttempts.orZero() < getMaxRetryAttempts()) {
            scheduleInfo?.retryAttempts = scheduleInfo?.retryAttempts.orZero() + 1
            retryOnAdFailure(scheduleInfo)
        } else {
            cancelAdTimeout()
        }
    }

    private fun handleAdClicked() {
        onADClicked()
    }

    private fun handleAdCompleted() {
        imaAdStateListener.onAdFinished()
        eventCallbacks?.handleAdCompleted()
        // Only the index changes here. Finishing the last ad just logs, and cleanup happens in the
        // ALL_ADS_COMPLETED and CONTENT_RESUME_REQUESTED handlers.
        if (hasNextAd()) {
            moveToNextAd()
            logEvent("Moving to next ad in schedule")
        } else {
            logEvent("All ads completed for time stamp: ${scheduleInfo?.timeStamp}")
        }
    }

    private fun handleAdLoaded() {
        onAdLoaded()
        eventCallbacks?.handleAdLoaded()
        // A loaded ad stops the pending load timeout, so runLoadTimeout is not reached for this
        // load.
        timeoutHandler.cancelTimeout()
    }

    private fun handleAdPaused(it: AdEvent) {
        imaAdStateListener.onAdPaused(it)
        eventCallbacks?.handleAdPaused()
    }

    private fun handleAdResumed(it: AdEvent) {
        imaAdStateListener.onAdPlaying(it)
        eventCallbacks?.handleAdResumed()
    }

    private fun hasNextAd(): Boolean {
        val info = scheduleInfo ?: return false
        // True while the index is before the last position. A null adList gives size 0, so the
        // limit is -1 and the result is false.
        return info.currentAdIndex < info.adList?.size.orZero() - 1
    }

    private fun handleAdSkipped(it: AdEvent) {
        // onAdCompleted is called on both paths, so a throw from the skip callback still reports
        // completion.
        try {
            eventCallbacks?.handleAdSkipped()
            imaAdStateListener.onAdCompleted()
        } catch (e: Exception) {
            e.printStackTrace()
            imaAdStateListener.onAdCompleted()
        }
    }

    private fun handleAdStarted(it: AdEvent) {
        imaAdStateListener.onAdStarted(it.ad)
        // Only a content type that mediaTypeOf maps to "video" counts as a video ad; a missing ad
        // passes null into mediaTypeOf.
        val isVideoAd = it.ad?.contentType.mediaTypeOf() == "video"
        onVideoAdDetected(isVideoAd)
        imaAdStateListener.onAdScheduled(it, scheduleInfo)
        imaAdStateListener.onAdPlaying(it)
        eventCallbacks?.handleAdStarted()
    }

    private fun handleAllAdsCompleted() {
        Log.d("ImaAds", "handleAllAdsCompleted: ")
        imaAdStateListener.onAdCompleted()
        eventCallbacks?.handleAllAdsCompleted()
        onCleanupRequired.invoke()
    }

    private fun handleContentPauseRequested(event: AdEvent) {
        eventCallbacks?.handleContentPauseRequest()
    }

    private fun handleContentResumeRequested() {
        imaAdStateListener.onAdCompleted()
        eventCallbacks?.handleContentResumeRequested()
        logEvent("handleContentResumeRequested")
        onCleanupRequired.invoke()
    }

    private fun handleLog() {
        eventCallbacks?.handleImaLogEvent()
        // A LOG event stops the load timeout, just as LOADED does.
        timeoutHandler.cancelTimeout()
    }

    private fun handleSkippableStateChanged() {
        skippable = true
        eventCallbacks?.handleAdSkippableStateChanged()
    }

    private fun logEvent(message: String) {
        Log.d("ImaAds", "ImaAdEventHandlerlog: $message")
    }

    fun cancelAdTimeout() {
        timeoutHandler.cancelTimeout()
    }

    fun startAdTimeout() {
        timeoutHandler.startTimeout()
    }

    fun updateAdSchedule(
        timeStamp: Long,
        adList: List<AdModel>,
        currentPlayingStoryId: String
    ) {
        // Each call replaces the previous schedule entirely, dropping its ad index and retry
        // count.
        scheduleInfo = InstreamAdScheduleInfo(
            timeStamp = timeStamp,
            adList = adList,
            currentPlayingStoryId = currentPlayingStoryId
        )
        eventCallbacks?.recordAdInitiateTime()
        eventCallbacks?.setAdScheduleInfo(scheduleInfo)
        eventCallbacks?.handleAdInit()
        logEvent("Updated ad schedule for time stamp: $timeStamp with ${adList.size} ads")
    }

    fun setExtendedRetries(value: Boolean) {
        extendedRetries = value
    }

    /**
     * Errors delivered here only report a load failure. Unlike AD_BREAK_FETCH_ERROR, they neither
     * retry nor touch the timeout.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        logEvent("Ad Error: ${adErrorEvent.error.message}")
        imaAdStateListener.onAdLoadFailed(null)
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // AD_PROGRESS skips logging and the callback updates, then falls to else in the when.
        // Every other event pushes the current schedule, so the callbacks see any index change
        // made by an earlier COMPLETED.
        if (adEvent.type != AdEvent.AdEventType.AD_PROGRESS) {
            logEvent("Event: ${adEvent.type} -- ${adEvent.adData}")
            eventCallbacks?.setImaAdEvent(adEvent)
            eventCallbacks?.setAdScheduleInfo(scheduleInfo)
        }
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> handleAdLoaded()
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> handleContentPauseRequested(adEvent)
            AdEvent.AdEventType.STARTED -> handleAdStarted(adEvent)
            AdEvent.AdEventType.PAUSED -> handleAdPaused(adEvent)
            AdEvent.AdEventType.RESUMED -> handleAdResumed(adEvent)
            AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> handleSkippableStateChanged()
            AdEvent.AdEventType.SKIPPED -> handleAdSkipped(adEvent)
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> handleAdError(adEvent)
            AdEvent.AdEventType.AD_BREAK_READY -> logEvent("Ad break ready")
            AdEvent.AdEventType.COMPLETED -> handleAdCompleted()
            AdEvent.AdEventType.CLICKED -> handleAdClicked()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> handleContentResumeRequested()
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> handleAllAdsCompleted()
            AdEvent.AdEventType.LOG -> handleLog()
            else -> {
                // No action needed for other events
            }
        }
    }

    fun onAdBreakFinished() {
        eventCallbacks?.handleAdPlaybackCompletion()
        timeoutHandler.cancelTimeout()
    }

    fun onAdBreakAborted() {
        eventCallbacks?.logAdSuspendedEvent()
        timeoutHandler.cancelTimeout()
    }

    /**
     * True once the callbacks report an ad event as raised, which runCleanup sets; false when
     * there are no callbacks.
     */
    fun isAdPlaying(): Boolean {
        return eventCallbacks?.isAdEventRaised() ?: false
    }
}
