/*
 * Shows a list of shows as RecyclerView rows whose layout depends on how many shows are already
 * picked: one image when none are picked or in compact mode, two images with one picked, and three
 * with two or more. getItemViewType chooses the layout from selectedShows, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills the shared fields plus the picked
 * shows' images, then the row's own show. Each description TextView keeps its collapsed or
 * expanded state in its view tag, which the toggle methods flip before setDescriptionText renders
 * the text again. Tapping the add container only passes the row's show to the listener, and
 * selectedShows is only ever read here.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarCardBinding
import app.databinding.AvatarGroupBinding
import app.databinding.FeaturedCardBinding
import app.share.ImageLoader
import com.mikhaellopez.circularimageview.CircularImageView
import com.prinelix.novel.app.models.ShowLikeModelEntity
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

/**
 * selectedShows is read again on every getItemViewType and bind, so its size at that moment
 * decides the layout and which picked images appear; a null shows list gives an empty list.
 */
class ScheduleShowSelectionAdapter(
    private val context: Context,
    private val selectedShows: ArrayList<ShowLikeModelEntity>,
    private val shows: List<ShowLikeModelEntity>?,
    private val listener: ShowSelectionActionListener,
    private val useCompactLayout: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row is read from holder.adapterPosition. shows!! cannot throw here because getItemCount
     * reports 0 rows when shows is null, so RecyclerView never binds a row. Each branch runs the
     * same steps for its own holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OneImageViewHolder -> {
                val entity = shows!!.get(holder.adapterPosition)
                holder.nameText.setText(entity.showName)
                // The rank is 1-based: adapter position 0 shows "#1", position 4 shows "#5".
                holder.rankingText.setText("#" + (holder.adapterPosition + 1))
                // Resetting the tag on every bind makes a recycled view start collapsed, so one
                // show's expanded state never carries over to another. It must come before
                // setDescriptionText, which reads the tag.
                holder.descriptionText.setTag("collapsed")
                if (!TextUtils.isEmpty(entity.showDescription)) {
                    holder.descriptionText.setVisibility(View.VISIBLE)
                    setDescriptionText(holder.descriptionText, entity.showDescription!!)
                    // The click handler is set again on each bind, so it always toggles the entity
                    // now in this row and not one bound earlier to the recycled view.
                    holder.descriptionText.setOnClickListener { view ->
                        toggleOneImageDescription(holder, this@ScheduleShowSelectionAdapter, entity, view)
                    }
                } else holder.descriptionText.setVisibility(View.GONE)
                // The label is the formatted play count followed by " Users".
                holder.totalUsersText.setText(CommonLib.formatCount(entity.getPlays()) + " Users")
                // The row's own show goes in the only image slot, with the show placeholder
                // drawable passed to the loader.
                ImageLoader.loadWithPlaceholder(context, holder.showImage, entity.imageUrl, null, context.resources.getDrawable(R.drawable.show_placeholder), 0, 0)
                // Fan avatars are loaded only when the list has at least three entries. With fewer
                // entries the three avatar views are cleared.
                if ((entity.listOfFanImages != null) && (entity.listOfFanImages!!.size > 2)) {
                    ImageLoader.loadImage(context, holder.fanImage1, entity.listOfFanImages!!.get(0), 0, 0)
                    ImageLoader.loadImage(context, holder.fanImage2, entity.listOfFanImages!!.get(1), 0, 0)
                    ImageLoader.loadImage(context, holder.fanImage3, entity.listOfFanImages!!.get(2), 0, 0)
                } else {
                    holder.fanImage1.setImageDrawable(null)
                    holder.fanImage2.setImageDrawable(null)
                    holder.fanImage3.setImageDrawable(null)
                }
                // This is replaced on every bind so the listener always receives this row's
                // current entity.
                holder.addShowContainer.setOnClickListener { view ->
                    selectOneImageShow(
                        this@ScheduleShowSelectionAdapter,
                        entity,
                        view
                    )
                }
            }

            is TwoImageViewHolder -> {
                val entity = shows!!.get(holder.adapterPosition)
                holder.nameText.setText(entity.showName)
                holder.rankingText.setText("#" + (holder.adapterPosition + 1))
                holder.descriptionText.setTag("collapsed")
                if (!TextUtils.isEmpty(entity.showDescription)) {
                    holder.descriptionText.setVisibility(View.VISIBLE)
                    setDescriptionText(holder.descriptionText, entity.showDescription!!)
                    holder.descriptionText.setOnClickListener { view ->
                        toggleTwoImageDescription(holder, this@ScheduleShowSelectionAdapter, entity, view)
                    }
                } else holder.descriptionText.setVisibility(View.GONE)
                holder.totalUsersText.setText(CommonLib.formatCount(entity.getPlays()) + " Users")
                // View type 1 is created only when one show is picked. The guard stops get(0) from
                // throwing if selectedShows is empty by the time this row is bound.
                if (selectedShows.size >= 1) {
                    ImageLoader.loadWithPlaceholder(context, holder.showImage, selectedShows.get(0).imageUrl, null, context.resources.getDrawable(R.drawable.show_placeholder), 0, 0)
                }
                // The row's own show takes the second slot, beside the picked show.
                ImageLoader.loadWithPlaceholder(context, holder.showImage2, entity.imageUrl, null, context.resources.getDrawable(R.drawable.show_placeholder), 0, 0)

                // This is the same three-entry rule for fan avatars as in the one-image row.
                if ((entity.listOfFanImages != null) && (entity.listOfFanImages!!.size > 2)) {
                    ImageLoader.loadImage(context, holder.fanImage1, entity.listOfFanImages!!.get(0), 0, 0)
                    ImageLoader.loadImage(context, holder.fanImage2, entity.listOfFanImages!!.get(1), 0, 0)
                    ImageLoader.loadImage(context, holder.fanImage3, entity.listOfFanImages!!.get(2), 0, 0)
                } else {
                    holder.fanImage1.setImageDrawable(null)
                    holder.fanImage2.setImageDrawable(null)
                    holder.fanImage3.setImageDrawable(null)
                }
                holder.addShowContainer.setOnClickListener { view ->
                    selectTwoImageShow(
                        this@ScheduleShowSelectionAdapter,
                        entity,
                        view
                    )
                }
            }

            is ThreeImageViewHolder -> {
                val entity = shows!!.get(holder.adapterPosition)
                holder.nameText.setText(entity.showName)
                holder.rankingText.setText("#" + (holder.adapterPosition + 1))
                holder.descriptionText.setTag("collapsed")
                if (!TextUtils.isEmpty(entity.showDescription)) {
                    holder.descriptionText.setVisibility(View.VISIBLE)
                    setDescriptionText(holder.descriptionText, entity.showDescription!!)
                    holder.descriptionText.setOnClickListener { view ->
                        toggleThreeImageDescription(holder, this@ScheduleShowSelectionAdapter, entity, view)
                    }
                } else holder.descriptionText.setVisibility(View.GONE)
                holder.totalUsersText.setText(CommonLib.formatCount(entity.getPlays()) + " Users")
                // Both picked slots are filled only when at least two shows are picked. With three
                // or more, only the first two appear: picks A, B and C show A and B next to the
                // row's show.
                if (selectedShows.size >= 2) {
                    ImageLoader.loadWithPlaceholder(context, holder.showImage, selectedShows.get(0).imageUrl, null, context.resources.getDrawable(R.drawable.show_placeholder), 0, 0)
                    ImageLoader.loadWithPlaceholder(context, holder.showImage2, selectedShows.get(1).imageUrl, null, context.resources.getDrawable(R.drawable.show_placeholder), 0, 0)
                }
                // The row's own show always takes the third slot.
                ImageLoader.loadWithPlaceholder(context, holder.showImage3, entity.imageUrl, null, context.resources.getDrawable(R.drawable.show_placeholder), 0, 0)
                if ((entity.listOfFanImages != null) && (entity.listOfFanImages!!.size > 2)) {
                    ImageLoader.loadImage(context, holder.fanImage1, entity.listOfFanImages!!.get(0), 0, 0)
                    ImageLoader.loadImage(context, holder.fanImage2, entity.listOfFanImages!!.get(1), 0, 0)
                    ImageLoader.loadImage(context, holder.fanImage3, entity.listOfFanImages!!.get(2), 0, 0)
                } else {
                    holder.fanImage1.setImageDrawable(null)
                    holder.fanImage2.setImageDrawable(null)
                    holder.fanImage3.setImageDrawable(null)
                }

                holder.addShowContainer.setOnClickListener { view ->
                    selectThreeImageShow(
                        this@ScheduleShowSelectionAdapter,
                        entity,
                        view
                    )
                }
            }
        }
    }

    /**
     * Flips the tag and renders again. A null, empty or "collapsed" tag becomes "expanded", and
     * anything else becomes "collapsed", so the first tap after a bind expands. The !== identity
     * test matches because every "collapsed" tag here comes from the same string literal, which
     * the JVM interns. showDescription!! relies on this listener being attached only when the
     * description was non-empty at bind time.
     */
    private fun toggleOneImageDescription(
        holder: RecyclerView.ViewHolder,
        adapter: ScheduleShowSelectionAdapter,
        entity: ShowLikeModelEntity,
        view: View
    ) {
        if (((holder as OneImageViewHolder).descriptionText.tag != null)
            && (holder.descriptionText.tag != "")
            && (holder.descriptionText.tag !== "collapsed")
        ) {
            holder.descriptionText.setTag("collapsed")
        } else holder.descriptionText.setTag("expanded")
        adapter.setDescriptionText(
            holder.descriptionText,
            entity.showDescription!!
        )
    }

    /**
     * Hands the row's show to the listener given in the constructor.
     */
    private fun selectOneImageShow(
        adapter: ScheduleShowSelectionAdapter,
        entity: ShowLikeModelEntity,
        view: View
    ) {
        adapter.listener.onShowSelected(entity)
    }

    /**
     * This is the same toggle as toggleOneImageDescription, for the two-image holder. The cast
     * throws for any other holder type.
     */
    private fun toggleTwoImageDescription(
        holder: RecyclerView.ViewHolder,
        adapter: ScheduleShowSelectionAdapter,
        entity: ShowLikeModelEntity,
        view: View
    ) {
        if (((holder as TwoImageViewHolder).descriptionText.tag != null)
            && (holder.descriptionText.tag != "")
            && (holder.descriptionText.tag !== "collapsed")
        ) {
            holder.descriptionText.setTag("collapsed")
        } else holder.descriptionText.setTag("expanded")
        adapter.setDescriptionText(
            (holder.descriptionText),
            entity.showDescription!!
        )
    }

    /**
     * Hands the row's show to the listener, as in the one-image case.
     */
    private fun selectTwoImageShow(
        adapter: ScheduleShowSelectionAdapter,
        entity: ShowLikeModelEntity,
        view: View
    ) {
        adapter.listener.onShowSelected(entity)
    }

    /**
     * This is the same toggle for the three-image holder. The cast throws if another holder type
     * is passed.
     */
    private fun toggleThreeImageDescription(
        holder: RecyclerView.ViewHolder,
        adapter: ScheduleShowSelectionAdapter,
        entity: ShowLikeModelEntity,
        view: View
    ) {
        if (((holder as ThreeImageViewHolder).descriptionText.tag != null)
            && (holder.descriptionText.tag != "")
            && (holder.descriptionText.tag !== "collapsed")
        ) {
            holder.descriptionText.setTag("collapsed")
        } else holder.descriptionText.setTag("expanded")
        adapter.setDescriptionText(
            (holder.descriptionText),
            entity.showDescription!!
        )
    }

    /**
     * Hands the row's show to the listener, as in the other two layouts.
     */
    private fun selectThreeImageShow(
        adapter: ScheduleShowSelectionAdapter,
        entity: ShowLikeModelEntity,
        view: View
    ) {
        adapter.listener.onShowSelected(entity)
    }

    // Long descriptions are shortened unless the view's tag marks them as expanded
    private fun setDescriptionText(view: TextView, description: String) {
        // Only descriptions over 140 characters get the View More or View Less hint. Text of 140
        // characters or fewer is shown whole, so tapping it flips the tag but the text stays the
        // same.
        if (description.length > 140) {
            // The expanded test is the same as in the toggle methods: any non-null, non-empty tag
            // other than the "collapsed" literal shows the full text.
            if ((view.getTag() != null) && (view.getTag() != "") && (view.getTag() !== "collapsed")) {
                // The full description is followed by a coloured " View Less" hint.
                val first = description
                view.setText(
                    Html.fromHtml(
                        first + "<font color=\'#D1D1D3\'>  View Less</font>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                // The cut is half the length, capped at 120 characters. A 141-character
                // description keeps 70, a 200-character one keeps 100, and a 300-character one
                // keeps 120.
                val first = description.substring(
                    0,
                    Math.min(120, description.length / 2)
                )
                // A coloured "...View More" hint is appended after the cut text.
                view.setText(
                    Html.fromHtml(
                        first + "<font color=\'#D1D1D3\'>...View More</font>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
            }
        } else view.setText(
            Html.fromHtml(
                description,
                Html.FROM_HTML_MODE_COMPACT
            )
        )
    }

    /**
     * A null shows list gives zero rows, which also keeps onBindViewHolder's shows!! from being
     * reached.
     */
    override fun getItemCount(): Int {
        return if ((shows != null)) {
            shows.size
        } else 0
    }


    // The view type is the number of shows already selected, unless the compact layout is used
    override fun getItemViewType(position: Int): Int {
        // Compact mode always uses the one-image layout, whatever is selected.
        if (useCompactLayout) {
            return 0
        }
        // Position is ignored, so every row gets the same type. Rows bound before selectedShows
        // changes keep their old layout until the adapter is notified.
        return selectedShows.size
    }

    /**
     * Type 0 inflates AvatarCardBinding for one image, and 1 inflates AvatarGroupBinding for two.
     * Any other value, meaning two or more picked shows, inflates FeaturedCardBinding for three.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = AvatarCardBinding.inflate(LayoutInflater.from(context), parent, false)
                return OneImageViewHolder(binding)
            }

            1 -> {
                val binding = AvatarGroupBinding.inflate(LayoutInflater.from(context), parent, false)
                return TwoImageViewHolder(binding)
            }
            else -> {
                val binding = FeaturedCardBinding.inflate(LayoutInflater.from(context), parent, false)
                return ThreeImageViewHolder(binding)
            }
        }
    }

    /**
     * Holds the one-image card's views under the role names onBindViewHolder uses. Its single
     * showImage holds the row's own show.
     */
    inner class OneImageViewHolder(itemView: AvatarCardBinding) : RecyclerView.ViewHolder(itemView.root) {

        val nameText: TextView = itemView.nameText
        val rankingText: TextView = itemView.badgeText
        val descriptionText: TextView = itemView.subtitleText
        val totalUsersText: TextView = itemView.countText
        val showImage: ImageView = itemView.iconImage
        val addShowContainer: FrameLayout = itemView.frameContainer
        val fanImage1: CircularImageView = itemView.firstAvatar
        val fanImage2: CircularImageView = itemView.secondAvatar
        val fanImage3: CircularImageView = itemView.thirdAvatar
    }

    /**
     * Holds the two-image layout's views. showImage holds the first picked show and showImage2
     * holds the row's own show.
     */
    inner class TwoImageViewHolder(itemView: AvatarGroupBinding): RecyclerView.ViewHolder(itemView.root) {

        val nameText: TextView = itemView.titleText
        val rankingText: TextView = itemView.captionText
        val descriptionText: TextView = itemView.subtitleText
        val totalUsersText: TextView = itemView.bodyText
        val showImage: ImageView = itemView.leftIcon
        val showImage2: ImageView =itemView.rightIcon
        val addShowContainer: FrameLayout = itemView.frameContainer
        val fanImage1: CircularImageView = itemView.firstAvatar
        val fanImage2: CircularImageView =itemView.secondAvatar
        val fanImage3: CircularImageView = itemView.thirdAvatar
    }

    /**
     * Holds the three-image layout's views. showImage and showImage2 hold the first two picked
     * shows, and showImage3 holds the row's own show.
     */
    inner class ThreeImageViewHolder(itemView: FeaturedCardBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        val nameText: TextView = itemView.titleText
        val rankingText: TextView = itemView.labelOne
        val descriptionText: TextView = itemView.labelTwo
        val totalUsersText: TextView =itemView.labelThree
        val showImage: ImageView = itemView.iconOne
        val showImage2: ImageView = itemView.iconTwo
        val showImage3: ImageView = itemView.iconThree
        val addShowContainer: FrameLayout = itemView.frameContainer
        val fanImage1: CircularImageView = itemView.avatarOne
        val fanImage2: CircularImageView = itemView.avatarTwo
        val fanImage3: CircularImageView = itemView.avatarThree
    }

    /**
     * This is called when a row's add container is tapped. The adapter always passes that row's
     * non-null entity, even though the parameter allows null.
     */
    interface ShowSelectionActionListener {
        fun onShowSelected(showLikeModelEntity: ShowLikeModelEntity?)
    }
}
