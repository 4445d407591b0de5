/*
 * Exercises the library tab, quote cards, library sharing, another user's library and download
 * settings against a backend that the whole class shares. The companion's home builds a freshly
 * installed, signed-in FeedActivity, and library switches to the library tab and waits for a given
 * title. From there each test opens sheets and screens by clicking binding views or posting bus
 * events, waiting with ReaderJobsTest.until. It then checks either what the screens show or what
 * the backend now holds, read through its API or through Home.backend. A test that removes a
 * library title subscribes it again at its end, because other tests expect both titles on the
 * shelf.
 */
package com.prinelix.novel.app.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.databinding.ListScreenBinding
import com.google.gson.Gson
import com.prinelix.novel.app.WalletJobsTest
import com.prinelix.novel.app.mobile.adapters.LibraryHeaderAdapter2
import com.prinelix.novel.app.mobile.events.OpenOtherLibraryFragment
import com.prinelix.novel.app.mobile.ui.LibraryFragment2
import com.prinelix.novel.app.mobile.ui.LibraryOptionsBottomSheet
import com.prinelix.novel.app.mobile.ui.LibraryOptionsSheet
import com.prinelix.novel.app.mobile.ui.LibraryShareFragment
import com.prinelix.novel.app.models.LibraryHeaderModel
import com.prinelix.novel.app.models.UserModel
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ReaderJobsTest
import com.prinelix.novel.app.StartJobsTest
import com.prinelix.novel.app.mobile.ui.LibraryFragment
import com.prinelix.toons.R
import androidx.databinding.DataBindingUtil
import app.databinding.ItemSwitchBinding
import app.databinding.PaneItemBinding
import app.databinding.ProgressCardBinding2
import com.prinelix.novel.UserPreferenceActivity
import com.prinelix.novel.app.mobile.ui.DownloadSettingsFragment
import com.prinelix.novel.app.mobile.ui.SettingsFragment
import com.prinelix.novel.app.shared.CommonLib
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import com.google.gson.JsonObject
import com.prinelix.novel.app.mobile.events.OpenQuoteUploadFragment
import com.prinelix.novel.app.mobile.ui.QuoteUploadFragment
import com.prinelix.toons.backend.BackendServer
import java.io.File
import java.util.Timer
import org.json.JSONObject
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Library and downloads, from the home container's library tab and events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LibraryJobsTest {

    /**
     * The server is started once for the class, and all its tests read and change the same backend
     * state.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // server is declared further down the companion, but it is assigned here before any
            // test reads it.
            server = AppHarness.startBackend()
        }

        private lateinit var server: BackendServer

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()

        /** The home screen of a signed-in user, as the launcher's routing opens it; stopped by finishAll. */
        fun home(email: String = "asha@example.com"): FeedActivity {
            // Resets the install state before Home.start signs the user in, so no earlier test's
            // session carries over.
            StartJobsTest.freshInstall()
            Home.start(email)
            val intent = Intent(RadioLyApplication.instance, FeedActivity::class.java).putExtra("arg_check_config", true)
            // Built through ReaderJobsTest.build rather than Home.open, so finishAll ends this
            // activity after the test.
            return ReaderJobsTest.build(FeedActivity::class.java, intent).also { AppHarness.idle(2000) }
        }

        /** The texts a screen shows, its lists laid out by the screen. */
        fun texts(root: View?): List<String> = Home.views<TextView>(root).map { it.text.toString() }
    }

    /**
     * Ends every activity the test built, including the preferences activity that
     * setDownloadPreferences opens.
     */
    @After
    fun finish() = ReaderJobsTest.finishAll()

    @Test
    fun openMyLibrary() {
        val home = home()
        home.bottomNavigation.selectedItemId = R.id.navigation_listening
        val library = ReaderJobsTest.until("the library tab") { home.getCurrentFragment() as? LibraryFragment }
        // On timeout, the message shows each list's item count next to the texts found, so an
        // empty list stands apart from a list with other titles.
        ReaderJobsTest.until("the library's titles", { Home.views<RecyclerView>(library.view).map { it.adapter?.itemCount } to texts(library.view) }) {
            texts(library.view).containsAll(listOf("Moonlit Courier", "The Salt Road"))
        }
    }

    /** The library tab of the signed-in user, its titles shown. */
    private fun library(home: FeedActivity, title: String): LibraryFragment {
        // The library tab is reached by setting the bottom navigation's selected item, not by an
        // event.
        home.bottomNavigation.selectedItemId = R.id.navigation_listening
        val library = ReaderJobsTest.until("the library tab") { home.getCurrentFragment() as? LibraryFragment }
        // Waits for one known title, so the list has loaded before callers look for rows or
        // binding views.
        ReaderJobsTest.until("the library's titles") { texts(library.view).contains(title) }
        return library
    }

    @Test
    fun removeATitleFromMyLibrary() {
        val home = home()
        val library = library(home, "The Salt Road")
        // From the title's text, walks up to the view directly under the RecyclerView, which is
        // the row that carries the card's data binding.
        val row = Home.views<TextView>(library.view).first { it.text == "The Salt Road" }.let { var v: View = it; while (v.parent !is RecyclerView) v = v.parent as View; v }
        // The row's arrow opens the item menu; getBinding returns null if the row was not inflated
        // through data binding, and the !! then fails.
        Home.click(DataBindingUtil.getBinding<ProgressCardBinding2>(row)!!.imageArrow)
        val menu = ReaderJobsTest.until("the item menu") { home.supportFragmentManager.findFragmentByTag("LibraryOptionsSheet") as? LibraryOptionsSheet }
        Home.click(menu.binding.overlaySlot)
        // The row has to leave the shown list before the backend is checked.
        ReaderJobsTest.until("the row gone", { texts(library.view) }) { !texts(library.view).contains("The Salt Road") }
        ReaderJobsTest.until("the backend's library without it") {
            // The check requires the other title to still be there, so an emptied library does not
            // count as the removal.
            WalletJobsTest.call("feed_api/get_library_feed").toString().let { it.contains("Moonlit Courier") && !it.contains("The Salt Road") }
        }
        // The title back on the shelf, for the other tests of this class (one backend serves them all); the reply is empty.
        runCatching { WalletJobsTest.call("user_api/user_action.update", JSONObject().put("action", "subscribe").put("entity_id", "n1").put("entity_type", "comic_book")) }
    }

    /** The quote upload screen for a cropped image of c1, as the library feed's crop result opens it. */
    private fun quoteUpload(home: FeedActivity): QuoteUploadFragment {
        // The cropped image as the crop screen leaves it in the app's cache.
        val image = File(RadioLyApplication.instance.cacheDir, "quote.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // The event gives no first argument, only the image path and the title id that the quote
        // belongs to.
        Home.post(OpenQuoteUploadFragment(null, image.path, "c1"))
        return ReaderJobsTest.until("the upload screen") { home.getCurrentFragment() as? QuoteUploadFragment }
    }

    @Test
    fun postAQuoteCard() {
        val home = home()
        // Clicking the label posts the quote for the signed-in user.
        Home.click(quoteUpload(home).binding.label)
        // Waits until the backend's quotes array exists and has a last entry.
        val quote = ReaderJobsTest.until("the quote posted") {
            (Home.backend(server, "data") as JsonObject).getAsJsonArray("quotes")?.last()?.asJsonObject
        }
        assertEquals("c1", quote["show_id"].asString)
        assertEquals("u1", quote["created_by"].asString)
        // Prints the whole quote on failure; the uploaded image's URL has to end in .jpg.
        assertTrue(quote.toString(), quote["content_url"].asString.endsWith(".jpg"))
    }

    @Test
    fun aGuestsQuoteCardAsksForSignInAndUploadsNothing() {
        StartJobsTest.freshInstall()
        Home.start()
        // Opened without a signed-in user, so the quote screen has to ask for sign-in.
        val home = ReaderJobsTest.build(FeedActivity::class.java, Intent(RadioLyApplication.instance, FeedActivity::class.java).putExtra("arg_check_config", true))
        // Counts the backend's quotes, and reads a missing array as 0.
        val quotes = { (Home.backend(server, "data") as JsonObject).getAsJsonArray("quotes")?.size() ?: 0 }
        val before = quotes()
        Home.click(quoteUpload(home).binding.label)
        // A guest's click starts the walkthrough activity, where sign-in happens.
        assertEquals(WalkthroughActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        // The count is unchanged, so nothing was uploaded for the guest.
        assertEquals(before, quotes())
    }

    @Test
    fun shareMyLibrary() {
        val home = home()
        val library = library(home, "Moonlit Courier")
        // The logo view opens the library's options sheet.
        Home.click(library.binding.logo)
        val menu = ReaderJobsTest.until("the library menu") { home.supportFragmentManager.findFragmentByTag("LibraryOptionsBottomSheet") as? LibraryOptionsBottomSheet }
        // The second frame of the sheet opens the share card.
        Home.click(menu.binding.frameTwo)
        val share = ReaderJobsTest.until("the share card") { home.supportFragmentManager.findFragmentByTag("library_share_fragment") as? LibraryShareFragment }
        // The card's binding can be null until its view is created, so the wait is for it to exist
        // and have this type.
        val card = ReaderJobsTest.until("the card") { share.bindingOrNull as? ListScreenBinding }
        // The collage card holds the library's two titles (its capture needs a drawn window, which Robolectric doesn't give a sheet).
        ReaderJobsTest.until("the card's titles") { card.itemsRecyclerView.adapter?.itemCount == 2 }
    }

    /** The app ended and brought back while the library's menu is open, then while its share card is: each comes back. */
    @Test
    fun restoreWhileSharingMyLibrary() {
        // Uses Home.open instead of home(), because Home.restore works on the controller that
        // Home.open keeps.
        StartJobsTest.freshInstall()
        Home.start("asha@example.com")
        Home.click(library(Home.open(), "Moonlit Courier").binding.logo)
        // Saves the state, destroys the activity and rebuilds it from that state; the open options
        // sheet has to come back with it.
        val home = Home.restore()
        val menu = ReaderJobsTest.until("the library menu again") { home.supportFragmentManager.findFragmentByTag("LibraryOptionsBottomSheet") as? LibraryOptionsBottomSheet }
        Home.click(menu.binding.frameTwo)
        // The same round trip with the share card open.
        val again = Home.restore()
        ReaderJobsTest.until("the share card again") { again.supportFragmentManager.findFragmentByTag("library_share_fragment") as? LibraryShareFragment }
    }

    @Test
    fun viewAnotherUsersLibrary() {
        // Signed in as a different user, so the library shown is not the viewer's own.
        val home = home("lina@example.com")
        // Takes the first profile result for u1 and turns it into a UserModel with Gson, as the
        // event expects.
        val asha = Gson().fromJson(WalletJobsTest.call("user_api/user.get_profile_details?profile_uid=u1").getJSONArray("result").getJSONObject(0).toString(), UserModel::class.java)
        Home.post(OpenOtherLibraryFragment(asha))
        val other = ReaderJobsTest.until("the other library") { home.getCurrentFragment() as? LibraryFragment2 }
        // The other library has to list that user's two titles.
        ReaderJobsTest.until("asha's titles") { texts(other.view).containsAll(listOf("Moonlit Courier", "The Salt Road")) }
    }

    @Test
    fun setDownloadPreferences() {
        val home = home()
        Home.click(library(home, "Moonlit Courier").binding.logo)
        val menu = ReaderJobsTest.until("the library menu") { home.supportFragmentManager.findFragmentByTag("LibraryOptionsBottomSheet") as? LibraryOptionsBottomSheet }
        // The third frame of the menu starts the preferences activity, which is built next from
        // the intent that was started.
        Home.click(menu.binding.frameThree)
        val prefs = ReaderJobsTest.build(UserPreferenceActivity::class.java, shadowOf(home).nextStartedActivity)
        // The settings fragment sits in the container with id at; the wait is for its view to
        // exist.
        val settings = ReaderJobsTest.until("the settings") { (prefs.supportFragmentManager.findFragmentById(R.id.at) as? SettingsFragment)?.view }
        // The download preference row replaces the settings fragment with the download settings.
        Home.click(DataBindingUtil.getBinding<PaneItemBinding>(settings)!!.downloadPrefer)
        val downloads = ReaderJobsTest.until("the download settings") { (prefs.supportFragmentManager.findFragmentById(R.id.at) as? DownloadSettingsFragment)?.view }
        val switches = DataBindingUtil.getBinding<ItemSwitchBinding>(downloads)!!
        // A fresh install does not download over mobile data.
        assertFalse(CommonLib.isDownloadOverMobileData())
        // Turning on the second switch enables downloads over mobile data.
        Home.click(switches.switchSecond)
        assertTrue(CommonLib.isDownloadOverMobileData())
    }

    @Test
    fun bindTheLibrarysBannersAgain() {
        val home = home()
        val banner = library(home, "Moonlit Courier").binding.banner
        val banners = arrayListOf(LibraryHeaderModel.Entity("", "comic_book/c1", "c1", "Moonlit Courier"), LibraryHeaderModel.Entity("", "comic_book/n1", "n1", "The Salt Road"))
        // A header answer with two banner modules binds the one banner view twice, each time with a new rotation timer.
        val timers = List(2) { Timer(true) }
        // Binds the same banner view twice with the same entities and no-op callbacks, each time
        // with its own timer.
        timers.forEach { banner.bindLibraryBanners(home, banners, "library", it, { _: Any? -> }, { _: Any? -> }) }
        // Cancels both timers so that neither keeps rotating after the test.
        timers.forEach { it.cancel() }
        // The last list in the banner has to use the header adapter after the second bind.
        assertTrue(Home.views<RecyclerView>(banner).last().adapter is LibraryHeaderAdapter2)
        // Each bind puts its list in place of the last one's.
        assertEquals(1, Home.views<RecyclerView>(banner).size)
    }
}
