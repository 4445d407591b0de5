/*
 * Measures how long comic frames stay on screen in a RecyclerView and adds those times to a
 * ViewTimeStore. A main-looper Handler runs tickRunnable once a second. While tracking is on and
 * the list has scrolled within the last 30 seconds, each tick samples the visible holders and
 * keeps a start time per frame in viewDurations. Each stretch of a second or more is flushed to
 * the store. onScrolled marks activity, and time is recorded only after startTracking.
 * pauseTracking flushes pending time and stops the ticks, while stopTracking discards all stored
 * and pending times.
 */
package com.prinelix.novel.app.mobile.utils

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.common.model.ComicDataModel
import com.prinelix.novel.app.mobile.exceptions.TimeTrackerScrollException
import app.share.unboxOrFalseSafe
import webtoon.WebtoonAdapter

class ViewTimeTracker(
    private val recyclerView: RecyclerView?,
    private val store: ViewTimeStore
) : RecyclerView.OnScrollListener() {
    /**
     * Set true by any scroll while tracking and set false only by the 30-second idle check, so it
     * means recently active rather than moving now.
     */
    private var isScrolling = false
    private var paused = false
    private var tracking = false
    private var stopped = false
    private var scrollListener: ScrollingEventListener? = null
    private var lastScrollTime = System.currentTimeMillis()
    /**
     * Keys are "frame_id_<itemId>" and values are the start of the frame's current unflushed
     * stretch. The start moves to now after each flush, so no time is counted twice.
     */
    private val viewDurations = HashMap<String, Long>()
    private val handler = Handler(Looper.getMainLooper())

    // Runs every second; stops counting after 30 seconds without scrolling
    private val tickRunnable = object : Runnable {
        override fun run() {
            // After 30000 ms without a scroll, both the global flag and the store flag are turned
            // off. The next onScrolled turns them back on.
            if (System.currentTimeMillis() - lastScrollTime > 30000) {
                isScrolling = false
                AppConfig.enabledFlag = false
                store.setEnabled(false)
            }
            if (isScrolling && tracking) {
                recordVisibleViews()
            }
            // The runnable always reposts itself, so it keeps running until pauseTracking or
            // stopTracking removes it.
            handler.postDelayed(this, 1000)
        }
    }

    fun isPaused() = paused

    fun isTracking() = tracking

    private fun recordVisibleViews() {
        recyclerView?.let {
            try {

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.let {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    val current = System.currentTimeMillis()
                    val newViewKeys = mutableSetOf<String>()

                    for (position in first..last) {
                        // Positions whose holder is not currently attached give null and are
                        // skipped.
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                        viewHolder?.let {
                        val item = if (recyclerView.adapter is WebtoonAdapter) {

                            val adapter = recyclerView.adapter as WebtoonAdapter
                            // The item is read at the holder's own position; empty or shorter
                            // data gives null.
                            if(adapter.getData().isEmpty()||adapter.getData().size<=position){
                                null
                            }else{
                                adapter.getData()[position] as ViewTypeItem
                            }
                        }else{

                            null
                        }
                            // itemId comes from the adapter's stable ids, and a negative id skips
                            // only this position; return@let leaves the lambda, not the loop.
                            val id = viewHolder.itemId.toInt()
                            if (id < 0) return@let

                            if(viewHolder is WebtoonAdapter.ComicDataViewHolder) {
                                val key = "frame_id_$id"
                                if (isViewVisible(viewHolder.itemView)) {
                                    newViewKeys.add(key)
                                    // Worked case: a frame first seen at 10000 ms gets start
                                    // 10000. At a tick at 11200, 1200 >= 1000, so 1200 is added
                                    // and the start moves to 11200. A gap under a second adds
                                    // nothing and keeps the start.
                                    val startTime = viewDurations.getOrPut(key) { current }
                                    val duration = current - startTime
                                    if (duration >= 1000) {

                                        // The flag is true only for a ComicDataModel with viewType
                                        // 31 whose isPreview unboxes to true. The store keeps only
                                        // the last frame's value.
                                        val flag = item != null && item.viewType == 31 && item is ComicDataModel && item.isPreview.unboxOrFalseSafe()

                                        store.setPreview(flag)
                                        store.addDuration(
                                            key, duration
                                        )
                                        viewDurations[key] = current
                                    }
                                } else if (viewDurations.containsKey(key)) {
                                    val duration = current - viewDurations[key]!!
                                    if (duration >= 1000) {

                                        val flag = item != null && item.viewType == 31 && item is ComicDataModel && item.isPreview.unboxOrFalseSafe()

                                        store.setPreview(flag)

                                        store.addDuration(key, duration)
                                    }
                                    viewDurations.remove(key)
                                }
                            }
                        }
                    }
                    // Only frames counted as visible in this pass keep a start time, and every
                    // other entry is discarded.
                    viewDurations.keys.retainAll(newViewKeys)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(
                        TimeTrackerScrollException(
                            "Exception while updating viewed times :" + e.message,
                            e
                        )
                    )
            }
        }

    }

    /**
     * A view counts as visible when at least half its width and half its height are on screen. For
     * example, a 1000 px tall frame needs 500 px showing.
     */
    private fun isViewVisible(view: View): Boolean {
        val rect = Rect()
        val isVisible = view.getGlobalVisibleRect(rect)
        val visibleHeight = rect.height()
        val visibleWidth = rect.width()
        val totalHeight = view.height
        val totalWidth = view.width
        return isVisible && visibleHeight >= totalHeight * 0.5 && visibleWidth >= totalWidth * 0.5
    }

    /**
     * Flushes every pending stretch of at least one second without touching the preview flag. It
     * then forgets all start times, so paused time is never counted.
     */
    fun pauseTracking() {
        paused = true
        handler.removeCallbacks(tickRunnable)
        val current = System.currentTimeMillis()
        for ((key, value) in viewDurations) {
            val duration = current - value
            if (duration >= 1000) {
                store.addDuration(key, duration)
            }
        }
        viewDurations.clear()
    }

    /**
     * Restarts the 30-second idle window and runs a tick at once.
     */
    fun resumeTracking() {
        paused = false
        lastScrollTime = System.currentTimeMillis()
        handler.post(tickRunnable)
    }

    fun setScrollListener(onScrollingEvent: ScrollingEventListener) {
        this.scrollListener = onScrollingEvent
    }

    /**
     * The first tick comes one second later. The store's own enabled flag is set only once
     * onScrolled runs.
     */
    fun startTracking() {
        tracking = true
        stopped = false
        AppConfig.enabledFlag = true
        handler.postDelayed(tickRunnable, 1000)
    }

    /**
     * Unlike pauseTracking, this discards pending times instead of flushing them and also empties
     * the store's totals.
     */
    fun stopTracking() {
        tracking = false
        stopped = true
        handler.removeCallbacks(tickRunnable)
        AppConfig.enabledFlag = false
        store.clear()
        viewDurations.clear()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollListener?.onScrollStateEvent(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE && tracking) {
            handler.postDelayed(tickRunnable, 1000)
        }
    }

    /**
     * Each scroll restarts the idle clock, and scrolls are ignored while tracking is off.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (tracking) {
            lastScrollTime = System.currentTimeMillis()
            isScrolling = true
            AppConfig.enabledFlag = true
            store.setEnabled(true)
        }
    }

    interface ScrollingEventListener {
        fun onScrollStateEvent(recyclerView: RecyclerView, scrollState: Int)
    }
}
