/*
 * Models what the mini player shows: AnimeFormat also carries an isPlaying flag, ComicFormat does
 * not, and Hidden shows nothing. Both visible variants hold a book id, titles, an optional cover,
 * a progress percent and an optional BookModel.
 */
package com.prinelix.novel.app.ui.miniplayer

import com.prinelix.novel.app.models.BookModel

sealed class MiniPlayerState {

    data class AnimeFormat(
        val bookId: String,
        val title: String,
        val subtitle: String,
        val coverUrl: String?,
        val progressPercent: Int,
        val isPlaying: Boolean,
        val bookModel: BookModel?
    ) : MiniPlayerState()

    data class ComicFormat(
        val bookId: String,
        val title: String,
        val subtitle: String,
        val coverUrl: String?,
        val progressPercent: Int,
        val bookModel: BookModel?
    ) : MiniPlayerState()

    data object Hidden : MiniPlayerState()
}
