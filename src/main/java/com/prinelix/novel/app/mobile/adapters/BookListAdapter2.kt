/*
 * Shows BookModel rows in a RecyclerView, with a single Lottie loading row in their place until
 * books arrive. The showLoader flag is the shared state: getItemCount, getItemViewType and
 * onBindViewHolder all read it, so while it is true the list has one row of type 3, which
 * onCreateViewHolder builds as a LoadingViewHolder. appendBooks turns the flag off and adds to the
 * books list, after which every row is type 2 and binds one book. Tapping a bound row hands its
 * model to the listener's onBookLoaded.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.databinding.InfoRowBase
import app.databinding.LottieOverlayBinding4
import com.prinelix.novel.app.mobile.views.EpisodeListBottomSheet
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.shared.CommonLib
import app.share.ImageLoader
import app.share.setGone
import app.share.setVisible

class BookListAdapter2(
    private var books: ArrayList<BookModel>?,
    private val listener: EpisodeListBottomSheet.EpisodeClickListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts true when the constructor list is null or empty; if books is null, books?.addAll in
     * appendBooks adds nothing, so the count stays 0 after the loader goes.
     */
    private var showLoader: Boolean = books.isNullOrEmpty()

    override fun getItemCount(): Int {
        return if (showLoader) {
            1
        } else {
            books?.size ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on the loader flag, never on position, so the list holds either
        // all loader rows or all book rows.
        return if(showLoader) 3 else 2
    }

    /**
     * A null or empty list still clears the loader, which turns the loading row into an empty
     * list. Example: with 5 books, appending 3 inserts at positions 5 to 7.
     */
    fun appendBooks(list: List<BookModel>?) {
        showLoader = false
        if (!list.isNullOrEmpty()) {
            val insertStart = books?.size ?: 0
            books?.addAll(list)
            notifyItemRangeInserted(insertStart, list.size)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The flag is checked as well as the holder type, so a BookViewHolder is never bound
        // against the loader's single position.
        if (holder is BookViewHolder && !showLoader) {
            val book = books?.get(position)
            if(book != null) {
                holder.bind(book, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val binding = InfoRowBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            BookViewHolder(binding)
        } else {
            val binding = LottieOverlayBinding4.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            LoadingViewHolder(binding)
        }
    }

    inner class BookViewHolder(private val binding: InfoRowBase) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(book: BookModel?, position: Int) {
            binding.title.text = book?.bookTitle
            binding.author.text = book?.authorInfo?.fullName?.toString() ?: ""

            // The tag chip is hidden first because holders are reused; it is shown again below
            // only for a book that has a playlistTag.
            binding.status.setGone()
            binding.rating.text = book?.bookStats?.averageRating?.toString() ?: ""
            // Plays above 999 go through CommonLib.formatViewCount. For example, 999 shows "999
            // views" and 1000 goes to the formatter.
            binding.views.text =
                if ((book?.bookStats?.totalPlays ?: 0) > 999) {
                    CommonLib.formatViewCount(book?.bookStats?.totalPlays ?: 0)
                } else {
                    "${(book?.bookStats?.totalPlays ?: 0)} views"
                }

            book?.playlistTag?.let {
                binding.status.setVisible()
                binding.status.text = it.tag
                // The tint and text color are each applied only when the tag supplies that color
                // string.
                it.bgColor?.let { bgColor ->
                    binding.status.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(bgColor))
                }
                it.textColor?.let { textColor ->
                    binding.status.setTextColor(Color.parseColor(textColor))
                }
            }

            ImageLoader.loadImageRounded(
                binding.root.context,
                binding.cover,
                book?.imageUrl,
                4
            )

            // The click listener is attached only when a book is present, and it captures that
            // model for onBookLoaded.
            book?.let { bookModel ->
                binding.root.setOnClickListener {
                    listener?.onBookLoaded(bookModel)
                }
            }
        }
    }
    inner class LoadingViewHolder(itemview: LottieOverlayBinding4) :
        RecyclerView.ViewHolder(itemview.root) {
        private var progressLoader: LottieAnimationView = itemview.animation

    }

    companion object
}
