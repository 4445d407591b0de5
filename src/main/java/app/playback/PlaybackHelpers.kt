/*
 * Provides two top-level helpers: one builds a code-to-message map from string resources, the
 * other picks the first playable chapter.
 */
package app.playback

import android.content.Context
import com.byteplus.vod.scenekit.R
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem
import media.isPlayable

/**
 * Each string is read from the given context at call time; looking up a code that is not one of
 * these five keys returns null.
 */
fun buildErrorMessages(context: Context): Map<Int, String> = mapOf(
    6 to context.getString(R.string.c0),
    2 to context.getString(R.string.W),
    20 to context.getString(R.string.V),
    41 to context.getString(R.string.b0),
    42 to context.getString(R.string.X)
)

/**
 * Returns null for an empty collection or when no item's playableMedia passes isPlayable.
 */
fun Collection<CurrentlyPlayingListItem.MediaItem>.findFirstPlayable(): ChapterModel? =
    firstOrNull { it.playableMedia.isPlayable() }?.playableMedia
