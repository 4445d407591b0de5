package com.prinelix.novel.app.models

import android.app.Application
import android.os.Parcel
import com.google.gson.Gson
import com.prinelix.novel.app.shared.SharingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An episode as the feed sends it: the reader or the reel player opens it by its kind, and screens hand it on in a Parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterModelTest {

    private fun episode(type: String, preference: String? = null): ChapterModel = Gson().fromJson(
        """{"natural_seq":3,"ep_id":"e1","comic_id":"b1","ep_title":"One","days_since_upload":"2","status":"live",
           "is_locked":true,"ep_reco":false,"dur":42000,"type":"$type"${preference?.let { ",\"preference_type\":\"$it\"" } ?: ""},
           "img_meta":{"b_url":"https://img.test/e1","h":1200,"w":800,"cnt":12},
           "template_details":{"template_type":"unlock","ep_id":"e1","template_eligible":false}}""",
        ChapterModel::class.java
    )

    // The app's default source as it is before a launch config sets it (the home screens of other test classes apply theirs).
    @Before
    @After
    fun restoreDefaultSource() {
        SharingState.defaultSource = "watch"
    }

    @Test
    fun kindFollowsTypeThenPreferenceThenDefaultSource() {
        assertTrue(episode("scrollable").isComicEpisode())
        assertFalse(episode("scrollable").isReelEpisode())
        assertTrue(episode("REEL").isReelEpisode())

        val hybrid = episode("hybrid", preference = "SCROLLABLE")
        assertTrue(hybrid.isComicEpisode())
        // with no preference, the app's default source decides
        val undecided = episode("hybrid")
        assertTrue(undecided.isReelEpisode())
        assertFalse(undecided.isComicEpisode())
        SharingState.defaultSource = "read"
        assertTrue(undecided.isComicEpisode())
        assertFalse(undecided.isReelEpisode())
    }

    @Test
    fun parcelRoundTripKeepsTheEpisode() {
        val chapter = episode("hybrid", preference = "reel")
        val parcel = Parcel.obtain()
        chapter.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = ChapterModel.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(chapter, read)
        assertTrue(read.hasImageContent())
    }
}
