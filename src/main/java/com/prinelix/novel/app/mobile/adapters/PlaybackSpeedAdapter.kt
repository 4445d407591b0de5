/*
 * Lists playback speeds with a check icon on the selected row. A tap posts a
 * PlayBackSpeedChangeEvent with that row's speed on the default EventBus, moves the check to the
 * row, then tells the listener the index, in that order. Index 3 is both the starting selection
 * and the row labelled "Normal", whatever speed value sits at that index.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding9
import com.prinelix.novel.app.mobile.events.PlayBackSpeedChangeEvent
import org.greenrobot.eventbus.EventBus

class PlaybackSpeedAdapter(
    private val speeds: List<Float>?,
    private val listener: SpeedSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 3 so the "Normal" row is checked before any tap.
     */
    private var selectedIndex = 3

    override fun getItemCount(): Int = speeds?.size ?: 0

    fun bind(holder: SpeedViewHolder, position: Int) {
        // The label depends on the index, not on the value: row 3 reads "Normal" even if its value
        // is not 1.0.
        if (position == 3)
            holder.speedText.text = "Normal"
        else
            holder.speedText.text = "${speeds!![position]}x"

        if (position == selectedIndex)
            holder.checkedIcon.visibility = View.VISIBLE
        else
            holder.checkedIcon.visibility = View.INVISIBLE

        holder.itemView.setOnClickListener { onSpeedClicked(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val binding =
            ImageTextBinding9.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpeedViewHolder(binding)
    }

    /**
     * A full redraw both clears the old check and shows the new one.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder as SpeedViewHolder, position)
    }

    private fun onSpeedClicked(position: Int, view: View) {
        EventBus.getDefault().post(PlayBackSpeedChangeEvent(speeds!![position]))
        setSelectedIndex(position)
        listener.onSpeedSelected(position)
    }

    inner class SpeedViewHolder(itemView: ImageTextBinding9) :
        RecyclerView.ViewHolder(itemView.root) {
        val checkedIcon = itemView.avatarImage
        val speedText = itemView.captionText
    }


    interface SpeedSelectListener {
        fun onSpeedSelected(index: Int)
    }
}
