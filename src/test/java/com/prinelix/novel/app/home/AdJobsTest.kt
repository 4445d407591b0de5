package com.prinelix.novel.app.home

import ads.provider.AdNetwork
import android.content.Intent
import android.telephony.TelephonyManager
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.prinelix.novel.app.NotificationJobsTest
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.mobile.ui.PrimeWebFragment
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import androidx.cardview.widget.CardView
import app.cyrevik.PromptPopupFragment
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import app.config.LanguageConfigs
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prinelix.novel.app.ads.RewardedAdActivity
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import org.robolectric.Robolectric
import com.google.gson.JsonParser
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.FirebasePhoneAuthActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ReaderJobsTest
import com.prinelix.novel.app.StartJobsTest
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import com.prinelix.toons.backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ads, the home screen's popups and offers, and a show's page, from the home container. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()

        /** A new process: the ads relay and the consent store are singletons that outlive a test here. */
        fun freshAdsProcess() {
            AdsSdkInitRelayManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
            UserMessagingPlatform::class.java.getDeclaredField("info").apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun finish() = ReaderJobsTest.finishAll()

    @Test
    fun adsSdkStartsAfterConsent() {
        freshAdsProcess()
        StartJobsTest.freshInstall()
        Home.start()
        // A device where the server asks for consent before ads: the splash loads that config.
        val configs = (Home.backend(backend, "data") as JsonObject).getAsJsonObject("configs")
        configs.getAsJsonObject("auth_config").add("gdpr", JsonParser.parseString("""{"is_consent_required": true}"""))
        RadioLyApplication.instance.genericUseCase.get().observeTrace(CommonLib.getUniqueTraceID(), null, "splash")
        ReaderJobsTest.until("the consent config") { LanguageConfigs.gdprConfig?.isConsentRequired }
        val consent = UserMessagingPlatform.getConsentInformation(RadioLyApplication.instance)
        // The consent state when the SDKs start: asked of the consent platform first.
        var statusAtStart = -1
        AdsSdkInitRelayManager.getInstance().withCallbacks({ statusAtStart = consent.consentStatus }, null, null, null)
        val intent = Intent(RadioLyApplication.instance, FeedActivity::class.java).putExtra("arg_check_config", true)
        ReaderJobsTest.build(FeedActivity::class.java, intent)
        val relay = AdsSdkInitRelayManager.getInstance()
        ReaderJobsTest.until("the ads SDK started") { relay.getSdkState(AdNetwork.GOOGLE_ADS).isInitialized }
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, statusAtStart)
        configs.getAsJsonObject("auth_config").remove("gdpr")
    }

    @Test
    fun seeABannerAdOnHome() {
        val home = LibraryJobsTest.home()
        // The home tab asks the server for its placement's banner; the ad host shows what the network loads.
        val banner = ReaderJobsTest.until("the home banner") { home.bannerAdView?.takeIf { Home.views<AdView>(it).isNotEmpty() } }
        val slot = home.findViewById<ViewGroup>(R.id.aw)
        assertSame(slot, banner.parent)
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals("ca-app-pub-0000000000000000/0000000001", Home.views<AdView>(banner).single().adUnitId)
    }

    /** The login prompt that a signed-out user in India (the SIM's country) meets on the library tab. */
    private fun loginPrompt(): Pair<FeedActivity, PromptPopupFragment> {
        StartJobsTest.freshInstall()
        Home.start()
        val app = RadioLyApplication.instance
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        val home = ReaderJobsTest.build(FeedActivity::class.java, Intent(app, FeedActivity::class.java))
        AppHarness.idle(1000)
        home.bottomNavigation.selectedItemId = R.id.navigation_listening
        val prompt = ReaderJobsTest.until("the prompt popup") { home.supportFragmentManager.findFragmentByTag("PromptPopup") as PromptPopupFragment? }
        AppHarness.idle(500)
        return home to prompt
    }

    private fun tapCard(prompt: PromptPopupFragment, text: String) {
        val label = Home.views<TextView>(prompt.dialog!!.window!!.decorView).single { it.text == text }
        Home.click(generateSequence<View>(label) { it.parent as? View }.first { it is CardView })
    }

    @Test
    fun seeALoginPromptAndSignUp() {
        val (home, prompt) = loginPrompt()
        // Its secondary call to action: the other sign-up options.
        tapCard(prompt, "Other sign-up options")
        assertEquals(WalkthroughActivity::class.java.name, AppHarness.nextStarted(home)!!.component!!.className)
    }

    @Test
    fun signUpWithPhoneFromTheLoginPrompt() {
        val (home, prompt) = loginPrompt()
        tapCard(prompt, "Continue with phone")
        assertEquals(FirebasePhoneAuthActivity::class.java.name, AppHarness.nextStarted(home)!!.component!!.className)
    }

    @Test
    fun openTheVipPages() {
        StartJobsTest.freshInstall()
        Home.start("asha@example.com")
        // The "vip_referral" deep link of a member who has not unlocked VIP: the locked page of the payments web host.
        val intent = Intent(RadioLyApplication.instance, FeedActivity::class.java).putExtra("arg_deep_link", "app://open?entity_type=vip_referral")
        val home = ReaderJobsTest.build(FeedActivity::class.java, intent)
        val prime = ReaderJobsTest.until("the VIP page") { home.supportFragmentManager.fragments.filterIsInstance<PrimeWebFragment>().firstOrNull() }
        assertEquals("https://payments.storyapp.example/prime_locked", shadowOf(Home.views<WebView>(prime.view).single()).lastLoadedUrl)
    }

    @Test
    fun openAShowPage() {
        val home = LibraryJobsTest.home()
        // A schedule row's tap (or a paid episode's return) asks for the show's page: the title's detail sheet.
        Home.post(ShowPageOpenEvent(StoryModel("", "c1", ""), true, TopSourceModel()))
        assertEquals("c1", NotificationJobsTest.detailOf(home).comicId)
    }

    @Test
    fun seeAnInterstitialAd() {
        val home = LibraryJobsTest.home()
        // The unlock sheet's "earn free coins" where the server's ad for it is an interstitial.
        val ads = Gson().fromJson("""{"ads": [{"ad_server": "ADMOB", "ad_type": "INTERSTITIAL", "ad_unit_id": "ca-app-pub-0000000000000000/0000000002"}],
            "rewarded_ack": {"uid": "u1", "client_asset": "rewarded_video", "client_asset_action": "watch", "coins_offered": "5", "device_id": "d1"}}""", AdsModel::class.java)
        Home.post(RewardedVideoStartAdEvent(null, "option_selection_screen", "earn_free_coins_cta", "option_selection_rv_cta", "reader", ads))
        val ad = Robolectric.buildActivity(RewardedAdActivity::class.java, AppHarness.nextStarted(home)).setup()
        // The interstitial shows over the ad screen; closing it ends the screen.
        val shown = ReaderJobsTest.until("the interstitial") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(Home.views<TextView>(shown.window!!.decorView).any { it.text == "Ad" })
        Home.click(Home.views<Button>(shown.window!!.decorView).single { it.text == "Close" })
        ReaderJobsTest.until("the ad screen closed") { ad.get().isFinishing }
        ad.pause().stop().destroy()
    }
}
