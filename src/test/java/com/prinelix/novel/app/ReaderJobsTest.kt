/*
 * Drives the app's title detail, readers, unlock sheets and novel pages under Robolectric, against
 * a backend replacement started once for the whole class. Each test goes from launch to the state
 * it checks. The companion holds the shared helpers: openFeed makes the device look online, runs
 * the launcher and splash when no token is held yet, then builds the home screen. build records
 * each controller in started so that finish can stop them all after every test. Most steps post
 * EventBus events or tap views, then poll with until, which idles the main thread and retries a
 * lambda until it yields a value. Tests that change the backend's JSON or sets change it in place,
 * because the same server serves every test in the class.
 */
package com.prinelix.novel.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.share.ConnectivityHelper
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.ui.routing.RoutingActivity
import com.prinelix.novel.app.ui.splash.SplashActivity
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import app.bookdetail.ComicDetailBottomSheet
import app.databinding.ComicDetailBindingBase
import app.reader.ReaderPagerFragment
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.reader.WebtoonRecyclerView
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.events.OpenBookDetailFragmentEvent
import com.prinelix.novel.app.mobile.ui.OfferWallFragment
import com.prinelix.novel.app.mobile.ui.WebPageFragment
import org.greenrobot.eventbus.EventBus
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import app.episodes.EpisodeListFragment
import app.episodes.MoreLikeThisFragment
import app.episodes.ReviewsTabFragment
import app.playback.ReelPlayerFragment
import app.playback.ReelPlayerViewModel
import androidx.lifecycle.ViewModelProvider
import views.ExploreView
import app.wallet.ui.WalletUnlockSheet
import app.ui2.CommonBottomSheetFragment
import app.databinding.ButtonPanelBinding
import app.reader.ComicReaderFragment
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.mobile.events.OpenWalletUnlockSheetEvent
import app.databinding.ReadLaterPlayerBindingBase
import com.prinelix.novel.app.home.Home
import com.prinelix.novel.app.models.PostLoginUsrModel
import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase
import com.prinelix.toons.R
import androidx.databinding.DataBindingUtil
import app.bookdetail.BookReaderState
import app.databinding.ComicReaderBinding
import com.prinelix.novel.app.onboarding.explore.ActivityExplore
import com.prinelix.novel.app.mobile.adapters.BookAdapter
import app.databinding.ListItemMainBinding
import app.databinding.ShimmerListBinding
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinelix.novel.app.mobile.ui.EpisodeRangeBottomSheet
import com.prinelix.novel.app.mobile.views.EpisodeListBottomSheet
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.toons.backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Title detail and reading, from the home screen's events, at a phone's size. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReaderJobsTest {

    /**
     * Everything in here is static for the JVM, so the backend, the recorded controllers and state
     * carry over from one test to the next in the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once before the class's first test. Every test then talks to this one server
            // and sees any change an earlier test left in its data.
            backend = AppHarness.startBackend()
        }

        /**
         * Handed to Home.backend to reach the replacement's titles, config and per-user sets,
         * which the tests edit in place.
         */
        lateinit var backend: BackendServer

        /**
         * Tests pass this as until's state argument, only for failure messages. shownDetail points
         * it at the current detail sheet's UI state, and it keeps pointing there until another
         * detail is shown.
         */
        private var state: () -> Any? = { null }

        /**
         * Stops the backend after the class's last test.
         */
        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()

        /** Room's invalidation service answers its own binding, as on a device (the harness's default one is Firebase's). */
        @OptIn(ExperimentalRoomApi::class)
        private fun bindRoom(app: RadioLyApplication) {
            // The component on this intent is what the shadow application matches when a
            // bindService call for it comes later.
            val room = Intent(app, MultiInstanceInvalidationService::class.java)
            // A real service instance is created and its own onBind result is registered. A bind
            // for this intent then connects to that binder instead of the shadow's default.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(room, room.component,
                Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get().onBind(room))
        }

        /** The launcher and the splash, until the splash holds the device's API token. */
        fun launch() {
            val app = ApplicationProvider.getApplicationContext<RadioLyApplication>()
            // Registered before any activity here is built, so it is in place for any binding the
            // launcher or splash makes.
            bindRoom(app)
            // The intent the routing activity started, read through AppHarness.nextStarted, is
            // what the splash is built with, as the system would deliver it.
            val routing = build(RoutingActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            build(SplashActivity::class.java, AppHarness.nextStarted(routing))
            // Polled rather than checked once. Null and an empty string both count as no token
            // yet.
            until("device token") { !CommonLib.getAuthToken().isNullOrEmpty() }
        }

        /**
         * A device that is online, in the app's own process: ConnectivityHelper's network has
         * internet, and WorkManager schedules as in the app's default process.
         */
        fun online(app: RadioLyApplication) {
            // WorkManager lives as long as the JVM here and checked the process once, against the first test's application.
            WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<GreedyScheduler>().forEach {
                // mInDefaultProcess is private, so reflection sets it to true on each greedy
                // scheduler. The scheduler then handles work here as it does in the app's default
                // process.
                GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, true)
            }
            // The helper's own ConnectivityManager is read by reflection, so the capabilities
            // below go on the same instance the helper queries.
            val held = ConnectivityHelper.getInstance().javaClass.getDeclaredField("connectivityManager")
                .apply { isAccessible = true }.get(ConnectivityHelper.getInstance()) as ConnectivityManager
            // A fresh NetworkCapabilities whose only added capability is internet.
            val internet = ShadowNetworkCapabilities.newInstance()
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Set for the network the helper's manager reports as active. Calling online again
            // just replaces these capabilities.
            shadowOf(held).setNetworkCapabilities(held.activeNetwork, internet)
        }

        /** The home screen as the launcher's routing opens it, after the start (with the app's deep link, if given). */
        fun openFeed(deepLink: String? = null): FeedActivity {
            // Made online on each call, before any activity is built, so code that runs while the
            // screens are built sees a network with internet.
            val app = ApplicationProvider.getApplicationContext<RadioLyApplication>()
            online(app)
            // The launcher and splash run only while no token is held. A test that already got
            // one, for example by signing in first, goes straight to the home screen.
            if (CommonLib.getAuthToken().isNullOrEmpty()) launch()
            val intent = Intent(app, FeedActivity::class.java).putExtra("arg_check_config", true)
            // For example, "entity_type=comic_book&entity_id=c1" goes after the app's open scheme,
            // and the home screen then opens c1's detail without any posted event.
            if (deepLink != null) intent.putExtra("arg_deep_link", "app://open?$deepLink")
            // Built through build, so the controller is recorded and finishAll stops it after the
            // test.
            return build(FeedActivity::class.java, intent)
        }

        /**
         * Controllers in the order their activities were built. backTo and the tests look an
         * activity's controller up here by identity, and finishAll walks the list newest first.
         */
        private val started = mutableListOf<ActivityController<*>>()

        /** Starts the activity, to be stopped by finishAll: EventBus outlives a test, and stopping unregisters. */
        fun <T : Activity> build(type: Class<T>, intent: Intent?): T =
            Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

        /** Back to an activity that another one covered: Android stopped it under the other and starts it again. */
        fun backTo(activity: Activity) {
            // first throws when the activity wasn't built through build, since no controller
            // matches it.
            started.first { it.get() === activity }.pause().stop().restart().resume()
        }

        fun finishAll() {
            // Newest first. runCatching drops a failure to pause or stop, for instance on a
            // controller a test already destroyed, so the other controllers are still stopped.
            started.reversed().forEach { runCatching { it.pause().stop() } }
            // Cleared so the next test's lookups find only its own activities.
            started.clear()
        }

        /** Lets the main thread run until the value is there (at most 15 s). */
        fun <T> until(what: String, state: () -> Any? = { null }, value: () -> T?): T {
            // The deadline is wall-clock, so how many rounds fit in 15 s depends on how long each
            // idle takes.
            val deadline = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < deadline) {
                // Each round first lets the app run a slice before the value is read.
                AppHarness.idle(50)
                // A thrown exception, null and false all mean not yet, so a lambda may cast or use
                // !! on something still missing and simply be retried. Any other value, true
                // included, ends the wait and is returned. The lambda runs again every round, so
                // clicks or scrolls inside it repeat until it succeeds.
                runCatching(value).getOrNull()?.let { if (it != false) return it }
            }
            // The state lambda is evaluated once, under runCatching, so a state that throws shows
            // as null in the message.
            throw AssertionError("never came: $what; ${runCatching(state).getOrNull()}")
        }

        /** Whether a text view in the tree shows the text. */
        fun shows(view: View, text: String): Boolean =
            (view is TextView && view.text.toString() == text) ||
                (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

        /** The first view of the type in the tree. */
        inline fun <reified T : View> inside(view: View): T? = inside(view, T::class.java)

        /**
         * Pre-order depth-first search: the view itself wins over its children, and children are
         * tried in index order. The first match is therefore the one earliest in the layout tree.
         */
        fun <T : View> inside(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            // Returns as soon as one child's subtree yields a match.
            if (view is ViewGroup) for (i in 0 until view.childCount) inside(view.getChildAt(i), type)?.let { return it }
            // Null for a leaf of another type, or for a group with no match anywhere below it.
            return null
        }
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun finish() = finishAll()

    /**
     * Opens the detail the way the app's own code does, by posting the event. The home screen
     * passed in must already be running to receive it.
     */
    private fun openDetail(feed: FeedActivity, bookId: String): ComicDetailBindingBase {
        EventBus.getDefault().post(OpenBookDetailFragmentEvent(bookId, false, "test"))
        return shownDetail(feed)
    }

    /** The detail sheet that the home screen shows, once bound. */
    private fun shownDetail(feed: FeedActivity): ComicDetailBindingBase {
        // The sheet is found by its tag on the home screen's fragment manager. The as? cast gives
        // null until a fragment with that tag exists, and until retries on null.
        val sheet = until("detail sheet") {
            feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as? ComicDetailBottomSheet
        }
        // From here until another detail is shown, tests pass state to until, so a timeout prints
        // this sheet's current UI state.
        state = { sheet.comicDetailViewModel.uiStateFlow.value }
        // The binding appears after the fragment, so it gets a wait of its own, and only a
        // ComicDetailBindingBase counts.
        return until("detail binding") { sheet.bindingOrNull as? ComicDetailBindingBase }
    }

    @Test
    fun openAComicDetail() {
        AppHarness.start()
        // openFeed runs first, so the home screen is there to receive the event that openDetail
        // posts.
        val binding = openDetail(openFeed(), "c1")
        // The title is compared as text, so a title that isn't bound yet keeps the wait going
        // instead of failing.
        until("title", state) { binding.comicTitle.text.toString() == "Moonlit Courier" }
    }

    /** A tag row that showed an image tag, taken again for a standard tag as the tags scroll: no lock image on it. */
    @Test
    fun standardTagsAfterAnImageTag() {
        // The title's JSON is changed in place in the backend's map, so the next request for c1
        // sees the new tags and the finally block can undo them.
        val title = (Home.backend(backend, "titles") as Map<*, *>)["c1"] as JsonObject
        val saved = title["tags"]
        // Seven tags result: position 0 is the image tag, and positions 1 to 6 are the standard
        // tags "Tag 1" to "Tag 6". The later rows can then reuse the holder that showed the image.
        title.add("tags", JsonArray().apply {
            add(JsonObject().apply { addProperty("type", "image"); addProperty("icon_url", "lock") })
            for (n in 1..6) add(JsonObject().apply { addProperty("type", "standard"); addProperty("text", "Tag $n") })
        })
        // The image tag's icon_url is the key "lock", which this launch config entry maps to an
        // image path on the backend.
        val config = (Home.backend(backend, "data") as JsonObject).getAsJsonObject("configs").getAsJsonObject("launch_config")
        config.add("lock_msg_icons", JsonObject().apply { addProperty("lock", "/files/img/cover/c2.png") })
        try {
            AppHarness.start()
            val list = openDetail(openFeed(), "c1").tagsRecyclerView
            // Waits until row 0 really shows the image, so a recycled row later has an image row
            // to come from.
            until("the lock image", state) { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.image)?.drawable }
            // Each standard position is checked in turn, on the row taken after scrolling there.
            for (position in 1..6) {
                // On timeout the message lists the list's texts through Home.texts.
                val row = until("tag $position", { Home.texts(list) }) {
                    list.scrollToPosition(position)
                    list.findViewHolderForAdapterPosition(position)?.itemView
                }
                val lock = row.findViewById<ImageView>(R.id.image)
                // The image counts as a lock only when it is shown and has a drawable, so a hidden
                // image view or an empty one both pass.
                assertFalse("tag $position", lock.isShown && lock.drawable != null)
            }
        } finally {
            // Restores the shared backend even when an assertion failed, so later tests see the
            // original tags and no icon map.
            title.add("tags", saved)
            config.remove("lock_msg_icons")
        }
    }

    /** The reader that the home screen started last. */
    private fun openReader(feed: FeedActivity, action: () -> Unit = {}): ComicReaderFragment {
        // Each round first runs action, which is a click or nothing when an event already started
        // the reader. It then drains every intent the home screen started and keeps the first one
        // for FolioActivity; the other drained intents are consumed.
        val intent = until("the reader starts", state) {
            action()
            generateSequence { shadowOf(feed).nextStartedActivity }.firstOrNull { it.component?.className == FolioActivity::class.java.name }
        }
        // Built from that exact intent, so the reader gets the extras the app put on it. It is
        // kept in folio for later lookups.
        folio = build(FolioActivity::class.java, intent)
        // The cast to ReaderPagerFragment throws while the fragment is absent, which until treats
        // as not yet. The wait ends once getCurrentReader returns a reader.
        return until("reader") {
            (folio!!.supportFragmentManager.findFragmentByTag(FolioActivity.TAG) as ReaderPagerFragment).getCurrentReader()
        }
    }

    /**
     * Holds only the most recent reader activity. Each openReader replaces it, and tests read it
     * with !! only after an openReader.
     */
    private var folio: FolioActivity? = null

    /** The backend replacement's sets per user (library, unlocked, read …). */
    @Suppress("UNCHECKED_CAST")
    private fun sets() = Home.backend(backend, "sets") as Map<String, Map<String, Set<String>>>

    /** The detail's episode list, where a tap on an episode row opens it in the reader. */
    private fun episodeRow(feed: FeedActivity, bookId: String, position: Int): View {
        // The sheet is looked up again by tag below, since openDetail returns only its binding.
        openDetail(feed, bookId)
        val sheet = feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as ComicDetailBottomSheet
        // Waits for the first RecyclerView under the episode tab that has more than position
        // items. For position 1 that means at least two episodes are loaded.
        val list = until("episode list", state) {
            sheet.childFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().firstOrNull()?.view
                ?.let { inside<RecyclerView>(it) }?.takeIf { (it.adapter?.itemCount ?: 0) > position }
        }
        // The timeout message gives the laid-out child count and the adapter's item count.
        return until("episode row", { "${list.childCount} ${list.adapter?.itemCount}" }) {
            // Scrolled every round, since the row at position has no view holder until it is laid
            // out.
            list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    @Test
    fun readAComicEpisode() {
        AppHarness.start()
        val feed = openFeed()
        // Position 1 is the second row, which the assertion below ties to episode c1e2.
        val row = episodeRow(feed, "c1", 1)
        val reader = openReader(feed) { row.performClick() }
        assertEquals("c1e2", until("chapter") { reader.currentChapter() }.chapterId)
        val pages = inside<WebtoonRecyclerView>(reader.requireView())!!
        // takeIf turns an empty adapter into null, so 0 pages means still loading rather than a
        // failure. c1e2 has 3 pages here.
        assertEquals(3, until("pages") { pages.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun theNextEpisodeFollowsAtTheEnd() {
        AppHarness.start()
        val feed = openFeed()
        val row = episodeRow(feed, "c1", 0)
        val reader = openReader(feed) { row.performClick() }
        assertEquals("c1e1", until("chapter") { reader.currentChapter() }.chapterId)
        val pages = inside<WebtoonRecyclerView>(reader.requireView())!!
        // Each round scrolls the webtoon list 2000 pixels further. The wait ends when the reader's
        // current chapter becomes c1e2, the one after c1e1.
        until("the next episode", { reader.currentChapter()?.chapterId }) {
            pages.nestedScrollBy(0, 2000)
            reader.currentChapter()?.chapterId == "c1e2"
        }
    }

    /** The detail's tab of that type, selected as a tap on it selects it. */
    private inline fun <reified T : androidx.fragment.app.Fragment> openTab(feed: FeedActivity, title: String, binding: ComicDetailBindingBase = openDetail(feed, "c1")): T {
        // binding defaults to opening c1's detail by event, so a caller that already has a detail
        // shown passes its binding instead.
        val sheet = feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as ComicDetailBottomSheet
        // Tabs are matched by the text in their custom view, and a tab without one is skipped.
        // select() returns Unit, a non-null value, so until stops as soon as a matching tab is
        // selected. While none matches, firstOrNull gives null and the search runs again.
        until("tab $title", state) {
            (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!! }
                .firstOrNull { shows(it.customView ?: return@firstOrNull false, title) }?.select()
        }
        // The tab's fragment counts only once it has a view, so the caller can use requireView on
        // it.
        return until("${T::class.simpleName}") { sheet.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null } }
    }

    @Test
    fun readReviewsOnTheDetail() {
        AppHarness.start()
        val reviews = openTab<ReviewsTabFragment>(openFeed(), "Reviews")
        val list = inside<RecyclerView>(reviews.requireView())!!
        until("a review", { list.adapter?.itemCount }) {
            // Only a shown text view counts, so a review that is bound but hidden doesn't end the
            // wait.
            Home.views<TextView>(list).any { it.isShown && it.text.contains("The rooftop scene got me.") }
        }
    }

    @Test
    fun moreLikeThis() {
        AppHarness.start()
        val more = openTab<MoreLikeThisFragment>(openFeed(), "More like this")
        val list = inside<RecyclerView>(more.requireView())!!
        // Any positive item count passes; the list's content isn't checked.
        until("related titles", { list.adapter?.itemCount }) { (list.adapter?.itemCount ?: 0) > 0 }
    }

    /** A title recommended under the detail's reviews plays in the series player, from its first episode, in the detail's place. */
    @Test
    fun playARecommendedTitle() {
        AppHarness.start()
        // The deep link alone opens c1's detail, so shownDetail waits for that sheet instead of
        // posting another open event.
        val feed = openFeed("entity_type=comic_book&entity_id=c1")
        val reviews = openTab<ReviewsTabFragment>(feed, "Reviews", shownDetail(feed))
        until("a recommended title") {
            // The first ExploreView holding a RecyclerView with a laid-out row 0 supplies the row
            // that is tapped.
            Home.views<ExploreView>(reviews.view).firstNotNullOfOrNull { inside<RecyclerView>(it)?.findViewHolderForAdapterPosition(0)?.itemView }
        }.performClick()
        // Taken from the home activity's ViewModelProvider; the test reads the playing episode
        // from this instance.
        val model = ViewModelProvider(feed)[ReelPlayerViewModel::class.java]
        val player = until("the series player") { ReelPlayerFragment.findInstance(feed.supportFragmentManager)?.view }
        // c2e1 is the first episode of c2, the recommended title.
        until("Iron Garden's first episode", { model.currentEpisode?.chapterId }) { model.currentEpisode?.chapterId == "c2e1" }
        assertTrue(shows(player, "Iron Garden"))
        // The detail is gone from the home screen's fragment manager, with the player in its
        // place.
        assertEquals(null, ComicDetailBottomSheet.findSheet(feed.supportFragmentManager))
    }

    /**
     * A similar title under a title's last episode (its reader owns them all): the reader closes, and the home,
     * started again behind it, plays the title in the series player from its first episode.
     */
    @Test
    fun playASimilarTitleAtTheReadersEnd() {
        Home.start("lina@example.com")
        // Three of c2's episodes are marked unlocked for u3 before any screen opens, so the fourth
        // row below opens without a paywall. getOrPut creates the map and set if the backend has
        // none yet.
        @Suppress("UNCHECKED_CAST")
        (sets() as MutableMap<String, MutableMap<String, MutableSet<String>>>).getOrPut("unlocked") { HashMap() }.getOrPut("u3") { LinkedHashSet() } += listOf("c2e2", "c2e3", "c2e4")
        val feed = openFeed()
        val row = episodeRow(feed, "c2", 3)
        val reader = openReader(feed) { row.performClick() }
        // The home screen is stopped by hand, as Android stops it under the reader. Its controller
        // is kept so the home can be restarted later.
        val home = started.first { it.get() === feed }.pause().stop()
        val pages = inside<WebtoonRecyclerView>(reader.requireView())!!
        // Scrolls 2000 pixels per round. The tapped similar title is the laid-out row 0 of any
        // RecyclerView nested inside the pages, other than the pages list itself.
        until("a similar title", { reader.currentChapter()?.chapterId }) {
            pages.nestedScrollBy(0, 2000)
            Home.views<RecyclerView>(pages).firstNotNullOfOrNull { it.takeIf { it !== pages }?.findViewHolderForAdapterPosition(0)?.itemView }
        }.performClick()
        // Checked right after the click: the tap has already finished the reader.
        assertTrue(folio!!.isFinishing)
        // The home comes back as it would once the finishing reader is gone, and only then is the
        // player looked for.
        home.restart().resume()
        val model = ViewModelProvider(feed)[ReelPlayerViewModel::class.java]
        val player = until("the series player") { ReelPlayerFragment.findInstance(feed.supportFragmentManager)?.view }
        // c1 is the similar title here, played from c1e1.
        until("Moonlit Courier's first episode", { model.currentEpisode?.chapterId }) { model.currentEpisode?.chapterId == "c1e1" }
        assertTrue(shows(player, "Moonlit Courier"))
    }

    @Test
    fun aLockedEpisodeOpensTheUnlockSheet() {
        AppHarness.start()
        val feed = openFeed()
        // The home screen starts the reader from this event, so openReader below needs no action.
        EventBus.getDefault().post(OpenBookEvent("c1", 3, "c1e3", source = "test"))
        val reader = openReader(feed)
        assertEquals("c1e3", until("chapter") { reader.currentChapter() }.chapterId)
        // The sheet opens inside the reader activity, not on the home screen.
        until("unlock sheet") { folio!!.supportFragmentManager.fragments.any { it is WalletUnlockSheet } }
        // No user's unlocked set holds c1e3, so showing the sheet unlocked nothing by itself.
        assertFalse(sets()["unlocked"].orEmpty().values.any { "c1e3" in it })
    }

    /**
     * The detail names the title's first locked episode to the home; the unlock sheet that a reader page
     * asks for there (the detail's preview posts the event at a locked episode) unlocks it with coins, and it opens in the reader.
     */
    @Test
    fun unlockALockedEpisodeFromTheDetail() {
        Home.start("asha@example.com")
        val feed = openFeed()
        openDetail(feed, "c2")
        // feed.currentChapter is the episode the detail names as c2's first locked one. A non-null
        // value ends the wait.
        val locked = until("first locked episode", state) { feed.currentChapter }
        // Posted by the test in place of the detail preview's own post.
        EventBus.getDefault().post(OpenWalletUnlockSheetEvent(true))
        // This time the sheet lives on the home screen's fragment manager.
        val sheet = until("unlock sheet") { feed.supportFragmentManager.fragments.firstOrNull { it is WalletUnlockSheet } as WalletUnlockSheet? }
        // Tapped only once the button carries this exact label.
        until("unlock button") { (sheet.bindingOrNull as? ReadLaterPlayerBindingBase)?.button?.takeIf { it.text.toString() == "Unlock and Read Now" } }.performClick()
        val reader = openReader(feed)
        // The reader opens at the episode the detail named, and the next line checks that the
        // backend now lists it as unlocked for u1.
        assertEquals(locked.chapterId, until("chapter") { reader.currentChapter() }.chapterId)
        assertTrue(locked.chapterId in sets()["unlocked"]!!["u1"]!!)
    }

    /**
     * A reader short of coins at a locked episode: the paywall's earn more opens the offer wall over
     * the reader, and the web offer's page opens there too.
     */
    @Test
    fun earnMoreOnTheReadersPaywall() {
        Home.start("dev@example.com")
        val feed = openFeed()
        // Row 2 is c1's third episode, c1e3, which the test above shows as locked, so tapping it
        // brings up the paywall in the reader.
        val row = episodeRow(feed, "c1", 2)
        openReader(feed) { row.performClick() }
        val sheet = until("unlock sheet") { folio!!.supportFragmentManager.fragments.firstOrNull { it is WalletUnlockSheet } as WalletUnlockSheet? }
        // The server's earn-more button, for a balance short of the episode's price.
        val earn = until("earn more") { (sheet.bindingOrNull as? ReadLaterPlayerBindingBase)?.earnMoreButton?.takeIf { it.isShown && it.text.toString() == "Earn more coins" } }
        Home.click(earn)
        val wall = until("the offer wall") { folio!!.supportFragmentManager.fragments.filterIsInstance<OfferWallFragment>().firstOrNull()?.view }
        // WalletJobsTest.rows gives pairs whose first part is the row view. The wait ends when
        // exactly two offers are listed.
        val offers = until("the offers") { WalletJobsTest.rows(inside<RecyclerView>(wall)!!).map { it.first }.takeIf { it.size == 2 } }
        // The second offer's button is the web offer that is tapped.
        Home.click(inside<Button>(offers[1])!!)
        // The page is looked up by the overlay container's id, in the reader activity.
        val page = until("the offer's page") { folio!!.supportFragmentManager.findFragmentById(R.id.novel_overlay) as? WebPageFragment }
        // Its url argument must be the second offer's survey address from the backend.
        assertEquals("https://offers.example.com/survey/12", page.requireArguments().getString("url"))
    }

    @Test
    fun addToAndRemoveFromLibrary() {
        // AppHarness.start returns the application, which bindRoom takes. It is bound here because
        // this test gets its token without launch, where bindRoom otherwise runs.
        bindRoom(AppHarness.start())
        // The device's token, then a sign-in as the app signs in after a Google sign-in.
        val users = RadioLyApplication.instance.userUseCase.get()
        // Gets the device token directly through the user use case instead of through the splash.
        users.ensureAuthenticated(CommonLib.getUniqueTraceID(), null, "splash")
        until("device token") { !CommonLib.getAuthToken().isNullOrEmpty() }
        // Only the email and the provider "google" are filled; every other field is null.
        users.loginWithCredentials(PostLoginUsrModel(null, "asha@example.com", null, null, null, "google", null, null, null, null))
        until("signed in") { CommonLib.isLoggedIn() }
        // A token is already held, so openFeed skips the launcher and splash.
        val feed = openFeed()
        val binding = openDetail(feed, "c2")
        until("title", state) { binding.comicTitle.text.toString() == "Iron Garden" }
        // Read afresh on each call, so every wait sees the backend's current set. The !! throws
        // while the set is missing, which until retries.
        val library = { sets()["library"]!!["u1"]!! }
        // Tapped once the button shows the title's library state, as a user sees it.
        until("the library button's state") { binding.libraryButton.tag == "Subscribe" }
        // The first tap adds c2 to u1's library.
        binding.libraryButton.performClick()
        until("added", { library() }) { "c2" in library() }
        // Waits for the button's tag to flip before the second tap, which then asks to remove
        // instead of add.
        until("the added state") { binding.libraryButton.tag == "Subscribed" }
        binding.libraryButton.performClick()
        val sheet = feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as ComicDetailBottomSheet
        // The second tap doesn't remove at once: it opens a confirmation sheet as a child of the
        // detail.
        val confirm = until("remove confirmation") {
            sheet.childFragmentManager.fragments.filterIsInstance<CommonBottomSheetFragment>().firstOrNull()?.bindingOrNull
        }
        (confirm as ButtonPanelBinding).primaryButton.performClick()
        // The primary button confirms, and the backend's set then loses c2.
        until("removed", { library() }) { "c2" !in library() }
    }

    @Test
    fun keepReadingProgressAndContinue() {
        AppHarness.start()
        val feed = openFeed()
        // Opens c1 at its second episode directly through the event.
        EventBus.getDefault().post(OpenBookEvent("c1", 2, "c1e2", source = "test"))
        val first = openReader(feed)
        assertEquals("c1e2", until("chapter") { first.currentChapter() }.chapterId)
        val saved = PrineLixDatabase.getDatabase().libraryDao
        // Progress is read from the local database's library entry for c1. Its pageCount reaches 2
        // once the reader has stored its place at c1e2.
        until("progress saved", { saved.findById("c1")?.pageCount }) { saved.findById("c1")?.pageCount == 2 }
        // Only the reader is finished; the home screen stays as it was.
        folio!!.finish()
        val binding = openDetail(feed, "c1")
        // The continue button must show the string continue_episode formatted with 2, the episode
        // kept above.
        until("continue", state) { binding.continueButton.text == feed.getString(R.string.continue_episode, 2) }
        val reader = openReader(feed) { binding.continueButton.performClick() }
        assertEquals("c1e2", until("chapter") { reader.currentChapter() }.chapterId)
    }

    /** The list's row at that position, as the screen lays it out. */
    private fun rowOf(list: RecyclerView, position: Int): View = until("row $position", { list.adapter?.itemCount }) {
        // Unlike episodeRow, there is no scroll here: the row at position must already be laid
        // out.
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun jumpToAnEpisodeRange() {
        AppHarness.start()
        // Ranges are offered from 20 episodes on: c2's first episode repeated up to 25 in the backend replacement.
        @Suppress("UNCHECKED_CAST")
        val episodes = (Home.backend(backend, "titles") as Map<String, JsonObject>)["c2"]!!.getAsJsonArray("episodes")
        // n is the size before the add plus one, so if c2 held 4 episodes the copies are c2e5 to
        // c2e25, each with matching sequence numbers. When an earlier test already padded c2, the
        // loop does nothing.
        while (episodes.size() < 25) episodes.add(episodes[0].deepCopy().asJsonObject.apply {
            val n = episodes.size() + 1
            addProperty("chapter_id", "c2e$n"); addProperty("natural_sequence_number", n); addProperty("seq", n)
        })
        val feed = openFeed()
        openDetail(feed, "c2")
        val sheet = feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as ComicDetailBottomSheet
        val tab = until("episode list", state) {
            sheet.childFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().firstOrNull()?.view
        }
        // The episode tab's content layout is tapped every round until the range sheet is attached
        // under its tag.
        val ranges = until("range sheet", state) {
            DataBindingUtil.getBinding<ShimmerListBinding>(tab)!!.contentLayout.performClick()
            sheet.childFragmentManager.findFragmentByTag("episode_navigation_sheet") as? EpisodeRangeBottomSheet
        }
        // Position 1 is the second range, which with 25 episodes holds 21 to 25.
        rowOf(until("ranges") { ranges.binding.listView }, 1).performClick()
        // The cast to ContentReady throws in any other state, which until retries. The wait ends
        // when the loaded chapter numbers are exactly 21 through 25.
        until("episodes 21 to 25", state) {
            (sheet.comicDetailViewModel.uiStateFlow.value as BookReaderState.ContentReady).episodes
                .filterIsInstance<ChapterModel>().map { it.naturalSequenceNumber } == (21..25).toList()
        }
    }

    @Test
    fun noRangesUnderTwentyEpisodes() {
        AppHarness.start()
        val feed = openFeed()
        openDetail(feed, "c1")
        val sheet = feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as ComicDetailBottomSheet
        // The tab counts only once the view model is ContentReady, so the tap below comes after
        // the episodes are loaded.
        val tab = until("episode list", state) {
            sheet.childFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().firstOrNull()?.view
                ?.takeIf { sheet.comicDetailViewModel.uiStateFlow.value is BookReaderState.ContentReady }
        }
        // A single tap, not repeated as in the range test.
        DataBindingUtil.getBinding<ShimmerListBinding>(tab)!!.contentLayout.performClick()
        // A fixed second of idling gives a sheet the chance to appear before its absence is
        // asserted.
        AppHarness.idle(1000)
        // c1 has fewer than 20 episodes, so no range sheet is attached.
        assertEquals(null, sheet.childFragmentManager.findFragmentByTag("episode_navigation_sheet"))
    }

    @Test
    fun pickAnEpisodeFromTheReadersList() {
        AppHarness.start()
        val feed = openFeed()
        val row = episodeRow(feed, "c1", 0)
        val reader = openReader(feed) { row.performClick() }
        assertEquals("c1e1", until("chapter") { reader.currentChapter() }.chapterId)
        val list = until("episode list") {
            // The reader's title text is tapped every round until the episode list sheet is
            // attached under its tag.
            DataBindingUtil.getBinding<ComicReaderBinding>(reader.requireView())!!.titleText.performClick()
            reader.childFragmentManager.findFragmentByTag("EpisodeListBottomSheet") as? EpisodeListBottomSheet
        }
        // More than one row is needed, since row 1 is tapped next.
        val rows = until("rows") { list.view?.let { inside<RecyclerView>(it) }?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        // The tap goes to the row's content layout from its data binding, and row 1 is c1e2.
        DataBindingUtil.getBinding<ListItemMainBinding>(rowOf(rows, 1))!!.contentLayout.performClick()
        until("the picked episode", { reader.currentChapter()?.chapterId }) { reader.currentChapter()?.chapterId == "c1e2" }
    }

    @Test
    fun readANovelChapter() {
        AppHarness.start()
        val feed = openFeed()
        val intent = until("the novel explore page starts") {
            // The view with id fb on the home screen starts the novel explore page, and it is
            // tapped every round until that start is seen.
            feed.findViewById<View>(R.id.fb)!!.performClick()
            // Reads only the next started intent per round, unlike the drain in openReader.
            shadowOf(feed).nextStartedActivity?.takeIf { it.component?.className == ActivityExplore::class.java.name }
        }
        val page = build(ActivityExplore::class.java, intent)
        // The first RecyclerView in the page's window holds the chapter's text.
        val text = inside<RecyclerView>(page.window.decorView)!!
        // On timeout the message tells whether the heading "Dawn" was shown.
        until("the first chapter's text", { shows(text, "Dawn") }) {
            Home.views<TextView>(text).any { it.text.contains("The caravan left at dawn") }
        }
    }

    /** A novel whose description is three short lines: the explore page cuts it to "Read More" and goes on. */
    @Test
    fun aNovelWithAShortDescription() {
        val title = (Home.backend(backend, "titles") as Map<*, *>)["n1"] as JsonObject
        val saved = title["description"]
        // Three short lines separated by newlines, put into the backend's n1 before the app
        // starts.
        title.addProperty("description", "Sand.\nSalt.\nRoad.")
        try {
            AppHarness.start()
            val feed = openFeed()
            val intent = until("the novel explore page starts") {
                feed.findViewById<View>(R.id.fb)!!.performClick()
                shadowOf(feed).nextStartedActivity?.takeIf { it.component?.className == ActivityExplore::class.java.name }
            }
            val page = build(ActivityExplore::class.java, intent)
            // The wait ends when any text view ends with "Read More", the cut form.
            until("the description cut", { Home.texts(page.window.decorView) }) {
                Home.views<TextView>(page.window.decorView).any { it.text.endsWith("Read More") }
            }
        } finally {
            // Restored even when the wait failed.
            title.add("description", saved)
        }
    }

    /** Another novel picked in the explore page's carousel: its description is the one the sheet shows. */
    @Test
    fun theDescriptionOfTheNovelPickedOnTheExplorePage() {
        AppHarness.start()
        val feed = openFeed()
        val intent = until("the novel explore page starts") {
            feed.findViewById<View>(R.id.fb)!!.performClick()
            shadowOf(feed).nextStartedActivity?.takeIf { it.component?.className == ActivityExplore::class.java.name }
        }
        val page = build(ActivityExplore::class.java, intent)
        // The page's list may bind its top row anew while it loads: each look takes the current one.
        fun top() = inside<RecyclerView>(page.window.decorView)!!.findViewHolderForAdapterPosition(0)?.itemView
        // Row 1 of the carousel inside the top row is the second novel. Its thumbnail is tapped
        // once that holder is a BookViewHolder.
        until("the second novel") { top()?.let { inside<RecyclerView>(it) }?.findViewHolderForAdapterPosition(1) as? BookAdapter.BookViewHolder }.binding.thumbnailImageView.performClick()
        // The text view w8 in the top row shows the picked novel's description. startsWith gives
        // false until it changes, which keeps the wait going.
        until("the second novel picked", { Home.texts(page.window.decorView) }) { top()?.findViewById<TextView>(R.id.w8)?.text?.startsWith("A bank ledger") }
        // Tapping that text opens the description sheet.
        top()!!.findViewById<TextView>(R.id.w8).performClick()
        val sheet = until("the description sheet") { page.supportFragmentManager.findFragmentByTag("description") }
        // The sheet's description argument is the picked novel's full text, not the first novel's.
        assertEquals("A bank ledger that is too tidy, and an inspector who notices.", sheet.requireArguments().getString("description"))
    }

    @Test
    fun shareATitle() {
        AppHarness.start()
        val feed = openFeed()
        val binding = openDetail(feed, "c1")
        until("title", state) { binding.comicTitle.text.toString() == "Moonlit Courier" }
        binding.shareButton.performClick()
        // The invite link is AppsFlyer's: its short link, or the long one where its server can't be reached.
        val chooser = until("the share chooser") {
            // Drains the home screen's started intents until the share chooser shows up.
            generateSequence { shadowOf(feed).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        // The typed getParcelableExtra overload, available from API 33, reads the wrapped send
        // intent.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Only checks that the text holds a link of some form, so either link type passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http"))
    }

    /** Every episode already unlocked (on another device): the unlock sheet opens with no plan to offer. */
    @Test
    fun theUnlockSheetWithNothingLeftToUnlock() {
        Home.start("dev@example.com")
        val feed = openFeed()
        openDetail(feed, "c2")
        // Waits until the detail names a locked episode, so the event below has one to act on.
        until("first locked episode", state) { feed.currentChapter }
        (sets()["unlocked"]!!["u2"] as MutableSet<String>).addAll(listOf("c2e2", "c2e3", "c2e4"))
        // The unlocks above are added after the detail has loaded, as if they were made elsewhere,
        // and only then is the sheet asked for.
        EventBus.getDefault().post(OpenWalletUnlockSheetEvent(true))
        val sheet = until("unlock sheet") { feed.supportFragmentManager.fragments.firstOrNull { it is WalletUnlockSheet } as WalletUnlockSheet? }
        val binding = until("its view") { sheet.bindingOrNull as? ReadLaterPlayerBindingBase }
        // With nothing left to unlock, the plan list stays hidden.
        assertEquals(View.GONE, binding.multiItemsLayout.visibility)
    }

    /** The app ended and brought back while the episode ranges are open: the detail comes back with the ranges over it. */
    @Test
    fun restoreWithTheEpisodeRangesOpen() {
        AppHarness.start()
        @Suppress("UNCHECKED_CAST")
        val episodes = (Home.backend(backend, "titles") as Map<String, JsonObject>)["c2"]!!.getAsJsonArray("episodes")
        // The same padding as in jumpToAnEpisodeRange, and a no-op if that test ran earlier in the
        // class.
        while (episodes.size() < 25) episodes.add(episodes[0].deepCopy().asJsonObject.apply {
            val n = episodes.size() + 1
            addProperty("chapter_id", "c2e$n"); addProperty("natural_sequence_number", n); addProperty("seq", n)
        })
        val feed = openFeed()
        openDetail(feed, "c2")
        val sheet = feed.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as ComicDetailBottomSheet
        val tab = until("episode list", state) {
            sheet.childFragmentManager.fragments.filterIsInstance<EpisodeListFragment>().firstOrNull()?.view
        }
        // Only the sheet's presence is waited for; the returned sheet isn't used.
        until("range sheet", state) {
            DataBindingUtil.getBinding<ShimmerListBinding>(tab)!!.contentLayout.performClick()
            sheet.childFragmentManager.findFragmentByTag("episode_navigation_sheet") as? EpisodeRangeBottomSheet
        }
        // Android ends the process and builds the home again from the state that the old one saved.
        val state = Bundle()
        // Saves into the Bundle, then takes the old home through pause, stop and destroy, as when
        // the process ends. The local state shadows the companion's state from here on.
        started.first { it.get() === feed }.saveInstanceState(state).pause().stop().destroy()
        // A new controller on the same intent, recorded so finishAll stops it. setup with the
        // Bundle hands the saved state to onCreate, from which the fragment manager restores its
        // fragments.
        val restored = Robolectric.buildActivity(FeedActivity::class.java, feed.intent).also { started += it }.setup(state).get()
        // The detail comes back by tag from the restored fragments, with no event posted.
        val again = until("the detail again") { restored.supportFragmentManager.findFragmentByTag("ComicDetailBottomSheet") as? ComicDetailBottomSheet }
        val ranges = until("the ranges again") { again.childFragmentManager.findFragmentByTag("episode_navigation_sheet") as? EpisodeRangeBottomSheet }
        // The restored range sheet's title counts all 25 episodes.
        assertEquals("25 episodes", until("their title") { ranges.binding.titleText.text.toString() })
    }
}
