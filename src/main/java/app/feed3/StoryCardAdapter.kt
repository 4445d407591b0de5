/*
 * Binds a nullable list of books into RecyclerView story cards that show a fixed-size cover, a
 * title, a view count and an optional lock icon. Its flow matches the comic adapter's.
 * Construction registers a visibility listener with the base class. Each bind tags the view with
 * the book title and records its position, so visible views can be mapped back to books for
 * impression logging. A tap writes click context into the shared TopSourceModel, posts a
 * ComicDirectPlayEvent on the default EventBus and logs an impression with an algoName-adjusted
 * copy.
 */
package app.feed3

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.mobile.adapters.ImpressionTrackingAdapter
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.share.ImageLoader
import app.share.VisibilityTracker
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.setGone
import app.share.setVisible
import app.databinding.ItemCardBinding3
import org.greenrobot.eventbus.EventBus
import java.util.WeakHashMap

class StoryCardAdapter(
    private val context: Context,
    private val eventUseCase: FirebaseEventUseCase,
    private val items: List<BookModel>?,
    private val topSourceModel: TopSourceModel,
    private val feedCategory: String?
) : ImpressionTrackingAdapter() {

    /**
     * Spacing is 14 dp in pixels and is subtracted from each card width.
     */
    private val spacing: Int = CommonLib.dpToPx(14f).toInt()

    /**
     * For example, a 1080 px screen with spacing at 42 px gives 1080 / 2.8 = 385 truncated, minus
     * 42, which is 343 px.
     */
    private val imageWidth: Int = (CommonLib.getScreenWidth(context) / 2.8).toInt() - spacing
    /**
     * The height is 1.5 times the width, truncated; for 343 that is 343 + 171 = 514.
     */
    private val imageHeight: Int = imageWidth + (imageWidth * 0.5).toInt()


    init {
        // Initialize visibility tracking from base class
        initVisibilityTracker()

        // Add listener for when items become visible
        visibilityTracker?.addListener(object : VisibilityTracker.VisibilityListener {
            override fun getPosition(): Int = visiblePosition
            override fun getVisibleViews(): List<View> = views!!
            override fun onVisibilityChanged(visibleViews: List<View>) {
                handleVisibleViews(visibleViews as List<View>)
            }
        })
    }

    /**
     * Turns visible views into impressions, using the title-to-position map filled during binding,
     * the shared source model and the feed category.
     */
    private fun handleVisibleViews(visibleViews: List<View>) {
        try {
            visibleViews.forEach { view ->
                val tag = if (viewPositions.containsKey(view.tag)) {
                    viewPositions[view.tag]
                } else {
                    -1
                }

                if (tag != null && tag != -1) {
                    // A position beyond the list throws, and the catch below stops processing the
                    // rest of this batch.
                    val book = items?.get(tag)
                    if (book != null) {
                        eventUseCase.trackBookImpression(book,tag,topSourceModel,feedCategory)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only StoryViewHolder instances are bound.
        if (holder !is StoryViewHolder) return

        // items is non-null here because getItemCount reports 0 for a null list.
        val book = items!![holder.adapterPosition]
        holder.itemView.setTag(book.bookTitle)
        // A duplicate title overwrites the earlier entry, so both views resolve to the latest
        // bound position.
        viewPositions[book.bookTitle] = holder.adapterPosition


        // Update layout params with calculated dimensions
        val layoutParams =
            holder.storyImage.layoutParams
        // Sizing the view to the same box the image is decoded at keeps every card uniform
        // whatever the source image size.
        layoutParams.width = imageWidth
        layoutParams.height = imageHeight
        holder.storyImage.layoutParams = layoutParams

        Glide.with(context)
            .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
            .load(book.imageUrl)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .apply(RequestOptions().override(imageWidth, imageHeight))
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(holder.storyImage)

        holder.titleText.text = book.bookTitle

        val stats = book.bookStats

        // The count is suffixed with " Views", and missing stats show the formatted count for 0.
        holder.countText.text = "${CommonLib.formatCount(stats?.totalPlays?:0L)} Views"


        val imgTag = book.imgTag
        if (imgTag != null && imgTag.isNotEmpty()) {
            // The icon is shown only when the launch config has an icon map. Otherwise the icon is
            // hidden, and the foreground is left as it was.
            if (isNotNull(AppConfig.launchConfig?.lockMsgIcons)){
                holder.animePlayImg.setVisible()
                holder.storyImage.foreground = ContextCompat.getDrawable(context, R.drawable.tagged_image_overlay)
                val lockIcon = if (imgTag.isNotEmpty()) {
                    // A tag absent from the map yields null, which is passed to loadLockIcon
                    // unchanged.
                    AppConfig.launchConfig?.lockMsgIcons?.get(imgTag)
                } else {
                    ""
                }
                ImageLoader.loadLockIcon(holder.animePlayImg,lockIcon)
            }else{
                holder.animePlayImg.setGone()
            }
        } else {
            // Clearing the foreground removes an overlay left on a recycled holder.
            holder.animePlayImg.setGone()
            holder.storyImage.foreground = null
        }

         // The listener is re-set on each bind with this bind's book.
         holder.itemView.setOnClickListener {view ->
                onItemClick(holder, book, view)
            }
    }

    private fun onItemClick(
        holder: StoryViewHolder,
        book: BookModel,
        view: View
    ) {
        // entityType, entityPosition, feedCategory and bookId are written before the event is
        // built. The event and the impression carry a copy with this book's algoName, so the
        // shared model keeps the module's for the next click.
        topSourceModel.entityType = "comic_book"
        // The position is read when the card is tapped, not when it was bound.
        topSourceModel.entityPosition = holder.adapterPosition.toString()

        // The book's algoName is used unless it is null, empty or the string "null"; otherwise the
        // module's value is used.
        val algoName = if (!book.algoName.isNullOrEmpty() && book.algoName != "null")
            book.algoName
        else
            topSourceModel.algoName

        Log.d("Robin", "onBindViewHolder: Type-->${book.type}")

        topSourceModel.feedCategory = feedCategory
        topSourceModel.bookId = book.bookId
        // The shared model keeps its own algoName, and only the copy sent out carries the chosen
        // one.
        val source = topSourceModel.copy(algoName = algoName)

        val event = ComicDirectPlayEvent(book, source)
        EventBus.getDefault().post(event)

        topSourceModel.entityType = "comic_book"

        // The impression uses the copied source, not the shared model.
        eventUseCase.trackBookImpression(book,holder.adapterPosition,source)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        // The item view is not attached here, because RecyclerView attaches it.
        val binding = ItemCardBinding3.inflate(inflater, parent, false)
        return StoryViewHolder(binding)
    }

    // Visibility tracking properties
    private val viewPositions = WeakHashMap<Any, Int>()
    private var visiblePosition = -1
    private val visibilityThreshold = 0.5

    /**
     * The binding's image and badge views become storyImage and animePlayImg.
     */
    inner class StoryViewHolder(
        private val root: View,
        val storyImage: ImageView,
        val animePlayImg: ImageView,
        val titleText: TextView,
        val countText: TextView
    ) : RecyclerView.ViewHolder(root) {

        /**
         * The binding's titleText and subtitle views become titleText and countText.
         */
        constructor(binding: ItemCardBinding3) : this(binding.root,binding.image,binding.badge,binding.titleText,binding.subtitle)

    }

}
