/*
 * Binds stories into compact cards, with an optional rank badge, and reports impressions and taps
 * to the view model's event tracker. Each bind records the story's title as the item view's tag
 * and maps that title to its adapter position in positionByTitle. When the base class's visibility
 * tracker reports visible views, handleVisibleViews looks each tag up in that map to recover the
 * story and its position. A tap tracks the story and posts a ShowPageOpenEvent on the default
 * EventBus.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.CardCompactBinding
import org.greenrobot.eventbus.EventBus
import app.share.ImageLoader
import app.share.VisibilityTracker
import app.viewmodel.ExploreViewModel
import java.util.WeakHashMap

class RankedStoryAdapter(private val context: Context,
                         private val stories: List<StoryModel?>?,
                         private val exploreViewModel: ExploreViewModel,
                         private val showRank: Boolean) :
    ImpressionTrackingAdapter() {

    private val cachedViews: MutableList<View> = ArrayList<View>(3)
    /**
     * Keyed by story title; a later bind of another story with the same title overwrites the
     * entry, so both rows then resolve to the most recently bound position.
     */
    private val positionByTitle: MutableMap<Any?, Int> = WeakHashMap()
    /**
     * Handed to the visibility tracker as its position; it starts at -1.
     */
    private var currentPosition = -1

    inner class StoryViewHolder(val binding: CardCompactBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return stories?.size ?: 0
    }

    /**
     * The tracker must be set up before the listener is added; if visibilityTracker is still null,
     * the safe call adds no listener and no impressions are reported.
     */
    init {
        initVisibilityTracker()
        visibilityTracker?.addListener(object : VisibilityTracker.VisibilityListener {
            override fun getPosition(): Int {
                return currentPosition
            }

            override fun getVisibleViews(): List<View> {
                // Gives the tracker the base class's views list to check for visibility.
                return views!!
            }

            override fun onVisibilityChanged(visibleViews: List<View>) {
                @Suppress("UNCHECKED_CAST")
                handleVisibleViews(visibleViews as List<View>)
            }
        })
    }

    // reports an impression for every visible story whose title tag is known
    private fun handleVisibleViews(visibleViews: List<View>) {
        // Any exception from the lookup or the tracker is caught and dropped, so one bad view ends
        // this pass without reaching the caller.
        try {
            visibleViews.forEach { view ->
                val position = if (positionByTitle.containsKey(view.tag)) positionByTitle[view.tag] else -1
                if (position != null && position != -1) {
                    val model = stories?.get(position)
                    val topSourceModel = TopSourceModel().apply {
                        screenName = "reader"
                        moduleName = "player_recommendation"
                    }
                    model?.let { exploreViewModel.eventTracker.trackImpressionAsync(it, position, topSourceModel) }
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding =
            CardCompactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(
            binding

        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoryViewHolder) {
            // The story is read at holder.adapterPosition, not at the position argument, and that
            // same index is stored in the map and used for the rank.
            val model: StoryModel? = stories!![holder.adapterPosition]

            holder.itemView.tag = model!!.title
            positionByTitle[model!!.title] = holder.adapterPosition

            // The title goes into priceText, and the formatted total play count goes into
            // titleText.
            holder.binding.priceText.text = model.title

            //data bind the view holder with this model
            holder.binding.titleText.text =
                CommonLib.formatCount(model.storyStats.totalPlays)


            ImageLoader.loadImageWithPlaceholder(
                context,
                holder.binding.iconImage,
                model?.imageUrl,
                null, context.resources.getDrawable(R.drawable.story_placeholder),
                0,
                0
            )

            // The rank is 1-based: position 0 shows "Rank 1" on the first-place background,
            // position 2 shows "Rank 3", and positions 3 and beyond share the default background.
            if (!showRank) {
                holder.binding.subtitleText.visibility = View.GONE
            } else {
                holder.binding.subtitleText.visibility = View.VISIBLE
                holder.binding.subtitleText.text = "Rank ${holder.adapterPosition + 1}"
                holder.binding.subtitleText.background =
                    getRankDrawable(holder.adapterPosition)
            }


            //add onclick listener to the whole view
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, so the tracked position matches the
                // row's current place in the list.
                val topSourceModel = TopSourceModel().apply {
                    screenName = "reader"
                    moduleName = "pocket_50_books"
                    entityType = "comic_book"
                    entityPosition = holder.adapterPosition.toString()
                }
                val event =
                    ShowPageOpenEvent(model, true, topSourceModel)
                exploreViewModel.eventTracker.trackTopSourceStoryAsync(
                    model, holder.adapterPosition, topSourceModel
                )
                EventBus.getDefault().post(event)
            }


            // badge for paywall or premium stories
            if (model?.isPayWallEnabled == true) {
                holder.binding.thumbnailImage.visibility = View.VISIBLE
                holder.binding.thumbnailImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_paywall
                    )
                )
            } else if (model?.isPremium == true) {
                holder.binding.thumbnailImage.visibility = View.VISIBLE
                holder.binding.thumbnailImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_premium
                    )
                )
            } else {
                holder.binding.thumbnailImage.visibility = View.GONE
            }
        }
    }

    /**
     * Maps the first three positions to their own backgrounds; every other position, including a
     * negative one, falls to the default.
     */
    private fun getRankDrawable(adapterPosition: Int): Drawable {

        return when (adapterPosition) {
            0 -> {
                context.resources.getDrawable(R.drawable.rank_first_bg)
            }

            1 -> {
                context.resources.getDrawable(R.drawable.rank_second_bg)
            }

            2 -> {
                context.resources.getDrawable(R.drawable.rank_third_bg)
            }

            else -> {
                context.resources.getDrawable(R.drawable.rank_default_bg)
            }
        }

    }

}
