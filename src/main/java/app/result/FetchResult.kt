package app.result

import com.prinelix.novel.app.models.BookModel

/** A remote book fetch: the book, or an error. */
sealed class FetchResult {
    data class Success(val book: BookModel) : FetchResult()
    object Error : FetchResult()
}
