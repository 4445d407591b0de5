package app.comic

import com.prinelix.novel.app.models.BookModel

/** The outcome of loading a comic's details: the book, nothing found, or a failed load. */
sealed class ComicState {
    data class Success(val data: BookModel?) : ComicState()
    object Empty : ComicState()
    object Failure : ComicState()
}
