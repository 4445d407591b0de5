/*
 * Drives the home container end to end under Robolectric against a backend that the whole class
 * shares. Most tests reset the app with Home.start (signing a user in where an email is given),
 * open FeedActivity with Home.open, reach a screen by clicking views, posting bus events or
 * passing a deep link, and then check the fragment left on top and what its lists or texts show.
 * Waiting goes through AppHarness.idle and ReaderJobsTest.until. ReaderJobsTest.finishAll runs
 * after each test. Tests that edit the backend's state in place through Home.backend undo the edit
 * in a finally block, so later tests see the original data.
 */
package com.prinelix.novel.app.home

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.prinelix.novel.app.WalletJobsTest
import org.json.JSONObject
import app.home.modules.BannerModuleView
import app.home.modules.ListModuleView
import app.ui2.CarouselView
import app.ui2.ExploreSectionView
import app.ui2.ExploreShowsRow
import app.ui2.PremierViewLayout
import app.ui2.ReferralCardView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.prinelix.novel.app.mobile.ui.BannerViewV2
import widgets.CreatorWidgetView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.ReaderJobsTest
import org.junit.After
import com.prinelix.novel.app.mobile.adapters.WidgetAdapter2
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent
import com.prinelix.novel.app.mobile.events.OpenTagFeedFragment
import com.prinelix.novel.app.models.TopSourceModel
import app.playback.ReelPlayerFragment
import com.prinelix.novel.app.mobile.ui.StoryPlayOptionsSheet
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.BannerModelV2
import com.prinelix.novel.app.mobile.ui.ExploreFragment
import com.prinelix.novel.app.mobile.ui.ModuleDetailFragment
import com.prinelix.novel.app.mobile.ui.PopularSeriesFragment
import com.prinelix.novel.app.mobile.ui.PreviewFragment
import com.prinelix.novel.app.mobile.ui.SearchDiscoveryFragment
import com.prinelix.novel.app.mobile.ui.SearchFragment
import com.prinelix.novel.app.mobile.ui.SearchResultsFragment
import com.prinelix.novel.app.mobile.ui.TagFeedFragment
import com.prinelix.novel.app.mobile.ui.TopSourcesFragment
import com.prinelix.novel.app.mobile.ui.WebPageFragment
import com.prinelix.toons.R
import com.prinelix.toons.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Discover: the home feed and the screens it and its events open. */
@RunWith(RobolectricTestRunner::class)
class DiscoverJobsTest {

    /**
     * The backend is started once for the class and stopped after its last test, so every test
     * reads and writes the same server state.
     */
    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Must run before any test builds the app, since Home.start and Home.open talk to this
            // server.
            backend = AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()
    }

    /**
     * Ends the activities a test built, so the next test's Home.start begins without a leftover
     * screen.
     */
    @After
    fun finish() = ReaderJobsTest.finishAll()

    /**
     * Sums the item counts of every RecyclerView under the view, treating one with no adapter as
     * 0. A result above 0 means at least one list has rows, without depending on which list or how
     * many.
     */
    private fun shown(view: View?) = Home.views<RecyclerView>(view).sumOf { it.adapter?.itemCount ?: 0 }

    /**
     * The fixed screen size gives the feed a known height, which the scrolling in Home.row and the
     * row layouts depend on.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun browseTheHomeFeed() {
        Home.start()
        val home = Home.open()
        val explore = home.getCurrentFragment() as ExploreFragment
        // The explore pager is expected to hold four pages; the tab indexes 0 to 3 used by
        // Home.row in the other tests fall inside that range.
        assertEquals(4, Home.views<ViewPager>(explore.view).first().adapter!!.count)
        assertTrue(shown(explore.view) > 0)
        // Rows of the other kinds, each in its tab as the user scrolls down to it: their titles, creators and images.
        fun shows(row: View, vararg words: String) = ReaderJobsTest.until(words.first(), { Home.texts(row) }) { Home.texts(row).containsAll(words.toList()) }
        // Each check scrolls the tab's feed until a row of that view class exists, then waits
        // until its texts hold all the given words; the first word also names the wait in a
        // timeout message.
        shows(Home.row<BannerModuleView>(home, 0), "Animated worlds", "Iron Garden")
        val banners = Home.row<BannerViewV2>(home, 0)
        // Images load asynchronously, so the banner only counts once any of its ImageViews has a
        // drawable.
        ReaderJobsTest.until("the banner's image") { Home.views<ImageView>(banners).any { it.drawable != null } }
        shows(Home.row<ListModuleView>(home, 0), "Top rated", "Moonlit Courier", "Iron Garden")
        shows(Home.row<ExploreSectionView>(home, 0), "Romance power ranking", "Rooftop Season", "Rank 1")
        shows(Home.row<CreatorWidgetView>(home, 1), "Lina Park", "The Salt Road")
        // Home.row switches to tab 1, so this lookup runs against the row found on that tab.
        val referral = Home.row<ReferralCardView>(home, 1).findViewById<ImageView>(R.id.Jq)
        ReaderJobsTest.until("the referral image") { referral.drawable != null }
        // The same title is checked in two row kinds on tab 2, so each row class is shown to bind
        // the title on its own.
        shows(Home.row<CarouselView>(home, 2), "Rooftop Season")
        shows(Home.row<PremierViewLayout>(home, 2), "Rooftop Season")
    }

    /**
     * Needs no app or backend: the entity is built and read directly.
     */
    @Test
    fun aBannerEntityKeepsItsKeyOverTime() {
        // The feed's diff matches rows by this key, so it must not change between two looks.
        val banner = BaseEntity(BaseEntity.BANNERV2, BannerModelV2(imgUrl = "a.png"))
        val key = banner.uniqueId
        // The pause lets the clock move forward, so a key worked out afresh from the time on each
        // read would differ from the first one.
        Thread.sleep(2)
        assertEquals(key, banner.uniqueId)
    }

    @Test
    fun openAModulesSeeAll() {
        Home.start()
        val home = Home.open()
        // The module header's "see all", as SimpleModuleView posts it for the module it shows.
        val lists = Home.views<RecyclerView>(home.getCurrentFragment()!!.view)
        // Fails with the class name and item count of every list found, so a feed whose adapter
        // changed type shows what was there instead.
        val feed = lists.firstOrNull { it.adapter is WidgetAdapter2 } ?: error(lists.map { it.adapter?.javaClass?.name + " " + it.adapter?.itemCount }.toString())
        // The adapter's widget list is private, so it is read by reflection; renaming that field
        // breaks this test at run time.
        val widgets = WidgetAdapter2::class.java.getDeclaredField("widgets").apply { isAccessible = true }.get(feed.adapter) as List<*>
        // Picks the first module that has entities; first throws NoSuchElementException if none of
        // them does.
        val trending = widgets.map { it as WidgetModel }.first { !it.entities.isNullOrEmpty() }
        // A missing see-all orientation is passed as an empty string, since the event takes a
        // non-null value.
        Home.post(OpenModuleFragmentEvent(trending, null, TopSourceModel(), trending.layoutInfo.viewMoreOrientation ?: "", false))
        // Home.post idles 2500 ms after posting, so the detail fragment should already be on top
        // when it is cast here.
        val detail = home.getCurrentFragment() as ModuleDetailFragment
        assertTrue(shown(detail.view) > 0)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun longPressATitleAndPlayIt() {
        Home.start("asha@example.com")
        // Opened and stopped as the player jobs open and stop the home screen.
        val home = ReaderJobsTest.openFeed()
        // The Shows tab, tapped: its daily schedule lays out a card per show, Rooftop Season's first.
        val tabs = ReaderJobsTest.until("the home's tabs") { Home.views<TabLayout>(home.getCurrentFragment()!!.view).first().takeIf { it.tabCount == 4 } }
        Home.click(tabs.getTabAt(2)!!.view)
        val card = ReaderJobsTest.until("the schedule's first card") {
            // The card counts as ready only once it accepts long clicks, which means its
            // long-press listener has been bound.
            Home.views<ExploreShowsRow>(home.getCurrentFragment()!!.view).firstOrNull()?.getChildAt(0)?.takeIf { it.isLongClickable }
        }
        card.performLongClick()
        // The sheet is looked up by its fragment tag, so changing the tag it is shown with breaks
        // this lookup.
        val options = ReaderJobsTest.until("the title's options") { home.supportFragmentManager.findFragmentByTag("StoryPlayOptionsSheet") as? StoryPlayOptionsSheet }
        // The right text fills in after the sheet is shown, so the wait is for a non-empty value
        // before comparing.
        assertEquals("Rooftop Season", ReaderJobsTest.until("the sheet's title") { options.binding.rightText.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("Dev Mehta", options.binding.leftText.text.toString())
        // The left frame starts playback; this test asserts that the player fragment exists
        // afterwards.
        Home.click(options.binding.leftFrame)
        val player = ReelPlayerFragment.findInstance(home.supportFragmentManager)!!
        // Passes if any argument of the player equals the show's id, whatever key it is stored
        // under.
        assertTrue(player.requireArguments().keySet().any { player.requireArguments().get(it) == "v1" })
    }

    @Test
    fun browseACharts() {
        Home.start()
        val home = Home.open("entity_type=topic&entity_id=romance")
        val charts = home.getCurrentFragment() as PopularSeriesFragment
        assertTrue(shown(charts.view) > 0)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun openTheRankingsChartShareItAndGoBack() {
        Home.start("asha@example.com")
        val home = Home.open()
        val ranking = Home.row<ExploreSectionView>(home, 0)
        // Clicks the first TextView reading exactly "View all" in the ranking row, so a change to
        // that label fails this lookup.
        Home.click(Home.views<TextView>(ranking).first { it.text.toString() == "View all" })
        val chart = home.getCurrentFragment() as PopularSeriesFragment
        assertTrue(shown(chart.view) > 0)
        // The header's share button: the topic's link, in the chooser.
        Home.click(chart.requireView().findViewById(R.id.DE))
        val chooser = ReaderJobsTest.until("the share chooser") {
            // Drains the activities that were started, in order, until one is a chooser; sequence
            // generation stops at the first null.
            generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        // The chooser wraps the actual send intent, whose text has to contain a link.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http"))
        // The header's back button: the home's tabs again.
        Home.click(chart.requireView().findViewById(R.id.W0))
        // Going back pops the chart, which leaves the explore fragment current.
        assertTrue(home.getCurrentFragment() is ExploreFragment)
    }

    @Test
    fun browseATagFeed() {
        Home.start()
        val home = Home.open()
        // The empty list and source string are the event's other fields; only the tag name differs
        // from the next test.
        Home.post(OpenTagFeedFragment("Romance", mutableListOf(), "comic_detail"))
        val tags = home.getCurrentFragment() as TagFeedFragment
        assertTrue(shown(tags.view) > 0)
    }

    @Test
    fun aTagWithNoTitlesSaysSo() {
        Home.start()
        val home = Home.open()
        Home.post(OpenTagFeedFragment("Opera", mutableListOf(), "comic_detail"))
        val tags = home.getCurrentFragment() as TagFeedFragment
        // A tag with no titles shows the text view and hides the tab layout, both checked through
        // the fragment's binding.
        assertEquals(View.VISIBLE, tags.binding.tabText.visibility)
        assertEquals(View.GONE, tags.binding.tabLayout.visibility)
    }

    @Test
    fun browseTopics() {
        Home.start()
        val home = Home.open()
        val tabs = Home.views<ViewPager>((home.getCurrentFragment() as ExploreFragment).view).first()
        // Moves the pager to its last page; the idle lets that page's fragment be created and
        // load.
        tabs.currentItem = 3
        AppHarness.idle(2500)
        // For a page that already exists, instantiateItem hands back its fragment, so this reads
        // the topics page the pager shows.
        val topics = tabs.adapter!!.instantiateItem(tabs, 3) as TopSourcesFragment
        assertTrue(shown(topics.view) > 0)
    }

    @Test
    fun watchPromoPreviews() {
        Home.start()
        val home = Home.open()
        // The Shows tab's previews row: its promo, tapped.
        val row = Home.views<RecyclerView>(Home.row<CarouselView>(home, 2)).first()
        // Waits for the row's first child to be laid out before clicking it.
        Home.click(ReaderJobsTest.until("the promo") { row.getChildAt(0) })
        val previews = home.getCurrentFragment() as PreviewFragment
        // The preview screen receives the show's id as its show_id argument.
        assertEquals("v1", previews.requireArguments().getString("show_id"))
        assertTrue(shown(previews.view) > 0)
    }

    @Test
    fun search() {
        Home.start()
        val home = Home.open()
        // The click must leave a SearchFragment on top, or the cast on the next line fails.
        Home.click(home.getCurrentFragment()!!.requireView().findViewById(R.id.cs))
        val search = home.getCurrentFragment() as SearchFragment
        val field = search.requireView().findViewById<EditText>(R.id.search_edit_text)
        field.setText("Moonlit")
        // An Enter key-down on the field submits the query; the idle that follows covers the
        // request and the move to the results fragment.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        AppHarness.idle(3000)
        val results = home.getCurrentFragment() as SearchResultsFragment
        assertTrue(shown(results.view) > 0)
    }

    @Test
    fun searchByVoice() {
        Home.start()
        val home = Home.open()
        // A speech recogniser on the device, which the search screen looks for when it opens.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "speech"; name = "speech.Recognizer" } })
        Home.click(home.getCurrentFragment()!!.requireView().findViewById(R.id.cs))
        val search = home.getCurrentFragment() as SearchFragment
        Home.click(search.requireView().findViewById(R.id.voice_button))
        // Because of the recogniser registered above, the voice button starts the speech intent
        // for a result instead of doing nothing.
        val asked = shadowOf(home).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked?.intent?.action)
        // The first recognised phrase is fed back as the activity result; the search field should
        // then hold it.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Moonlit")))
        assertEquals("Moonlit", search.requireView().findViewById<EditText>(R.id.search_edit_text).text.toString())
    }

    @Test
    fun searchHistoryKeepsTitlesAndPeople() {
        Home.start()
        fun search(home: FeedActivity): SearchFragment {
            Home.click(home.getCurrentFragment()!!.requireView().findViewById(R.id.cs))
            return home.getCurrentFragment() as SearchFragment
        }
        fun open(home: FeedActivity, query: String, result: String) {
            val field = search(home).requireView().findViewById<EditText>(R.id.search_edit_text)
            field.setText(query)
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            // Waits for the results screen, then for a TextView whose text equals the expected
            // name exactly.
            val results = ReaderJobsTest.until("the results for $query") { home.getCurrentFragment() as? SearchResultsFragment }
            val name = ReaderJobsTest.until(result, { Home.texts(results.view) }) { Home.views<TextView>(results.view).firstOrNull { it.text.toString() == result } }
            // Walks up from the text to the view that is a direct child of the RecyclerView and
            // clicks that item, since the item rather than the text carries the click.
            Home.click(name.let { var v: View = it; while (v.parent !is RecyclerView) v = v.parent as View; v })
        }
        // A person's profile and, after going back to the home screen, a title, each found by a search.
        val first = ReaderJobsTest.openFeed()
        open(first, "Asha", "Asha Rao")
        // Presses back at most three times, and only while the back stack has entries, to return
        // to the home screen from the opened profile.
        repeat(3) { if (first.supportFragmentManager.backStackEntryCount > 0) { first.onBackPressedDispatcher.onBackPressed(); AppHarness.idle(500) } }
        open(first, "Moonlit", "Moonlit Courier")
        // The app left and opened again: its search screen lists both.
        ReaderJobsTest.finishAll()
        // A new FeedActivity after finishAll, so the history shown comes from what was stored, not
        // from the last screen's memory.
        val history = search(Home.open()).requireView().findViewById<View>(R.id.recycler_history)
        ReaderJobsTest.until("both in the search history", { Home.texts(history) }) { Home.texts(history).containsAll(listOf("Moonlit Courier", "Asha Rao")) }
    }

    @Test
    fun browseTheSearchDiscoveryPage() {
        Home.start()
        val home = Home.open()
        // Switching the bottom navigation item replaces the current fragment with the search
        // discovery page.
        home.bottomNavigation.selectedItemId = R.id.navigation_search
        AppHarness.idle(3000)
        val discovery = home.getCurrentFragment() as SearchDiscoveryFragment
        assertTrue(shown(discovery.view) > 0)
    }

    @Test
    fun continueWriting() {
        Home.start("dev@example.com")
        val home = Home.open()
        // The card exists for the signed-in writer in the backend's data and must be visible
        // before the click.
        val card = home.getCurrentFragment()!!.requireView().findViewById<View>(R.id.k7)
        assertEquals(View.VISIBLE, card.visibility)
        Home.click(card)
        val editor = home.getCurrentFragment() as WebPageFragment
        // The web page opens on a URL whose path holds the title being written.
        assertTrue(editor.requireArguments().getString("url")!!.contains("/files/text/c1/"))
    }

    @Test
    fun aBillboardTagWithNoBackgroundColourStillShows() {
        // Rooftop Season's first tag, with an empty background colour in its data.
        @Suppress("UNCHECKED_CAST")
        val tag = (Home.backend(backend, "titles") as Map<String, JsonObject>).getValue("v1").getAsJsonArray("tags")[0].asJsonObject
        // The colour object carries only an empty background value, the case the billboard has to
        // survive.
        tag.add("color", JsonObject().apply { addProperty("background_color", "") })
        try {
            Home.start()
            val row = Home.row<PremierViewLayout>(Home.open(), 2)
            ReaderJobsTest.until("the billboard", { Home.texts(row) }) { Home.texts(row).contains("Rooftop Season") }
        } finally {
            // Removes the added colour even if the test failed, because later tests in this class
            // share the same title data.
            tag.remove("color")
        }
    }

    /** A billboard card bound again to another title, as the pager binds a recycled card: its flag acts on that title. */
    @Test
    fun aRecycledBillboardFlagsItsNewTitle() {
        // Finds the premier module's title list in the backend's live data; first throws if no
        // module has that id.
        val premier = (Home.backend(backend, "data") as JsonObject).getAsJsonArray("modules").map { it.asJsonObject }
            .first { it["module_id"].asString == "m_premier" }.getAsJsonArray("titles")
        // Appends a title to the module, so the pager has a page that shows it.
        premier.add("c1")
        try {
            Home.start("asha@example.com")
            // Rooftop Season's card, then Moonlit Courier (in asha's library) bound to it.
            val pager = Home.views<ViewPager2>(Home.row<PremierViewLayout>(Home.open(), 2)).first()
            // The first card is the view holder at the pager's current position, read from the
            // pager's inner RecyclerView.
            val card = ReaderJobsTest.until("the first card") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) }
            // Rebinds the same view holder to position 2 without recycling, the way a reused card
            // receives a new title.
            pager.adapter!!.bindViewHolder(card, 2)
            AppHarness.idle(2500)
            // Collects the semantics nodes of every Compose root in the card, merged nodes
            // included.
            val flag = Home.all(card.itemView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .first { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            // Runs the flag's click action directly, since Compose content is not clicked through
            // View.performClick.
            flag.config[SemanticsActions.OnClick].action!!.invoke()
            // The flag acts on the newly bound title only if that title leaves the library feed.
            ReaderJobsTest.until("Moonlit Courier out of the library") { !WalletJobsTest.call("feed_api/get_library_feed").toString().contains("Moonlit Courier") }
        } finally {
            // Drops the entry added above, the list's last one.
            premier.remove(premier.size() - 1)
            // Subscribes the title again so it is back in the library for the other tests;
            // runCatching ignores a failure of this cleanup call.
            runCatching { WalletJobsTest.call("user_api/user_action.update", JSONObject().put("action", "subscribe").put("entity_id", "c1").put("entity_type", "comic_book")) }
        }
    }
}
