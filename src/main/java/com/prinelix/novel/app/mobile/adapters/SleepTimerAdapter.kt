/*
 * Lists the sleep-timer choices and puts a check mark on the selected one. A click posts a
 * SleepTimerChangedEvent carrying that option's minutes value, moves the selection (which rebinds
 * every row), and then tells the listener the position. The selection starts at position 0.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageCaptionBinding
import com.prinelix.novel.app.mobile.events.SleepTimerChangedEvent
import org.greenrobot.eventbus.EventBus

class SleepTimerAdapter(
    private val timerOptions: List<Int>?,
    private val listener: SleepTimerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedPosition = 0

    interface SleepTimerListener {
        fun onTimerSelected(position: Int)
    }

    override fun getItemCount(): Int {
        return timerOptions?.size ?: 0
    }

    private fun bindOption(holder: SleepTimerViewHolder, position: Int) {

        // Row 0 is always labelled "Off", whatever timerOptions[0] holds; other rows read like "15
        // Minutes". Tapping row 0 still posts timerOptions[0] in the event.
        if (position == 0) {
            holder.sleepText.text = "Off"
        } else {
            holder.sleepText.text = "${timerOptions!![position]} Minutes"
        }

        if (position == selectedPosition) {
            holder.checkedIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned across
            // rows.
            holder.checkedIcon.visibility = View.INVISIBLE

        }

        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(SleepTimerChangedEvent(timerOptions!![position]))
            setSelectedPosition(position)
            listener.onTimerSelected(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ImageCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SleepTimerViewHolder(binding)
    }

    /**
     * notifyDataSetChanged rebinds all rows, which clears the old check mark. The method is
     * public, so the owner can also set the initial selection.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindOption(holder as SleepTimerViewHolder, position)
    }

    inner class SleepTimerViewHolder(itemView: ImageCaptionBinding) :
        RecyclerView.ViewHolder(
            itemView.root
        ) {
        val sleepText: TextView = itemView.labelText
        val checkedIcon: ImageView = itemView.iconImage
    }
}
