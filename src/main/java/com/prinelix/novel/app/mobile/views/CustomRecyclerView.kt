/*
 * Records the first visible row of a list into shared scroll-state holders whenever the system
 * saves this view's state. The view's String tag decides which holder field receives the value,
 * and the Parcelable returned is only RecyclerView's own.
 */
package com.prinelix.novel.app.mobile.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.mobile.adapters.HomeListScrollState
import com.prinelix.novel.app.mobile.adapters.SubscriptionListScrollState

@StabilityInferred(parameters = 0)
class CustomRecyclerView : RecyclerView {
    /**
     * Keeps its previous value when the layout manager isn't linear, and may be -1
     * (RecyclerView.NO_POSITION) when no item is visible.
     */
    var mScrollPosition = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {

            // If the RecyclerView's LayoutManager is indeed LinearLayoutManger
            // Record the item position user has scrolled to.
            mScrollPosition = layoutManager.findFirstVisibleItemPosition()
        }
        // A non-String tag, an empty tag, or one matching none of the four names below stores
        // nothing anywhere.
        if (this@CustomRecyclerView.tag is String && (this@CustomRecyclerView.tag as String).isNotEmpty()) {
            val tag = this@CustomRecyclerView.tag as String
            if ("trending_tag" == tag) {
                HomeListScrollState.trendingScrollPosition = mScrollPosition
            } else if ("latest_list" == tag) {
                HomeListScrollState.latestScrollPosition = mScrollPosition
            } else if ("subscription_tag" == tag) {
                SubscriptionListScrollState.subscriptionScrollPosition = mScrollPosition
            } else if ("recomended_tag" == tag) {
                SubscriptionListScrollState.recommendedScrollPosition = mScrollPosition
            }
        }

        // Nothing extra is saved here; the RecyclerView's own state is returned.
        return superState
    }

}
