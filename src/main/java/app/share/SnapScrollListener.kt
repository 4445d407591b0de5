/*
 * Reports the adapter position a SnapHelper settles on to a PositionListener, either on every
 * scroll callback or only when scrolling goes idle, as ScrollNotifyMode selects. lastPosition
 * removes repeats so the listener hears only changes.
 */
package app.share

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private var behavior: ScrollNotifyMode,
    private var listener: PositionListener?
) : RecyclerView.OnScrollListener() {

    enum class ScrollNotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starts at NO_POSITION, so the first real snap position always counts as a change.
     */
    private var lastPosition: Int = RecyclerView.NO_POSITION

    private fun notifySnapPosition(recyclerView: RecyclerView) {
        val snapPosition = SnapPositionHelper.findSnapPosition(
            snapHelper,
            recyclerView
        )

        // lastPosition is updated even when listener is null, so a listener set later would not
        // hear the current position again.
        val snapPositionChanged = this.lastPosition != snapPosition
        if (snapPositionChanged) {
            this.listener?.onPositionSelected(snapPosition)
            this.lastPosition = snapPosition
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (behavior) {
            ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE -> {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    this.notifySnapPosition(recyclerView)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (behavior) {
            ScrollNotifyMode.NOTIFY_ON_SCROLL -> {
                this.notifySnapPosition(recyclerView)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
