/*
 * Shows a single-choice list of RadioItem rows and reports taps through onSelect. The adapter
 * keeps the selected index. updateSelection redraws only the old and the new row, while
 * setSelectedPosition just stores the index and leaves any redraw to the caller or the next bind.
 * Each bind sets the row's selected state and background from that index, and hides the subtitle
 * and badge views when their values are null.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.ProfileBinding3
import app.share.setGone
import com.prinelix.novel.app.models.RadioItem
import com.prinelix.toons.R

class RadioAdapter(
    private val onSelect: (position: Int) -> Unit
) : RecyclerView.Adapter<RadioAdapter.RadioViewHolder>() {

    /**
     * Declared as a read-only List but backed by an ArrayList, which submitList casts to
     * MutableList so it can replace the contents in place.
     */
    val items: List<RadioItem> = ArrayList()
    private var selectedPosition = RecyclerView.NO_POSITION

    fun submitList(newItems: List<RadioItem>) {
        (items as MutableList<RadioItem>).clear()
        (items as MutableList<RadioItem>).addAll(newItems)
        notifyDataSetChanged()
    }

    fun updateSelection(position: Int) {
        // Tapping the row that is already selected redraws nothing, but the click handler still
        // calls onSelect afterwards.
        if (position == selectedPosition) return

        val previouslySelected = selectedPosition
        selectedPosition = position

        // NO_POSITION means nothing was selected, so there is no old row to clear. Moving from 2
        // to 5 redraws rows 2 and 5.
        if (previouslySelected != RecyclerView.NO_POSITION) {
            notifyItemChanged(previouslySelected)
        }
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val binding = ProfileBinding3.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RadioViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        // The handler uses the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            updateSelection(position)
            onSelect(position)
        }

        holder.itemView.isSelected = position == selectedPosition
        if (holder.itemView.isSelected) {
            holder.binding.avatarImage.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.radio_item_selected_bg
            )
        } else {
            holder.binding.avatarImage.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.radio_item_unselected_bg
            )
        }

        holder.binding.nameText.text = items[position].label
        // Visibility is set on every bind in both cases, because a recycled row may have hidden
        // the view for an earlier item.
        items[position].subtitle?.let { holder.binding.bioText.visibility = View.VISIBLE; holder.binding.bioText.text = it } ?: setGone(holder.binding.bioText)
        items[position].image?.let { holder.binding.badgeImage.visibility = View.VISIBLE; Glide.with(holder.itemView.context).load(it).into(holder.binding.badgeImage) }
            ?: setGone(holder.binding.badgeImage)
    }

    override fun getItemCount(): Int = items.size

    class RadioViewHolder(val binding: ProfileBinding3) : RecyclerView.ViewHolder(binding.root)

}
