/*
 * A RecyclerView that gives up horizontal drags to its children and remembers its first visible
 * item when its state is saved. ACTION_DOWN stores the touch origin through
 * setOriginalMotionEvent. Each ACTION_MOVE measures from that origin, and once horizontal travel
 * beats both the slop and the vertical travel, the gesture stays locked so this view stops
 * intercepting. UP and CANCEL clear the lock. A view tagged "cat_tag" also copies its saved
 * position to ModuleDetailFragment.activeInstances.
 */
package com.prinelix.novel.app.mobile.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.mobile.ui.ModuleDetailFragment
import kotlin.math.abs

class NestedScrollingParentRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * True from the first horizontal-dominant move until UP or CANCEL; while set, every move is
     * left to the children.
     */
    private var horizontalLocked = false
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f
    var mScrollPosition = 0

    init {
        initTouchSlop(context)
    }

    private fun initTouchSlop(context: Context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Distance from the down point, truncated to whole pixels; for example, a down x of 100 and a
     * current x of 137.8 gives 37.
     */
    fun horizontalDistance(ev: MotionEvent): Int {
        return abs((downX - ev.x).toDouble()).toInt()
    }

    fun verticalDistance(ev: MotionEvent): Int {
        return abs((downY - ev.y).toDouble()).toInt()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(ev)
        when (action) {
            // Ends the gesture without calling super, so a new gesture starts unlocked.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                horizontalLocked = false
                return false
            }

            MotionEvent.ACTION_DOWN -> {
                horizontalLocked = false
                setOriginalMotionEvent(ev)
                if (horizontalLocked) {
                    return false
                }
                val horizontalDistance = horizontalDistance(ev)
                val verticalDistance = verticalDistance(ev)
                if (horizontalDistance > touchSlop && horizontalDistance > verticalDistance) {
                    horizontalLocked = true
                    return false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (horizontalLocked) {
                    return false
                }
                // With a slop of 16, a move of 20 px across and 5 px down locks the gesture and
                // returns false, while 10 and 5 stay under the slop and go to super.
                val horizontalDistance = horizontalDistance(ev)
                val verticalDistance = verticalDistance(ev)
                if (horizontalDistance > touchSlop && horizontalDistance > verticalDistance) {
                    horizontalLocked = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val saveState = super.onSaveInstanceState()
        // The position is refreshed only for a LinearLayoutManager; otherwise the previous
        // mScrollPosition is kept.
        val layoutManager = layoutManager
        if (layoutManager != null && layoutManager is LinearLayoutManager) {
            mScrollPosition = layoutManager.findFirstVisibleItemPosition()
        }
        val categoryTag = tag as? String
        // The tag must equal "cat_tag" exactly; any other tag or a null tag skips the copy.
        if (categoryTag.isNullOrEmpty().not() && "cat_tag" == categoryTag) ModuleDetailFragment.activeInstances = mScrollPosition

        return saveState
    }

    /**
     * Public, so callers can reset the origin that the distance methods measure from.
     */
    fun setOriginalMotionEvent(ev: MotionEvent) {
        downX = ev.x
        downY = ev.y
    }
}
