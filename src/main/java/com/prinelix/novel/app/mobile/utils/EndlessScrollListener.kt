/*
 * Turns RecyclerView scroll events into page requests. onScrolled reads the child count, total
 * item count and first visible position, passes them to checkLoadMore, and then hands the event on
 * through onScrolledUpdate. checkLoadMore keeps a loading flag and the last seen total, so it
 * makes a new request only after the total has grown since the previous one. Subclasses fetch page
 * currentPage + 1 in onLoadMore and call reset when the list is replaced.
 */
package com.prinelix.novel.app.mobile.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {
    private var previousTotalItemCount = 0
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var savedPage = 0
    private var currentPage = 0
    private var  logTag: String = "EndlessScrollRecyclListener"
    private var loading = true
    private val visibleThreshold = 4

    // Requests the next page once the end of the list comes within visibleThreshold items
    open fun checkLoadMore(firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // A smaller total means the data shrank or was replaced, so the page goes back to
        // savedPage. An empty list sets loading again, so the next growth counts as a new page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = savedPage
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }
        // Growth while loading means the requested page arrived. For example, after reset a first
        // batch of 20 items clears loading and sets currentPage to 1.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
            ++currentPage
        }
        // Worked case: with 20 items, 5 children and first visible 11, 20 - 5 = 15 <= 15, so
        // onLoadMore(2, 20) fires.
        if (!loading && (totalItemCount - visibleItemCount)
            <= (firstVisibleItem + visibleThreshold)) {
            loading = true
            onLoadMore(currentPage + 1, totalItemCount)
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    fun reset() {
        previousTotalItemCount = 0
        loading = true
        firstVisibleItem = 0
        visibleItemCount = 0
        totalItemCount = 0
        currentPage = 0
    }

    abstract fun onScrolledUpdate(recyclerView: RecyclerView, dx: Int, dy: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The layout manager must be a LinearLayoutManager or a subclass of it, and the counts are
        // read fresh on every scroll event.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager!!.itemCount
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount)
        onScrolledUpdate(recyclerView, dx, dy)
    }
}
