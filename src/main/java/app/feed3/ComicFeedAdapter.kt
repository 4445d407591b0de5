/*
 * Binds a list of comic books into RecyclerView rows and reports book impressions and taps to
 * analytics. Each bind sets the row's tag to the book title and records a title-to-position entry
 * in a map. The visibility tracker set up in init later hands back the visible views, and their
 * tags are turned back into positions so each visible book is tracked. A row tap rewrites fields
 * on the shared TopSourceModel, posts a ComicDirectPlayEvent on EventBus, and tracks the book with
 * a copy of that model that carries the book's own algoName.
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
import app.databinding.CommentItemBinding
import app.share.ImageLoader
import app.share.VisibilityTracker
import app.share.isNotEmpty
import app.share.setGone
import app.share.setVisible
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.mobile.adapters.ImpressionTrackingAdapter
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import java.util.WeakHashMap

class ComicFeedAdapter(
    private val context: Context,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val items: List<BookModel>?,
    private val topSourceModel: TopSourceModel,
    private val feedCategory: String?
) : ImpressionTrackingAdapter() {

    /**
     * Keys are the book titles set as row tags in onBindViewHolder. Two books with the same title
     * share one key, so the position of whichever was bound last wins.
     */
    private val tagToPosition = WeakHashMap<Any?, Int>()
    private var currentPosition: Int = -1

    /**
     * Runs at construction, so impressions can be reported from the first layout. The listener
     * gives the tracker this adapter's views and sends each visibility change to
     * handleVisibleViews.
     */
    init {
        initVisibilityTracker()
        visibilityTracker?.apply {
            addListener(object : VisibilityTracker.VisibilityListener {
                override fun getPosition(): Int = this@ComicFeedAdapter.currentPosition
                override fun getVisibleViews(): List<View> = this@ComicFeedAdapter.views!!
                override fun onVisibilityChanged(visibleList: List<View>?) = this@ComicFeedAdapter.handleVisibleViews(visibleList!!)
            })
        }
    }

    private fun handleVisibleViews(visibleList: List<View>) {
        try {
            for (view in visibleList) {
                // A tag with no map entry gives -1 and is skipped. For example, a view tagged with
                // a title last bound at position 4 tracks items[4].
                val position = tagToPosition[view.tag] ?: -1
                if (position != -1) {
                    items?.get(position)?.let {
                        fireBaseEventUseCase.trackBookImpression(it, position, topSourceModel,feedCategory)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    inner class ComicViewHolder(
        private val root: View,
        val showImage: ImageView,
        val animePlayImg: ImageView,
        val textViewShowTitle: TextView,
        val textViewShowDescription: TextView,
        val textViewShowPlays: TextView,
        val textViewShowRating: TextView
    ) : RecyclerView.ViewHolder(root) {
        /**
         * Lets onCreateViewHolder build a holder straight from the inflated binding, mapping each
         * binding view to its holder field.
         */
        constructor(binding: CommentItemBinding) : this(
            root = binding.root,
            showImage = binding.thumbnailImage,
            animePlayImg = binding.avatarImage,
            textViewShowTitle = binding.nameText,
            textViewShowDescription = binding.bodyText,
            textViewShowPlays = binding.countText,
            textViewShowRating = binding.dateText
        )
    }

    private fun onItemClick(holder: RecyclerView.ViewHolder, model: BookModel, view: View) {
        // These writes change the shared topSourceModel itself, so the values stay set for later
        // taps and for anyone else holding the same instance.
        topSourceModel.entityType = "comic_book"
        topSourceModel.entityPosition = (holder as ComicViewHolder).adapterPosition.toString()

        // The book's algoName is used unless it is null, empty or the literal text "null". For
        // example, a book whose algoName is "null" falls back to the module's algoName.
        val algoName = if (!model.algoName.isNullOrEmpty() && model.algoName != "null" )
            model.algoName
        else
            topSourceModel.algoName
        topSourceModel.feedCategory = feedCategory
        topSourceModel.bookId = model.bookId
        // The event and the impression carry this book's algoName; the shared model keeps the
        // module's.
        val source = topSourceModel.copy(algoName = algoName)

        val comicDirectPlayEvent = ComicDirectPlayEvent(model, source)
        EventBus.getDefault().post(comicDirectPlayEvent)

        topSourceModel.entityType = "comic_book"
        // Uses the row's current adapter position and the per-book source copy, so feedCategory
        // reaches this call only through source.
        fireBaseEventUseCase.trackBookImpression(model,holder.adapterPosition,source)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ComicViewHolder -> {
                // Reads the book at the holder's adapter position rather than the position
                // argument. The !! holds because a null list gives no rows to bind.
                val model = items!![holder.adapterPosition]
                // The tag and the map entry together let handleVisibleViews find this book again
                // from a visible view.
                holder.itemView.tag = model.bookTitle
                tagToPosition[model.bookTitle] = holder.adapterPosition
                // The badge image is looked up in the launch config's lockMsgIcons by imgTag.
                // Without a tag it is an empty string and is never loaded.
                val img = if (isNotEmpty(model?.imgTag)) AppConfig.launchConfig?.lockMsgIcons?.get(model?.imgTag) else ""
                // Both branches set the badge visibility and the cover foreground because a
                // recycled holder keeps the previous row's state.
                if (model!!.imgTag != null && isNotEmpty(model!!.imgTag)) {
                    holder.animePlayImg.setVisible()
                    holder.showImage.foreground = ContextCompat.getDrawable(context, R.drawable.cover_overlay)
                    ImageLoader.loadTag(holder.animePlayImg, img)
                } else {
                    holder.animePlayImg.setGone()
                    holder.showImage.foreground = null
                }

                ImageLoader.load(holder.showImage, model.coverImageUrl)
                holder.textViewShowTitle.setText(model.bookTitle)
                // Missing stats show as a formatted count of 0 plays and an empty rating.
                holder.textViewShowPlays.setText(CommonLib.formatCount(model.bookStats?.totalPlays ?: 0))
                holder.textViewShowRating.setText(model.bookStats?.averageRating?.toString() ?: "")

                // The hook line is preferred, and the description shows only when the hook line is
                // empty.
                if(isNotEmpty(model.hookLine))
                    holder.textViewShowDescription.setText(model.hookLine)
                else
                    holder.textViewShowDescription.setText(model.description)


                // The listener is replaced on every bind so that it captures this row's model.
                holder.itemView.setOnClickListener { view -> onItemClick(holder, model, view) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. There is one view type,
        // so every holder is a ComicViewHolder.
        val binding = CommentItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ComicViewHolder(binding)
    }
}
