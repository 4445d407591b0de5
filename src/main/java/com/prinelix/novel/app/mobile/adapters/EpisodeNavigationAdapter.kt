/*
 * Renders episode navigation tabs as rows with one highlighted selection. On each bind,
 * selectedPosition decides whether a row gets the selected style with no click listener or the
 * unselected style with one. A tap passes the model to the caller's listener, moves the selection
 * and logs a view_click analytics event.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.models.EpisodeNavigationModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.LabeledRowBinding

class EpisodeNavigationAdapter(
    private val episodeNavigationList: ArrayList<EpisodeNavigationModel>,
    private val listener: (EpisodeNavigationModel) -> Unit,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val bookId: String) : RecyclerView.Adapter<EpisodeNavigationAdapter.EpisodeViewHolder>() {
    /**
     * -1 matches no row, so every tab is bound unselected until a selection is made.
     */
    private var selectedPosition = -1
    private var context: Context? = null
    private fun setUnselectedStyle(binding: LabeledRowBinding) {
        binding.contentRow.background =
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.bg_episode_tab_unselected
            )
        binding.sectionLabel.setTextColor(binding.root.context.resources.getColor(R.color.episode_tab_text_unselected))
    }

    private fun setSelectedStyle(binding: LabeledRowBinding) {
        binding.contentRow.background =
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.bg_episode_tab_selected
            )
        binding.sectionLabel.setTextColor(binding.root.context.resources.getColor(R.color.episode_tab_text_selected))
    }

    override fun getItemCount(): Int {
        return episodeNavigationList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        this.context= parent.context
        val binding = LabeledRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh is needed because the old and the new selected rows must both rebind to
        // swap styles. Example: with row 2 selected, tapping row 0 sets selectedPosition to 0. Row
        // 0 then rebinds selected, and row 2 rebinds unselected with a listener.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        if (selectedPosition == position) {
            setSelectedStyle(holder.binding)
            // The selected tab gets no click listener, so tapping it again neither calls the
            // listener nor logs an event.
            holder.itemView.setOnClickListener(null)
        } else {
            setUnselectedStyle(holder.binding)
            holder.itemView.setOnClickListener {
                listener.invoke(episodeNavigationList[position])
                setSelectedPosition(position)

              val map = mutableMapOf<String, String?>()
                map["screen_name"] = "comic_detail_episode_tab"
                map["view_type"] = "button"
                map["entity_type"] = "comic_book"
                map["entity_id"] = bookId
                // view_id carries the same label text that is shown on the row.
                map["view_id"] = episodeNavigationList[position].getString()
                fireBaseEventUseCase.logEventWithMap("view_click",map)
            }
        }

        // The label is set on every bind, whatever the selection style.
        holder.binding.sectionLabel.text = episodeNavigationList[position].getString()
    }


    class EpisodeViewHolder(val binding: LabeledRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
