package com.prinelix.novel.app

import android.app.Activity
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import app.bookdetail.ComicDetailBottomSheet
import app.databinding.ComicDetailBindingBase
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.events.OpenBookDetailFragmentEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.ui.routing.RoutingActivity
import com.prinelix.novel.app.ui.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Title detail and reading, from the home screen's events. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()

        /** Room's invalidation service answers its own binding, as on a device (the harness's default one is Firebase's). */
        @OptIn(ExperimentalRoomApi::class)
        private fun bindRoom(app: RadioLyApplication) {
            val room = Intent(app, MultiInstanceInvalidationService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(room, room.component,
                Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get().onBind(room))
        }

        /** The launcher and the splash, until the splash holds the device's API token. */
        fun launch() {
            val app = ApplicationProvider.getApplicationContext<RadioLyApplication>()
            bindRoom(app)
            val routing = build(RoutingActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            build(SplashActivity::class.java, AppHarness.nextStarted(routing))
            until("device token") { !CommonLib.getAuthToken().isNullOrEmpty() }
        }

        /** The home screen as the launcher's routing opens it, after the start. */
        fun openFeed(): FeedActivity {
            val app = ApplicationProvider.getApplicationContext<RadioLyApplication>()
            if (CommonLib.getAuthToken().isNullOrEmpty()) launch()
            val intent = Intent(app, FeedActivity::class.java).putExtra("arg_check_config", true)
            return build(FeedActivity::class.java, intent)
        }

        private val started = mutableListOf<ActivityController<*>>()

        /** Starts the activity, to be stopped by finishAll: EventBus outlives a test, and stopping unregisters. */
        fun <T : Activity> build(type: Class<T>, intent: Intent?): T =
            Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

        fun finishAll() {
            started.reversed().forEach { runCatching { it.pause().stop() } }
            started.clear()
        }

        /** Lets the main thread run until the value is there (at most 15 s). */
        fun <T> until(what: String, state: () -> Any? = { null }, value: () -> T?): T {
            val deadline = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < deadline) {
                AppHarness.idle(50)
                runCatching(value).getOrNull()?.let { if (it != false) return it }
            }
            throw AssertionError("never came: $what; ${runCatching(state).getOrNull()}")
        }
    }

    private var state: () -> Any? = { null }

    @After
    fun finish() = finishAll()

    private fun openDetail(feed: FeedActivity, bookId: String): ComicDetailBindingBase {
        EventBus.getDefault().post(OpenBookDetailFragmentEvent(bookId, false, "test"))
        val sheet = until("detail sheet") {
            feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as? ComicDetailBottomSheet
        }
        state = { sheet.comicDetailViewModel.uiStateFlow.value }
        return until("detail binding") { sheet.bindingOrNull as? ComicDetailBindingBase }
    }

    @Test
    fun openAComicDetail() {
        AppHarness.start()
        val binding = openDetail(openFeed(), "c1")
        until("title", state) { binding.comicTitle.text.toString() == "Moonlit Courier" }
    }
}
