/*
 * Orders media items by the same field as MEDIA_ITEM_ORDER_COMPARATOR, so both give identical
 * orderings.
 */
package app.playback

import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem

val MEDIA_ITEM_SEQUENCE_COMPARATOR = Comparator<CurrentlyPlayingListItem.MediaItem> { a, b ->
    compareValues(
        a.playableMedia.naturalSequenceNumber,
        b.playableMedia.naturalSequenceNumber
    )
}
