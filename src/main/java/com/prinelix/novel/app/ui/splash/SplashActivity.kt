/*
 * Runs the launch screen. It keeps the system splash visible, sets up the injected analytics
 * tracker and view model, starts the view model's splash flow, and navigates once the view model
 * emits a SplashEvent. Control runs from onCreate to runSplashFlow, then to the observer in
 * observeEvents, then to handleEvent and one open method, which starts the next activity. A random
 * span id is handed to the view model and the AppsFlyer tracker at start, and it is reported again
 * in onDestroy to close the screen-load span. A preferences listener for a deferred deep link is
 * registered in onStart and removed in onStop.
 */
package com.prinelix.novel.app.ui.splash

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.share.AppsFlyerTracker
import app.share.getInstallerPackage
import app.prefs.PrefsRegistry
import app.tooltip.Initializer2
import com.google.firebase.perf.FirebasePerformance
import app.viewmodel.ViewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.OnBoardingStepsActivity
import com.prinelix.novel.app.ExistingUserLoginActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.exception.ExternalLinkException
import com.prinelix.novel.app.mobile.notifications.ActionDispatcher
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker
    @Inject
    lateinit var viewModel: SplashViewModel
    /**
     * Firebase Performance trace started in onCreate before the splash is installed and stopped in
     * onDestroy.
     */
    private var splashTrace: Trace? = null
    private var deepLink: String? = null
    /**
     * Defaults to "others" when the launching intent has no source extra; forwarded to the login
     * screens and may be rewritten by openWalkThrough.
     */
    private var loginTriggerSource = "others"
    private var sessionId: String? = null


    /**
     * Kept in fields because SharedPreferences holds change listeners only weakly, so a listener
     * kept only in a local variable could be collected and never fire; registerDeferredDeepLinks
     * sets both, and onStart and onStop use them.
     */
    private var deferredLinkPrefs: SharedPreferences? = null
    private var deferredLinkListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        startSplashTrace()
        // The splash screen is installed before super.onCreate so it can take over from the launch
        // theme.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The condition always returns true, so the system splash stays up until this activity
        // finishes and the next screen appears.
        splashScreen.setKeepOnScreenCondition { shouldKeepSplashOnScreen() }
        (application as RadioLyApplication).appComponent.inject(this)
        loginTriggerSource = intent.getStringExtra("login_trigger_source_screen") ?: "others"
        deepLink = intent.getStringExtra("arg_deep_link")
        // If an extra is missing, both flags read as false.
        viewModel.setUserFlowActive(intent.getBooleanExtra("is_logout_flow",false))
        viewModel.setLoginPending(intent.getBooleanExtra("is_re_login_flow",false))

        CommonLib.collectIpAddresses(true)
        viewModel.prepareSession()
        observeEvents()
        // The same id goes to the view model and to AppsFlyer, so the load event and the close
        // event in onDestroy share one span.
        sessionId = CommonLib.generateRandomUuid()
        viewModel.setSpanId(sessionId.toString())

        AppsFlyerTracker.setSpanId(sessionId.toString())
        viewModel.logScreenLoad(viewModel.getSpanId())
        openOnboardingStatesFetch()
        // Dispatched to the main thread, so registration runs after onCreate has returned rather
        // than inline.
        CoroutineScope(Dispatchers.Main).launch {
            registerDeferredDeepLinks()
        }

    }

    private fun shouldKeepSplashOnScreen(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Closes the screen-load span with the span id from onCreate and the current time in
        // milliseconds, sent as a string.
        fireBaseEventUseCase.trackMapEventWithSources("screen_content_load", mapOf("span_id" to viewModel.getSpanId().toString(), "span_end" to "span_end", "request_time" to System.currentTimeMillis().toString()), "screen_name" to "splash_old_close")
        // Stop the splash trace if it was started
        splashTrace?.stop()
    }
    private fun openFeed() {
        val intent = Intent(this, FeedActivity::class.java)
        intent.putExtra("arg_check_config", true)
        intent.putExtra("arg_deep_link", deepLink)
        // Passes on the launching intent's data URI, if there is one, together with the deep link
        // extra.
        if (getIntent().data != null) {
            intent.data = getIntent().data
        }
        startActivity(intent)
        finish()
    }

    private fun openOnBoardingDetails(onBoardingStatesModel: OnboardingStatesModel) {
        val intent = Intent(this, OnBoardingStepsActivity::class.java)
        intent.setAction("details")
        intent.putExtra(
            "onboarding_states_extra",
            onBoardingStatesModel
        )
        intent.putExtra("isSkip", false)
        startActivity(intent)
        finish()
    }


    private fun openWalkThrough(event: SplashEvent.GoToWalkThrough) {
        val intent = Intent(this, WalkthroughActivity::class.java)
        // Example: with no source extra the value is "others", which becomes "onboarding_journey";
        // any other source is passed on unchanged.
        if (loginTriggerSource == "others")
            loginTriggerSource = "onboarding_journey"
        intent.putExtra("login_trigger_source_screen", loginTriggerSource)
        intent.putExtra("show_back", event.showBack)
        startActivity(intent)
        finish()
    }

    private fun openExistingUserLogin(uid: String, showBack: Boolean?) {
        val intent = Intent(this, ExistingUserLoginActivity::class.java)
        intent.putExtra("existing_name", CommonLib.getFirstName())
        intent.putExtra("uid", uid)
        // A null showBack is sent as false.
        intent.putExtra("show_back", showBack ?: false)
        intent.putExtra("login_trigger_source_screen", loginTriggerSource)
        startActivity(intent)
        finish()
    }

    private fun redirectToHome(onBoardingStatesModel: OnboardingStatesModel) {
        // Unlike the other open methods, this one does not call finish() itself.
        CommonLib.openFeedActivity(this,   onBoardingStatesModel.adDeepLink)
    }

    override fun onStart() {
        super.onStart()

        // Registers only if registerDeferredDeepLinks has already built a listener.
        deferredLinkListener?.let { listener ->
            deferredLinkPrefs?.registerOnSharedPreferenceChangeListener(listener)
        }
    }

    override fun onStop() {
        super.onStop()

        deferredLinkListener?.let { listener ->
            deferredLinkPrefs?.unregisterOnSharedPreferenceChangeListener(listener)
        }

        // With the field cleared, a later onStart finds no listener and registers nothing.
        deferredLinkListener = null
    }

    // Listens for a deferred deep link stored in the Google Analytics preferences
    private fun registerDeferredDeepLinks() {
        try {
            deferredLinkPrefs = PrefsRegistry.getPrefs("google.analytics.deferred.deeplink.prefs")
            deferredLinkListener =
                SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                    if ("deeplink" == key) {
                        val deepLink = sharedPreferences.getString(key, null)

                        // Logging depends on the log_marketing_events remote config flag and still
                        // happens when the stored value is null.
                        if (RadioLyApplication.instance.remoteConfig.getBoolean("log_marketing_events")) {
                            fireBaseEventUseCase.trackBundleLoad(
                                "received_google_ddl_data",
                                Bundle().also { bundle ->
                                    bundle.putString("props", CommonLib.buildDeepLinkJson(deepLink))
                                    bundle.putString("screen_name","splash_old" )
                                }
                            )
                        }

                        // A null or removed value skips the dispatcher update.
                        deepLink?.let {
                            ActionDispatcher.updateDeeplinkVars(
                                it,
                                fireBaseEventUseCase,
                                "googleDDL",
                                    "splash"
                            )
                        }

                    }
                }
            // onStart may already have run before this listener existed, so register it here
            // while the activity is started.
            deferredLinkListener?.let { listener ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    deferredLinkPrefs?.registerOnSharedPreferenceChangeListener(listener)
                }
            }
        } catch (e: Exception) {
            // Any failure while opening the preferences or building the listener is recorded and
            // swallowed, so splash navigation goes on without deferred links.
            FirebaseCrashlytics.getInstance()
                .recordException(ExternalLinkException("registerDeferredDeepLinks", e))
        }
    }

    private fun openOnboardingStatesFetch() {
        // The result of the flow comes back as a SplashEvent through observeEvents, not as a
        // return value.
        viewModel.runSplashFlow(installerPkg = getInstallerPackage(this))

    }

    private fun startSplashTrace() {
        FirebasePerformance.getInstance().newTrace("SplashActivity").apply {
            this.start()
            splashTrace = this
        }
    }

    private fun observeEvents() {
        val observer = Observer<SplashEvent> { event -> handleEvent(event) }
        // Passing this activity as the owner ties the subscription to the activity's lifecycle.
        viewModel.getSplashEvents().observe(this, observer)
    }

    private fun handleEvent(event: SplashEvent) {
        // Each branch logs a Splash_To_ value event before it navigates; the when must cover every
        // SplashEvent subtype, so a new subtype needs a branch here.
        when (event) {
            is SplashEvent.GoToOnBoardingForDetails -> {
                fireBaseEventUseCase.trackValueEvent("Splash_To_OnBoardingDetails")
                openOnBoardingDetails(event.onBoardingStatesModel)
            }

            is SplashEvent.RedirectToHome -> {
                fireBaseEventUseCase.trackValueEvent("Splash_To_Home")
                redirectToHome(event.onBoardingStatesModel)

            }

            is SplashEvent.LoginExistingUser -> {
                fireBaseEventUseCase.trackValueEvent("Splash_To_LoginExistingUser")
                openExistingUserLogin(event.uid, event.showBack)
            }

            is SplashEvent.GoToFeed -> {
                fireBaseEventUseCase.trackValueEvent("Splash_To_Feed")
                openFeed()
            }

            is SplashEvent.GoToWalkThrough -> {
                fireBaseEventUseCase.trackValueEvent("Splash_To_WalkThrough")
                openWalkThrough(event)

            }
        }
    }

    companion object
}
