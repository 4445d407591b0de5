/*
 * Counts reading seconds across sessions and calls a listener when a configured milestone is
 * reached and at each configured interval after it. start loads the saved total and schedules a
 * java.util.Timer that, while AppConfig.enabledFlag is set, adds the configured duration on each
 * tick and calls evaluateMilestones. That method calls the listener on the main thread and saves
 * the total on an IO coroutine. stop cancels the timer and saves the final total. One shared
 * instance comes from getInstance, and setListener must be called before ticks arrive, because a
 * tick with no listener set notifies no one.
 */
package app.tooltip

import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.models.RaidComicEventConfigModel
import app.share.orZero
import com.prinelix.novel.app.shared.CommonLib
import app.share.unboxLong
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Tracks user reading progress for the Comic feed event.
 * Handles the configured milestone and the intervals after it.
 */
class ComicReadDurationTracker private constructor() {

    companion object {
        @Volatile
        private var instance: ComicReadDurationTracker? = null

        /**
         * Returns the stored instance, or creates and stores one on the first call.
         */
        fun getInstance(): ComicReadDurationTracker =
            instance ?: ComicReadDurationTracker().also { instance = it }
    }

    lateinit var timer: Timer
    private var secondsRead: Long = 0
    private var tracking: Boolean = false
    private var listener: ((Long) -> Unit)? = null
    private var milestoneReached: Boolean = false

    // Configuration loaded once
    private val configModel: RaidComicEventConfigModel? by lazy {
        CommonLib.getRaidComicEventConfig()
    }

    // -------- Initialization --------

    private fun loadSavedSeconds(): Long = CommonLib.getTotalSecsRead()

    /**
     * Whole minutes, rounded down, so 905 seconds gives 15.
     */
    fun getElapsedMinutes(): Long = TimeUnit.SECONDS.toMinutes(secondsRead.coerceAtMost(Long.MAX_VALUE))

    // -------- Milestone Logic --------

    private fun evaluateMilestones() {
        val mileStone = configModel?.mileStone.orZero()
        val eventInterval = configModel?.eventInterval.orZero()
        // With milestone 900 and interval 300, the total 900 fires here once, and 1200 and 1500
        // fire in the branch below; an interval fires only when a tick lands exactly on milestone
        // plus a multiple of interval.
        val reachedNow = !milestoneReached && secondsRead >= mileStone
        if (reachedNow) {
            milestoneReached = true
            Timber.tag("ComicReadDurationTracker").d("User reached 15 minutes milestone! Progress: ${secondsRead}s")
            val minutes = getElapsedMinutes()
            CoroutineScope(Dispatchers.Main).launch { listener?.invoke(minutes) }
        } else if (milestoneReached &&
            eventInterval > 0 &&
            secondsRead > mileStone &&
            (secondsRead - mileStone) % eventInterval == 0L
        ) {
            Timber.tag("ComicReadDurationTracker").d("5-minute interval reached! Total: ${secondsRead}s")
            val minutes = getElapsedMinutes()
            CoroutineScope(Dispatchers.Main).launch { listener?.invoke(minutes) }
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Persist progress on a background thread
            CommonLib.setTotalSecsRead(secondsRead)
        }
    }

    // -------- Public API --------

    fun setListener(listener: (Long) -> Unit) {
        this.listener = listener
    }

    fun start() {
        if (tracking) return
        tracking = true
        secondsRead = loadSavedSeconds()
        // A saved total already past the milestone marks it as reached, so after a restart only
        // interval callbacks fire.
        milestoneReached = secondsRead >= configModel?.mileStone.orZero()
        Timber.tag("ComicReadDurationTracker").d("Starting tracking - Progress: ${secondsRead}s, Has reached 15min: $milestoneReached")

        val duration = configModel?.duration.unboxLong()

        // Returning here leaves tracking true and no timer created, which is why stop checks
        // isInitialized.
        if (duration <= 0) {
            Timber.tag("ComicReadDurationTracker").w("Invalid timer duration: $duration")
            return
        }

        timer = Timer()
        // The delay of 0 makes the first tick run at once, so one duration is counted at start and
        // one more every duration seconds.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (AppConfig.enabledFlag) {
                    secondsRead += duration
                    evaluateMilestones()
                }
            }
        }, 0, duration * 1000)
    }

    fun stop() {
        if (!tracking) return
        if (::timer.isInitialized) {
            // Stop any further scheduled updates
            timer.cancel()
        }
        tracking = false
        // The total is copied so the background save writes the value as of this call.
        val finalSeconds = secondsRead
        CoroutineScope(Dispatchers.IO).launch {
            // Persist final progress on a background thread
            CommonLib.setTotalSecsRead(finalSeconds)
        }
        Timber.tag("ComicReadDurationTracker").d("Stopped tracking - Progress: ${secondsRead}s")
    }
}
