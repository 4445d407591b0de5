/*
 * Adapter for the cells of one sharing-app grid page, each cell showing an icon and a label. The
 * list is fixed at construction, and the listener is passed into every holder.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cyrevik.ShareItemListener
import app.databinding.ArtLabelBinding
import com.prinelix.novel.app.models.SharingAppItem
import app.share.ImageLoader

class SharingAppAdapter(
    private val items: List<SharingAppItem>,
    private val listener: ShareItemListener?
) : RecyclerView.Adapter<SharingAppAdapter.SharingAppViewHolder>() {

    class SharingAppViewHolder(
        private val binding: ArtLabelBinding,
        private val listener: ShareItemListener?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SharingAppItem) {
            ImageLoader.loadIcon(binding.artImage, item.iconUrl)
            binding.labelText.text = item.label

            // The lambda captures this item, so a tap reports the item the holder was last bound
            // to; with a null listener the tap does nothing.
            binding.root.setOnClickListener {
                listener?.onShareItemSelected(item)
            }
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharingAppViewHolder {
        val binding = ArtLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SharingAppViewHolder(binding,listener)
    }

    override fun onBindViewHolder(holder: SharingAppViewHolder, position: Int) {
        // Positions map one-to-one onto the page slice, so the index stays within items.size.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
