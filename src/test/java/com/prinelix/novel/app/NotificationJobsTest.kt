package com.prinelix.novel.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import app.databinding.ComicDetailBindingBase
import app.reader.ReaderPagerFragment
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import app.bookdetail.ComicDetailBottomSheet
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.LocalNotificationReceiver
import com.prinelix.novel.app.ReaderJobsTest.Companion.until
import com.prinelix.novel.app.cloudmessaging.ExtendedFirebaseMessagingService
import com.prinelix.novel.app.home.Home
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.backend.BackendServer
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Push and background work, each from the program's start. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun up() {
            backend = AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun down() = AppHarness.stopBackend()

        /** The title sheet that the home screen opened, once it shows. */
        fun detailOf(feed: FeedActivity): ComicDetailBottomSheet = until("the title's sheet") {
            feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as? ComicDetailBottomSheet
        }
    }

    @After
    fun finish() = ReaderJobsTest.finishAll()

    /** A push about c1 (with the extras given) as FCM hands it to the app: the intent that a tap on its notification starts. */
    private fun push(vararg extras: Pair<String, String>): Intent {
        val payload = Bundle().apply {
            putString("type", "3")
            putString("notification_id", "n-42")
            putString("title", "New episode")
            putString("message", "Moonlit Courier continues")
            putString("entity_type", "comic_book")
            putString("entity_id", "c1")
            putString("big_image_url", "http://" + System.getProperty("toons.api.base.url") + "/files/img/cover/c1.png")
            extras.forEach { putString(it.first, it.second) }
        }
        val service = Robolectric.setupService(ExtendedFirebaseMessagingService::class.java)
        // FCM hands messages to the service on a worker thread.
        Thread { service.onMessageReceived(RemoteMessage(payload)) }.start()
        val manager = RadioLyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = until("the notification") { shadowOf(manager).allNotifications.firstOrNull() }
        return shadowOf(shown.contentIntent).savedIntent
    }

    @Test
    fun receiveAPushAndOpenItsTarget() {
        Home.start("asha@example.com")
        val tap = push()
        assertEquals(FeedActivity::class.java.name, tap.component!!.className)
        val sheet = detailOf(ReaderJobsTest.build(FeedActivity::class.java, tap))
        assertEquals("c1", sheet.requireArguments().getString("arg_book_id"))
    }

    /** Pushes about two titles, both left in the shade: a tap on the earlier one opens its own title. */
    @Test
    fun eachOfTwoPushesOpensItsOwnTitle() {
        Home.start("asha@example.com")
        push()
        val manager = RadioLyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val first = shadowOf(manager).allNotifications.single()
        push("entity_id" to "c2", "notification_id" to "n-43")
        until("the second notification") { shadowOf(manager).allNotifications.size == 2 }
        val sheet = detailOf(ReaderJobsTest.build(FeedActivity::class.java, shadowOf(first.contentIntent).savedIntent))
        assertEquals("c1", sheet.requireArguments().getString("arg_book_id"))
    }

    /** A push's reader action, tapped while a title's detail shows: the title opens in the reader. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPushsReaderActionOpensTheReader() {
        Home.start("asha@example.com")
        val feed = ReaderJobsTest.openFeed("entity_type=comic_book&entity_id=c1")
        until("the title's detail") { (detailOf(feed).bindingOrNull as? ComicDetailBindingBase)?.comicTitle?.text?.toString() == "Moonlit Courier" }
        // The home screen is in front: the tap's intent reaches it, as its single-top flag asks.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(feed, push("action" to "reader"))
        val started = until("the reader") { shadowOf(feed).nextStartedActivity?.takeIf { it.component?.className == FolioActivity::class.java.name } }
        val folio = ReaderJobsTest.build(FolioActivity::class.java, started)
        val chapter = until("the reader's episode") {
            (folio.supportFragmentManager.findFragmentByTag(FolioActivity.TAG) as ReaderPagerFragment).getCurrentReader()?.currentChapter()
        }
        assertEquals("c1e1", chapter.chapterId)
    }

    /** The come-back alarm goes off; its work fetches the user's personalised notifications and shows the first. */
    @Test
    fun aComeBackNotificationFromTheAlarm() {
        Home.start("asha@example.com")
        val app = RadioLyApplication.instance
        LocalNotificationReceiver().onReceive(app, Intent(app, LocalNotificationReceiver::class.java))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = until("the notification") { shadowOf(manager).allNotifications.firstOrNull() }
        // The server's first suggestion for her (a title her library lacks).
        val first = StartJobsTest.backendGet(backend, "content_api/personalised_notification", true)
            .getAsJsonArray("result")[0].asJsonObject.getAsJsonArray("notification")[0].asJsonObject
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(FeedActivity::class.java.name, tap.component!!.className)
        assertEquals(first.get("entity_id").asString, tap.getStringExtra("entity_id"))
    }

    @Test
    fun syncOfflineActions() {
        val app = RadioLyApplication.instance
        Home.start("asha@example.com")
        // An action queued for the server (a title added to the library) goes out through SendActionWork.
        (app.userUseCase.get() as UserUseCase).queueAction("c2", "comic_book", 3, "", "library")
        @Suppress("UNCHECKED_CAST")
        until("the title in the library") {
            ((Home.backend(backend, "sets") as Map<String, Map<String, Set<String>>>)["library"]?.get("u1"))?.contains("c2")
        }
    }

    @Test
    fun registerThePushToken() {
        Home.start()
        // The id that the start fetches from Firebase Analytics (Play services give it on a device).
        CommonLib.setAppInstanceId("app-instance-1")
        val service = Robolectric.setupService(ExtendedFirebaseMessagingService::class.java)
        service.onNewToken("fcm-token-1")
        val device = CommonLib.getDeviceId()
        val user = until("the token on the server") {
            @Suppress("UNCHECKED_CAST")
            val uid = (Home.backend(backend, "guests") as Map<String, String>)[device]
            @Suppress("UNCHECKED_CAST")
            (Home.backend(backend, "users") as Map<String, JsonObject>)[uid]?.takeIf { it.has("firebase_registration_token") }
        }
        assertEquals("fcm-token-1", user.get("firebase_registration_token").asString)
    }
}
