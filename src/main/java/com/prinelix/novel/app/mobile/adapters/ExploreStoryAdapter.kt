/*
 * Shows stories as cards with a title, creator name, formatted play count, HTML description,
 * thumbnail and a rating badge colored from the rating. A tap builds a TopSourceModel describing
 * where it came from and using the constructor's source as the screen name. That model goes with
 * the story to the view model's event tracker and into a ShowPageOpenEvent posted on the default
 * EventBus, where a subscriber handles it.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.ChapterItemBinding
import org.greenrobot.eventbus.EventBus
import app.share.ImageLoader
import app.viewmodel.ExploreViewModel

class ExploreStoryAdapter(private val context: Context,
                          private val stories : List<StoryModel>?,
                          private val exploreViewModel: ExploreViewModel,
                          private val source : String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Exposes the binding's views under the roles bindStory gives them; numberText holds the
     * title, dateText the creator and likesText the rating.
     */
    inner class StoryViewHolder(itemView: ChapterItemBinding) : RecyclerView.ViewHolder(itemView.root) {

        val title: TextView = itemView.numberText
        val image: ImageView = itemView.thumbnail
        val creatorName: TextView = itemView.dateText
        val plays: TextView = itemView.viewsText
        val description: TextView = itemView.durationText
        val rating: TextView = itemView.likesText

    }

    /**
     * A null list shows as zero cards, so bindStory is never reached with a null list.
     */
    override fun getItemCount(): Int {
        if (stories == null ) return 0
        return stories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding = ChapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates StoryViewHolder instances.
        bindStory(holder as StoryViewHolder, position)
    }

    fun bindStory(holder: StoryViewHolder, position: Int) {

        // Reads the story at the holder's adapterPosition, while the click handler gets the
        // position passed in.
        val story = stories!![holder.adapterPosition]
        holder.title.text = story.title
        // Cleared first, so a recycled card does not keep a previous creator when userInfo is
        // null.
        holder.creatorName.text = ""
        story.userInfo?.let {
            holder.creatorName.text = it.fullName

        }
        holder.plays.text = CommonLib.formatCount(story.storyStats.totalPlays)

        if (!TextUtils.isEmpty(story.showDescription)) {
            holder.description.visibility = View.VISIBLE
            setHtmlText(holder.description, story.showDescription)
        } else {
            // INVISIBLE keeps the description's space, so cards keep the same layout with or
            // without one.
            holder.description.visibility = View.INVISIBLE
        }
        ImageLoader.loadImage(context, holder.image, story.imageUrl, null, context.resources.getDrawable(R.drawable.story_placeholder), 0, 0)
        holder.itemView.setOnClickListener { openStory(this, holder, story, position, it) }
        holder.rating.text = story.storyStats.averageRating.toString()
        // The color string comes from CommonLib.getRemoteColor for the rating text, and
        // Color.parseColor throws if it is not a valid color.
        holder.rating.backgroundTintList =  ColorStateList.valueOf(Color.parseColor(CommonLib.getRemoteColor(story.storyStats.averageRating.toString())))


    }

    private fun openStory(
        storyAdapter: ExploreStoryAdapter,
        holder: StoryViewHolder,
        model: StoryModel,
        adapterPosition: Int,
        view: View
    ) {
        val topSourceModel = TopSourceModel()
        topSourceModel.screenName = storyAdapter.source
        topSourceModel.entityType = "comic_book"
        topSourceModel.moduleName = "Related Tags"
        topSourceModel.modulePosition = "0"
        // Read when the card is clicked, so it can differ from the bind-time position sent to the
        // tracker.
        topSourceModel.entityPosition = holder.adapterPosition.toString()

        this@ExploreStoryAdapter.exploreViewModel.eventTracker
            .trackTopSourceStoryAsync(model, adapterPosition, topSourceModel)

        EventBus.getDefault().post(
            ShowPageOpenEvent(
                model,
                true,
                topSourceModel
            )
        )
    }
    private fun setHtmlText(view: TextView, text: String) {
        // Compact mode separates block elements with single line breaks.
        view.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }

}
