/*
 * Shows a ranked, append-only list of books in a RecyclerView and reports which rows have been
 * seen and which were tapped. Each bind records its position in positionByTag, keyed by the row
 * view; the inherited visibility tracker later reports visible views, and handleVisibleViews maps
 * them back to books to send one impression event per visible row. Binding also fills in the
 * shared topSource, which click handlers read when a row is tapped to post an OpenBookEvent on the
 * default EventBus. The context passed in must be a LifecycleOwner, because bind observes LiveData
 * against it.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.AuthorItemBinding
import org.greenrobot.eventbus.EventBus
import app.share.ImageLoader
import app.share.VisibilityTracker
import app.share.isNotNull
import app.share.setGone
import app.share.setVisible
import app.viewmodel.ExploreViewModel
import java.util.WeakHashMap

class PopularNovelAdapter(
    private val context: Context,
    private val exploreViewModel: ExploreViewModel,
    private val screenName: String?,
    private val pageLabel: String?,
    topSourceModel: TopSourceModel?,
) : ImpressionTrackingAdapter() {
    /**
     * Filled in lazily during bind and changed on every bind, so its entity position reflects
     * whichever row was bound last.
     */
    private var topSource = topSourceModel
    private val novels = mutableListOf<ExitRecommendationData.ExitBookModelData>()
    private val selectedPosition = -1

    // Adapter position of the last bound item, keyed by the item view
    private val positionByTag = WeakHashMap<Any, Int>()

    /**
     * Bridges the inherited visibility tracker to this adapter: the tracker checks the adapter's
     * current views and calls back with those it finds visible.
     */
    private val visibilityListener = object : VisibilityTracker.VisibilityListener {
        override fun getVisibleViews(): List<View> = this@PopularNovelAdapter.views!!
        override fun getPosition(): Int = selectedPosition
        override fun onVisibilityChanged(visibleViews: List<View>) {
            @Suppress("UNCHECKED_CAST")
            handleVisibleViews(visibleViews as List<View>)
        }
    }

    /**
     * Sets up the inherited tracker, starts its scheduling and then registers the listener; each
     * call is skipped if the tracker is null.
     */
    init {
        initVisibilityTracker()
        visibilityTracker?.schedule()
        visibilityTracker?.addListener(visibilityListener)
    }

    /**
     * Builds a fresh TopSourceModel for each visible row instead of reusing topSource, so
     * impression data never picks up the click-time fields set during bind. Views with no recorded
     * position are skipped; module id and position fall back to empty strings when no topSource
     * was given. A stale position, such as one recorded before clear(), makes novels[position]
     * throw, and the catch below logs that and stops the loop.
     */
    private fun handleVisibleViews(visibleViews: List<View>) {
        try {
            for (view in visibleViews) {
                val position = positionByTag[view]
                if (position != null && position != RecyclerView.NO_POSITION) {
                    val novelModelData = novels[position]
                    val topSourceModel = TopSourceModel()
                    topSourceModel.screenName = screenName ?: "leaderboard_screen"
                    topSourceModel.moduleName = screenName ?: "leaderboard_screen"
                    topSourceModel.entityPosition = position.toString()
                    topSourceModel.algoName = topSource?.algoName
                    topSourceModel.moduleId = topSource?.moduleId ?: ""
                    topSourceModel.modulePosition = topSource?.modulePosition ?: ""
                    if (isNotNull(novelModelData)) {
                        topSourceModel.entityType = "comic_book"
                        exploreViewModel.eventTracker.trackExitRecommendationImpression(novelModelData, position, topSourceModel, "")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only ranks 0 to 2 get a badge; any other position returns null, which clears the badge image
     * on a recycled row.
     */
    private fun getRankDrawable(position: Int): Drawable? {
        return when (position) {
            0 -> context.resources.getDrawable(R.drawable.rank_first)
            1 -> context.resources.getDrawable(R.drawable.rank_second)
            2 -> context.resources.getDrawable(R.drawable.rank_third)
            else -> null
        }
    }

    fun clear() {
        novels.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return novels.size
    }

    /**
     * Appends and reports only the new range: with 10 books already present and 5 added, rows 10
     * to 14 are announced as inserted.
     */
    fun addNovels(novels: List<ExitRecommendationData.ExitBookModelData>) {
        val index = this.novels.size
        this.novels.addAll(novels)
        notifyItemRangeInserted(index, novels.size)
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so later additions or a clear()
     * show through to the caller.
     */
    fun getNovels(): List<ExitRecommendationData.ExitBookModelData> = novels

    /**
     * Reads the book at the holder's adapter position rather than the position argument, and uses
     * the same value for rank, label and impression keys.
     */
    override fun onBindViewHolder(novelHolder: RecyclerView.ViewHolder, position: Int) {
        val novelViewHolder = novelHolder as NovelViewHolder
        val data = novels[novelViewHolder.adapterPosition]

        // handleVisibleViews looks up the position through the item view.
        novelViewHolder.itemView.tag = "popular_novel_single_adapter"
        positionByTag[novelViewHolder.itemView] = novelViewHolder.adapterPosition

        novelViewHolder.binding.author.text = data.bookTitle
        novelViewHolder.binding.title.text = data.authorInfo?.fullName
        // A book with no stats shows a count of zero.
        novelViewHolder.binding.subtitle.text =
            CommonLib.formatCount(data.stats?.totalPlays ?: 0L)

        novelViewHolder.binding.playIcon.setGone()
        novelViewHolder.binding.cover.setVisible()

        ImageLoader.loadImageWithPlaceholder(
            context,
            novelViewHolder.binding.cover,
            data.imageUrl,
            null,
            context.resources.getDrawable(R.drawable.placeholder_cover),
            0,
            0
        )

        // The author row, with avatar and tier badge, appears only when the author has a non-empty
        // image URL; otherwise the whole row is hidden.
        if (data.authorInfo?.imageUrl != null && data.authorInfo?.imageUrl != "") {
            novelViewHolder.binding.row.visibility = View.VISIBLE

            ImageLoader.loadImage(
                context,
                novelViewHolder.binding.avatar,
                data.authorInfo?.imageUrl,
                0,
                0
            )

            ImageLoader.loadImage(
                context,
                novelViewHolder.binding.icon,
                data.authorInfo?.authorTierBadgeUrl,
                0,
                0
            )
        } else {
            novelViewHolder.binding.row.visibility = View.GONE
        }

        // The top three ranks show a badge image instead of the number
        if (novelViewHolder.adapterPosition < 3) {
            novelViewHolder.binding.label.visibility = View.GONE
        } else {
            novelViewHolder.binding.label.visibility = View.VISIBLE
        }
        // The number is set even when hidden, so rank 3 shows "4" and the first three rows keep
        // their text for when the badge is removed.
        novelViewHolder.binding.label.text = (novelViewHolder.adapterPosition + 1).toString()
        novelViewHolder.binding.roundedImage.setImageDrawable(getRankDrawable(novelViewHolder.adapterPosition))

        novelViewHolder.binding.info.text = String.format("%.1f", data.stats?.averageRating)
        // The tint colour is looked up from the rating's string form and parsed with
        // Color.parseColor, which throws on a malformed colour string.
        novelViewHolder.binding.info.backgroundTintList =
            ColorStateList.valueOf(
                Color.parseColor(
                    CommonLib.getRemoteColor("${data.stats?.averageRating}")
                )
            )

        val storyIdHolder = arrayOfNulls<String>(1)
        val storyModelHolder = arrayOfNulls<StoryModel>(1)
        val storyIdLiveData = RadioLyApplication.instance.userUseCase
            .get()
            .resolveShowState(data.bookId)

        // A recycled holder still has the observer from its previous book attached; removing it
        // first stops that book's updates from reaching this row.
        novelViewHolder.storyIdObserver?.let { novelViewHolder.storyIdLiveData?.removeObserver(it) }
        // The resolved value is expected to be an android.util.Pair whose first element is the
        // story id. An empty or null id hides the progress view; otherwise the first local story
        // for that id is observed.
        val storyIdObserver = Observer<Any?> { idAndMappingId ->
            storyIdHolder[0] = (idAndMappingId as android.util.Pair<*, *>).first as String?
            if (!TextUtils.isEmpty(storyIdHolder[0])) {
                val storyModelLiveData =
                    RadioLyApplication.instance.userUseCase
                        .get()
                        .getFirstLocal(storyIdHolder[0])

                storyModelLiveData.observe(context as LifecycleOwner) { storyModel ->
                    storyModelHolder[0] = storyModel as StoryModel?
                }
            } else {
                novelViewHolder.binding.progress.visibility = View.GONE
            }
        }
        novelViewHolder.storyIdLiveData = storyIdLiveData
        novelViewHolder.storyIdObserver = storyIdObserver
        storyIdLiveData.observe(context as LifecycleOwner, storyIdObserver)
        // screenName is only filled when it is empty, but moduleName is overwritten from the
        // constructor's screenName on every bind, and that value must be non-null here.
        if (topSource == null) {
            topSource = TopSourceModel()
        }
        if (this.topSource!!.screenName.isNullOrEmpty()) {
            this.topSource!!.screenName = screenName ?: "leaderboard_screen"
        }
        this.topSource?.moduleName = screenName!!
        this.topSource?.entityType = "comic_book"
        this.topSource?.entityPosition = novelViewHolder.adapterPosition.toString()

        // The listener reads the shared topSource when tapped, not when bound, so the module and
        // screen fields sent are the current shared values. No event is posted when the book id is
        // null.
        novelViewHolder.itemView.setOnClickListener {
            if (isNotNull(data?.bookId)) {
                data?.bookId?.let { it1 ->
                    EventBus.getDefault().post(
                        OpenBookEvent(
                            it1, 0, "", null, true, "leaderboard_frag",
                            topSource?.moduleName, topSource?.moduleId, topSource?.modulePosition,
                            topSource?.screenName, topSource?.algoName, false
                        )
                    )

                }
            }
        }
    }

    /**
     * There is only one view type, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NovelViewHolder {
        val binding = AuthorItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return NovelViewHolder(binding)
    }

    /**
     * Keeps the LiveData and observer from the last bind so the next bind of this holder can
     * detach them.
     */
    inner class NovelViewHolder(val binding: AuthorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var storyIdLiveData: LiveData<*>? = null
        var storyIdObserver: Observer<Any?>? = null
    }
}
