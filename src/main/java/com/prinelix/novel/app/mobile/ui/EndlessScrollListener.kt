/*
 * Asks for the next page when a linear RecyclerView list is scrolled to its end. After each scroll
 * event, onScrolled compares the visible range with the item count. It calls loadMore only when
 * isLoading and isLastPage both return false. Subclasses should keep isLoading true while a
 * request runs, because every further scroll event near the end would otherwise call loadMore
 * again.
 */
package com.prinelix.novel.app.mobile.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(private var layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The counts are read from the RecyclerView's own layout manager, which must be a
        // LinearLayoutManager or the casts below throw.
        val visibleItemCount = recyclerView.layoutManager!!.childCount
        val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager?)!!.itemCount
        val pastVisibleItems =
            (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        // Example: 10 items with 4 on screen from position 6 gives 4 + 6 >= 10, so loadMore runs.
        // A first position of -1 (nothing laid out) never triggers it.
        if (!isLoading() && !isLastPage() && visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0) {
            loadMore()
        }
    }

    abstract fun loadMore()


    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean
}
