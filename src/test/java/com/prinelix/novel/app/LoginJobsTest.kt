/*
 * Runs onboarding and sign-in flows end to end under Robolectric at a phone-sized screen. Each
 * test starts the application through AppHarness against a backend replacement that is started
 * once for the whole class, then drives real activities and fragments by clicking their bound
 * views. A flow counts as working only when two sides agree: what the app keeps locally
 * (CommonLib's uid, login state, language, topics) and what the backend recorded, read back
 * through StartJobsTest.backendGet or Home.backend's tables. All waiting goes through
 * AppHarness.idle, AppHarness.nextStarted and ReaderJobsTest.until, because server replies arrive
 * on background threads while the main looper moves only when a test idles it.
 */
package com.prinelix.novel.app

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.databinding.ButtonListBinding
import app.databinding.ContentLayoutBinding2
import app.databinding.LoginBinding
import app.databinding.LoginFormBinding3
import app.databinding.PlayerCardBinding
import app.databinding.TextInputFormBinding
import com.google.gson.Gson
import com.prinelix.novel.OnBoardingStepsActivity
import com.prinelix.novel.UserPreferenceActivity
import com.prinelix.novel.app.mobile.ui.SettingsFragment
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.ui.splash.SplashActivity
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import com.prinelix.toons.backend.BackendServer
import com.google.gson.JsonObject
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.home.Home
import android.telephony.TelephonyManager
import app.databinding.OtpVerificationBinding
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.ui.EnterOtpFragment
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragment2
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LottieListBinding7
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.onboarding.ui.OnboardingSearchFragment
import com.prinelix.novel.app.home.LibraryJobsTest
import com.prinelix.novel.app.mobile.events.SearchResultEvent
import com.prinelix.novel.app.mobile.ui.ExploreFragment
import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.onboarding.explore.ActivityExplore
import onboardingviewmodel.OnboardingViewModel
import android.accounts.Account
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLog
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Onboarding and login, each from the program's start, at a phone's size. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginJobsTest {

    /**
     * Held for the whole class so any test can read the backend's tables after the app has talked
     * to it.
     */
    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun up() {
            // Besides starting the server, this installs the uncaught-exception recorder, sets the
            // base-URL property and routes the app's own host and Stripe's hosts to this server.
            backend = AppHarness.startBackend()
        }

        /**
         * Clears the base-URL property and restores the default proxy selector, so later classes
         * do not reach a stopped server.
         */
        @JvmStatic
        @AfterClass
        fun down() = AppHarness.stopBackend()
    }

    /**
     * Read on every use rather than stored, because Robolectric makes a new application for each
     * test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<RadioLyApplication>()

    /** The login screen as WalkthroughActivity.launch opens it (showBack: from a sign-in prompt, else as the splash does). */
    private fun walkthrough(showBack: Boolean): WalkthroughActivity {
        // Runs before any activity starts: it clears the saved user preferences, binds the
        // libraries' services and empties the database.
        AppHarness.start()
        StartJobsTest.freshInstall()
        val intent = Intent(app, WalkthroughActivity::class.java)
            .putExtra("login_trigger_source_screen", "onboarding_journey").putExtra("show_back", showBack)
        // setup() takes the activity through create, start and resume; the two seconds of idling
        // let its first server replies arrive and its first fragment attach.
        return Robolectric.buildActivity(WalkthroughActivity::class.java, intent).setup().get().also { AppHarness.idle(2_000) }
    }

    /** The binding of the screen the login activity shows now. */
    private fun <T : ViewDataBinding> WalkthroughActivity.screen(): T {
        // Idles first on every lookup, so a fragment that the previous click swapped in has time
        // to commit and inflate.
        AppHarness.idle(1_000)
        // The cast to T is unchecked. Asking for the wrong binding type surfaces as a
        // ClassCastException at the caller, and a missing fragment or binding as a
        // NullPointerException here.
        return DataBindingUtil.getBinding<T>(supportFragmentManager.findFragmentById(R.id.T6)!!.requireView())!!
    }

    @Test
    fun seeLoginOptions() {
        val options = walkthrough(true).screen<ContentLayoutBinding2>().itemList
        // From a sign-in prompt the server's default states show: phone number, email and Facebook.
        assertEquals(3, options.adapter!!.itemCount)
    }

    @Test
    fun signUpWithEmail() {
        val activity = walkthrough(true)
        // On this screen retryButton is the control that opens the email form, as the next lookup
        // of TextInputFormBinding shows.
        activity.screen<ContentLayoutBinding2>().retryButton.performClick()
        activity.screen<TextInputFormBinding>().apply {
            inputField.setText("new.reader@example.com")
            submitButton.performClick()
        }
        // Gives the server's answer to the email time to replace the form with the password
        // screen.
        AppHarness.idle(2_000)
        activity.screen<LoginBinding>().apply {
            inputField.setText("s3cret-pass")
            submitButton.performClick()
        }
        AppHarness.idle(3_000)
        // The account is read from the server, not from the app, so this proves the signup reached
        // the backend.
        val me = StartJobsTest.backendGet(backend, "user_api/user.get_profile_details", true).getAsJsonArray("result")[0].asJsonObject
        assertEquals("new.reader@example.com", me.get("email").asString)
        // A completed signup closes the login activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logInWithEmailAndPassword() {
        val activity = walkthrough(true)
        // The sign-in link is a ClickableSpan inside this text. The test calls the first span's
        // onClick directly, because performClick on the TextView does not dispatch to spans.
        val link = activity.screen<ContentLayoutBinding2>().statusText
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(link) }
        activity.screen<LoginFormBinding3>().apply {
            emailInput.setText("asha@example.com")
            passwordInput.setText("reader123")
            signupButton.performClick()
        }
        AppHarness.idle(3_000)
        // Passes only if these credentials belong to uid u1, both in the app's local state and in
        // the server's profile.
        assertEquals("u1", CommonLib.getUid())
        val me = StartJobsTest.backendGet(backend, "user_api/user.get_profile_details", true).getAsJsonArray("result")[0].asJsonObject
        assertEquals("u1", me.get("uid").asString)
    }

    @Test
    fun forgotAndResetPassword() {
        val activity = walkthrough(true)
        val link = activity.screen<ContentLayoutBinding2>().statusText
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(link) }
        activity.screen<LoginFormBinding3>().apply {
            emailInput.setText("lina@example.com")
            // buttonRow becoming visible is what the test takes as proof that the reset request
            // was answered.
            linkText.performClick()
            AppHarness.idle(2_000)
            assertEquals(View.VISIBLE, buttonRow.visibility)
        }
        // The mailed link carries the reset token; it opens the app as a deep link.
        @Suppress("UNCHECKED_CAST")
        val token = (Home.backend(backend, "users") as Map<String, JsonObject>)["u3"]!!.get("reset_token").asString
        // The token goes in as FeedActivity's arg_deep_link extra. The test then expects the feed
        // to start the login activity, whose intent nextStarted returns.
        val feed = ReaderJobsTest.build(FeedActivity::class.java,
            Intent(app, FeedActivity::class.java).putExtra("arg_deep_link", "app://open?entity_type=reset_pass&entity_id=$token"))
        val reset = ReaderJobsTest.build(WalkthroughActivity::class.java, AppHarness.nextStarted(feed))
        reset.screen<LoginFormBinding3>().apply {
            passwordInput.setText("fresh-pass-42")
            emailInput.setText("fresh-pass-42")
            loginButton.performClick()
        }
        // The new password signs the user in.
        ReaderJobsTest.until("the new password") {
            // Both conditions must hold: the backend stored the new password for u3, and the app
            // is signed in as u3.
            @Suppress("UNCHECKED_CAST")
            (Home.backend(backend, "users") as Map<String, JsonObject>)["u3"]!!.get("password").asString == "fresh-pass-42" && CommonLib.getUid() == "u3"
        }
    }

    /**
     * JUnit runs this after every test, including one that fails partway, so the screens that test
     * opened are handed to ReaderJobsTest.finishAll.
     */
    @After
    fun finish() = ReaderJobsTest.finishAll()

    @Test
    fun onboardingAutoProfileAndFirstComics() {
        AppHarness.start()
        StartJobsTest.freshInstall()
        // The splash of a fresh install signs the device's guest in and opens the onboarding steps.
        val splash = ReaderJobsTest.build(SplashActivity::class.java, Intent(app, SplashActivity::class.java))
        // It hears the bus until it is destroyed.
        val shown = Robolectric.buildActivity(OnBoardingStepsActivity::class.java, AppHarness.nextStarted(splash)).setup()
        val steps = shown.get()
        // Waits for the first RecyclerView in the window that has rows laid out, and gets that
        // list back.
        val list = ReaderJobsTest.until("the comics to pick") {
            Home.views<RecyclerView>(steps.window.decorView).firstOrNull { it.childCount > 0 }
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // findBinding walks up from the list to the nearest view with a binding; that binding's
        // action button submits the picked comic.
        DataBindingUtil.findBinding<LottieListBinding7>(list)!!.actionButton.performClick()
        val next = AppHarness.nextStarted(steps)
        // The controller takes the activity through pause, stop and destroy, so it stops hearing
        // the bus before the assertions and later tests run.
        shown.pause().stop().destroy()
        assertEquals(FeedActivity::class.java.name, next?.component?.className)
        // The generated profile went to the server, and the picked comic is in the library.
        val me = StartJobsTest.backendGet(backend, "user_api/user.get_profile_details", true).getAsJsonArray("result")[0].asJsonObject
        // The full name the device generated and the one the server stored must be the same.
        assertEquals(CommonLib.getFullName(), me.get("fullname").asString)
        // The library save runs in the background, so it may land after the home has opened.
        @Suppress("UNCHECKED_CAST")
        assertEquals(1, ReaderJobsTest.until("the picked comic in the library") {
            (Home.backend(backend, "sets") as Map<String, Map<String, Set<String>>>)["library"]!![CommonLib.getUid()]?.size?.takeIf { it > 0 }
        })
    }

    /** The phone login as the walkthrough's fallback opens it, through the code the SMS would carry (or another); its code screen. */
    private fun enterCode(wrong: Boolean = false): Pair<FirebasePhoneAuthActivity, OtpVerificationBinding> {
        Home.start()
        // A device with an Indian SIM.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        val activity = ReaderJobsTest.build(FirebasePhoneAuthActivity::class.java,
            Intent(app, FirebasePhoneAuthActivity::class.java).putExtra("source", "onboarding_journey"))
        AppHarness.idle(1_000)
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PhoneNumberFragment2).binding.apply {
            // Ten digits with no country code. With the SIM set to India, the number is expected
            // as "+919000000009", which is the key the otps table is read under below.
            inputField.setText("9000000009")
            submitButton.performClick()
        }
        // Waits until the phone fragment in the container has been replaced by the code screen.
        val otpScreen = ReaderJobsTest.until("the code screen") {
            activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? EnterOtpFragment
        }
        @Suppress("UNCHECKED_CAST")
        val code = (Home.backend(backend, "otps") as Map<String, String>)["+919000000009"]
        // The binding is reachable only through BaseFragment's getViewBinding, so reflection with
        // isAccessible calls it.
        val screen = BaseFragment::class.java.getDeclaredMethod("getViewBinding").apply { isAccessible = true }
            .invoke(otpScreen) as OtpVerificationBinding
        // For a wrong code the test types "000000", unless that happens to be the real code, in
        // which case it types "111111" instead.
        screen.otpView.setText(if (wrong) "000000".takeIf { it != code } ?: "111111" else code)
        screen.btnVerify.performClick()
        return activity to screen
    }

    private fun phoneLogin(): FirebasePhoneAuthActivity {
        val activity = enterCode().first
        // Both conditions are awaited: the login state alone could turn true before the activity
        // finishes.
        ReaderJobsTest.until("signed in") { CommonLib.isLoggedIn() && activity.isFinishing }
        return activity
    }

    @Test
    fun aWrongCodeDoesNotSignIn() {
        val (activity, screen) = enterCode(wrong = true)
        // A refused code must show the error text while the user stays signed out and the phone
        // activity stays open.
        ReaderJobsTest.until("the code refused") { screen.tvOtpErrorTxt.text.toString() == "Could not verify the OTP" }
        assertFalse(CommonLib.isLoggedIn())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun installDeepLinkOpensTheFirstContent() {
        AppHarness.start()
        StartJobsTest.freshInstall()
        // The install came from an ad: its attribution left the ad's link on the server for this device.
        @Suppress("UNCHECKED_CAST")
        (Home.backend(backend, "installs") as MutableMap<String, JsonObject>)["ad-install"] = JsonObject().apply {
            // The stored entry names this install's device id, so it applies to the device the
            // test runs as.
            addProperty("device_id", CommonLib.getDeviceId())
            addProperty("deep_link", "app://open?entity_type=comic_book&entity_id=c2")
        }
        val splash = ReaderJobsTest.build(SplashActivity::class.java, Intent(app, SplashActivity::class.java))
        val steps = ReaderJobsTest.build(OnBoardingStepsActivity::class.java, AppHarness.nextStarted(splash))
        val list = ReaderJobsTest.until("the comics to pick") {
            Home.views<RecyclerView>(steps.window.decorView).firstOrNull { it.childCount > 0 }
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        DataBindingUtil.findBinding<LottieListBinding7>(list)!!.actionButton.performClick()
        val next = AppHarness.nextStarted(steps)!!
        assertEquals(FeedActivity::class.java.name, next.component?.className)
        // The entity_id from the stored link must reach the data of the intent that opens the
        // home.
        assertEquals("c2", next.data?.getQueryParameter("entity_id"))
    }

    @Test
    fun logInWithPhoneNumberAndOtp() {
        phoneLogin()
        val me = StartJobsTest.backendGet(backend, "user_api/user.get_profile_details", true).getAsJsonArray("result")[0].asJsonObject
        // The server's profile carries the number with the country code the app added.
        assertEquals("+919000000009", me.get("phone_number").asString)
    }

    @Test
    fun resendTheCodeOnWhatsApp() {
        // Uses the same setup as enterCode but stops at the code screen, so the resend can be
        // tested before any code is typed.
        Home.start()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        val activity = ReaderJobsTest.build(FirebasePhoneAuthActivity::class.java,
            Intent(app, FirebasePhoneAuthActivity::class.java).putExtra("source", "onboarding_journey"))
        AppHarness.idle(1_000)
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PhoneNumberFragment2).binding.apply {
            inputField.setText("9000000009")
            submitButton.performClick()
        }
        val first = ReaderJobsTest.until("the code screen") {
            activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? EnterOtpFragment
        }
        val screen = BaseFragment::class.java.getDeclaredMethod("getViewBinding").apply { isAccessible = true }
            .invoke(first) as OtpVerificationBinding
        // The retry buttons come back once the 30-second countdown ends.
        repeat(31) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // The loop above advances the clock one second at a time, so each countdown tick runs and
        // the last passes the 30-second mark; only then is btnLogin, the resend control, tapped.
        screen.btnLogin.performClick()
        // The resend goes out through Firebase as well, and its code screen follows.
        ReaderJobsTest.until("Firebase's code screen", { ShadowToast.getTextOfLatestToast() }) {
            // The screen must be a different EnterOtpFragment instance from the first one, which
            // shows that the resend opened a code screen of its own.
            activity.supportFragmentManager.findFragmentById(R.id.fragment_container).let { it is EnterOtpFragment && it !== first }
        }
        // Reads Robolectric's captured log for the FirebaseAuth tag and expects a message naming
        // the full number followed by a colon and a space.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAuth").any { it.msg.contains("+919000000009: ") })
    }

    @Test
    fun chooseTopics() {
        // The phone login hands back the next screen: the topic chooser, while no topics are saved.
        val chooser = ReaderJobsTest.build(TopicChooser::class.java, shadowOf(phoneLogin()).resultIntent)
        // Waits until the topic grid has laid out rows.
        val grid = ReaderJobsTest.until("the topics") { chooser.findViewById<RecyclerView>(R.id.az).takeIf { it.childCount > 0 } }
        val proceed = chooser.findViewById<Button>(R.id.j7)
        (0 until 3).forEach {
            // This is checked before each of the three picks, so the proceed button must stay
            // disabled until the third topic is chosen.
            assertFalse(proceed.isEnabled)
            grid.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
        }
        proceed.performClick()
        assertEquals(FeedActivity::class.java.name, AppHarness.nextStarted(chooser)?.component?.className)
        // Topics are saved as one comma-joined string, so three picks give three parts.
        assertEquals(3, CommonLib.getSelectedTopicsJoined()!!.split(",").size)
    }

    @Test
    fun searchATitleDuringOnboarding() {
        AppHarness.start()
        StartJobsTest.freshInstall()
        val splash = ReaderJobsTest.build(SplashActivity::class.java, Intent(app, SplashActivity::class.java))
        val steps = ReaderJobsTest.build(OnBoardingStepsActivity::class.java, AppHarness.nextStarted(splash))
        AppHarness.idle(2_000)
        // The search field's Enter, as SearchFragment posts it.
        Home.post(SearchResultEvent(QueryAutoSuggestSearchModel("Moon", 0.0, 0), "type", "No", TopSourceModel(), "comic_book"))
        // Results are looked for in the last fragment added to the steps activity, which the
        // search event is expected to open as OnboardingSearchFragment.
        val results = ReaderJobsTest.until("the search's shows") {
            (steps.supportFragmentManager.fragments.last() as OnboardingSearchFragment).binding.itemList.takeIf { it.childCount > 0 }
        }
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // ViewModelProvider with the activity as owner returns the activity-scoped
        // OnboardingViewModel, the same one the search fragment records picks into.
        val picked = ViewModelProvider(steps)[OnboardingViewModel::class.java].selectedShows()!!
        assertEquals(1, picked.size)
        // The shown names need only contain the query, in any case.
        assertTrue(picked[0].showName!!.contains("Moon", ignoreCase = true))
    }

    @Test
    fun exploreNovelsBeforeCommitting() {
        // A reader whose library holds no novel yet.
        val home = LibraryJobsTest.home("dev@example.com")
        // The cast gives null until the home's current fragment is the explore tab, so until keeps
        // waiting for it.
        val explore = ReaderJobsTest.until("the home tab") { home.getCurrentFragment() as? ExploreFragment }
        explore.requireView().findViewById<View>(R.id.fb).performClick()
        val novels = ReaderJobsTest.build(ActivityExplore::class.java, AppHarness.nextStarted(home))
        val subscribe = novels.binding
        // The button's tag, not its text, carries its state: "Subscribe" before the tap and
        // "Subscribed" after. Waiting for the first value makes sure the tap comes after the state
        // has loaded.
        ReaderJobsTest.until("the subscribe button") { subscribe.firstFab.tag == "Subscribe" }
        subscribe.firstFab.performClick()
        // The library is read inside a lambda, so every poll re-reads the set. Either novel
        // counts, because the test does not fix which one the screen offers.
        @Suppress("UNCHECKED_CAST")
        val library = { (Home.backend(backend, "sets") as Map<String, Map<String, Set<String>>>)["library"]!![CommonLib.getUid()]!! }
        ReaderJobsTest.until("the novel in the library") { library().any { it in setOf("n1", "n2") } }
        assertEquals("Subscribed", subscribe.firstFab.tag)
        // A second tap takes it out again.
        subscribe.firstFab.performClick()
        ReaderJobsTest.until("the novel out of the library") { library().none { it in setOf("n1", "n2") } }
        assertEquals("Subscribe", subscribe.firstFab.tag)
    }

    /** The account on the server of the signed-in user. */
    private fun me() = StartJobsTest.backendGet(backend, "user_api/user.get_profile_details", true).getAsJsonArray("result")[0].asJsonObject

    @Test
    fun signInWithGoogle() {
        val activity = walkthrough(true)
        activity.startGoogleLogin()
        // Google's sign-in screen (the SDK's) answers with the chosen account, as its result intent carries it.
        val account = GoogleSignInAccount.fromAccount(Account("gia@example.com", "com.google"))
        // Answers the very intent the activity started for result, using the extras the SDK's
        // result intent uses for the account and the status.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        ReaderJobsTest.until("signed in") { CommonLib.isLoggedIn() && activity.isFinishing }
        assertEquals("gia@example.com", me().get("email").asString)
    }

    @Test
    fun aCancelledGoogleSignInDoesNotSignIn() {
        val activity = walkthrough(true)
        activity.startGoogleLogin()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        AppHarness.idle(2_000)
        // The toast begins with the cancelled status code, so the check compares against that
        // code's string form without fixing its value.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("${GoogleSignInStatusCodes.SIGN_IN_CANCELLED}"))
        // A cancel must leave the user signed out and the login screen open.
        assertFalse(CommonLib.isLoggedIn() || activity.isFinishing)
    }

    @Test
    fun signInWithFacebook() {
        val activity = walkthrough(true)
        // The walkthrough's Facebook button starts Facebook's login, whose screen is the SDK's.
        val button = Home.views<TextView>(activity.screen<ContentLayoutBinding2>().itemList).first { it.text.toString() == "Continue with Facebook" }
        // The label itself may have no click listener, so the test walks up its parents to the
        // first view that has one and clicks that.
        Home.click(generateSequence<View>(button) { it.parent as? View }.first { it.hasOnClickListeners() })
        // Only the start of the SDK's login is checked here; its result is not fed back.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        // Facebook's login and Graph request (its servers) hand the program's callback the profile; the step after them.
        WalkthroughActivity::class.java.getDeclaredMethod("signInWithSocialData", String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(activity, "fay@example.com", "Fay", "facebook", "1001", "https://graph.example/p.png", "fb-token")
        // The reflective call above enters at the step after the SDK, so from here on only the
        // app's own sign-in with those details runs.
        ReaderJobsTest.until("signed in") { CommonLib.isLoggedIn() && activity.isFinishing }
        assertEquals("fay@example.com", me().get("email").asString)
    }

    @Test
    fun signInWithTruecallerFallsBackToPhone() {
        val activity = walkthrough(true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        // A device with the Truecaller app, which answers the SDK's sign-in intent with a code.
        val authorize = Intent("com.truecaller.android.sdk.oAuth.AUTHORIZE")
        // Registering an activity for the authorize action lets the package manager resolve it, so
        // the app sees the Truecaller app as installed.
        shadowOf(app.packageManager).addResolveInfoForIntent(authorize,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.truecaller"; name = "Authorize" } })
        activity.startPhoneOrTrueCallerLogin()
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        // The reply repeats the state value the request carried, as an OAuth authorization reply
        // does.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
            Intent().putExtra("authorization_code", "tc-code").putExtra("state", asked.getStringExtra("state")))
        // Truecaller's token server (a sign-in service) refuses the code here: the phone login takes over.
        val next = ReaderJobsTest.until("the phone login") { shadowOf(activity).nextStartedActivityForResult?.intent }
        assertEquals(FirebasePhoneAuthActivity::class.java.name, next.component?.className)
        // Falling back to the phone login must not sign anyone in on its own.
        assertFalse(CommonLib.isLoggedIn())
    }

    @Test
    fun skipLoginAndPickAppLanguage() {
        // false is the splash path, which opens on the language list instead of the login options.
        val activity = walkthrough(false)
        val screen = activity.screen<ButtonListBinding>()
        // The first language is picked; the assertion below expects english, so that entry is
        // expected to come first.
        screen.itemList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.playButton!!.performClick()
        val next = AppHarness.nextStarted(activity)
        assertEquals(OnBoardingStepsActivity::class.java.name, next?.component?.className)
        assertEquals("english", CommonLib.getSelectedLanguage())
    }

    @Test
    fun returningUserLogin() {
        AppHarness.start()
        StartJobsTest.freshInstall()
        // As the splash opens it for a device the server knows, when nobody is signed in.
        val intent = Intent(app, ExistingUserLoginActivity::class.java).putExtra("existing_name", "Asha")
            .putExtra("uid", "u1").putExtra("show_back", false).putExtra("login_trigger_source_screen", "others")
        val activity = Robolectric.buildActivity(ExistingUserLoginActivity::class.java, intent).setup().get()
        // The screen's binding is taken from the first child of the content view; its action
        // button continues to the login.
        DataBindingUtil.getBinding<PlayerCardBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .actionButton.performClick()
        val next = AppHarness.nextStarted(activity)
        assertEquals(WalkthroughActivity::class.java.name, next?.component?.className)
        // The walkthrough must be opened knowing that this is a returning user.
        assertTrue(next!!.getBooleanExtra("returning_user", false))
    }

    @Test
    fun logOut() {
        AppHarness.start()
        StartJobsTest.freshInstall()
        // A signed-in user is put in place directly from minimal JSON carrying only a uid and an
        // access token, with no login flow.
        CommonLib.saveUserModel(Gson().fromJson("""{"uid":"u1","access_token":"t"}""", UserModel::class.java))
        // Captured before logout so the test can show that logout keeps the device id.
        val deviceId = CommonLib.getDeviceId()
        // Settings as the library's options open it.
        val activity = Robolectric.buildActivity(UserPreferenceActivity::class.java).setup().get()
        AppHarness.idle(1_000)
        (activity.supportFragmentManager.findFragmentById(R.id.at) as SettingsFragment).b.actionButton.performClick()
        val next = AppHarness.nextStarted(activity)
        assertFalse(CommonLib.isLoggedIn())
        assertEquals(deviceId, CommonLib.getDeviceId())
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
        // The splash is reopened with the logout flag set.
        assertTrue(next!!.getBooleanExtra("is_logout_flow", false))
    }
}
