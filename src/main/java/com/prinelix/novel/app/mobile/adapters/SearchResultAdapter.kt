/*
 * Abstract adapter listing SearchModel items as an avatar with a name, loaded through ImageLoader.
 * A tap on a row passes that row's entity to onItemSelected, which subclasses implement. A null
 * list gives zero rows.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.models.SearchModel
import app.databinding.AvatarItemBinding
import app.share.ImageLoader

abstract class SearchResultAdapter(
    private val context: Context,
    private val items: ArrayList<SearchModel>?
) : RecyclerView.Adapter<SearchResultAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: AvatarItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    abstract fun onItemSelected(entity: SearchModel)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AvatarItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * The row is looked up by holder.adapterPosition, not by the position argument, and the list
     * must not be null when a row is bound.
     */
    fun bindItem(holder: ItemViewHolder, position: Int) {
        val entity = items!![holder.adapterPosition]
        holder.binding.nameText.text = entity.title
        ImageLoader.loadThumbnail(context, holder.binding.avatar, entity.imageUrl, 0, 0)
        holder.binding.root.setOnClickListener { onItemClick(entity, it) }
    }

    /**
     * The clicked view is ignored; only the entity is passed to the subclass.
     */
    private fun onItemClick(entity: SearchModel, view: View) {
        onItemSelected(entity)
    }
}
