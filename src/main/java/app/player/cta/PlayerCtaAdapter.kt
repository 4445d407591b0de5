/*
 * Shows player call-to-action items as text-with-icon cells in a RecyclerView and reports taps
 * back with the item type and its position. submitList replaces the data and triggers a full
 * rebind. Each bind styles its cell, and after layout the adapter evens out widths by tracking the
 * widest measured cell and stretching the others to match it. Icon dimensions go through a
 * dp-to-pixel cache that all holders share.
 */
package app.player.cta

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextOnlyBinding2
import app.dialogs.UiUtils
import app.share.dpToPixels
import app.share.isEllipsized
import app.tooltip.Initializer2
import com.prinelix.novel.app.player.model.PlayerCTAListItem
import com.prinelix.novel.app.player.model.getPair

class PlayerCtaAdapter(
    private val onItemClick: (action: String, position: Int) -> Unit
) : RecyclerView.Adapter<PlayerCtaAdapter.CtaViewHolder>() {

    private var items = mutableListOf<PlayerCTAListItem>()
    private var currentlySelectedPosition = 0
    /**
     * Holds the widest measured cell width in pixels seen so far. It only grows, even across
     * submitList calls, so cells never shrink back.
     */
    private var maxCalculatedWidth = 0

    class CtaViewHolder(
        itemView: View,
        private val ctaView: TextView,
        private val onItemClick: (action: String, position: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        private var item: PlayerCTAListItem? = null
        private var itemPosition: Int = -1

        constructor(
            binding: TextOnlyBinding2,
            onItemClick: (action: String, position: Int) -> Unit
        ) : this(binding.root, binding.captionText, onItemClick)

        companion object {
            // Shared by every holder of every adapter. Keys are dp values and values are their
            // pixel conversions, so each distinct size is converted once.
            private val pxCache: Lazy<MutableMap<Int, Int>> = lazy { mutableMapOf() }
        }

        init {
            // Uses the item and position stored by the latest bind. A tap before the first bind
            // does nothing, because item is still null.
            itemView.setOnClickListener {
                item?.let { item ->
                    onItemClick(item.type, itemPosition)
                }
            }
        }

        fun bind(item: PlayerCTAListItem, itemPosition: Int, currentlySelectedPosition: Int) {
            val iconWidthPx = item.drawableWidthInDp.dpToPx()
            val iconHeightPx = item.drawableHeightInDp.dpToPx()
            val iconPaddingPx = item.compoundPaddingInPixels.dpToPx()

            this.item = item
            this.itemPosition = itemPosition
            val (textHolder, iconHolder) = item.getPair()
            ctaView.isEnabled = item.isEnabled
            ctaView.alpha = if (item.isEnabled) 1f else 0.2f
            ctaView.minWidth = currentlySelectedPosition
            Initializer2.setTextFromHolder(ctaView, textHolder)
            ctaView.setTextColor(UiUtils.parseColorOrBlack(textHolder.textColor))
            Initializer2.setDrawableFromHolder(
                ctaView,
                iconHolder,
                iconWidthPx,
                iconHeightPx,
                iconPaddingPx
            )
            // Special case for COMMENT if ellipsized
            if (item.type == "COMMENT" && ctaView.isEllipsized() && item.defaultTextHolder.textResId != 0) {
                ctaView.setText(item.defaultTextHolder.textResId)
            }

        }

        private fun Int.dpToPx(): Int {
            return pxCache.value.getOrPut(this) { this.dpToPixels().toInt() }
        }
    }

    /**
     * Example: cells measure 120, 150 and 130 px. The 120 cell raises the max and rebinds all
     * cells. The 150 cell raises it again and rebinds. The 130 cell and every rebound cell then
     * get width 150. A cell that raises the max is not resized here; it is only rebound.
     */
    private fun updateWidth(holder: CtaViewHolder) {
        val itemWidth = holder.itemView.measuredWidth
        if (itemWidth > maxCalculatedWidth) {
            maxCalculatedWidth = itemWidth
            notifyDataSetChanged()
        } else {
            holder.itemView.layoutParams.width = maxCalculatedWidth
            holder.itemView.requestLayout()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CtaViewHolder {
        val itemBinding = TextOnlyBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return CtaViewHolder(itemBinding, onItemClick)
    }

    override fun onBindViewHolder(holder: CtaViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position, currentlySelectedPosition)
        // Deferred with post because measuredWidth only holds a real value after the view has been
        // laid out.
        holder.itemView.post { updateWidth(holder) }
    }

    fun submitList(list: List<PlayerCTAListItem>, currentPlayingPosition: Int) {
        items.clear()
        items.addAll(list)
        currentlySelectedPosition = currentPlayingPosition
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

}
