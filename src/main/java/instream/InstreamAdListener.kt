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
     * Called when an ad is loaded
     */
    fun onAdLoaded(ad: AdEvent?)

    /**
     * Called when an ad break begins
     */
    fun onAdBreakStarted() {}

    /**
     * Called when an ad break ends
     */
    fun onAdBreakEnded(adTimingInfo: Ad?)

    /**
     * Called when an ad is skipped
     */
    fun onAdSkipped(ad: AdEvent?) {}

    /**
     * Called when ad playback is completed
     */
    fun onAdCompleted()

    /**
     * Called when an ad fails
     */
    fun onAdFailed(error: AdEvent?)

    /**
     * Called when ad schedule information is available
     */
    fun onAdScheduled(ad: AdEvent, scheduleInfo: InstreamAdScheduleInfo?)

    /**
     * Called with progress updates
     */
    fun onProgress(progress: MediaProgressEvent) {}
}
