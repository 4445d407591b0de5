/*
 * Adds frame-aware scrolling to a RecyclerView: each nested pre-scroll first lets the
 * WebtoonFrameLayout at the leading edge, and possibly its neighbour, consume part of dy, offers
 * the rest to the parent, then adds the frame share into the consumed array. The same call
 * refreshes a VisibleRangeTracker, which tells registered ScrollListeners when the visible
 * positions change. Touch moves have their horizontal motion pinned to the down position before
 * RecyclerView sees them, and a gesture detector sends confirmed single taps to tapListener.
 */
package com.prinelix.novel.app.reader

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.iterator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import java.util.LinkedList
import java.util.WeakHashMap
import kotlin.math.min

/**
 * RecyclerView for webtoon pages that lets page frames consume scrolling first and reports
 * visible item changes to listeners.
 */
class WebtoonRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Called only when a pre-scroll finds visible positions that differ from the last check, with
     * that pre-scroll's raw dy, and never with RecyclerView.NO_POSITION.
     */
    interface ScrollListener {
        fun onVisibleRangeChanged(view: WebtoonRecyclerView, dy: Int, firstVisible: Int, lastVisible: Int)
    }

    private val scrollListeners = LinkedList<ScrollListener>()
    private val visibleRangeTracker = VisibleRangeTracker()
    /**
     * Weakly keyed set, so a view leaves it when reattached or garbage collected and is not kept
     * alive by it.
     */
    private val detachedViews = Collections.newSetFromMap(WeakHashMap<View, Boolean>())
    private val gestureDetector: GestureDetectorCompat
    private val touchSlop: Int
    private var isAligning = false
    var tapListener: ((android.view.MotionEvent) -> Unit)? = null

    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
    ): Boolean {
        // Routes the older overload to the typed one as a touch scroll, so frame consumption runs
        // for both.
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int,
    ): Boolean {
        // Frames consume the scroll even when no consumed array is passed
        val frameConsumed = consumeFrameScroll(dy)
        // Cleared before the parent call so the frame share added afterwards is the only
        // non-parent part of consumed[1].
        consumed?.let {
            it[0] = 0
            it[1] = 0
        }
        notifyVisibleRange(dy)
        // Only what the frames left goes to the parent; with dy 30 and frames taking 10, the
        // parent is offered 20 and consumed[1] ends as the parent's share plus 10.
        val parentConsumed = super.dispatchNestedPreScroll(dx, dy - frameConsumed, consumed, offsetInWindow, type)
        consumed?.let { it[1] += frameConsumed }
        // Reports consumption when either the parent or a frame took anything, so the caller
        // applies consumed[1] even when the parent took nothing.
        return parentConsumed || frameConsumed != 0
    }

    /**
     * Moves the image inside a frame to close a gap at a recycler edge and returns whether it
     * moved. With height 1000, view.bottom 900, scroll 50 and scrollRange 200 it scrolls by
     * min(100, 150) = 100; otherwise with view.top 40 and scroll 25 it scrolls by -min(40, 25) =
     * -25.
     */
    private fun scrollFrame(view: View, image: WebtoonImageView): Boolean {
        return when {
            view.bottom < height && image.scroll < image.scrollRange -> {
                val dy = min(height - view.bottom, image.scrollRange - image.scroll)
                image.scrollImageBy(dy)
                true
            }
            view.top > 0 && image.scroll > 0 -> {
                val dy = -min(view.top, image.scroll)
                image.scrollImageBy(dy)
                true
            }
            else -> false
        }
    }

    /**
     * Returns how much of dy the edge frames absorbed through consumeScroll: the top child for
     * positive dy, the bottom child for negative dy, and 0 when there are no children, dy is 0 or
     * that child is not a frame.
     */
    private fun consumeFrameScroll(dy: Int): Int {
        if (childCount == 0) {
            return 0
        }

        return when {
            dy > 0 -> {
                // Scrolling forward (swiping up) a frame
                if (getChildAt(0) is WebtoonFrameLayout) {
                    var consumed = (getChildAt(0) as WebtoonFrameLayout).consumeScroll(dy)
                    val remaining = dy - consumed

                    if (remaining > 0 && childCount > 1) {
                        // May reveal first item into next item
                        if (getChildAt(1) is WebtoonFrameLayout) {
                            // Only the leftover beyond the next frame's top is passed on: leftover
                            // 50 with child 1 at top 30 gives 20, and a top of 50 or more gives
                            // nothing.
                            val remainingRevealed = remaining - (getChildAt(1) as WebtoonFrameLayout).top
                            if (remainingRevealed > 0) {
                                consumed += (getChildAt(1) as WebtoonFrameLayout).consumeScroll(remainingRevealed)
                            }
                        }
                    }

                    consumed
                } else {
                    0
                }
            }
            dy < 0 -> {
                // Scrolling backward (swiping down) a frame
                if (getChildAt(childCount - 1) is WebtoonFrameLayout) {
                    var consumed = (getChildAt(childCount - 1) as WebtoonFrameLayout).consumeScroll(dy)
                    val remaining = dy - consumed

                    if (remaining < 0 && childCount > 1) {
                        // May reveal last frame
                        if (getChildAt(childCount - 2) is WebtoonFrameLayout) {
                            // Mirror of the forward case using the gap below the second-last
                            // frame: leftover -50 with height 1000 and bottom 970 gives -20.
                            val remainingRevealed = remaining +
                                (height - (getChildAt(childCount - 2) as WebtoonFrameLayout).bottom)
                            if (remainingRevealed < 0) {
                                consumed += (getChildAt(childCount - 2) as WebtoonFrameLayout).consumeScroll(remainingRevealed)
                            }
                        }
                    }

                    consumed
                } else {
                    0
                }
            }
            else -> 0
        }
    }

    private fun notifyVisibleRange(dy: Int) {
        // With no listeners the tracker is not updated, so the first update after a listener is
        // added compares against an older range.
        if (scrollListeners.isEmpty()) {
            return
        }
        visibleRangeTracker.update(this, dy)
    }

    fun addScrollListener(listener: ScrollListener) {
        scrollListeners.add(listener)
    }

    /**
     * Requests layout of each frame's target and of each ConstraintLayout child, then repeats this
     * for the views still held in detachedViews.
     */
    fun requestFrameLayouts() {
        for (i in 0 until childCount) {
            when (val view = getChildAt(i)) {
                is WebtoonFrameLayout -> view.target.requestLayout()
                is ConstraintLayout -> view.requestLayout()
            }
        }

        for (view in detachedViews) {
            when (view) {
                is WebtoonFrameLayout -> view.target.requestLayout()
                is ConstraintLayout -> view.requestLayout()
            }
        }
    }

    fun settleFrames() {
        // Align the first frame that needs it and then stop, only one frame is aligned at a time
        if (isAligning) return

        isAligning = true
        // Walks children in layout order and stops at the first frame whose image actually moved.
        for (view in this) {
            if (view is WebtoonFrameLayout) {
                val image = view.target
                if (scrollFrame(view, image)) {
                    break
                }
            }
        }
        isAligning = false
    }

    /**
     * Gesture detector used for tap detection.
     */
    fun getGestureDetector(): GestureDetectorCompat = gestureDetector

    /**
     * Whether the user is scrolling the recycler view.
     */
    var userScrolling = false

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        detachedViews.remove(child)
    }

    override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)
        detachedViews.add(child)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Override horizontal scroll for tracking
        return when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = e.x
                lastTouchY = e.y
                super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_MOVE -> {
                // Shifting x by its distance from the down position pins it there: down at x 100
                // and a move at x 130 is offset by -30 back to 100, so only vertical motion
                // reaches RecyclerView.
                e.offsetLocation(lastTouchX - e.x, 0f)
                super.onInterceptTouchEvent(e)
            }
            else -> super.onInterceptTouchEvent(e)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Override horizontal scroll for tracking
        gestureDetector.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                event.offsetLocation(lastTouchX - event.x, 0f)
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
    }

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        gestureDetector = GestureDetectorCompat(context, SingleTapListener())
    }

    inner class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(ev: MotionEvent): Boolean {
            tapListener?.invoke(ev)
            return false
        }
    }

    /**
     * Tracks first and last visible items in the view and notifies listeners when it changes.
     */
    private class VisibleRangeTracker {
        /**
         * RecyclerView.NO_POSITION is what the find methods return when nothing is visible.
         */
        private var firstVisible = RecyclerView.NO_POSITION
        private var lastVisible = RecyclerView.NO_POSITION

        fun update(rv: WebtoonRecyclerView, dy: Int) {
            val lm = rv.layoutManager as? LinearLayoutManager
            // Without a LinearLayoutManager the range is reset, so the next valid range counts as
            // a change.
            if (lm == null) {
                firstVisible = RecyclerView.NO_POSITION
                lastVisible = RecyclerView.NO_POSITION
                return
            }

            val newFirst = lm.findFirstVisibleItemPosition()
            val newLast = lm.findLastVisibleItemPosition()
            // The new range is stored even when it is not reported, so listeners hear only about
            // changes.
            if (newFirst != firstVisible || newLast != lastVisible) {
                firstVisible = newFirst
                lastVisible = newLast

                // Skip notifying when no item is visible
                if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
                    return
                }

                // Push new position to listeners
                for (listener in rv.scrollListeners) {
                    // Every listener gets the same dy and positions, in the order the listeners
                    // were added.
                    listener.onVisibleRangeChanged(rv, dy, newFirst, newLast)
                }
            }
        }
    }
}
