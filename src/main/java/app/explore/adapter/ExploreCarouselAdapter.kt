/*
 * Shows a list of carousel rows, each holding a nested RecyclerView that is fed by the row's own
 * ExploreChapterAdapter. New rows come in through appendCarousels. When a nested list's
 * EndlessScrollListener asks for more, the holder passes its row position and page up, this
 * adapter adds the carousel's moduleId, and onLoadMore goes out to the caller. The caller then
 * hands the fetched books to appendBooksToCarousel. That method grows the carousel model in place
 * and triggers a payload rebind, which pushes only the new tail into the inner adapter.
 */
package app.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NestedRecyclerBinding
import com.prinelix.novel.app.implicitplaylist.model.ExploreNovelCarousel
import com.prinelix.novel.app.implicitplaylist.model.Novel
import com.prinelix.novel.app.mobile.utils.EndlessScrollListener

/**
 * One item per carousel: a section title and a nested list of books
 * shown by ExploreChapterAdapter.
 */
class ExploreCarouselAdapter(
    private var exploreBooks: MutableList<ExploreNovelCarousel.BookCarousel> = mutableListOf(),
    private val onLoadMore: (modulePosition: Int, page: Int, moduleId: String?) -> Unit,
    private val onChapterAction: (Novel, position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = exploreBooks.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = NestedRecyclerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CarouselViewHolder(
            binding,
            { modulePosition, page ->
                val carousel = exploreBooks[modulePosition]
                onLoadMore(modulePosition, page, carousel.moduleId)
            },
            onChapterAction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CarouselViewHolder) {
            holder.bind(exploreBooks[position])
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payload: List<Any?>) {
        if (holder is CarouselViewHolder) {
            // Only the first payload is checked; a partial bind appends to the inner list instead
            // of the full bind's replaceChapters, which would clear and reinsert every inner item.
            if (payload.isNotEmpty() && payload.first() == EVENT_INNER_ADAPTER_EVENT_CHANGED) {
                holder.bindAppendedBooks(exploreBooks[position], position)
            } else {
                // With no payload or an unrecognised one, the row falls back to a full bind.
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Mutates the carousel's own books list, so the model stays the single record of what the row
     * should show; the payload routes the rebind to bindAppendedBooks.
     */
    fun appendBooksToCarousel(books: List<Novel>, listPosition: Int) {
        (exploreBooks[listPosition].books as MutableList<Novel>).addAll(books)
        notifyItemChanged(listPosition, EVENT_INNER_ADAPTER_EVENT_CHANGED)
    }

    /** Appends new carousels. */
    fun appendCarousels(bookCarousel: List<ExploreNovelCarousel.BookCarousel>) {
        // The start is taken before addAll: with 3 rows and 2 new carousels, the notification
        // inserts 2 items at position 3.
        val (start, count) = exploreBooks.size to bookCarousel.size
        exploreBooks.addAll(bookCarousel)
        notifyItemRangeInserted(start, count)
    }

    inner class CarouselViewHolder(
        private val binding: NestedRecyclerBinding,
        private val onLoadMoreModule: (modulePosition: Int, page: Int) -> Unit,
        onChapterAction: (Novel, position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder owns one inner adapter that it keeps when recycled; the row position is read
         * at click time, so it names the carousel currently bound.
         */
        private val bookAdapter = ExploreChapterAdapter(ArrayList()) { book ->
            onChapterAction(book, bindingAdapterPosition)
        }
        private val scrollListener: EndlessScrollListener = object : EndlessScrollListener() {
            override fun onScrolledUpdate(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }

            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // absoluteAdapterPosition is read when the load fires, not captured at bind.
                onLoadMoreModule.invoke(absoluteAdapterPosition, page)
            }
        }

        init {
            binding.listView.adapter = bookAdapter
            binding.listView.addOnScrollListener(scrollListener)
        }

        fun bind(bookCarousel: ExploreNovelCarousel.BookCarousel) = binding.apply {

            // Hides the header when the carousel has no name; otherwise the text is set on the
            // next line.
            includedBinding.root.isGone = bookCarousel.name == null
            bookCarousel.name?.let { includedBinding.messageText.text = it }
            bookAdapter.replaceChapters(bookCarousel.books)

        }

        fun bindAppendedBooks(bookCarousel: ExploreNovelCarousel.BookCarousel, id: Int) = binding.apply {
            includedBinding.messageText.text = bookCarousel.name
            // The inner adapter already holds a prefix of the carousel's books. With 10 shown and
            // books grown to 15, drop(10) appends just the 5 new ones.
            bookAdapter.appendChapters(bookCarousel.books.drop(bookAdapter.itemCount), id)
        }

    }

    companion object {
        /**
         * Marker compared by equality against the first payload in onBindViewHolder.
         */
        private const val EVENT_INNER_ADAPTER_EVENT_CHANGED = "inner_adapter_changed"
    }
}
