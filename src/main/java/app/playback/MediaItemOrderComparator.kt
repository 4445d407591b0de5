/*
 * Sorts media list items in ascending order of their playable media's natural sequence number.
 */
package app.playback

import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem

val MEDIA_ITEM_ORDER_COMPARATOR = Comparator<CurrentlyPlayingListItem.MediaItem> { a, b ->
    compareValues(
        a.playableMedia.naturalSequenceNumber,
        b.playableMedia.naturalSequenceNumber
    )
}
