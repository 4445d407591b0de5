/*
 * Shows cover images for a list of LibraryHeaderModel entities and passes the tapped entity's
 * onClickUrl to an optional callback. onCreateViewHolder stores the parent's context, and bind
 * uses it to load each imageUrl with Glide, so no image loads until a holder has been created. A
 * null item list gives zero rows.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverCardBinding
import com.bumptech.glide.Glide
import com.prinelix.novel.app.models.LibraryHeaderModel

class EntityAdapter(
    private var items: ArrayList<LibraryHeaderModel.Entity>?,
    private val clickListener: ((String?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null

    override fun getItemCount(): Int = items?.size ?: 0

    fun bind(viewHolder: LibraryHeaderViewHolder, position: Int) {
        context?.let { Glide.with(it).load(items?.get(position)?.imageUrl).into(viewHolder.binding.coverImage) }
        // The click lambda keeps the position from bind time, and the URL is looked up at tap time
        // from the current list.
        viewHolder.binding.cardView.setOnClickListener { onItemClicked(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryHeaderViewHolder {
        context = parent.context
        val binding = CoverCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LibraryHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder as LibraryHeaderViewHolder, position)
    }

    private fun onItemClicked(position: Int, view: View) {
        // With no listener a tap does nothing; a null onClickUrl is passed on as null.
        clickListener?.invoke(items?.get(position)?.onClickUrl)
    }

    class LibraryHeaderViewHolder(val binding: CoverCardBinding) : RecyclerView.ViewHolder(binding.root)
}
