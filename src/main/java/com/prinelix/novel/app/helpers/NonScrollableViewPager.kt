package com.prinelix.novel.app.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager

@StabilityInferred(parameters = 0)
class NonScrollableViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {
    /**
     * Paging starts enabled. Turning it off blocks only swipes, since setCurrentItem is not
     * overridden.
     */
    private var pagingEnabled = true

    /* If pagingEnabled is true, use ViewPager's onTouchEvent */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else false

        /* Otherwise (if pagingEnabled is false) never allow
            * scrolling */
    }

    /* If pagingEnabled is true, use ViewPager's
    * onInterceptTouchEvent */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch events to the child views instead of starting a page
        // drag.
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false

        /* Otherwise (if pagingEnabled is false) signal that this
            * event has not been intercepted and thus should not be
            * handled*/
    }

    /* Can be called to change whether the user is allowed
    * to scroll the ViewPager */
    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}
