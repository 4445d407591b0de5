/*
 * Defines when two playlist rows count as equal for diffing. Two Loading rows always match each
 * other, and a Loading row never matches a MediaItem. MediaItem identity compares chapterId and
 * bookId. MediaItem content compares chapterId, chapterTitle, naturalSequenceNumber and duration.
 */
package app.player.cta

import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem

internal fun isSameContentItem(
    first: CurrentlyPlayingListItem,
    second: CurrentlyPlayingListItem
): Boolean = isSameContentOrLoading(first, second)

internal fun isSameItemIdentity(
    first: CurrentlyPlayingListItem,
    second: CurrentlyPlayingListItem
): Boolean = isSameItemOrLoading(first, second)

private fun isSameContentOrLoading(
    first: CurrentlyPlayingListItem,
    second: CurrentlyPlayingListItem
): Boolean = (first is CurrentlyPlayingListItem.Loading &&
    second is CurrentlyPlayingListItem.Loading) || isSameMediaContent(first, second)

private fun isSameItemOrLoading(
    first: CurrentlyPlayingListItem,
    second: CurrentlyPlayingListItem
): Boolean = (first is CurrentlyPlayingListItem.Loading &&
    second is CurrentlyPlayingListItem.Loading) || isSameMediaItem(first, second)

/**
 * bookId is not compared here; DiffUtil asks about content only for pairs that already matched on
 * identity, where bookId is already equal.
 */
private fun isSameMediaContent(
    first: CurrentlyPlayingListItem,
    second: CurrentlyPlayingListItem
): Boolean = first is CurrentlyPlayingListItem.MediaItem &&
    second is CurrentlyPlayingListItem.MediaItem &&
    first.playableMedia.chapterId == second.playableMedia.chapterId &&
    first.playableMedia.chapterTitle == second.playableMedia.chapterTitle &&
    first.playableMedia.naturalSequenceNumber == second.playableMedia.naturalSequenceNumber &&
    first.playableMedia.duration == second.playableMedia.duration

/**
 * Two chapters with the same chapterId but different bookId count as different rows, so they are
 * replaced rather than rebound.
 */
private fun isSameMediaItem(
    first: CurrentlyPlayingListItem,
    second: CurrentlyPlayingListItem
): Boolean = first is CurrentlyPlayingListItem.MediaItem &&
    second is CurrentlyPlayingListItem.MediaItem &&
    first.playableMedia.chapterId == second.playableMedia.chapterId &&
    first.playableMedia.bookId == second.playableMedia.bookId
