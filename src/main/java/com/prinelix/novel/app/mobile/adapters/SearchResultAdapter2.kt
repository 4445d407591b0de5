/*
 * Abstract RecyclerView adapter that shows search results as avatar cards with a title, a creator
 * name and a loaded image, and passes the tapped item to the subclass through onItemSelected.
 * Binding runs from onBindViewHolder through bindSearchItem, which fills the texts, starts the
 * image load with a placeholder drawable and attaches the click listener that leads to
 * handleItemClick.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.toons.R
import app.databinding.AvatarCardBinding
import app.share.ImageLoader
import java.util.ArrayList

abstract class SearchResultAdapter2(
    private val context: Context,
    private val items: ArrayList<SearchModel>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun onItemSelected(item: SearchModel)

    inner class SearchResultViewHolder(val binding: AvatarCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A null list counts as empty, so no bind reaches the non-null assertion in bindSearchItem.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
       val binding  = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        bindSearchItem(holder as SearchResultViewHolder, position)
    }

    fun bindSearchItem(holder: SearchResultViewHolder, position: Int) {
        // The row index comes from holder.adapterPosition rather than the position parameter, and
        // the model read here is the one the click listener captures.
        val model = items!![holder.adapterPosition]
        holder.binding.subtitleText.text = model.title
        holder.binding.nameText.text = model.creatorName
        ImageLoader.loadImage(
            context, holder.binding.iconImage, model.imageUrl, null, context.resources.getDrawable(R.drawable.image_placeholder), 0, 0
        )
        holder.itemView.setOnClickListener {
            handleItemClick(model, it)
        }
    }

    private fun handleItemClick(model: SearchModel, view: View) {
        onItemSelected(model)
    }
}
