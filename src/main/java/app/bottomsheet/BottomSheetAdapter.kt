/*
 * Shows BottomSheetItem rows in a RecyclerView and reports each tap through onItemSelected as the
 * row's type plus an enabled flag. submitItems replaces the whole list and redraws it.
 * getItemViewType maps every Regular item to view type 1, so onCreateViewHolder builds a
 * RegularItemViewHolder for it; a ClickableItemViewHolder is built only for view type 2. Each
 * holder keeps the item it last bound, and its click listener, set once in init, reads that item
 * at tap time. AUDIO rows show containerCard until tapping one sets the CommonLib "new tag shown"
 * flag.
 */
package app.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding3
import app.databinding.ShowCardBinding
import app.tooltip.DebouncedClickListener
import app.tooltip.Initializer2
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.setVisible
import com.prinelix.novel.app.shared.CommonLib

class BottomSheetAdapter(private val onItemSelected: (String, Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only through submitItems; until then it is empty and getItemCount returns 0.
     */
    private val items: MutableList<BottomSheetItem>    by lazy { mutableListOf() }

    class RegularItemViewHolder(
        private val binding: ShowCardBinding,
        private val onItemSelected: (String, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned in bindItem, so the listener created once in init acts on whatever row this
         * recycled holder currently shows.
         */
        private var item: BottomSheetItem? = null

        init {
            itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    // A tap before any bind does nothing.
                    item ?: return
                    if (item is BottomSheetItem.Regular) {
                        // The first AUDIO tap records the tag as shown, so later binds no longer
                        // call setVisible on containerCard.
                        if (item?.type == "AUDIO" && !CommonLib.isPlayerBottomSheetNewTagShown()) {
                            CommonLib.markPlayerBottomSheetTagShown()
                        }
                        // A disabled row still reports the tap, with false as the second argument;
                        // for example, an options-built SPEED row sends ("SPEED", false).
                        onItemSelected.invoke(item?.type.orEmpty(), (item as BottomSheetItem.Regular).isEnabled)
                    } else {
                        onItemSelected.invoke(item?.type.orEmpty(), true)
                    }
                }
            })
        }

        fun bindItem(item: BottomSheetItem.Regular) {
            this.item = item

            // Only secondaryText is dimmed to 0.2 for a disabled row; primaryText and the icon
            // stay at full alpha.
            val alphaValue = if (item.isEnabled) 1f else 0.2f

            val url = item.icon.url
            // A non-empty url loads through ImageLoader with resId passed along, a non-zero resId
            // alone is set directly, and with neither the image view is left untouched.
            if (url != null && url.isNotEmpty()) {
                ImageLoader.loadImage(binding.thumbnailImage, item.icon.url, item.icon.resId, false)
            } else if (item.icon.resId != 0) {
                binding.thumbnailImage.setImageResource(item.icon.resId)
            }

            // MY_LIBRARY uses primaryText alone: value when selected, text otherwise, and blank
            // when value is null or the row is disabled.
            if (item.type == "MY_LIBRARY") {
                if (item.value != null && item.isEnabled) {
                    val textToShow = if (item.isSelected) item.value else item.text
                    Initializer2.setTextFromHolder(binding.primaryText, textToShow)
                } else {
                    binding.primaryText.text = ""
                }
                binding.secondaryText.text = ""
            } else {
                Initializer2.setTextFromHolder(binding.primaryText, item.text)
                binding.secondaryText.text = item.value?.text.orEmpty()
                // The accent image shows only for enabled SUBTITLE and AUDIO rows; SPEED or a
                // disabled AUDIO row gets GONE.
                if ((item.type == "SUBTITLE" || item.type == "AUDIO") && item.isEnabled) {
                    binding.accentImage.visibility = View.VISIBLE
                    if (item.type == "AUDIO" && !CommonLib.isPlayerBottomSheetNewTagShown()) {
                        binding.containerCard.setVisible()
                    }
                } else {
                    binding.accentImage.visibility = View.GONE
                }
            }
            binding.primaryText.alpha = 1.0f
            binding.secondaryText.alpha = alphaValue
            binding.thumbnailImage.alpha = 1.0f
        }
    }

    class ClickableItemViewHolder(
        private val binding: IconTextBinding3,
        private val onItemSelected: (String, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private var item: BottomSheetItem? = null

        init {
            itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    item?.type?.let { onItemSelected.invoke(it, true) }
                }
            })
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // BottomSheetItem has only Regular, so this exhaustive when returns 1 for every position.
        return when (items[position]) {
            is BottomSheetItem.Regular -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class get no binding here.
        if (holder is RegularItemViewHolder) {
            val item = items[position]
            if (item is BottomSheetItem.Regular) {
                holder.bindItem(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 2, including the 1 from getItemViewType, builds a
        // RegularItemViewHolder.
        return if (viewType == 2) {
            ClickableItemViewHolder(
                IconTextBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), onItemSelected
            )
        } else {
            RegularItemViewHolder(
                ShowCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), onItemSelected
            )
        }
    }

    fun submitItems(newItems: List<BottomSheetItem>) {
        // The elements are copied into items, so adding to or removing from newItems afterwards
        // has no effect; notifyDataSetChanged then rebinds every row.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    companion object
}
