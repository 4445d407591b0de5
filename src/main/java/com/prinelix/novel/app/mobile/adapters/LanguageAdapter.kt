/*
 * Shows a selectable list of languages, each row with a border and background drawable that depend
 * on whether it is the selected row. replaceLanguages swaps the whole list and redraws it. A tap
 * marks the row selected through updateSelection, which redraws only the old and new rows, and
 * then reports the row's language id to onSelect. setSelectedPosition changes the selection
 * without any redraw.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InfoRowBinding2
import app.dialogs.UiUtils
import app.share.isNotEmpty
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.player.model.ReelPlayerData
import com.prinelix.novel.app.shared.getBytePlusLanguageObject
import com.prinelix.toons.R

class LanguageAdapter(private val onSelect: (Int?) -> Unit) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    private val languages = mutableListOf<ReelPlayerData.Languages>()
    /**
     * NO_POSITION means no row is selected.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    class LanguageViewHolder(val binding: InfoRowBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = InfoRowBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int = languages.size
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The listener uses the position from this bind and passes langId to onSelect, which may
        // be null.
        holder.itemView.setOnClickListener {
            updateSelection(position)
            onSelect.invoke(languages[position].langId )
        }
        holder.itemView.isSelected = position == selectedPosition
        if(holder.itemView.isSelected)
        holder.binding.iconImage.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_language_selected)
        else  holder.binding.iconImage.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_language_unselected)
        holder.binding.infoLayout.apply {
            val drawable = GradientDrawable().apply {
                // Transparent fill, so only the 1px stroke is visible; the selected row gets a
                // brighter stroke.
                setColor(ColorStateList.valueOf(UiUtils.parseColorOrBlack("#00000000")))
                setStroke(
                    1,
                    UiUtils.parseColorOrBlack(if(holder.itemView.isSelected) "#CCFFFFFF" else "#14FFFFFF")
                )
                // A 6dp radius turned into pixels; with density 3 it is 18px.
                cornerRadius = 6f * density
            }
            background = drawable
        }

        holder.binding.titleText.apply {
            // Without a description, fall back to the known language (-1 when there is no id)
            text = if (languages[position].desc.isNotEmpty())
                languages[position].desc else
                getBytePlusLanguageObject(languages[position].langId ?: -1)?.desc
        }
        // The selected row reads "Default"; others show the description looked up by id, or
        // "Language" when the id is null or the lookup finds nothing.
        holder.binding.valueText.text = if(holder.itemView.isSelected) "Default" else languages[position].langId?.let { getBytePlusLanguageObject(it)?.desc } ?: "Language"
    }

    /**
     * Tapping the selected row does nothing; moving the selection from 2 to 5 rebinds only rows 2
     * and 5.
     */
    fun updateSelection(position: Int) {
        if (position != selectedPosition) {
            val previous = selectedPosition
            selectedPosition = position
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            if (selectedPosition != RecyclerView.NO_POSITION) notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Read from the application context on first use, so no view context is needed.
     */
    val density by lazy {
        RadioLyApplication.instance.applicationContext.resources.displayMetrics.density
    }

    fun replaceLanguages(newItems: List<ReelPlayerData.Languages>) {
        languages.clear()
        languages.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * No notify call is made, so rows already shown keep their old look until they are bound
     * again, for example by replaceLanguages.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
