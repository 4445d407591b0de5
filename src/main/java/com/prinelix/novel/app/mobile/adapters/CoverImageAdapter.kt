/*
 * Shows a list of cover image URLs and marks the one equal to selectedUrl by making rightImage
 * visible. Tapping a row stores its URL as the new selection, rebinds every row so only matching
 * rows show the marker, and then reports the URL to the listener.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoImageBinding
import app.share.ImageLoader

class CoverImageAdapter(
    private val context: Context,
    private val covers: MutableList<String>?,
    private var selectedUrl: String,
    private val onCoverImageSelectedListener: OnCoverImageSelectedListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    interface OnCoverImageSelectedListener {
        fun onCoverImageSelected(url: String)
    }

    inner class CoverViewHolder(private val binding: TwoImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): TwoImageBinding {
            return binding
        }

    }

    override fun getItemCount(): Int {
        // A null covers list yields zero rows, so the non-null assertion in bindCover is reached
        // only when covers exists.
        return covers?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCover(holder as CoverViewHolder, position)
    }

    private fun bindCover(viewHolder: CoverViewHolder, position: Int) {

        val url = covers!![viewHolder.adapterPosition]
        ImageLoader.loadImage(context, viewHolder.getBinding().leftImage, url, 0, 0)

        // Compares URL strings exactly; if covers held the same URL twice, both rows would show
        // the marker.
        if (url == selectedUrl) {
            viewHolder.getBinding().rightImage.visibility = View.VISIBLE
        } else {
            viewHolder.getBinding().rightImage.visibility = View.GONE
        }
        viewHolder.itemView.setOnClickListener { selectCover(this, url, it) }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {
        val view = TwoImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoverViewHolder(view)
    }

    private fun selectCover(
        adapter: CoverImageAdapter,
        url: String,
        itemView: View
    ) {
        adapter.selectedUrl = url
        // Rebinding all rows is what hides the marker on the previously selected cover; the
        // listener runs only after the new selection is stored.
        adapter.notifyDataSetChanged()
        adapter.onCoverImageSelectedListener.onCoverImageSelected(url)
    }
}
