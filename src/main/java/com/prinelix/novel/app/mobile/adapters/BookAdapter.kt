/*
 * Shows book thumbnails in a RecyclerView and reports taps by list index. onCreateViewHolder
 * inflates each card and keeps the parent's context, which bindBook then uses to load the image.
 * bindBook stores the row's position in the item view's tag, and the thumbnail's click listener
 * reads that tag back and passes it to the optional callback. Because context is lateinit, a bind
 * can only run after a view holder has been created.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.UrlCallback
import com.prinelix.novel.app.models.BookModel
import app.databinding.ThumbnailCardBinding
import app.share.ImageLoader

class BookAdapter(private val books: ArrayList<BookModel>, private val onItemClick: UrlCallback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var parent: ViewGroup? = null
    private lateinit var context: Context

    inner class BookViewHolder(val binding: ThumbnailCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        this.parent = parent
        context = parent.context
        val binding = ThumbnailCardBinding.inflate(layoutInflater, parent, false)
        return  BookViewHolder(binding)
    }

    fun bindBook(holder: BookViewHolder, position: Int) {
        val item = books[position]

        ImageLoader.loadImage(
            context,
            holder.binding.thumbnailImageView,
            item.imageUrl,
            0,
            0
        )

        // The tag is rewritten on every bind, so a recycled view reports the position it was last
        // bound to.
        holder.itemView.tag = position

        holder.binding.thumbnailImageView.setOnClickListener { view: View -> onItemClicked(holder, view) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindBook(holder as BookViewHolder, position)
    }

    override fun getItemCount(): Int {
        return books.size
    }

    private fun onItemClicked(holder: BookViewHolder, view: View) {
        // With no callback the tap is ignored; the tag must hold an Int set by bindBook.
        onItemClick?.invoke(holder.itemView.tag as Int)
    }
}
