/*
 * Base adapter that reports item views to a VisibilityTracker for impression tracking: while a
 * tracker exists, each item view is added to views and tracked when it attaches to the window, and
 * removed and untracked when it detaches. Until initVisibilityTracker is called, attach and detach
 * do nothing. Subclasses call fireImpressionSchedule to have the tracker run its scheduled check.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.VisibilityTracker

abstract class ImpressionTrackingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the same item views the tracker is following right now; it stays null until
     * initVisibilityTracker runs.
     */
    var views: ArrayList<View>? = null
    var visibilityTracker: VisibilityTracker? = null

    fun fireImpressionSchedule() {
        visibilityTracker?.schedule()
    }

    /**
     * Item views that attached before this call are not tracked until they detach and attach
     * again; a second call replaces the tracker and empties the list.
     */
    fun initVisibilityTracker() {
        visibilityTracker = VisibilityTracker(1000, false)
        views = arrayListOf()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (visibilityTracker != null) {
            views?.add(holder.itemView)
            visibilityTracker?.trackView(holder.itemView)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (visibilityTracker != null) {
            views?.remove(holder.itemView)
            visibilityTracker?.untrackView(holder.itemView)
        }
    }
}
