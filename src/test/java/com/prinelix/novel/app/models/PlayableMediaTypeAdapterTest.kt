/*
 * Gson tests of PlayableMediaTypeAdapter: the first checks that a book's episodes list is read
 * into chapters that take the book's id, title and image; the second checks a book without
 * episodes, and a JSON array given where a book object is expected.
 */
package com.prinelix.novel.app.models

import android.app.Application
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The API client's Gson reads book details through this adapter, as HttpClientProvider registers it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayableMediaTypeAdapterTest {
    /**
     * registerTypeAdapter binds the adapter to BookModel exactly; subclasses of BookModel would
     * not pass through it.
     */
    private val gson = GsonBuilder().registerTypeAdapter(BookModel::class.java, PlayableMediaTypeAdapter()).create()

    @Test
    fun episodesBecomeTheBooksChaptersAndInheritItsIdTitleAndImage() {
        val book = gson.fromJson(
            """{"book_id":"b1","book_title":"Night Market","image_url":"http://x/cover.webp",
               "episodes":[{"chapter_id":"c1","chapter_title":"One"},{"chapter_id":"c2","chapter_title":"Two"}]}""",
            BookModel::class.java
        )
        assertEquals(listOf("c1", "c2"), book.chapters.map { it.chapterId })
        assertEquals(listOf("b1", "b1"), book.chapters.map { it.bookId })
        assertEquals("Night Market", book.chapters[1].showTitle)
        assertEquals("http://x/cover.webp", book.chapters[0].imageUrl)
    }

    @Test
    fun aBookWithoutEpisodesIsReadAsItIsAndMalformedJsonGivesNull() {
        val book = gson.fromJson("""{"book_id":"b2","book_title":"Plain"}""", BookModel::class.java)
        assertEquals("b2", book.bookId)
        // The test requires null here, not a thrown exception.
        assertNull(gson.fromJson("[1,2]", BookModel::class.java))
    }
}
