/*
 * Defines a base holder for feed modules that show a nested list, and five subclasses that differ
 * only in the layout manager they pass up. HorizontalViewHolder and HorizontalListViewHolder use a
 * horizontal linear list, VerticalViewHolder and StatusViewHolder a vertical one, and
 * GridViewHolder a three-column grid. Each subclass's create inflates the shared binding and
 * builds the holder. bind installs a new FeedEntityAdapter for the module's entities and recycle
 * detaches it. Through NestedListHolder the outer feed can read the layout manager and the id set
 * by bind.
 */
package com.prinelix.novel.app.mobile.adapters.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HorizontalListBinding
import app.viewmodel.EngagementViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.mobile.adapters.FeedEntityAdapter
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import feed.NestedListHolder

/**
 * A list module of the feed: the module's name over its entities, laid out by the row's layout
 * manager; nested lists share the feed's view pool.
 */
open class WidgetListViewHolder(
    private val binding: HorizontalListBinding,
    private val context: Context,
    private val exploreViewModel: ExploreViewModel,
    private val layoutManager: RecyclerView.LayoutManager,
    recycledViewPool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding), NestedListHolder {

    /**
     * Empty until the first bind, so getId only identifies a module after bind has run.
     */
    private var moduleId = ""

    init {
        // The layout manager and pool are set once at construction and kept across binds; only the
        // adapter changes from one module to the next.
        binding.list.layoutManager = layoutManager
        // A pool handed to several holders lets entity views that leave one nested list be reused
        // by another instead of being inflated again.
        binding.list.setRecycledViewPool(recycledViewPool)
    }

    override fun getId(): String = moduleId

    override fun getLayoutManager(): RecyclerView.LayoutManager = layoutManager

    override fun bind(widgetModel: WidgetModel, position: Int, topSourceModel: TopSourceModel, source: String) {
        // Falls back to the adapter position as text when the module has no id, so a module at
        // position 4 gets "4". Two modules without ids at different positions therefore still get
        // distinct ids.
        moduleId = widgetModel.moduleId ?: position.toString()
        binding.title.text = widgetModel.moduleName
        // Each bind replaces the adapter with a new one built from this module's entities, so no
        // items from the previously bound module stay in the list.
        binding.list.adapter = FeedEntityAdapter(context, widgetModel.entities, exploreViewModel, null, null)
    }

    override fun recycle() {
        // Detaching the adapter returns the nested list's item views to the pool while this holder
        // waits to be reused.
        binding.list.adapter = null
    }

    companion object {
        /**
         * Every subclass inflates the same binding through this helper; only the layout manager
         * handed to the constructor differs.
         */
        fun inflate(parent: ViewGroup, context: Context): HorizontalListBinding =
            HorizontalListBinding.inflateListLayout(LayoutInflater.from(context), parent, false)
    }
}

/**
 * A horizontal linear list, laid out start to end (not reversed).
 */
class HorizontalViewHolder(binding: HorizontalListBinding, context: Context, exploreViewModel: ExploreViewModel, pool: RecyclerView.RecycledViewPool) :
    WidgetListViewHolder(binding, context, exploreViewModel, LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), pool) {
    companion object {
        fun create(parent: ViewGroup, context: Context, postMusicViewModel: EngagementViewModel, exploreViewModel: ExploreViewModel,
                   lifecycleOwner: LifecycleOwner, recycledViewPool: RecyclerView.RecycledViewPool) =
            HorizontalViewHolder(inflate(parent, context), context, exploreViewModel, recycledViewPool)
    }
}

class HorizontalListViewHolder(binding: HorizontalListBinding, context: Context, exploreViewModel: ExploreViewModel, pool: RecyclerView.RecycledViewPool) :
    WidgetListViewHolder(binding, context, exploreViewModel, LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), pool) {
    companion object {
        fun create(parent: ViewGroup, context: Context, postMusicViewModel: EngagementViewModel, exploreViewModel: ExploreViewModel,
                   lifecycleOwner: LifecycleOwner, recycledViewPool: RecyclerView.RecycledViewPool) =
            HorizontalListViewHolder(inflate(parent, context), context, exploreViewModel, recycledViewPool)
    }
}

/**
 * A vertical linear list, the same layout that StatusViewHolder uses.
 */
class VerticalViewHolder(binding: HorizontalListBinding, context: Context, exploreViewModel: ExploreViewModel, pool: RecyclerView.RecycledViewPool) :
    WidgetListViewHolder(binding, context, exploreViewModel, LinearLayoutManager(context, RecyclerView.VERTICAL, false), pool) {
    companion object {
        fun create(parent: ViewGroup, context: Context, postMusicViewModel: EngagementViewModel, exploreViewModel: ExploreViewModel,
                   lifecycleOwner: LifecycleOwner, recycledViewPool: RecyclerView.RecycledViewPool) =
            VerticalViewHolder(inflate(parent, context), context, exploreViewModel, recycledViewPool)
    }
}

class StatusViewHolder(binding: HorizontalListBinding, context: Context, exploreViewModel: ExploreViewModel, pool: RecyclerView.RecycledViewPool) :
    WidgetListViewHolder(binding, context, exploreViewModel, LinearLayoutManager(context, RecyclerView.VERTICAL, false), pool) {
    companion object {
        fun create(parent: ViewGroup, context: Context, postMusicViewModel: EngagementViewModel, exploreViewModel: ExploreViewModel,
                   lifecycleOwner: LifecycleOwner, recycledViewPool: RecyclerView.RecycledViewPool) =
            StatusViewHolder(inflate(parent, context), context, exploreViewModel, recycledViewPool)
    }
}

/**
 * Three columns: a module with seven entities shows rows of 3, 3 and 1.
 */
class GridViewHolder(binding: HorizontalListBinding, context: Context, exploreViewModel: ExploreViewModel, pool: RecyclerView.RecycledViewPool) :
    WidgetListViewHolder(binding, context, exploreViewModel, GridLayoutManager(context, 3), pool) {
    companion object {
        fun create(parent: ViewGroup, context: Context, postMusicViewModel: EngagementViewModel, exploreViewModel: ExploreViewModel,
                   lifecycleOwner: LifecycleOwner, recycledViewPool: RecyclerView.RecycledViewPool) =
            GridViewHolder(inflate(parent, context), context, exploreViewModel, recycledViewPool)
    }
}
