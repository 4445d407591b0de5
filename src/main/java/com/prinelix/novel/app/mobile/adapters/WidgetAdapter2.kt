/*
 * Renders a feed of WidgetModel modules, mapping each to a numeric view type from its module id or
 * layout orientation. Holders for registered types come from ViewHolderFactory, and anything else
 * is a generic WidgetViewHolder. Each bind builds a per-row TopSourceModel and hands it to the
 * holder. For nested-list holders, the inner layout manager's state is saved on recycle and
 * restored on bind under the holder's id, which keeps inner scroll positions. The first load
 * replaces the list outright, and later loads are diffed with DiffUtil. Impression tracking is
 * switched on by a remote config flag and scheduled when a bound row attaches.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui2.PremierViewLayout
import app.viewmodel.EngagementViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.viewholders.BaseViewHolder
import com.prinelix.novel.app.mobile.adapters.viewholders.ViewHolderFactory
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import feed.NestedListHolder
import java.lang.ref.WeakReference
import java.util.Timer

class WidgetAdapter2(

    private val lifecycleOwner: LifecycleOwner,
    private var widgets: List<WidgetModel>?,
    private val context: Context?,
    private val postMusicViewModel: EngagementViewModel,
    private val topSource: TopSourceModel,
    private val sourceId: String?,
    private val pageName: String?,
    private val sourceScreen: String?,
    private val timer: Timer,
    private val firebaseEventUseCase: FirebaseEventUseCase,
    private val exploreViewModel: ExploreViewModel,
    private val actionListener: PremierViewLayout.PlaybackListener?,
    pool: RecyclerView.RecycledViewPool?,
) : ImpressionTrackingAdapter() {

    /**
     * Keyed by NestedListHolder.getId; entries outlive recycling, so whichever holder later binds
     * the same id gets its scroll state back.
     */
    private val savedStates = HashMap<String, Parcelable?>()
    /**
     * Keyed by holder hashCode; the weak reference does not keep holders alive, and the entry is
     * removed in onViewRecycled.
     */
    private val holderRefs = HashMap<Int, ViewHolderRef>()

    /**
     * A caller-supplied pool is used as is; otherwise a new pool gets the limits from
     * createRecycledPool.
     */
    private val recycledPool = pool ?: createRecycledPool()

    /**
     * Null when no context was given, in which case every row falls back to WidgetViewHolder.
     */
    private val viewHolderFactory: ViewHolderFactory? =
        context?.let {
            ViewHolderFactory(
                context,
                postMusicViewModel,
                exploreViewModel,
                lifecycleOwner,
                recycledPool,
            )
        }

    /**
     * Read once when the adapter is built, so later remote config changes do not affect this
     * instance.
     */
    private val trackImpressions: Boolean =
        RadioLyApplication.instance.remoteConfig
            .getBoolean("impression_tracking_enable_v52_onwards")

    init {
        // When the flag is off, initVisibilityTracker is not called here, and
        // onViewAttachedToWindow schedules only if visibilityTracker is non-null.
        if (trackImpressions) {
            initVisibilityTracker()
        }
    }

    override fun getItemCount(): Int {
        return widgets?.size ?: 0
    }

    /**
     * Maps a widget to its view type by module id and layout orientation.
     */
    override fun getItemViewType(position: Int): Int {
        // A null list or an out-of-range position gives type 0.
        val model = widgets?.getOrNull(position) ?: return 0

        // The premier test runs before the orientation check, so a moduleId of "home_premier" with
        // orientation "grid" gives 1242, not 1237. The exact match ignores case, while contains is
        // case-sensitive.
        if (model.moduleId.equals("premier_module_id", ignoreCase = true) ||
            model.moduleId?.let { it.contains("premier") } == true) {
            return 1242
        }
        // A null or unknown orientation gives 0.
        return when (model.layoutInfo?.orientation) {
            "horizontal" -> 1234
            "horizontal_list" -> 1235
            "vertical" -> 1236
            "grid" -> 1237
            "top_10_show" -> 1238
            "pocket_top_50" -> 1239
            "top_rated" -> 1240
            "anime" -> 1241
            "premier" -> 1242
            "pager" -> 1243
            "preview" -> 1244
            "creator" -> 1245
            "referral" -> 1246
            "status" -> 1249
            "power_rank" -> 1248
            "onb_selection" -> 1247
            else -> 0
        }
    }

    /**
     * Diffs only when rows already exist. A first load, or a load onto a null or empty list,
     * replaces everything with a full refresh.
     */
    fun setWidgets(newWidgets: List<WidgetModel>?) {
        widgets?.let {
            if (it.isNotEmpty()) {
                submitList(newWidgets)
            } else {
                setwidgetlist(newWidgets)
            }
        } ?: run {
            setwidgetlist(newWidgets)
        }
    }

    private fun setwidgetlist(widgets: List<WidgetModel>?) {
        // Copies the list, so later changes to the caller's list do not alter the rows.
        this.widgets = widgets?.let { ArrayList(it) }
        notifyDataSetChanged()
    }

    /**
     * Uses the same module id tests as getItemViewType, plus a case-sensitive orientation of
     * "premier". Returns null when the list is null or no row matches, since indexOfFirst's -1
     * fails takeIf.
     */
    fun firstPremierIndex(): Int? {
        return widgets?.indexOfFirst { w ->
            val ori = w.layoutInfo?.orientation
            val moduleId = w.moduleId
            val isPremier = ori.equals("premier") ||
                moduleId.equals("premier_module_id", true) ||
                moduleId?.let { it.contains("premier") } ?: false
            isPremier
        }?.takeIf { it >= 0 }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the holder as bound; checked in onViewAttachedToWindow before scheduling impression tracking.
        holder.itemView.tag = position

        // For an out-of-range position only the tag is set.
        widgets?.getOrNull(position)?.let { model ->
            val sourceModel = TopSourceModel()
            // A fresh model per row keeps per-row fields such as moduleId from overwriting the
            // shared topSource. Screen name and module count are copied from it.
            sourceModel.screenName = topSource.screenName
            sourceModel.totalModules = topSource.totalModules
            sourceModel.moduleName = model.moduleName ?: ""
            sourceModel.moduleId = model.moduleId ?: ""
            sourceModel.algoName = model.algoName
            // Position 4 becomes "4".
            sourceModel.modulePosition = position.toString()

            // A holder of neither type gets only the tag.
            when (holder) {
                is BaseViewHolder -> { holder.bind(model, position, sourceModel, sourceScreen.orEmpty()) }
                is WidgetViewHolder -> { holder.bind(
                    owner = lifecycleOwner,
                    widgetModel = model,
                    engagementViewModel = postMusicViewModel,
                    topSourceModel = sourceModel,
                    pool = recycledPool,
                    source = sourceId,
                    pageName = pageName,
                    sectionName = sourceScreen,
                    timer = timer,
                    visibilityTracker = visibilityTracker,
                    fireBaseEventUseCase = firebaseEventUseCase,
                    exploreViewModel = exploreViewModel,
                    playbackListener = actionListener
                )}
            }

            // State saved under the same id in onViewRecycled is restored after the holder's own
            // bind; an id with no saved state leaves the layout manager as bound.
            if (holder is NestedListHolder) {
                val id = holder.getId()
                val nestedLayoutManager = holder.getLayoutManager()
                if (nestedLayoutManager != null) {
                    savedStates[id]?.let { nestedLayoutManager.onRestoreInstanceState(it) }
                }
                val key = holder.hashCode()
                holderRefs[key] = ViewHolderRef(id, WeakReference(holder))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Known view types come from the factory when a context was given
        if (viewType in ViewTypeRegistry.viewTypes()) {
            // A null factory falls through to WidgetViewHolder even for registered types.
            viewHolderFactory?.let {
                return it.createViewHolder(parent, viewType)
            }
        }
        // Everything else is a generic widget holder
        return WidgetViewHolder(parent.context, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (visibilityTracker != null) {
            // Holders never bound carry no Int tag and are skipped.
            val tagged = holder.itemView.tag as? Int ?: return
            // Prefers the live adapter position and falls back to the bind-time tag when it is
            // NO_POSITION.
            val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: tagged
            visibilityTracker?.scheduleAt(position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is NestedListHolder) {
            val layoutManager = holder.getLayoutManager()
            // The inner layout manager's state is saved before super.onViewRecycled, so the next
            // bind with this id can restore it.
            val parcelable = layoutManager?.onSaveInstanceState()
            savedStates[holder.getId()] = parcelable
            holderRefs.remove(holder.hashCode())
        }

        // BaseViewHolder instances get their own recycle step before the base adapter's.
        if (holder is BaseViewHolder) {
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Submit a new list and compute minimal diffs.
     * - If new list is null/empty: clear without diff.
     * - Otherwise diff against current list and dispatch granular updates.
     */
    fun submitList(newWidgets: List<WidgetModel>?) {
        // Snapshots the rows before widgets is reassigned, so the diff compares against what the
        // RecyclerView shows now.
        val oldList = widgets?.toList() ?: emptyList()
        if (newWidgets.isNullOrEmpty()) {
            if (oldList.isNotEmpty()) {
                widgets = ArrayList()
                // With 5 old rows this sends notifyItemRangeRemoved(0, 5) after widgets is already
                // empty, so item count matches the removal.
                notifyItemRangeRemoved(0, oldList.size)
            }
            return
        }

        // Move detection is on, and the diff is computed on the calling thread.
        val diff = DiffUtil.calculateDiff(WidgetDiffCallback(oldList, newWidgets), true)
        // widgets must hold the new rows before dispatch, because dispatched updates trigger binds
        // that read this list.
        widgets = newWidgets.toList()
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Pairs a nested list id with a weak reference to the holder that showed it.
     */
    data class ViewHolderRef(val id: String, val reference: WeakReference<RecyclerView.ViewHolder>)

    companion object {
        /**
         * Sets fixed cache limits for view types 0 to 12; types not listed keep the pool's default
         * limit.
         */
        fun createRecycledPool(): RecyclerView.RecycledViewPool {
            val recycledPool = RecyclerView.RecycledViewPool()

            recycledPool.setMaxRecycledViews(2, 20)
            recycledPool.setMaxRecycledViews(6, 15)
            recycledPool.setMaxRecycledViews(11, 15)
            recycledPool.setMaxRecycledViews(10, 10)
            recycledPool.setMaxRecycledViews(12, 10)
            recycledPool.setMaxRecycledViews(0, 10)
            recycledPool.setMaxRecycledViews(1, 10)
            recycledPool.setMaxRecycledViews(9, 10)
            recycledPool.setMaxRecycledViews(8, 5)
            recycledPool.setMaxRecycledViews(7, 10)
            recycledPool.setMaxRecycledViews(3, 5)
            recycledPool.setMaxRecycledViews(5, 3)
            recycledPool.setMaxRecycledViews(4, 2)
            return recycledPool
        }
    }
}
