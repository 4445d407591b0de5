/*
 * Binds a ranked list of StoryModel entries. Each row shows a badge or rank number, stats,
 * listening progress and a paywall or premium tag, and opening the show page is done through
 * EventBus. Each bind subscribes to LiveData from userUseCase for the show's last played story and
 * for its count of stories, observed with the adapter's context cast to LifecycleOwner, so that
 * context must be one. The matching removeObserver calls are stored on the holder and run at the
 * start of the next bind, so a reused row stops taking updates for its old story. Values that the
 * observers write are read later by the row's click listener, which decides on direct play from
 * history. The click then posts ShowPageOpenEvent and tracks it through
 * exploreViewModel.eventTracker.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.prinelix.novel.app.RadioLyApplication
import app.databinding.AuthorItemBinding
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import org.greenrobot.eventbus.EventBus
import com.prinelix.novel.app.shared.CommonLib
import app.share.ImageLoader
import app.viewmodel.ExploreViewModel
import com.prinelix.toons.R

class RankedStoryAdapter2(
    private val context: Context,
    private val stories: List<StoryModel>?,
    private val exploreViewModel: ExploreViewModel,
    private val moduleName: String?,
    private val entityId: String?,
    private var topSource: TopSourceModel?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only positions 0 to 2 get a badge; others get null, which clears a badge left on a reused
     * holder.
     */
    private fun getRankDrawable(position: Int): Drawable? {
        return when (position) {
            0 -> context.resources.getDrawable(R.drawable.rank_first_badge)
            1 -> context.resources.getDrawable(R.drawable.rank_second_badge)
            2 -> context.resources.getDrawable(R.drawable.rank_third_badge)
            else -> null
        }
    }

    override fun getItemCount() = stories?.size ?: 0

    inner class RankedStoryViewHolder(itemView: AuthorItemBinding) : RecyclerView.ViewHolder(itemView.root) {

        val titleView: TextView = itemView.title
        val coverView: ImageView = itemView.cover
        val creatorView: TextView = itemView.author
        val playsView: TextView = itemView.info
        val rankImage: RoundedImageView = itemView.roundedImage
        val rankText: TextView = itemView.label
        val progressBar: ProgressBar = itemView.progress
        val ratingView: TextView = itemView.subtitle
        val vipTagView: ImageView = itemView.icon
        /**
         * Holds one removal lambda per LiveData observer registered by the last bind of this
         * holder.
         */
        val observerCleanups = mutableListOf<() -> Unit>()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindStory(holder as RankedStoryViewHolder, position)
    }

    private fun bindStory(holder: RankedStoryViewHolder, position: Int) {
        // stories is non-null whenever a bind happens, because getItemCount returns 0 for null.
        // The row reads the holder's current adapter position, not the position argument.
        val story = stories!![holder.adapterPosition]

        // Detaches the previous story's observers before new ones are added; without this, old
        // callbacks would keep writing into this row.
        holder.observerCleanups.forEach { it() }
        holder.observerCleanups.clear()

        holder.titleView.text = story.title
        holder.creatorView.text = story.userInfo?.fullName
        holder.playsView.text = CommonLib.formatCount(story.storyStats.totalPlays)

        ImageLoader.loadImage(
            context,
            holder.coverView,
            story.imageUrl,
            null,
            context.resources.getDrawable(R.drawable.placeholder_cover),
            0, 0)

        // The top three rely on the badge image, so their number is hidden. Example: position 3
        // shows no badge and the text "4".
        if (holder.adapterPosition < 3) {
            holder.rankText.visibility = View.GONE
        } else {
            holder.rankText.visibility = View.VISIBLE
        }

        holder.rankText.text = (holder.adapterPosition + 1).toString()

        holder.rankImage.setImageDrawable(getRankDrawable(holder.adapterPosition))

        holder.ratingView.text = story.storyStats.averageRating.toString()
        // The rating string is mapped to a color string by CommonLib.getRemoteColor, and
        // Color.parseColor turns that into the tint.
        holder.ratingView.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(CommonLib.getRemoteColor(story.storyStats.averageRating.toString())))

        // These single-slot arrays carry values from the observer callbacks to the click listener.
        // latestHistoryModel stays null until the history lookup delivers, so a tap before then
        // opens without direct play.
        val startPlayWithLatestHistory = arrayOfNulls<String>(1)
        val latestHistoryModel = arrayOfNulls<StoryModel>(1)

        // Look up the last played story of the show, then load that story for direct play
        val showStateData = RadioLyApplication.instance.userUseCase.get()
            .resolveShowState(story.showId)
        val showStateObserver = Observer<Any?> {
                // The emitted value is expected to be an android.util.Pair whose first item is a
                // story id string or null.
                startPlayWithLatestHistory[0] = (it as android.util.Pair<*, *>).first as String?
                if (!startPlayWithLatestHistory[0].isNullOrEmpty()) {
                    val historyData = RadioLyApplication.instance.userUseCase.get()
                        .getFirstLocal(startPlayWithLatestHistory[0]!!)
                    val historyObserver = Observer<Any?> { historyModel ->
                            latestHistoryModel[0] = historyModel as StoryModel?
                        }
                    historyData.observe(context as LifecycleOwner, historyObserver)
                    // The nested observer's removal joins the same cleanup list, so it is also
                    // detached on the next bind.
                    holder.observerCleanups.add { historyData.removeObserver(historyObserver) }
                } else {
                    // With no recorded history, the progress bar is hidden.
                    holder.progressBar.visibility = View.GONE
                }
            }
        showStateData.observe(context as LifecycleOwner, showStateObserver)
        holder.observerCleanups.add { showStateData.removeObserver(showStateObserver) }

        val storyCountData = RadioLyApplication.instance.userUseCase.get().getStoryCount(story.showId)
        val storyCountObserver =
                Observer<Int> { episodeCount ->
                    val totalEpisodes = story.episodesCountOfShow
                    // The zero check comes before the division below. A story whose first entry is
                    // of type "radio" never shows progress.
                    if (totalEpisodes == 0) {
                        holder.progressBar.visibility = View.GONE
                    } else if (episodeCount == 0) {
                        holder.progressBar.visibility = View.GONE
                    } else if (story.storyModelList != null) {
                        if (story.storyModelList!!.size > 0) {
                            if (story.storyModelList!![0].storyType == "radio") {
                                holder.progressBar.visibility = View.GONE
                            } else {
                                holder.progressBar.visibility = View.VISIBLE
                                // Integer percent with truncation. For example, 3 of 12 episodes
                                // gives 25, and 1 of 3 gives 33.
                                holder.progressBar.progress = (episodeCount * 100) / (totalEpisodes)
                            }
                        } else {
                            holder.progressBar.visibility = View.VISIBLE
                            holder.progressBar.progress = (episodeCount * 100) / (totalEpisodes)
                        }
                    } else {
                        holder.progressBar.visibility = View.VISIBLE
                        holder.progressBar.progress = (episodeCount * 100) / (totalEpisodes)
                    }
                }
        storyCountData.observe(context as LifecycleOwner, storyCountObserver)
        holder.observerCleanups.add { storyCountData.removeObserver(storyCountObserver) }

        holder.itemView.setOnClickListener {
            // topSource is one adapter-wide object shared by every row, so defaults are filled
            // only when empty, and entityPosition is overwritten on each click. moduleName must be
            // non-null whenever the screen's module name is empty.
            if (topSource == null) {
                topSource = TopSourceModel()
            }
            if (topSource!!.screenName.isNullOrEmpty()) {
                topSource?.screenName = "pocket_50_books"
            }
            if (topSource!!.moduleName.isNullOrEmpty()) {
                topSource?.moduleName = moduleName!!
            }
            topSource?.entityType = "comic_book"
            topSource?.entityPosition = holder.adapterPosition.toString()

            var directPlay = false
            // Direct play needs loaded history and either a story that is not recency-based or a
            // first entry of type "radio". In that case the story's list is replaced by the
            // history story alone.
            if (latestHistoryModel[0] != null &&
                (!story.isRecencyBased ||
                    (story.storyModelList != null
                        && story.storyModelList!!.size > 0 && story.storyModelList!![0].storyType == "radio"))
            ) {
                story.storyModelList!!.clear()
                story.storyModelList!!.add(latestHistoryModel[0]!!)
                story.nextPtr
                directPlay = true
            }

            val showPageOpenEvent =
                ShowPageOpenEvent(story, false, topSource)
            showPageOpenEvent.isDirectPlayBasedOnHistory = directPlay
            EventBus.getDefault().post(showPageOpenEvent)
            // Tracking uses the position captured at bind time, while entityPosition above uses
            // the adapter position at click time.
            exploreViewModel.eventTracker
                .trackTopSourceStoryAsync(story, position, topSource)
        }

        // Paywall takes precedence over premium; when neither applies, the tag is hidden, so
        // reused rows do not keep an old tag.
        if (story.isPayWallEnabled) {
            holder.vipTagView.visibility = View.VISIBLE
            holder.vipTagView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.paywall_tag
                )
            )
        } else if (story.isPremium) {
            holder.vipTagView.visibility = View.VISIBLE
            holder.vipTagView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.premium_tag
                )
            )
        } else {
            holder.vipTagView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankedStoryViewHolder {
        // Inflates with the adapter's context rather than the parent's, which is the same context
        // the observers use as their LifecycleOwner.
        val layInf = LayoutInflater.from(context)
        val binding = AuthorItemBinding.inflate(layInf, parent, false)
        return RankedStoryViewHolder(binding)
    }
}
