/*
 * Lists story entities in a RecyclerView, optionally followed by one loader row while more items
 * load. The item count and view type both depend on loaderVisible, so setLoaderVisible must be
 * used to toggle it, which keeps the reported insert or removal in step with the count. Only
 * entries typed "show" are drawn as story rows; any other entry is collapsed to zero size. Tapping
 * a story forwards it to the listener with the action type given at construction.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.toons.R
import app.databinding.FrameTextBinding3
import app.databinding.ProgressRowBinding
import app.share.ImageLoader
import app.share.setGone
import app.share.setVisible

class StoryListAdapter(
    private val context: Context,
    private val items: List<BaseEntity<*>>?,
    private val actionType: Int,
    private val showSelectedForPostActionListener: ActionListener
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val spanCount: Int = 8
    }

    private var loaderVisible: Boolean = false

    // While loading, an extra loader row is shown after the last item
    override fun getItemViewType(position: Int): Int {
        // With 5 items and the loader showing, the count is 6 and only position 5 gets type 2.
        return if (position == itemCount - 1 && loaderVisible) 2 else 1
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, and no loader row either, even while loaderVisible is true.
        return (this.items?.size ?: return 0).let { if (loaderVisible) it + 1 else it }
    }

    /**
     * The flag is changed before notifying so that itemCount already reflects the new state. With
     * 5 items, showing the loader inserts at 5 (count now 6); hiding it removes at 5 (count now
     * 5), which is where the loader was.
     */
    fun setLoaderVisible(visible: Boolean) {
        this.loaderVisible = visible
        if (visible) {
            notifyItemInserted(itemCount - 1)
        } else {
            this.notifyItemRemoved(itemCount)
        }
    }

    /**
     * Only story holders need binding; loader rows are left as inflated.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is StoryViewHolder -> {
                holder.itemView.setVisible()
                // Layout params and visibility are reset on every bind because a recycled holder
                // may have been collapsed to 0 by 0 in the branch below.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // An entry with a null type is treated as an empty type and falls through to the
                // collapsed branch.
                val data = items?.get(position)?.type ?: ""

                if (data == "show") {
                    // The loader row sits after the last item, so story rows read the entry at
                    // their own adapter position whether or not the loader is showing.
                    val storyModel: StoryModel? = items!![holder.adapterPosition].data as StoryModel?


                    holder.binding.title.text =
                        storyModel?.title
                    holder.binding.author.text =
                        storyModel?.userInfo?.fullName

                    ImageLoader.loadImageWithPlaceholder(
                        context,
                        holder.binding.cover,
                        storyModel?.imageUrl,
                        null,
                        context.resources.getDrawable(R.drawable.placeholder_cover),
                        0,
                        0
                    )

                    // Only action types 1 and 2 report a selection; with any other type the click
                    // does nothing.
                    holder.itemView.setOnClickListener {
                        when (actionType) {
                            1 -> showSelectedForPostActionListener.onActionSelected(
                                1,
                                storyModel
                            )
                            2 -> showSelectedForPostActionListener.onActionSelected(
                                2,
                                storyModel
                            )
                        }
                    }
                } else {
                    // Collapsing rather than removing keeps positions aligned with the items list
                    // while hiding entries that are not stories.
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                    holder.itemView.setGone()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any type other than 1 gets the loader layout.
        if (viewType == 1) {
            val binding =
                FrameTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return StoryViewHolder(binding)
        } else {
            val binding =
                ProgressRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoaderViewHolder(binding)
        }
    }

    interface ActionListener {
        fun onActionSelected(
            type: Int,
            model: StoryModel?,
        )
    }

    inner class StoryViewHolder(val binding: FrameTextBinding3) : ViewHolder(binding.root) {}
    inner class LoaderViewHolder(private val loaderBinding: ProgressRowBinding) :
        ViewHolder(loaderBinding.root)

}
