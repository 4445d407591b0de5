/*
 * Tells DiffUtil how two CreatorItem lists differ, so a RecyclerView can animate only the rows
 * that changed.
 */
package com.prinelix.novel.app.mobile.adapters

import androidx.recyclerview.widget.DiffUtil
import com.prinelix.novel.app.models.CreatorItem

class CreatorDiffCallback(
    private val oldList: List<CreatorItem>,
    private val newList: List<CreatorItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Creator detail rows count as the same item when their creator uids match, so an edited
     * creator is shown as a change rather than a removal plus an insert. Every other kind of item
     * is matched by full equality.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is CreatorItem.CreatorDetail && newItem is CreatorItem.CreatorDetail ->
                oldItem.creator.uid == newItem.creator.uid

            else -> oldItem == newItem
        }
    }

    /**
     * Decides, by full equality, whether a matched row needs to be rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
