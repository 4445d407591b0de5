/*
 * Shows a row of thumbnail images from header entities and passes the tapped entity's onClickUrl
 * to the optional callback. It reports no rows for a null or empty list and one row for a single
 * entity. With two or more entities it reports Integer.MAX_VALUE rows, and bindItem maps each
 * position back onto the list.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThumbCardBinding
import app.share.ImageLoader
import com.prinelix.novel.app.models.LibraryHeaderModel

class LibraryHeaderAdapter2(
    private var items: ArrayList<LibraryHeaderModel.Entity>?,
    private val onItemClick: ((String?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class LibraryHeaderViewHolder(val binding: ThumbCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    // More than one item: report an endless count so the list loops via the modulo in bindItem
    override fun getItemCount(): Int {
        return if(items.isNullOrEmpty()){
            0
        }else if(items?.size==1){
            1
        }else{
            Integer.MAX_VALUE
        }
    }

    fun bindItem(
        viewHolder: LibraryHeaderViewHolder,
        position: Int
    ) {
        // With 3 entities, position 7 gives index 1. The size fallback of 0 is never reached here,
        // because an empty list reports no rows.
        val index = position % (items?.size?:0)
        ImageLoader.loadImage(
            viewHolder.binding.root.context, viewHolder.binding.thumbImage, items?.get(index)?.imageUrl, 0, 0
        )

        // The click handler reads the entity at the index captured in this bind, so each recycled
        // view reports the URL of the entity it currently shows.
        viewHolder.itemView.setOnClickListener {
            onItemClick?.invoke(
                items?.get(index)?.onClickUrl
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryHeaderViewHolder {
        return LibraryHeaderViewHolder(
            ThumbCardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as LibraryHeaderViewHolder, position)
    }


}
