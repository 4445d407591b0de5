package com.prinelix.novel.app.home

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.room.MultiInstanceInvalidationService
import app.prefs.PrefsRegistry
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ReaderJobsTest
import com.prinelix.novel.app.mobile.adapters.WidgetAdapter2
import com.prinelix.novel.app.models.PostLoginUsrModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.backend.BackendServer
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The home container's jobs start here: the program started (AppHarness), Room's invalidation
 * service bound as a device binds it for the app's database, a user signed in as the app signs in
 * after a Google sign-in, and FeedActivity opened as RoutingActivity opens it (or with a deep link).
 */
object Home {
    private var shown: ActivityController<FeedActivity>? = null

    @OptIn(androidx.room.ExperimentalRoomApi::class)
    fun start(email: String? = null) {
        // The last test's home screen ends, so that it no longer hears the bus.
        val last = shown
        shown = null
        runCatching { last?.pause()?.stop()?.destroy(); AppHarness.idle(100) }
        val app = AppHarness.start()
        val room = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java),
            room.onBind(Intent(app, MultiInstanceInvalidationService::class.java)))
        // A fresh install's preferences: the app caches them for the process, which outlives a test here.
        PrefsRegistry.getPrefs("user_pref").edit().clear().commit()
        // The splash's first step: the device's auth token.
        val users = RadioLyApplication.instance.userUseCase.get()
        users.ensureAuthenticated(CommonLib.getUniqueTraceID(), null, "splash")
        var tries = 0
        while (CommonLib.getAuthToken().isNullOrEmpty() && tries++ < 100) AppHarness.idle(100)
        if (email != null) {
            users.loginWithCredentials(PostLoginUsrModel(null, email, null, null, null, "google", null, null, null, null))
            var waited = 0
            while (!CommonLib.isLoggedIn() && waited++ < 100) AppHarness.idle(100)
        }
    }

    fun open(deepLink: String? = null): FeedActivity {
        val app = RadioLyApplication.instance
        val intent = Intent(app, FeedActivity::class.java).putExtra("arg_check_config", true)
        if (deepLink != null) intent.putExtra("arg_deep_link", "app://open?$deepLink")
        shown = Robolectric.buildActivity(FeedActivity::class.java, intent).setup()
        AppHarness.idle(3000)
        return shown!!.get()
    }

    /** The home screen that Android builds again, from the state that the open one saved, after it ended the process. */
    fun restore(): FeedActivity {
        val state = Bundle()
        val last = shown!!.saveInstanceState(state).pause().stop().destroy().get()
        shown = Robolectric.buildActivity(FeedActivity::class.java, last.intent).setup(state)
        AppHarness.idle(2500)
        return shown!!.get()
    }

    fun post(event: Any, millis: Long = 2500) {
        EventBus.getDefault().post(event)
        AppHarness.idle(millis)
    }

    fun click(view: View, millis: Long = 2500) {
        view.performClick()
        AppHarness.idle(millis)
    }

    inline fun <reified T : View> views(root: View?): List<T> = all(root).filterIsInstance<T>()

    /** The home tab's row of kind T, as the user taps the tab and scrolls its feed down to the row. */
    inline fun <reified T : View> row(home: FeedActivity, tab: Int): T {
        val explore = home.getCurrentFragment()!!.view
        click(views<TabLayout>(explore).first().getTabAt(tab)!!.view)
        val pager = views<ViewPager>(explore).first()
        return ReaderJobsTest.until("a ${T::class.simpleName} in tab $tab") {
            val page = (pager.adapter!!.instantiateItem(pager, tab) as Fragment).view
            views<T>(page).firstOrNull() ?: run {
                // Half the feed's height at a time, so that no row passes unseen.
                views<RecyclerView>(page).first { it.adapter is WidgetAdapter2 }.let { it.scrollBy(0, it.height / 2 + 1) }; null
            }
        }
    }

    /** The texts that a view shows: its text views', and its Compose content's as accessibility reads them. */
    fun texts(root: View?): List<String> = all(root).flatMap { view ->
        when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(false).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }
            else -> emptyList()
        }
    }

    fun all(root: View?): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else listOfNotNull(root)

    /** A part of the backend replacement's state (users, comments, reports …), read in-process. */
    fun backend(server: BackendServer, field: String): Any? =
        server.state().javaClass.getDeclaredField(field).apply { isAccessible = true }.get(server.state())
}
