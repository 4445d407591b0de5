/*
 * Binds a nullable list of books into RecyclerView cards, each showing a cover, a rank badge, an
 * optional lock icon, an uppercased category, a play count and a rating. On construction it
 * registers a listener with the base class's visibility tracker. Each bind sets the book title as
 * the view's tag and maps that title to the adapter position, so handleVisibleViews can turn
 * visible views back into books and log impressions. A tap fills the shared TopSourceModel, posts
 * a ComicDirectPlayEvent on the default EventBus and logs an impression with a copy of that model.
 */
package app.feed3

import android.content.Context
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
import app.share.setGone
import app.share.setVisible
import app.databinding.ProfileItemBinding
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import java.util.WeakHashMap

/**
 * topSourceModel is one object shared across every click in this adapter and is mutated in place
 * by onItemClick, while feedCategory is written into it on each click.
 */
class ComicBookAdapter(
    private val context: Context,
    private val eventUseCase: FirebaseEventUseCase,
    private val items: List<BookModel>?,
    private val topSourceModel: TopSourceModel,
    private val feedCategory: String?
) : ImpressionTrackingAdapter() {

    /**
     * The cover width is the screen width divided by 1.92, truncated; a 1080 px screen gives 562
     * px.
     */
    private val imageWidth: Int = (CommonLib.getScreenWidth(context) / 1.92).toInt()
    /**
     * The height is the width plus half of it, truncated, which gives a 2:3 box; for a width of
     * 562 that is 562 + 281 = 843.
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
     * Maps each visible view back to a book through its tag and logs one impression per view,
     * passing the position, the shared source model and the feed category.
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
                    // A null list yields no book and nothing is logged. A stored position past the
                    // end of the list throws; the catch then ends the loop for the remaining views
                    // in this batch.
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


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holders of any other type are left untouched.
        if (holder !is ComicViewHolder) return

        // The index comes from holder.adapterPosition, not the position argument. items is
        // non-null here because getItemCount returns 0 for a null list, so no bind happens.
        val book = items!![holder.adapterPosition]

        // Store item position in visibility tracker
        holder.itemView.setTag(book.bookTitle)
        // Two books with the same title share one key, so the later bind overwrites the earlier
        // position.
        viewPositions[book.bookTitle] = holder.adapterPosition


        val imgTag = book.imgTag
        // Tagged books get the overlay and a lock icon chosen by tag. Untagged books clear both,
        // because a recycled holder would otherwise keep the previous book's overlay.
        if (imgTag != null && imgTag.isNotEmpty()) {
            holder.animePlayImg.setVisible()
            holder.showImage.foreground = ContextCompat.getDrawable(context, R.drawable.tagged_image_overlay)
            val lockIcon = if (imgTag.isNotEmpty()) {
                // The result is null when the launch config, its icon map or the key is missing,
                // and it is passed to loadLockIcon as is.
                AppConfig.launchConfig?.lockMsgIcons?.get(imgTag)
            } else {
                ""
            }
            ImageLoader.loadLockIcon(holder.animePlayImg,lockIcon)
        } else {
            holder.animePlayImg.setGone()
            holder.showImage.foreground = null
        }


        // Load main book image
        Glide.with(context)
            .applyDefaultRequestOptions(RequestOptions.centerCropTransform())
            .load(book.imageUrl)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .apply(RequestOptions().override(imageWidth, imageHeight))
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(holder.showImage)

        // A missing rank URL is passed on as an empty string.
        val url = book.rankImageUrl ?: ""
        ImageLoader.loadRankImage(holder.rankImage,url)

        // Locale.ROOT keeps the uppercasing the same on every device locale. A null category sets
        // null text.
        holder.genreText.text = book.categoryName?.toString()?.uppercase(Locale.ROOT)

        val bookStats = book.bookStats

        // Books without stats show the formatted count for 0.
        holder.playsText.text = CommonLib.formatCount(bookStats?.totalPlays ?: 0L)
        holder.ratingText.text = bookStats?.averageRating?.toString() ?: ""


        // The listener is replaced on every bind and captures this bind's book, while onItemClick
        // reads the holder's position at click time.
        holder.itemView.setOnClickListener { view ->
            onItemClick(holder, book, view)
        }

    }

    private fun onItemClick(
        holder: ComicViewHolder,
        book: BookModel,
        view: View
    ) {
        // entityType, entityPosition, feedCategory and bookId are written before the event is
        // built. The event and the impression carry a copy with this book's algoName, so the
        // shared model keeps the module's for the next click.
        topSourceModel.entityType = "comic_book"
        // The position is stored as a string and reflects where the card sits when tapped.
        topSourceModel.entityPosition = holder.adapterPosition.toString()

        // The book's own algoName wins unless it is null, empty or the literal "null"; in that
        // case, for example, a book with "null" uses the module's algoName.
        val algoName = if (!book.algoName.isNullOrEmpty() && book.algoName != "null")
            book.algoName
        else
            topSourceModel.algoName
        topSourceModel.feedCategory = feedCategory
        topSourceModel.bookId = book.bookId
        // Only the copy carries the chosen algoName, so the next click still falls back to the
        // module's value.
        val source = topSourceModel.copy(algoName = algoName)

        val event = ComicDirectPlayEvent(book, source)
        // Delivered to whatever subscribers the default EventBus has for ComicDirectPlayEvent.
        EventBus.getDefault().post(event)

        topSourceModel.entityType = "comic_book"

        // This three-argument call logs with the copied source, unlike the four-argument call used
        // for visibility impressions.
        eventUseCase.trackBookImpression(book,holder.adapterPosition,source)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = ProfileItemBinding.inflate(inflater,parent,false)
        return ComicViewHolder(binding)
    }

    // Visibility tracking properties
    private val viewPositions = WeakHashMap<Any, Int>()
    private var visiblePosition = -1
    private val visibilityThreshold = 0.5

    /**
     * The binding's leadIcon, badgeImage and trailIcon become showImage, rankImage and
     * animePlayImg.
     */
    inner class ComicViewHolder(
        private val root: View,
        val showImage: ImageView,
        val rankImage: ImageView,
        val animePlayImg: ImageView,
        val genreText: TextView,
        val playsText: TextView,
        val ratingText: TextView
        ) : RecyclerView.ViewHolder(root) {

            /**
             * The binding's captionText, detailText and footnoteText views become genreText, playsText
             * and ratingText.
             */
            constructor(binding: ProfileItemBinding):this(
                binding.root,
                binding.leadIcon,
                binding.badgeImage,
                binding.trailIcon,
                binding.captionText,
                binding.detailText,
                binding.footnoteText)
        }

}
