/*
 * Feeds the comparison rules to DiffUtil. Identity decides whether a row is kept or replaced, and
 * content, checked only for kept rows, decides whether it is rebound.
 */
package app.player.cta

import androidx.recyclerview.widget.DiffUtil
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem

class ItemDiffCallback : DiffUtil.ItemCallback<CurrentlyPlayingListItem>() {

    override fun areItemsTheSame(
        oldItem: CurrentlyPlayingListItem,
        newItem: CurrentlyPlayingListItem
    ): Boolean = isSameItemIdentity(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: CurrentlyPlayingListItem,
        newItem: CurrentlyPlayingListItem
    ): Boolean = isSameContentItem(oldItem, newItem)
}
