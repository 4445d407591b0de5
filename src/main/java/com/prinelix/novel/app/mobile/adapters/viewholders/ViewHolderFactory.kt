/*
 * Turns an integer view type into a concrete BaseViewHolder for the widget list. Every holder
 * built here gets the same context, both view models, the lifecycle owner and one shared
 * RecycledViewPool, so all of them draw on one set of dependencies.
 */
package com.prinelix.novel.app.mobile.adapters.viewholders

import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.viewmodel.EngagementViewModel
import app.viewmodel.ExploreViewModel

/**
 * The field named postMusicViewModel holds an EngagementViewModel and is passed as the third
 * argument of every create call.
 */
class ViewHolderFactory(
    private val context: Context,
    private val postMusicViewModel: EngagementViewModel,
    private val exploreViewModel: ExploreViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val recycledViewPool: RecyclerView.RecycledViewPool
) {
    // Picks the holder for the widget's view type; unknown types fall back to a horizontal list.
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // These integer keys must match the view types that the caller passes in. An unlisted
        // value still gets a holder instead of throwing: 9999, for example, produces the same
        // holder as 1235.
        return when (viewType) {
            1249 -> StatusViewHolder.create(
                parent,
                context,
                postMusicViewModel,
                exploreViewModel,
                lifecycleOwner,
                recycledViewPool
            )
            1237 -> GridViewHolder.create(parent,
                context,
                postMusicViewModel,
                exploreViewModel,
                lifecycleOwner,
                recycledViewPool
                )
            1236 -> VerticalViewHolder.create(
                parent,
                context,
                postMusicViewModel,
                exploreViewModel,
                lifecycleOwner,
                recycledViewPool
            )
            1234 -> HorizontalViewHolder.create(parent,
                context,
                postMusicViewModel,
                exploreViewModel,
                lifecycleOwner,
                recycledViewPool
                )

            1235 -> HorizontalListViewHolder.create(parent,
                context,
                postMusicViewModel,
                exploreViewModel,
                lifecycleOwner,
                recycledViewPool
            )
            else -> HorizontalListViewHolder.create(parent,
                context,
                postMusicViewModel,
                exploreViewModel,
                lifecycleOwner,
                recycledViewPool
            )
        }
    }
}
