/*
 * Maps a media list item to a player action and emits it into a LiveData builder scope:
 * LockedEpisode for locked media, PlayEpisode otherwise.
 */
package app.playback

import androidx.lifecycle.LiveDataScope
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItemAction

internal suspend fun LiveDataScope<CurrentlyPlayingListItemAction>.emitLockedEpisode(
    item: CurrentlyPlayingListItem.MediaItem,
    viewModel: ReelPlayerViewModel
) {
    // Only an explicit true counts as locked; null falls through to play. A locked item with no
    // current show emits nothing.
    if (item.playableMedia.isLocked == true) {
        if (viewModel.currentShow != null) emit(CurrentlyPlayingListItemAction.LockedEpisode(item.playableMedia))
    } else {
        emit(mapToPlayAction(viewModel, item))
    }
}

internal fun mapToPlayAction(viewModel: ReelPlayerViewModel, item: CurrentlyPlayingListItem.MediaItem): CurrentlyPlayingListItemAction =
    CurrentlyPlayingListItemAction.PlayEpisode(item.playableMedia)
