/*
 * Builds ChapterUnlockParams with some fields null, writes it to a Parcel, reads it back through
 * CREATOR and checks each field.
 */
package com.prinelix.novel.app.wallet.model

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recharge and unlock screens hand the chapter to unlock on as ChapterUnlockParams in a Parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterUnlockParamsTest {

    @Test
    fun parcelRoundTripKeepsEveryField() {
        val params = ChapterUnlockParams.Builder(null).bookId("b1").chapterId(null).chapterCountToUnlock(3)
            .entityId(null).entityType("comic_book").type("episode").build()
        val parcel = Parcel.obtain()
        params.writeToParcel(parcel, 0)
        // Rewinds to the start; without it, reading would begin after the written data.
        parcel.setDataPosition(0)
        val read = ChapterUnlockParams.CREATOR.createFromParcel(parcel)
        // recycle returns the parcel to the pool, so it must not be used after this.
        parcel.recycle()

        assertEquals(0, read.coinsRequired)
        assertEquals("b1", read.bookId)
        assertNull(read.chapterId)
        assertEquals(3, read.chapterCountToUnlock)
        // entityId was set to null but comes back as "", while chapterId's null survives, so the
        // two fields cross the parcel differently.
        assertEquals("", read.entityId)
        assertEquals("comic_book", read.entityType)
        assertEquals("episode", read.type)
    }
}
