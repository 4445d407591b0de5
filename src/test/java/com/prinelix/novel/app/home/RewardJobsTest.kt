/*
 * Robolectric tests that drive the home screen's rewarded-ad and offer-wall flows against a local
 * backend, which the companion starts once before the class and stops after it. Each test posts an
 * event or opens a deep link, then polls through ReaderJobsTest.until until the expected screen,
 * view or backend record appears, and asserts on it. Two tests read the backend's maps directly to
 * see what the app's requests changed, such as a user's reward tokens and coins. finishAll runs
 * after every test, so screens left open do not carry into the next one.
 */
package com.prinelix.novel.app.home

import android.app.Dialog
import android.content.Context
import app.rewards.RewardedPopups
import com.prinelix.novel.app.ads_comics.events.RawAdsCompleteEvent
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.wallet.ui.MyStoreFragment
import com.google.gson.Gson
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.WalletJobsTest
import com.prinelix.novel.app.common.base.BaseRecyclerAdapter
import com.prinelix.novel.app.mobile.ui.OfferWallFragment
import com.prinelix.novel.app.mobile.ui.WebPageFragment
import com.prinelix.novel.app.wallet.model.OfferWallWalletPlan
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.ReaderJobsTest
import com.prinelix.novel.app.ads.RewardedAdActivity
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.toons.backend.BackendServer
import org.junit.After
import rewarded.status.popup.RewardedAdStatusPopup
import rewarded.status.popup.RewardedAdSuccessPopup
import org.junit.AfterClass
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Rewards and ads, from the home container, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RewardJobsTest {

    companion object {
        /**
         * Shared by every test of the class and set in startBackend before any of them runs; the
         * tests that pass it to Home.backend rely on that order, since a lateinit read before
         * assignment throws.
         */
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()
    }

    @After
    fun finish() = ReaderJobsTest.finishAll()

    @Test
    fun watchARewardedAd() {
        val home = LibraryJobsTest.home()
        // The unlock sheet's "earn free coins" with the ads its option carries.
        val ads = Gson().fromJson("""{"ads": [], "rewarded_ack": {"uid": "u1", "client_asset": "rewarded_video",
            "client_asset_action": "watch", "coins_offered": "5", "device_id": "d1"}}""", AdsModel::class.java)
        Home.post(RewardedVideoStartAdEvent(null, "option_selection_screen", "earn_free_coins_cta", "option_selection_rv_cta", "reader", ads))
        // nextStartedActivity removes the intent from the shadow's queue, so a later call cannot
        // read the same intent again.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(RewardedAdActivity::class.java.name, started.component!!.className)
        // setup takes the started intent through create, start and resume, so the ad screen runs
        // as it would after a real start.
        val ad = Robolectric.buildActivity(RewardedAdActivity::class.java, started).setup()
        // The ad screen asks the server for the watch's reward token before the ad plays.
        @Suppress("UNCHECKED_CAST")
        val tokens = Home.backend(backend, "sets") as Map<String, Map<String, Set<String>>>
        // The poll looks for a token under u1, the uid in the rewarded_ack above; the backend's
        // create_watch_reward route adds one token per call to that user's reward_tokens set.
        ReaderJobsTest.until("the reward token") { tokens["reward_tokens"]?.get("u1")?.isNotEmpty() }
        // Ended, so that a later ad screen may start (the screen allows one at a time).
        ad.pause().stop().destroy()
    }

    /** The offer wall's rows, once the server's offers are listed. */
    private fun offers(home: FeedActivity): List<View> = ReaderJobsTest.until("the offer wall's offers") {
        // A safe cast: while another fragment is current the block yields null, and until keeps
        // polling.
        val wall = home.getCurrentFragment() as? OfferWallFragment
        // takeIf holds the rows back until exactly two are bound, so a partly filled list is never
        // returned; each pair's first element is the row's view.
        wall?.view?.let { WalletJobsTest.rows(Home.views<RecyclerView>(it).first()).map { row -> row.first } }?.takeIf { it.size == 2 }
    }

    @Test
    fun earnCoinsOnTheOfferWall() {
        Home.start("asha@example.com")
        val home = Home.open("entity_type=store")
        // The store's earn-more card opens the offer wall with the server's two offers.
        val store = ReaderJobsTest.until("the store") { home.supportFragmentManager.fragments.filterIsInstance<MyStoreFragment>().firstOrNull()?.view }
        val list = Home.views<RecyclerView>(store).first()
        val card = ReaderJobsTest.until("the earn-more card") {
            // Scrolled down to it, below the coin plans.
            (list.adapter as BaseRecyclerAdapter).getItems().indexOfFirst { it is OfferWallWalletPlan }.takeIf { it >= 0 }?.let { list.scrollToPosition(it) }
            WalletJobsTest.rows(list).firstOrNull { it.second is OfferWallWalletPlan }?.first
        }
        Home.click(Home.views<TextView>(card).first { it.text.toString() == "Earn" })
        val rows = offers(home)
        assertTrue(LibraryJobsTest.texts(rows[1]).contains("Takes about five minutes"))
        // The survey is a web offer: its page opens in the web page screen.
        Home.click(Home.views<Button>(rows[1]).single())
        val page = home.getCurrentFragment() as WebPageFragment
        assertEquals("https://offers.example.com/survey/12", page.requireArguments().getString("url"))
    }

    @Test
    fun openTheOfferWallByDeepLink() {
        Home.start("asha@example.com")
        val rows = offers(Home.open("entity_type=offerwall"))
        assertTrue(LibraryJobsTest.texts(rows[0]).contains("Three videos a day"))
    }

    @Test
    fun aRewardedAdsEndShowsTheCoinsEarned() {
        val home = LibraryJobsTest.home()
        val ads = Gson().fromJson("""{"ads": [{"ad_server": "ADMOB", "ad_type": "REWARDED_VIDEO", "ad_unit_id": "ca-app-pub-0000000000000000/0000000001"}],
            "rewarded_ack": {"uid": "u1", "client_asset": "rewarded_video", "client_asset_action": "watch", "coins_offered": "5", "device_id": "d1"}}""", AdsModel::class.java)
        Home.post(RewardedVideoStartAdEvent(null, "option_selection_screen", "earn_free_coins_cta", "option_selection_rv_cta", "reader", ads))
        val ad = Robolectric.buildActivity(RewardedAdActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        @Suppress("UNCHECKED_CAST")
        val asha = (Home.backend(backend, "users") as Map<String, JsonObject>)["u1"]!!
        // A user with no coins field counts as 0. The entry is held as a live object, so the later
        // balance check sees the credit only if the backend changes this same JsonObject rather
        // than storing a new one.
        val before = asha["coins"]?.asInt ?: 0
        // The ad plays to its end; its button closes it.
        val shown = ReaderJobsTest.until("the ad") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        Home.click(Home.views<Button>(shown.window!!.decorView).single { it.text == "Close" })
        ReaderJobsTest.until("the ad screen closed") { ad.get().isFinishing }
        ad.pause().stop().destroy()
        // The server credits the reward, and the home screen shows it.
        ReaderJobsTest.until("the reward") {
            // The backend's acknowledge_reward route builds this heading from coins_per_ad in its
            // rewarded_video config; a failed ad_status, or a user already at max_usage_limit,
            // gets no heading at all.
            LibraryJobsTest.texts(ShadowDialog.getLatestDialog()?.window?.decorView).takeIf { "You earned 5 coins" in it }
        }
        // acknowledge_reward credits coins_per_ad once per call and counts the call in
        // rewards_today, so one acknowledged ad moves the balance from before to before + 5.
        assertEquals(before + 5, asha["coins"].asInt)
        // Back closes the coins popup once: its next step opens one status popup.
        val opened = mutableListOf<Fragment>()
        // Registered only now, so fragments attached earlier are not counted; recursive false
        // records this manager's own fragments, not their children.
        home.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { opened += f }
        }, false)
        // A back press as a down and up key pair, then 500 ms of idling so the popup's next step
        // runs before the counts are read.
        val back = { dialog: Dialog ->
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dialog.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            AppHarness.idle(500)
        }
        back(ShadowDialog.getLatestDialog())
        // Exactly one: a back that opened the status popup twice, or not at all, fails.
        assertEquals(1, opened.count { it is RewardedAdStatusPopup })
        // A retry popup's back quits it once too: one acknowledgement of the coins opens.
        val retry = Gson().fromJson("""{"success_msg": {"heading": "You earned 5 coins"}, "retry_modal": {"title": "Try again"}}""", RewardAcknowledgementResponse::class.java)
        // The response goes to the popup logic directly, with success_msg and retry_modal both
        // set, so no ad screen or backend call takes part.
        RewardedPopups.handleResponse(retry, 0, 0, home.supportFragmentManager, RawAdsCompleteEvent(false, false, null), null, null)
        AppHarness.idle(500)
        back(ShadowDialog.getLatestDialog())
        // Counted in the same list as before, so the whole test must open exactly one success
        // popup.
        assertEquals(1, opened.count { it is RewardedAdSuccessPopup })
    }
}
