package com.prinelix.novel.app

import android.view.View
import androidx.media3.ui.PlayerView
import com.prinelix.novel.app.ReaderJobsTest.Companion.inside
import com.prinelix.novel.app.ReaderJobsTest.Companion.finishAll
import com.prinelix.novel.app.ReaderJobsTest.Companion.openFeed
import com.prinelix.novel.app.ReaderJobsTest.Companion.until
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.DeeplinkDataModel
import app.playback.ReelPlayerFragment
import app.playback.ReelPlayerViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The short video series player, opened as a reel deep link opens it. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppHarness.startBackend()
        }

        @JvmStatic
        private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @AfterClass
        fun stopBackend() = AppHarness.stopBackend()
    }

    @After
    fun finish() = finishAll()

    @Test
    fun playAnEpisodeOfASeries() {
        AppHarness.start()
        val feed = openFeed()
        EventBus.getDefault().post(ComicDirectPlayEvent(null, null, DeeplinkDataModel("v1", null, 1, "reel")))
        val player = until("player") { ReelPlayerFragment.findInstance(feed.supportFragmentManager) }
        val model = ViewModelProvider(feed)[ReelPlayerViewModel::class.java]
        val item = until("media item", { model.chaptersList.map { it.chapter.videoUrl to it.isUnlocked } }) {
            // The screen's frame, laid out as a device lays it out.
            val screen = feed.window.decorView
            screen.measure(exactly(1080), exactly(1920)); screen.layout(0, 0, 1080, 1920)
            inside<PlayerView>(player.requireView())?.player?.currentMediaItem
        }
        assertTrue(item.localConfiguration!!.uri.toString(), item.localConfiguration!!.uri.toString().endsWith("/files/media/v1e1.wav"))
    }
}
