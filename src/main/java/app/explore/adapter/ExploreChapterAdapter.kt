/*
 * Shows a flat list of Novel items in two layouts: PocketTop50 entries get the label-and-image
 * holder, while Book and Premier entries share the book card. Each holder reports only its adapter
 * position on click. The adapter turns that position into the Novel at click time and passes it to
 * onChapterAction. The list changes only through replaceChapters and appendChapters, and each one
 * notifies RecyclerView of the exact ranges it touched.
 */
package app.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBookBinding
import app.databinding.LabelImageBinding
import app.share.ImageLoader
import com.prinelix.novel.app.implicitplaylist.model.Novel
import com.prinelix.novel.app.implicitplaylist.model.UpNextChapter
import com.prinelix.novel.app.shared.CommonLib
import java.util.Locale

class ExploreChapterAdapter(
    private val exploreChapters: MutableList<Novel>,
    private val onChapterAction: (Novel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = exploreChapters.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so these three subtypes are all the cases the compiler
        // accepts for Novel.
        return when (exploreChapters[position]) {
            is Novel.Book -> TYPE_BOOK
            is Novel.PocketTop50 -> TYPE_POCKET_TOP_50
            is Novel.Premier -> TYPE_PREMIER
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // TYPE_BOOK and TYPE_PREMIER both reach the else branch and share the book layout.
        return if (viewType == TYPE_POCKET_TOP_50) {
            val binding = LabelImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The item is fetched by position when clicked, so later list changes are reflected.
            PocketTopViewHolder(binding) { position ->
                onChapterAction(exploreChapters[position])
            }
        } else {
            val binding = ItemBookBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            BookViewHolder(binding) { position ->
                onChapterAction(exploreChapters[position])
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is BookViewHolder) {
            // Premier items share the book layout and bind their chapter the same way.
            val book = exploreChapters[position]
            // PocketTop50 items get the other holder type, so any non-Premier item here is treated
            // as a Book.
            holder.bind(if (book is Novel.Premier) book.chapter else (book as Novel.Book).chapter)
        } else if (holder is PocketTopViewHolder) {
            val book = exploreChapters[position] as Novel.PocketTop50
            holder.bind(book.chapter)
        }
    }

    /** Replaces all books. */
    fun replaceChapters(bookCarousel: List<Novel>) {
        // Both sizes are captured before clear. Replacing 4 items with 6 removes positions 0 to 3,
        // then inserts 6 at 0; an empty input inserts 0.
        val (removed, count) = exploreChapters.size to bookCarousel.size
        exploreChapters.clear()
        notifyItemRangeRemoved(0, removed)
        exploreChapters.addAll(bookCarousel)
        notifyItemRangeInserted(0, count)
    }

    /** Appends new books. */
    fun appendChapters(bookCarousel: List<Novel>, moduleId: Int) {
        // Inserts after the current end: 10 items plus 5 new notifies positions 10 to 14.
        val (start, count) = exploreChapters.size to bookCarousel.size
        exploreChapters.addAll(bookCarousel)
        notifyItemRangeInserted(start, count)
    }


    inner class BookViewHolder(
        private val binding: ItemBookBinding,
        onChapterAction: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so a recycled holder reports its
                // current item.
                onChapterAction(bindingAdapterPosition)
            }
        }

        fun bind(upNextChapter: UpNextChapter) = binding.apply {

            ImageLoader.loadImage(
                root.context,
                coverImage,
                upNextChapter.novelImage,
                0,
                0,
            )
            titleText.text = upNextChapter.novelName
            // A null or non-numeric view count becomes 0 before formatting.
            viewsText.text = CommonLib.formatCount(upNextChapter.numberOfViews?.toLongOrNull() ?: 0)
            ratingText.text = upNextChapter.ratings?.toFloatOrNull().let {
                "%.1f".format(Locale.ROOT, it ?: 0f).toDouble().toString()
            }
        }
    }

    inner class PocketTopViewHolder(
        private val binding: LabelImageBinding,
        onChapterAction: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onChapterAction(bindingAdapterPosition)
            }
        }

        fun bind(upNextChapter: UpNextChapter) = binding.apply {
            ImageLoader.loadImage(
                root.context,
                iconImage,
                upNextChapter.novelImage,
                0,
                0,
            )
            labelText.text = upNextChapter.novelName
        }
    }

    companion object {
        const val TYPE_BOOK = 0
        const val TYPE_PREMIER = 1
        const val TYPE_POCKET_TOP_50 = 2
    }
}
