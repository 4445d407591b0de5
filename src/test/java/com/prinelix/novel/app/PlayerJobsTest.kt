package com.prinelix.novel.app

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.home.Home
import com.prinelix.toons.R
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

    /** The series player as a reel deep link opens it, once media3 has the episode it plays. */
    private fun play(feed: FeedActivity, episode: String): ReelPlayerFragment {
        EventBus.getDefault().post(ComicDirectPlayEvent(null, null, DeeplinkDataModel("v1", null, 1, "reel")))
        val player = until("player") { ReelPlayerFragment.findInstance(feed.supportFragmentManager) }
        playing(feed, episode)
        return player
    }

    /** The file media3 plays in the player on screen, laid out as a device lays it out. */
    private fun playing(feed: FeedActivity, episode: String) {
        val model = ViewModelProvider(feed)[ReelPlayerViewModel::class.java]
        until("$episode plays", { model.chaptersList.map { it.chapter.videoUrl to it.isUnlocked } }) {
            val screen = feed.window.decorView
            screen.measure(exactly(1080), exactly(1920)); screen.layout(0, 0, 1080, 1920)
            val player = ReelPlayerFragment.findInstance(feed.supportFragmentManager)?.view
            player?.let { inside<PlayerView>(it) }?.player?.currentMediaItem?.localConfiguration?.uri.toString()
                .endsWith("/files/media/$episode.wav")
        }
    }

    @Test
    fun playAnEpisodeOfASeries() {
        AppHarness.start()
        play(openFeed(), "v1e1")
    }

    @Test
    fun pickAnotherEpisodeFromTheList() {
        AppHarness.start()
        val feed = openFeed()
        val player = play(feed, "v1e1")
        val episodes = feed.getString(R.string.u0)
        Home.views<Button>(player.view).first { it.text == episodes }.performClick()
        val sheet = until("episode list") { feed.supportFragmentManager.findFragmentByTag("EpisodeListSheet")?.view }
        val list = until("episode rows") { inside<RecyclerView>(sheet)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 } }
        val row = until("second row", { "${list.childCount} ${list.adapter?.itemCount}" }) {
            list.scrollToPosition(1); list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(1)?.itemView
        }
        row.performClick()
        playing(feed, "v1e2")
    }
}
