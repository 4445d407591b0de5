package com.prinelix.novel.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.home.Home
import com.prinelix.toons.R
import androidx.media3.ui.PlayerView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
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
import app.config.PlayerSettings
import com.google.gson.JsonObject
import com.prinelix.novel.app.mobile.services.ReelMediaService
import com.prinelix.toons.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.wallet.ui.WalletUnlockSheet
import app.databinding.ReadLaterPlayerBindingBase
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The short video series player, opened as a reel deep link opens it, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlayerJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = AppHarness.startBackend()
        }

        lateinit var backend: BackendServer

        @JvmStatic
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

    /** The files media3 has played in the player on screen, from the one it held when first seen (an episode's one-second media ends at once here). */
    private val played = mutableListOf<String>()
    private var heard: Player? = null

    /** Waits until media3 has played the episode's file in the player on screen. */
    private fun playing(feed: FeedActivity, episode: String) {
        val model = ViewModelProvider(feed)[ReelPlayerViewModel::class.java]
        until("$episode plays", { played to model.chaptersList.map { it.chapter.videoUrl to it.isUnlocked } }) {
            val view = ReelPlayerFragment.findInstance(feed.supportFragmentManager)?.view
            val player = view?.let { Home.views<PlayerView>(it) }?.firstNotNullOfOrNull { it.player }
            if (player != null && player !== heard) {
                heard = player
                player.currentMediaItem?.let { played += it.localConfiguration?.uri.toString() }
                player.addListener(object : Player.Listener {
                    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
                        item?.let { played += it.localConfiguration?.uri.toString() }
                    }
                })
            }
            played.any { it.endsWith("/files/media/$episode.wav") }
        }
    }

    /** The list's row at the position, scrolled to, as its sheet lays it out. */
    private fun row(list: RecyclerView, position: Int): View = until("row $position", { "${list.childCount} ${list.adapter?.itemCount}" }) {
        list.scrollToPosition(position)
        list.findViewHolderForAdapterPosition(position)?.itemView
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
        // The first episode has ended and the player has gone on by itself: going back to it is the user's pick.
        until("the next episode") { played.any { !it.endsWith("/v1e1.wav") } }
        val episodes = feed.getString(R.string.u0)
        Home.views<Button>(player.view).first { it.text == episodes }.performClick()
        val sheet = until("episode list") { feed.supportFragmentManager.findFragmentByTag("EpisodeListSheet")?.view }
        val list = until("episode rows") { inside<RecyclerView>(sheet)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 } }
        played.clear()
        row(list, 0).performClick()
        playing(feed, "v1e1")
    }

    /** An episode that ends plays on: first the in-stream ad fetched for it (the ad server fills none here), then the next episode. */
    @Test
    fun inStreamAdsBetweenEpisodes() {
        AppHarness.start()
        val feed = openFeed()
        play(feed, "v1e1")
        val model = ViewModelProvider(feed)[ReelPlayerViewModel::class.java]
        until("the next episode, its ad asked for", { model.currentEpisode?.chapterId to model.storyId }) { model.storyId == "v1e2" }
    }

    /** A locked episode plays nothing: the wallet's unlock sheet opens for it. */
    @Test
    fun aLockedEpisodeOpensTheUnlockSheet() {
        AppHarness.start()
        val feed = openFeed()
        EventBus.getDefault().post(ComicDirectPlayEvent(null, null, DeeplinkDataModel("v1", null, 4, "reel")))
        val sheet = until("unlock sheet") { feed.supportFragmentManager.fragments.firstOrNull { it is WalletUnlockSheet } }
        assertEquals("v1e4", sheet.requireArguments().getString("arg_entity_id"))
        val player = ReelPlayerFragment.findInstance(feed.supportFragmentManager)!!.view
        assertTrue(Home.views<PlayerView>(player).none { it.player != null })
    }

    /** A locked episode unlocked with coins on the unlock sheet plays. */
    @Test
    fun unlockALockedEpisodeWithCoins() {
        Home.start("asha@example.com")
        val feed = openFeed()
        EventBus.getDefault().post(ComicDirectPlayEvent(null, null, DeeplinkDataModel("v1", null, 3, "reel")))
        val sheet = until("unlock sheet") { feed.supportFragmentManager.fragments.firstOrNull { it is WalletUnlockSheet } as WalletUnlockSheet? }
        val binding = until("balance") { (sheet.bindingOrNull as? ReadLaterPlayerBindingBase)?.takeIf { it.tvBalance.text.toString() == "50" } }
        binding.button.performClick()
        playing(feed, "v1e3")
    }

    /** The player's library button adds the show to the signed-in user's library, as a queued user action. */
    @Test
    fun addTheShowToTheLibraryFromThePlayer() {
        Home.start("asha@example.com")
        val feed = openFeed()
        val player = play(feed, "v1e1")
        Home.views<Button>(player.view).first { it.text == feed.getString(R.string.e) }.performClick()
        @Suppress("UNCHECKED_CAST")
        val library = { (Home.backend(backend, "sets") as Map<String, Map<String, Set<String>>>)["library"]?.get("u1").orEmpty() }
        until("in the library", { library() }) { "v1" in library() }
        assertTrue(Home.views<Button>(player.view).any { it.text == feed.getString(R.string.reel_player_in_library) })
    }

    /** The home header's language button: the language picked is kept for playback and on the account. */
    @Test
    fun changeThePlaybackLanguage() {
        AppHarness.start()
        val feed = openFeed()
        until("player settings") { PlayerSettings.getPlayerConfig().reelPlayerData?.playbackLangSheet }
        feed.findViewById<View>(R.id.Kg).performClick()
        val sheet = until("language sheet") { feed.supportFragmentManager.findFragmentByTag("GlobalPlaybackLanguageSelectionSheet")?.view }
        val list = until("languages") { inside<RecyclerView>(sheet)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 } }
        row(list, 1).performClick()
        @Suppress("UNCHECKED_CAST")
        val users = Home.backend(backend, "users") as Map<String, JsonObject>
        until("language on the account", { users.values.map { it.get("playback_language") } }) {
            users.values.any { it.getAsJsonObject("playback_language")?.get("playback_lang_id")?.asInt == 2 }
        }
        assertEquals(2, PlayerSettings.getPlayerLimit())
    }

    /** A playing episode starts the media service, whose notification shows it and leads back to the home screen. */
    @Test
    fun keepPlayingInTheBackground() {
        AppHarness.start()
        val feed = openFeed()
        play(feed, "v1e1")
        val model = ViewModelProvider(feed)[ReelPlayerViewModel::class.java]
        // The media is a one-second tone: the player may have gone on to the next episode by the time the notification shows.
        val started = model.currentEpisode?.chapterTitle
        val intent = until("media service") {
            generateSequence { shadowOf(feed.application).nextStartedService }
                .firstOrNull { it.component?.className == ReelMediaService::class.java.name }
        }
        val service = Robolectric.buildService(ReelMediaService::class.java, intent).create().startCommand(0, 1)
        val shown = shadowOf(feed.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1001)
        assertTrue(shown.extras.getString(Notification.EXTRA_TITLE) in listOf(started, model.currentEpisode?.chapterTitle))
        assertEquals(FeedActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        service.destroy()
    }
}
