/*
 * Carries the playlist rows and an optional playing-row index into PlaylistAdapter.submitData,
 * with a scroll flag and next show alongside.
 */
package app.player.cta

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem

data class CurrentlyPlayingDataHolder(
    val mediaSources: List<CurrentlyPlayingListItem>,
    val currentlyPlayingItemIndex: Int? = null,
    val scrollToCurrentlyPlayingItem: Boolean = false,
    val nextShow: BookModel? = null
)
