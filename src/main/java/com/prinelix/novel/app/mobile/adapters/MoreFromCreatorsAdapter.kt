/*
 * Shows stories as cards with a title, formatted play count, cover and a rating badge tinted by a
 * remote colour, and opens the story's page when a card is tapped. A tap records the source as
 * more_from_creators on the given screen, then posts a ShowPageOpenEvent on the default EventBus.
 * Each bind also observes saved-action LiveData for the story to draw a subscribe or subscribed
 * icon. It stores a way to remove that observer in the holder, so the next bind can detach it.
 * Tapping the icon asks the view model to change the state and flips the icon when the returned
 * LiveData emits.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.viewmodel.ExploreViewModel
import app.chapter.ChapterInfo
import app.config.DrmKeyHolder
import app.databinding.CardItemBinding7
import app.databinding.EmptyInflateBinding
import app.share.ImageLoader
import org.greenrobot.eventbus.EventBus

/**
 * Each bound element of items is cast to StoryModel, so the list must hold only StoryModel
 * instances. A null list shows nothing.
 */
class MoreFromCreatorsAdapter(
    private val context: Context,
    private val items: List<*>?,
    private val exploreViewModel: ExploreViewModel,
    private val source: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {}

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding =
                CardItemBinding7.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            return StoryViewHolder(binding)
        } else {
            val binding = EmptyInflateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return EmptyViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position1: Int) {
        if (holder is StoryViewHolder) {
            // The holder's adapter position, rather than the position argument, selects the model.
            val position = holder.adapterPosition
            val model = items!![position] as StoryModel
            // set title
            holder.binding.subtitleText.text = model.title
            // set play count
            holder?.binding?.nameText?.text = CommonLib.formatCount(model.storyStats.totalPlays)
            ImageLoader.loadImage(context, holder.binding.coverImage, model.imageUrl,
                null, context.resources.getDrawable(R.drawable.placeholder_image), 0, 0)
            // A fresh TopSourceModel per tap names the screen passed in and this module. The
            // tracker is called with position 0 before the page-open event is posted.
            holder.itemView.setOnClickListener {
                val topSourceModel = TopSourceModel()
                topSourceModel.screenName = source
                topSourceModel.moduleName = "more_from_creators"
                // set top source for further progress (eg. show page, play)
                exploreViewModel.eventTracker.trackTopSourceStoryAsync(model, 0, topSourceModel)
                EventBus.getDefault().post(ShowPageOpenEvent(model, true, topSourceModel))
            }
            holder?.binding?.timeText?.text = model.storyStats.averageRating.toString()
            // Color.parseColor throws IllegalArgumentException unless getRemoteColor returns a
            // colour string it understands, such as "#RRGGBB".
            holder?.binding?.timeText?.backgroundTintList =
                ColorStateList.valueOf(
                    Color.parseColor(
                        CommonLib.getRemoteColor(
                            model.storyStats.averageRating.toString()
                        )
                    )
                )
            // The context must be a FeedActivity. The observer follows that activity's lifecycle,
            // and is removed when this holder is bound again.
            holder.clearStoryObserver?.invoke()
            // By this point the previous bind's observer has been removed, so only this story's
            // LiveData updates a recycled card. The 3 is passed to fetchSavedActions as given.
            val liveData = exploreViewModel.fetchSavedActions(model.showId,3)
            val storyObserver = object : Observer<List<*>?> {
                override fun onChanged(t: List<*>?) {
                    // The story counts as subscribed only if the list is non-empty and its first
                    // element, cast to ChapterInfo, has a title equal to the story's showId. In
                    // both branches the icon is hidden for the current user's own story. The tag
                    // written here is what the click handler reads.
                    if (t != null && t.size > 0 && (t[0] as ChapterInfo).title == model.showId) {
                        if (CommonLib.isCurrentUser(model.userInfo.uid)) {
                            holder?.binding?.playIcon?.visibility = View.GONE
                            return
                        }
                        holder?.binding?.playIcon?.tag = "Subscribed"
                        holder?.binding?.playIcon?.visibility = View.VISIBLE
                        holder?.binding?.playIcon?.setImageDrawable(
                            (context as FeedActivity)
                                .resources.getDrawable(R.drawable.ic_subscribed)
                        )
                    } else {
                        if (CommonLib.isCurrentUser(model.userInfo.uid)) {
                            holder?.binding?.playIcon?.visibility = View.GONE
                            return
                        }
                        holder?.binding?.playIcon?.tag = "Subscribe"
                        holder?.binding?.playIcon?.visibility = View.VISIBLE
                        holder?.binding?.playIcon?.setImageDrawable(
                            (context as FeedActivity)
                                .resources.getDrawable(R.drawable.ic_subscribe)
                        )
                    }
                }
            }
            liveData.observe(context as FeedActivity, storyObserver)
            // Kept for the next bind of this holder, which invokes it before observing again.
            holder.clearStoryObserver = { liveData.removeObserver(storyObserver) }
            holder?.binding?.playIcon?.setOnClickListener {
                // contains("Subscribed") separates the two tags, because "Subscribe" does not
                // contain it.
                if (holder.binding.playIcon.tag.toString().contains("Subscribed")) {
                    // A subscribed story is sent with 7 and an unsubscribed one with 3. When the
                    // returned LiveData emits, the icon switches to the other state, and only the
                    // subscribe path vibrates.
                    exploreViewModel.onStoryClicked(model,7,"more_from_creator")
                        .observe(context as LifecycleOwner, Observer<Any?> {
                            holder.binding.playIcon.tag = "Subscribe"
                            holder.binding.playIcon.visibility = View.VISIBLE
                            holder.binding.playIcon.setImageDrawable(
                                (context as FeedActivity)
                                    .resources.getDrawable(R.drawable.ic_subscribe)
                            )
                        })
                } else {
                    exploreViewModel.onStoryClicked(model,3,"more_from_creator")
                        .observe(context as LifecycleOwner, Observer<Any?> {
                            holder.binding.playIcon.tag = "Subscribed"
                            holder.binding.playIcon.visibility = View.VISIBLE
                            holder.binding.playIcon.setImageDrawable(
                                (context as FeedActivity)
                                    .resources.getDrawable(R.drawable.ic_subscribed)
                            )
                            CommonLib.vibrateDevice(context)
                        })
                }
                // Set on every icon tap, whichever way the state changes.
                DrmKeyHolder.skipCacheForSubscribedShows = true
            }

        }
    }

    inner class StoryViewHolder(val binding: CardItemBinding7) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the removal of the observer added in the last bind and is null until the first
         * bind.
         */
        var clearStoryObserver: (() -> Unit)? = null
    }

    inner class EmptyViewHolder(emptyBinding: EmptyInflateBinding) :
        RecyclerView.ViewHolder(emptyBinding.root) {
        private val binding: EmptyInflateBinding = emptyBinding
    }

}
