/*
 * Forwards every RecyclerView scroll callback to two listeners, a ViewTimeTracker and a Glide
 * RecyclerViewPreloader, so both run while only one OnScrollListener is attached. Each callback
 * calls the base class handler first, then the time tracker, then the preloader, always in that
 * order.
 */
package app.tooltip

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.prinelix.novel.app.mobile.utils.ViewTimeTracker

class CombinedScrollListener(
    private val timeTrackingScrollListener: ViewTimeTracker,
    private val recyclerViewPreloader: RecyclerViewPreloader<*>
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Call the methods of the pre-initialized listeners.
        timeTrackingScrollListener.onScrollStateChanged(recyclerView, newState)
        recyclerViewPreloader.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Call the methods of the pre-initialized listeners.
        timeTrackingScrollListener.onScrolled(recyclerView, dx, dy)
        recyclerViewPreloader.onScrolled(recyclerView, dx, dy)
    }
}
