/*
 * Holds up to 30 recently used books in memory by id; getBook returns null for ids never stored or
 * already evicted.
 */
package app.bookdetail

import android.util.LruCache
import com.prinelix.novel.app.models.BookModel

object BookCache {
    private val bookCache: LruCache<String, BookModel?> = LruCache(30)

    fun getBook(bookId: String): BookModel? {
        return bookCache.get(bookId)
    }
    fun putBook(bookId: String, bookModel: BookModel) {
        bookCache.put(bookId, bookModel)
    }
}
