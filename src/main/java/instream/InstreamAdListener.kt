package instream

import com.prinelix.novel.app.ads.instream.model.InstreamAdScheduleInfo
import com.prinelix.novel.app.player.model.MediaProgressEvent
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Interface for handling ad-related events and callbacks
 */
interface InstreamAdListener {
    /**
     * Called when ads fail to load, with the fetch error event or null
     */
    fun onAdLoadFailed(ad: AdEvent?)

    /**
     * Called when one ad of the break completes
     */
    fun onAdFinished() {}

    /**
     * Called when an ad starts, or a prefetched ad is resumed
     */
    fun onAdStarted(adTimingInfo: Ad?)

    /**
     * Called when an ad starts or resumes playing
     */
    fun onAdPlaying(ad: AdEvent?) {}

    /**
     * Called when ad playback is completed
     */
    fun onAdCompleted()

    /**
     * Called when an ad is paused
     */
    fun onAdPaused(ad: AdEvent?)

    /**
     * Called when ad schedule information is available
     */
    fun onAdScheduled(ad: AdEvent, scheduleInfo: InstreamAdScheduleInfo?)

    /**
     * Called with progress updates
     */
    fun onProgress(progress: MediaProgressEvent) {}
}
