/*
 * Widens a LinearLayoutManager's pre-layout: unless a scroll to a target position is running, one
 * view height of extra layout goes ahead of the latest scroll, on the side picked by the sign of
 * the value scrollVerticallyBy stores from each dy.
 */
package com.prinelix.novel.app.reader

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollDeltaCalculator

/**
 * LinearLayoutManager that lays out one extra screen height in the direction of the last scroll
 * so upcoming items are pre-rendered.
 */
class WebtoonLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var lastScrollDelta: Int = 0

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        if (state.hasTargetScrollPosition()) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        } else {
            val screenHeight = height
            // Slot 0 is the start side and slot 1 the end side; only a negative stored delta
            // favours the start, so before any scroll the extra height goes to the end.
            extraLayoutSpace[0] = if (lastScrollDelta < 0) screenHeight else 0
            extraLayoutSpace[1] = if (lastScrollDelta < 0) 0 else screenHeight
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State,
    ): Int {
        lastScrollDelta = ScrollDeltaCalculator.calculate(dy)
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
