/*
 * Turns IMA in-stream ad lifecycle callbacks into analytics events sent through
 * firebaseEventUseCase.trackBundleSafely. Callers first store the current schedule info and the
 * latest AdEvent through the setters. Each handler then builds a common Bundle from that stored
 * state in buildAdBundle, adds its own fields and tracks the bundle under a fixed event name. A
 * shared adInitiateTime, set by recordAdInitiateTime and cleared by several handlers, gives the
 * load_time values, so recordAdInitiateTime must run before handlers that report load time.
 * Several handlers also set the adEventRaised flag, and skip-CTA state runs from a skippable-state
 * change until the next ad start.
 */
package app.ads.instream

import com.google.ads.interactivemedia.v3.api.AdEvent
import android.os.Bundle
import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.prinelix.novel.app.ads.instream.model.InstreamAdScheduleInfo
import com.prinelix.novel.app.ads.instream.model.InstreamAdTimeStamp
import com.prinelix.novel.app.ads.instream.model.getCurrentAd
import com.prinelix.novel.app.models.InStreamAdException
import com.prinelix.novel.app.models.isVastAd
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.share.integerOrZero
import ads.AdsUtils
import logging.Logger
import java.net.URLDecoder
import kotlin.Function0

class InstreamAdEvents(
    private val firebaseEventUseCase: FirebaseEventUseCase,
    private val adProgressInMillis: Function0<Long?>, // Lambda function to get the current ad progress
) {

    /**
     * Source of ad_id, uuid, req_is_pod, req_ad_count, is_vast_ad and vast_url; while null,
     * buildAdBundle falls back to defaults for those keys that have one.
     */
    private var adScheduleInfo: InstreamAdScheduleInfo? = null
    /**
     * Handlers read whichever event was stored last, so setImaAdEvent should run before the
     * handler for that event or pod and creative fields describe the previous one.
     */
    private var imaAdEvent: AdEvent? = null
    /**
     * Only ever set to true here; nothing in this class clears it.
     */
    private var adEventRaised: Boolean = false
    /**
     * Null means no skippable change has been seen for the current ad, and then the matching props
     * keys are left out.
     */
    private var skipCtaEnabled: Boolean? = null
    private var skipCtaEnabledAdProgress: Long? = null
    /**
     * Holds the elapsedRealtime mark for load_time, or the undefined marker when no measurement is
     * running.
     */
    private var adInitiateTime: Long = InstreamAdTimeStamp.UNDEFINED_TIMESTAMP.value
    private val logTag = "InstreamAdEvents"

    // Updates the current ad schedule info
    fun setAdScheduleInfo(scheduleInfo: InstreamAdScheduleInfo?) {
        adScheduleInfo = scheduleInfo
        Logger.tag(logTag).d("@updateCurrentAdScheduleInfo: adScheduleInfo = %s", adScheduleInfo)
    }

    // Updates the current IMA AdEvent
    fun setImaAdEvent(adEvent: AdEvent) {
        imaAdEvent = adEvent
        Logger.tag(logTag).d("@handleImaAdEvent: AdEvent = %s", imaAdEvent)
    }

    // Returns whether an ad event has been raised
    fun isAdEventRaised() = adEventRaised

    /**
     * Called by the load, start, error, timeout and content-pause handlers so callers can tell
     * that some ad event has already been reported.
     */
    fun markAdEventRaised() {
        adEventRaised = true
    }

    // Resets the initiation timestamp
    private fun resetAdInitiateTime() {
        adInitiateTime = InstreamAdTimeStamp.UNDEFINED_TIMESTAMP.value
    }

    // Handles the event when an ad break fails to fetch
    fun handleAdBreakFetchError() {
        // load_time is computed before resetAdInitiateTime, because resetting first would measure
        // from the undefined marker.
        markAdEventRaised()
        val bundle = buildAdBundle().apply {
            putString("error_message", AdsUtils.getErrorMessage("AD_BREAK_FETCH_ERROR", imaAdEvent))
            AdsUtils.getErrorCode(imaAdEvent)?.let { putString("error_code", it) }
            // Example: a mark recorded at 10000 with elapsedRealtime now 12500 reports "2500".
            putString("load_time", (SystemClock.elapsedRealtime() - adInitiateTime).toString())
        }
        resetAdInitiateTime()
        Logger.tag(logTag).d("@handleAdBreakFetchError: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("onAdFailedToLoad", bundle)
    }

    // Handles the event when an ad completes
    fun handleAdCompleted() {
        val bundle = buildAdBundle()
        Logger.tag(logTag).d("@handleAdCompleted: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("instream_ad_completed", bundle)
    }

    // Handles the ad initialization event
    fun handleAdInit() {
        val bundle = buildAdBundle()
        firebaseEventUseCase.trackBundleSafely("onAdInit", bundle)
    }

    // Handles the ad loaded event
    fun handleAdLoaded() {
        markAdEventRaised()
        // Without a recorded mark, the handler reports a Crashlytics exception and sends no
        // onAdLoaded event, though the raised flag is already set.
        if (adInitiateTime == InstreamAdTimeStamp.UNDEFINED_TIMESTAMP.value) {
            FirebaseCrashlytics.getInstance()
                .recordException(InStreamAdException("Error in load time : adInitiateTime can't be -3L", Throwable()))
            return
        }
        val bundle = buildAdBundle().apply {
            putString("load_time", (SystemClock.elapsedRealtime() - adInitiateTime).toString())
        }
        // Re-records the mark instead of resetting it, so the load_time reported by
        // handleAdStarted runs from load to impression.
        recordAdInitiateTime()
        firebaseEventUseCase.trackBundleSafely("onAdLoaded", bundle)
    }

    // Handles the event when an ad is paused
    fun handleAdPaused() {
        val bundle = buildAdBundle()
        Logger.tag(logTag).d("@handleAdPaused: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("instream_ad_paused", bundle)
    }

    // Handles the event when an ad is resumed
    fun handleAdResumed() {
        val bundle = buildAdBundle()
        Logger.tag(logTag).d("@handleAdResumed: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("instream_ad_resumed", bundle)
    }

    // Handles the event when an ad is skipped
    fun handleAdSkipped() {
        val bundle = buildAdBundle()
        Logger.tag(logTag).d("@handleAdSkipped: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("on_ad_skipped", bundle)
    }

    // Handles the event when an ad starts
    fun handleAdStarted() {
        markAdEventRaised()
        val bundle = buildAdBundle().apply {
            putString("load_time", (SystemClock.elapsedRealtime() - adInitiateTime).toString())
        }
        // Ending the measurement and clearing skip-CTA state keeps the next ad from inheriting
        // this ad's values.
        resetAdInitiateTime()
        clearSkipCta()
        Logger.tag(logTag).d("@handleAdStarted: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("onAdImpression", bundle)
    }

    // Handles the event when all ads are completed
    fun handleAllAdsCompleted() {
        val bundle = buildAdBundle()
        Logger.tag(logTag).d("@handleAllAdsCompleted: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("instream_all_ads_completed", bundle)
    }

    // Handles the event when content pause is requested
    fun handleContentPauseRequest() {
        markAdEventRaised()
        val bundle = buildAdBundle()
        Logger.tag(logTag).d("@handleContentPauseReq: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("instream_content_pause", bundle)
    }

    // Handles the event when content resume is requested
    fun handleContentResumeRequested() {
        val bundle = buildAdBundle()
        Logger.tag(logTag).d("@handleContentResumeRequested: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("instream_content_resume_req", bundle)
    }

    // Handles the IMA log event
    fun handleImaLogEvent() {
        markAdEventRaised()
        val bundle = buildAdBundle().apply {
            putString("error_message", AdsUtils.getErrorMessage("IMA_LOG", imaAdEvent))
            AdsUtils.getErrorCode(imaAdEvent)?.let { putString("error_code", it) }
            putString("load_time", (SystemClock.elapsedRealtime() - adInitiateTime).toString())
        }
        resetAdInitiateTime()
        Logger.tag(logTag).d("@handleImaLogEvent: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("instream_ima_log", bundle)
    }

    // Handles forced timeout for instream ads
    fun handleInstreamAdForcedTimeout() {
        markAdEventRaised()
        val bundle = buildAdBundle().apply {
            // The message is built with no event, and no load_time is added, but the mark is still
            // reset.
            putString("error_message", AdsUtils.getErrorMessage("FORCED_TIMEOUT", null))
        }
        resetAdInitiateTime()
        Logger.tag(logTag).d("@handleInstreamAdForcedTimeout: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("onAdFailedToLoad", bundle)
    }

    // Handles changes in the skippable state of an ad
    fun handleAdSkippableStateChanged() {
        val bundle = buildAdBundle()
        Logger.tag(logTag).d("@handleAdSkippableStateChanged: %s", bundle)
        skipCtaEnabled = true
        // Captures the ad progress at the moment the ad became skippable; both values stay in
        // every later bundle until clearSkipCta runs.
        skipCtaEnabledAdProgress = adProgressInMillis.invoke()
        firebaseEventUseCase.trackBundleSafely("instream_skippable_state_changed", bundle)
    }

    // Handles the AD_PLAYBACK_COMPLETION event
    fun handleAdPlaybackCompletion() {
        val bundle = buildAdBundle().apply {
            // Reported as a generic screen_load event tagged with a fixed view and screen name
            // rather than its own event name.
            putString("view_id", "AD_PLAYBACK_COMPLETION")
            putString("screen_name", "AD_PLAYER")
        }
        resetAdInitiateTime()
        Logger.tag(logTag).d("@AD_PLAYBACK_COMPLETION: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("screen_load", bundle)
    }

    // Logs an event when an ad is suspended
    fun logAdSuspendedEvent() {
        val bundle = buildAdBundle().apply {
            putString("error_message", AdsUtils.getErrorMessage("AD_SUSPENDED", null))
        }
        resetAdInitiateTime()
        Logger.tag(logTag).d("@logAdSuspendedEvent: %s", bundle)
        firebaseEventUseCase.trackBundleSafely("onAdFailedToLoad", bundle)
    }

    /**
     * Called by handleAdStarted; a caller can also use it to drop skip state between ads.
     */
    fun clearSkipCta() {
        skipCtaEnabled = null
        skipCtaEnabledAdProgress = null
    }

    fun recordAdInitiateTime() {
        // elapsedRealtime is monotonic and keeps counting in deep sleep, so wall-clock changes do
        // not skew load_time.
        adInitiateTime = SystemClock.elapsedRealtime()
    }

    // Builds a Bundle with common parameters for ad-related events
    private fun buildAdBundle(): Bundle {
        // Fills two outputs: flat bundle keys and a JSON object that is stored as a single string
        // under props.
        val bundle = Bundle()
        val adProps = JsonObject()

        // Add ad_id
        val adId = adScheduleInfo?.getCurrentAd()?.adId
            ?: "default_instream_ad_id"
        // Placeholder ids keep both keys present when no schedule or current ad is set.
        bundle.putString("ad_id", adId)

        // Add uuid
        val uuid = adScheduleInfo?.getCurrentAd()?.uuid
            ?: "default_uuid"
        bundle.putString("uuid", uuid)

        // Add ad_type
        bundle.putString("ad_type", "INSTREAM")

        // Add is_first_ad
        val isFirstAd = SharedState.isRatingPrompted
        // The value is taken directly from SharedState.isRatingPrompted.
        bundle.putBoolean("is_first_ad", isFirstAd)

        // Add is_pod (check if there are multiple ads)
        val isPod = imaAdEvent?.ad?.adPodInfo?.totalAds?.let { it > 1 }
        isPod?.let { bundle.putString("is_pod", it.toString()) }

        // Add req_is_pod (check request for multiple ads)
        val reqIsPod = adScheduleInfo?.adList?.size.integerOrZero > 1
        bundle.putString("req_is_pod", reqIsPod.toString())

        // Add ad_count
        val adCount = imaAdEvent?.ad?.adPodInfo?.totalAds?.toString()
        adCount?.let { bundle.putString("ad_count", it) }

        // Add ad_position
        val adPosition = imaAdEvent?.ad?.adPodInfo?.adPosition?.toString()
        adPosition?.let { bundle.putString("ad_position", it) }

        // Add stream_position
        val streamPosition = imaAdEvent?.ad?.adPodInfo?.timeOffset?.toString()
        streamPosition?.let { bundle.putString("stream_position", it) }

        // Add content_type
        val contentType = imaAdEvent?.ad?.contentType
        contentType?.let { bundle.putString("content_type", it) }

        // Add duration
        imaAdEvent?.ad?.duration?.let {
            // The bundle gets the duration truncated to Int, so 15.7 becomes 15, while props keep
            // the full value.
            bundle.putInt("duration", it.toInt())
            adProps.addProperty("duration", it)
        }

        adProgressInMillis.invoke()?.let {
            bundle.putLong("ad_progress_millis", it)
            adProps.addProperty("ad_progress_millis", it)
        }
        imaAdEvent?.ad?.let {
            adProps.addProperty(
                "skip_time_offset",
                it.skipTimeOffset.toString()
            )
        }
        // Present only after handleAdSkippableStateChanged and before the next clearSkipCta.
        skipCtaEnabled?.let { adProps.addProperty("is_skip_cta_enabled", it) }
        skipCtaEnabledAdProgress?.let {
            adProps.addProperty("skip_cta_enabled_ad_progress", it)
        }
        // Reports "true" when there is no current ad to check.
        adProps.addProperty(
            "is_vast_ad",
            adScheduleInfo?.getCurrentAd()?.isVastAd()?.toString() ?: "true"
        )
        adProps.addProperty("req_ad_count", adScheduleInfo?.adList?.size.integerOrZero.toString())
        imaAdEvent?.ad?.let {
            adProps.addProperty("vast_media_bitrate", it.vastMediaBitrate.toString())
        }
        imaAdEvent?.ad?.creativeId?.let {
            adProps.addProperty("creative_id", it)
        }
        imaAdEvent?.ad?.universalAdIds?.firstOrNull()?.adIdRegistry?.let {
            adProps.addProperty("universal_ad_id_registry", it)
        }
        imaAdEvent?.ad?.adSystem?.let {
            adProps.addProperty(
                "ad_system",
                it
            )
        }
        imaAdEvent?.ad?.advertiserName?.let {
            adProps.addProperty("advertiser_name", it)
        }
        imaAdEvent?.ad?.let {
            adProps.addProperty("vast_media_height", it.vastMediaHeight.toString())
        }
        imaAdEvent?.ad?.let {
            adProps.addProperty("vast_media_width", it.vastMediaWidth.toString())
        }
        // Truncated to Long, so 15.7 is stored as 15 alongside the exact duration key.
        imaAdEvent?.ad?.duration?.toLong()?.let {
            adProps.addProperty("ad_duration", it)
        }
        //vastUrl
        try {
            // Uses the platform default charset; any exception, such as one from a malformed
            // percent escape, is swallowed and vast_url is left out.
            adProps.addProperty(
                "vast_url",
                URLDecoder.decode(adScheduleInfo?.getCurrentAd()?.adUrl)
            )
        } catch (e: Exception) {

        }

        // Add props (the collected custom properties as JSON)
        val props = adProps.toString()

        // Every props key is packed into one JSON string, so consumers must parse it to read the
        // individual values.
        bundle.putString("props", props)

        return bundle
    }
}
