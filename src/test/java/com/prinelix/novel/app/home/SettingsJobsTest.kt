/*
 * Robolectric tests for the settings, support and feedback paths and for deep links that open web
 * pages, run against a local backend started once for the class. openSettingsScreen reaches the
 * settings activity through the profile's settings button, read from the fragment's private
 * binding by reflection, and keeps its controller so @After can pause and stop it. Later steps
 * walk the fragments shown in the settings container, reading their bindings through
 * BaseFragment's getViewBinding. The feedback test checks what the backend stored for u1; the
 * deep-link tests check only the started intent.
 */
package com.prinelix.novel.app.home

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import app.cyrevik.AboutFragment
import app.cyrevik.SupportFragment
import app.databinding.HeaderListBinding
import app.databinding.MainScreenBinding3
import app.databinding.RatingReviewBinding
import androidx.databinding.DataBindingUtil
import app.databinding.ThreeLabelBinding
import com.prinelix.novel.app.common.base.BaseFragment
import com.google.gson.JsonObject
import com.prinelix.novel.UserPreferenceActivity
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.mobile.ui.PolicyWebFragment
import com.prinelix.novel.app.mobile.ui.SettingsFragment
import com.prinelix.novel.app.mobile.ui.UserProfileFragment2
import com.prinelix.novel.app.mobile.ui.WebViewActivity
import com.prinelix.toons.R
import com.prinelix.toons.backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Settings, support, reports, feedback and web pages. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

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
    }

    /**
     * Null unless the test opened the settings screen; JUnit makes a new instance per test, so it
     * starts null each time.
     */
    private var settings: ActivityController<UserPreferenceActivity>? = null

    @After
    fun stopSettings() {
        settings?.pause()?.stop()
    }

    /** The own profile's settings button, then the settings screen it starts. */
    private fun openSettingsScreen(): UserPreferenceActivity {
        Home.start("asha@example.com")
        val home = Home.open("entity_type=profile")
        val profile = home.getCurrentFragment() as UserProfileFragment2
        // getDeclaredField sees only fields declared on UserProfileFragment2 itself, so renaming
        // the field or moving it to a superclass fails here with NoSuchFieldException.
        val binding = UserProfileFragment2::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(profile) as MainScreenBinding3
        Home.click(binding.firstImageButton)
        val intent = AppHarness.nextStarted(home)!!
        assertEquals(UserPreferenceActivity::class.java.name, intent.component!!.className)
        settings = Robolectric.buildActivity(UserPreferenceActivity::class.java, intent).setup()
        AppHarness.idle(1000)
        return settings!!.get()
    }

    /**
     * getDeclaredMethod looks only on BaseFragment, where the getter is declared; the result is
     * untyped, so callers cast it to the binding of the fragment they expect.
     */
    private fun bindingOf(fragment: BaseFragment<*, *>) =
        BaseFragment::class.java.getDeclaredMethod("getViewBinding").apply { isAccessible = true }.invoke(fragment)

    /**
     * Null when the container holds no fragment.
     */
    private fun shown(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.at)

    @Test
    fun openSettings() {
        assertTrue(shown(openSettingsScreen()) is SettingsFragment)
    }

    @Test
    fun readPrivacyTermsAndAbout() {
        val screen = openSettingsScreen()
        // Each cast assumes the click before it already put that fragment in the container: the
        // settings title leads to AboutFragment, whose caption leads to PolicyWebFragment.
        Home.click((shown(screen) as SettingsFragment).b.titleText)
        Home.click((bindingOf(shown(screen) as AboutFragment) as ThreeLabelBinding).captionText)
        val page = Home.views<WebView>((shown(screen) as PolicyWebFragment).view).first()
        // lastLoadedUrl is the last URL passed to loadUrl on that WebView.
        assertEquals("https://www.storyhub.example/copyright/", shadowOf(page).lastLoadedUrl)
        // The page names itself in the settings bar.
        assertEquals("Copyright policy", screen.supportActionBar!!.title)
    }

    @Test
    fun contactSupport() {
        val screen = openSettingsScreen()
        Home.click((shown(screen) as SettingsFragment).b.supportRoot)
        Home.click((bindingOf(shown(screen) as SupportFragment) as HeaderListBinding).dateText)
        val chooser = shadowOf(screen).nextStartedActivity
        // The chooser wraps the mail intent under EXTRA_INTENT; a bare mailto: carries no address,
        // so only the body text is checked.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())
    }

    @Test
    fun rateTheAppAndSendFeedback() {
        Home.start("asha@example.com")
        Home.open()
        // The rating dialog that the home screen shows to a signed-in user.
        val root = ShadowDialog.getLatestDialog()!!.window!!.decorView
        // findBinding accepts any view inside a bound layout and returns that layout's binding, so
        // the first RatingBar leads to the whole form.
        val form = DataBindingUtil.findBinding<RatingReviewBinding>(Home.views<RatingBar>(root).first())!!
        // A rating of 2 passes the backend's 1-to-5 check and, being under 4, gets the
        // feedback_thanks config rather than feedback_thanks_store.
        form.ratingBar.rating = 2f
        AppHarness.idle(500)
        form.inputField.setText("Too many ads")
        Home.click(form.submitButton)
        @Suppress("UNCHECKED_CAST")
        val asha = (Home.backend(backend, "users") as Map<String, JsonObject>)["u1"]!!
        // submit_feedback_popup stores the request body under feedback as it came, so the typed
        // text is read back as review.
        assertEquals("Too many ads", asha["feedback"].asJsonObject["review"].asString)
    }

    @Test
    fun openTheDeleteAccountPage() {
        Home.start("asha@example.com")
        val home = Home.open("entity_type=delete_account&entity_id=https://www.storyhub.example/delete-account/")
        val page = AppHarness.nextStarted(home)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.storyhub.example/delete-account/", page.getStringExtra("url"))
    }

    @Test
    fun openAWebPage() {
        Home.start()
        val home = Home.open("entity_type=webview&entity_id=https://portal.example/write")
        val page = AppHarness.nextStarted(home)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The app's page host, with the link as its id.
        assertEquals("https://portal.example/write", Uri.parse(page.getStringExtra("url")).getQueryParameter("id"))
    }
}
