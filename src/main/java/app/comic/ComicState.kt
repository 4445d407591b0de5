package app.comic

import com.prinelix.novel.app.models.BookModel

/**
 * The outcome of fetching a comic's details (ComicRepositoryImpl.fetchRemote): the book, no book,
 * or a failure.
 */
sealed class ComicState {
    data class Success(val data: BookModel) : ComicState()

    data object Empty : ComicState()

    data object Failure : ComicState()
}
