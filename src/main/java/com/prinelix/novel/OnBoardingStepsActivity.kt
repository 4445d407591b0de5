/*
 * Runs the onboarding flow. On creation it reads launch flags and an OnboardingStatesModel from
 * the intent. If personal details are missing it fills in a generated default profile, then either
 * shows the comic onboarding fragment or hands off to FeedActivity. The routing methods post
 * EventBus events that this same activity receives in its @Subscribe handlers, so registration
 * happens in onCreate before any post and is undone in onDestroy. Deferred deeplinks from several
 * sources are logged to Crashlytics, and if any one is present the comic step is skipped.
 */
package com.prinelix.novel

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.share.enableEdgeToEdgeWithInsets
import app.share.isNotEmpty
import com.facebook.applinks.AppLinkData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.shared.AppState
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.exception.CampaignDataException
import com.prinelix.novel.app.mobile.events.OpenScheduleMakerFragment
import com.prinelix.novel.app.mobile.events.PromoToFeedActivityEvent
import com.prinelix.novel.app.mobile.events.SearchResultEvent
import com.prinelix.novel.app.mobile.events.TakeToFeedActivityEvent
import com.prinelix.novel.app.mobile.notifications.ActionDispatcher
import com.prinelix.novel.app.mobile.ui.OnboardingComicFragment
import com.prinelix.novel.app.models.FacebookDeeplinkException
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import app.config.AppConfig
import app.config.DrmKeyHolder
import app.databinding.ItemTwoTextBinding
import app.databinding.FrameContainerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import app.prefs.PrefsRegistry
import app.onboarding.ui.OnboardingSearchFragment
import app.tooltip.Initializer2
import app.viewmodel.ContentViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OnBoardingStepsActivity : AppCompatActivity() {

    private var loadFeed: Boolean = false
    private lateinit var viewModel: ContentViewModel
    private var onboardingStates: OnboardingStatesModel? = null
    private lateinit var binding: FrameContainerBinding
    /**
     * When true, the feed hand-off only sets a result code and finishes instead of starting
     * FeedActivity.
     */
    private var showBack = false

    /**
     * The "language_pref" entry of the intent's onboarding states, set in onCreate when present.
     */
    private var languageState: OnboardingStatesModel.State? = null

    /**
     * Set in onCreate when the states contain one named "onb_comic"; it is the final fallback
     * answer of shouldShowComicOnboarding.
     */
    private var hasComicOnboarding: Boolean = false


    /**
     * Injected in onCreate; the deeplink callbacks check isInitialized before using it.
     */
    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker


    /**
     * Decides whether the comic step should show. Every non-empty deferred deeplink source is
     * first recorded as a CampaignDataException, so all present sources get logged. Then the
     * sources are checked in the order GCD, Google DDL, Facebook ad URI, and the first non-empty
     * one returns false. Only the Google DDL branch also starts fetchGoogleDeferredDeeplink. With
     * no deeplink at all, the result is hasComicOnboarding.
     */
    private fun shouldShowComicOnboarding(): Boolean {
        val googleDDLDeeplink =
            PrefsRegistry.getPrefs("google.analytics.deferred.deeplink.prefs")
                .getString("deeplink", "")

        if (!TextUtils.isEmpty(CommonLib.getAppFlyerGCDDeeplink())) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    CampaignDataException(
                        buildDeeplinkMessage(
                            "appsflyer_gcd",
                            CommonLib.getAppFlyerGCDDeeplink()
                        )
                    )
                )
        }
        // TextUtils.isEmpty treats null as empty, so inside this branch the value is non-null and
        // the assertion below holds.
        if (!TextUtils.isEmpty(googleDDLDeeplink)) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    CampaignDataException(
                        buildDeeplinkMessage(
                            "google_ddl",
                            googleDDLDeeplink!!
                        )
                    )
                )
        }
        if (!TextUtils.isEmpty(CommonLib.getFbAdUri())) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    CampaignDataException(
                        buildDeeplinkMessage(
                            "fb",
                            CommonLib.getFbAdUri()
                        )
                    )
                )
        }

        if (!TextUtils.isEmpty(CommonLib.getAppFlyerGCDDeeplink())) return false
        if (!TextUtils.isEmpty(googleDDLDeeplink)) {
            fetchGoogleDeferredDeeplink()
            return false
        }
        if (!TextUtils.isEmpty(CommonLib.getFbAdUri())) return false
        return hasComicOnboarding
    }
    /**
     * Starts the SDK's asynchronous deferred app-link fetch, whose result arrives later in
     * handleFacebookDeeplink. An exception thrown while starting the fetch is recorded and not
     * rethrown.
     */
    private fun fetchFacebookDeeplink() {
        try {
            AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
                handleFacebookDeeplink(this@OnBoardingStepsActivity, appLinkData)
            }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    FacebookDeeplinkException(
                        "Facebook Deeplink Fetch Failed ",
                        exception
                    )
                )
        }
    }

    /**
     * Returns without effect for null data or data without an argument bundle. Otherwise it logs
     * the target URI with the device id, sends the two analytics events only if the tracker has
     * been injected, and always saves the URI tracking params.
     */
    private fun handleFacebookDeeplink(activity: OnBoardingStepsActivity, data: AppLinkData?) {
        if (data == null || data.argumentBundle == null) return
        FirebaseCrashlytics.getInstance().recordException(
            Exception(
                "Facebook Deeplink Fetched --- Deeplink-${data.targetUri} ---DeviceId-${CommonLib.getDeviceId()}"
            )
        )
        val payload = mapOf(
            "screen_name" to "onboarding",
            "deeplink" to data.targetUri.toString()
        )
        if (activity::fireBaseEventUseCase.isInitialized) {
            activity.fireBaseEventUseCase.logEventWithMap("fb_deeplink_fetched", payload)
            CommonLib.trackDeeplinkFetched(
                activity.fireBaseEventUseCase,
                "facebook",
                "onboarding",
                data.targetUri.toString()
            )
        }
        ActionDispatcher.saveUriTrackingParams(data.targetUri)
    }

    /**
     * Returns early when CommonLib already holds a saved Google deeplink. The prefs read runs on
     * the IO dispatcher, and the dispatch to ActionDispatcher switches to Main and also requires
     * the injected tracker.
     */
    private fun fetchGoogleDeferredDeeplink() {
        try {
            if (!CommonLib.getSavedGoogleDeeplink().isNullOrEmpty()) return
            // Reads the deferred deeplink off the main thread, then dispatches it on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                val ddlDeeplink =
                    PrefsRegistry.getPrefs("google.analytics.deferred.deeplink.prefs")
                        .getString("deeplink", "")
                withContext(Dispatchers.Main) {
                    if (isNotEmpty(ddlDeeplink)) {
                        if (this@OnBoardingStepsActivity::fireBaseEventUseCase.isInitialized) {
                            ActionDispatcher.updateDeeplinkVars(
                                ddlDeeplink,
                                fireBaseEventUseCase,
                                "googleDDL",
                                "onboarding"
                            )
                        }
                    }
                }

            }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("getGoogleDDL", exception))
        }
    }

    /**
     * Example: partner "fb" and deeplink "x" give "deviceId: <device id>, partner fb: x".
     */
    private fun buildDeeplinkMessage(partner: String, deeplink: String?) =
        "deviceId: ${CommonLib.getDeviceId()}, " + "partner $partner: $deeplink"

    private fun checkDeeplinkRouting(): Boolean {
        val appsflyerParams = CommonLib.getAppsFlyerReferringParams()
        if (!TextUtils.isEmpty(appsflyerParams)) {
            val jsonObject = JSONObject(appsflyerParams)
            val deeplink = jsonObject.optString("deep_link_value", "")
            if (!TextUtils.isEmpty(deeplink)) {
                FirebaseCrashlytics.getInstance().recordException(
                    CampaignDataException(
                        buildDeeplinkMessage("appsflyer", deeplink)
                    )
                )
                val decodedDeepLink = Uri.decode(deeplink)
                val uri = decodedDeepLink.toUri()
                val episodeShareParam = uri.getQueryParameter("entity_type")
                if (isNotEmpty(episodeShareParam)) return false
                return shouldShowComicOnboarding()
            } else return shouldShowComicOnboarding()
        }
        return shouldShowComicOnboarding()
    }

    /**
     * The comic step is chosen only when the config flag is exactly true and deeplink routing
     * agrees; && short-circuits, so the deeplink checks and their logging run only when the flag
     * is true. Otherwise it posts PromoToFeedActivityEvent, which this activity handles by
     * leaving. createProfile = false skips markOnboardingCompleted.
     */
    private fun openFeed(adDeepLink: String?, createProfile: Boolean = true) {
        if (AppConfig.onboardingScreens.onbFeedScreen == true && checkDeeplinkRouting()) {
            EventBus.getDefault().post(OpenScheduleMakerFragment(true))
        } else {
            EventBus.getDefault().post(
                PromoToFeedActivityEvent(
                    null,
                    adDeepLink = adDeepLink
                )
            )
            if (createProfile) CommonLib.markOnboardingCompleted()
        }
    }

    /**
     * Parses a JSON array into strings and drops empty entries; optString also stringifies
     * non-string items. Example: ["A","",1] gives ["A","1"]. Null, empty or malformed input gives
     * an empty list.
     */
    private fun parseJsonList(json: String?): List<String> {
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            val array = JSONArray(json)
            val list = ArrayList<String>()
            for (i in 0 until array.length()) {
                val value = array.optString(i, "")
                if (value.isNotEmpty()) list.add(value)
            }
            list
        } catch (exception: Exception) {
            emptyList()
        }
    }

    /**
     * The fragment currently in the frame container, or null before any fragment transaction.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(binding.frameContainer.id)

    /**
     * Used when the intent carries no onboarding states: posts a feed event with no show and marks
     * onboarding completed.
     */
    fun openHomeFeed() {
        EventBus.getDefault().post(PromoToFeedActivityEvent(null))
        CommonLib.markOnboardingCompleted()
    }

    /**
     * Builds a default profile from a random name, a fixed gender, and a birth date exactly 13
     * years before today with age 13. The profile is saved locally and marked as filled, then sent
     * through the user use case: as a profile update when logged in, otherwise as saved details
     * with the current time. It finishes by routing through openFeed.
     */
    private fun createUserProfile(languageState: OnboardingStatesModel.State?, adDeepLink: String?) {
        val rawName = generateRandomName()
        val gender = "female"

        val dobCalendar = Calendar.getInstance()
        dobCalendar.add(Calendar.YEAR, -13)
        // Formats with a full English month name, two-digit day and four-digit year regardless of
        // device locale.
        val formattedDob = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(dobCalendar.time)
        val age = 13

        // Outside supported regions the language is always "english". Inside, it is the lowercased
        // title of the first preselected language. Example: [Hindi(preSelected=false),
        // Tamil(preSelected=true)] gives "tamil". No preselected entry gives "english".
        val preferredLanguage = if (CommonLib.isSupportedRegion()) {
            languageState?.props?.languages
                ?.firstOrNull { it.preSelected == true }
                ?.title
                ?.lowercase(Locale.ROOT)
                ?: "english"
        } else {
            "english"
        }

        CommonLib.saveUserProfile(rawName, gender, preferredLanguage, formattedDob, age)
        CommonLib.markPersonalDetailsFilled()

        if (CommonLib.isLoggedIn()) {
            RadioLyApplication.instance.userUseCase.get().updateUserProfile(
                UserModel(
                    CommonLib.getUid(),
                    rawName,
                    gender,
                    preferredLanguage,
                    formattedDob
                ),
                false
            )
        } else {
            RadioLyApplication.instance.userUseCase.get().saveUserDetails(
                rawName,
                gender,
                preferredLanguage,
                formattedDob,
                System.currentTimeMillis(),
                age
            )
        }

        openFeed(adDeepLink)
    }

    /**
     * Prefix and suffix lists come from the remote config keys prefix_list and suffix_list. An
     * empty, unparseable or failing lookup falls back to the built-in lists, so neither list is
     * ever empty. Example: remote prefixes ["Silent"] with default suffixes yield "SilentWolf",
     * "SilentBlade" or "SilentHunter".
     */
    private fun generateRandomName(): String {
        val defaultPrefixes = listOf("Silent", "Crimson", "Phantom")
        val defaultSuffixes = listOf("Wolf", "Blade", "Hunter")

        val prefixes = try {
            parseJsonList(RadioLyApplication.instance.firebaseRemoteConfig.get().getString("prefix_list"))
                .ifEmpty { defaultPrefixes }
        } catch (exception: Exception) {
            defaultPrefixes
        }

        val suffixes = try {
            parseJsonList(RadioLyApplication.instance.firebaseRemoteConfig.get().getString("suffix_list"))
                .ifEmpty { defaultSuffixes }
        } catch (exception: Exception) {
            defaultSuffixes
        }

        return combineNames(prefixes, suffixes)
    }

    /**
     * random() throws on an empty list; generateRandomName's ifEmpty fallbacks keep both inputs
     * non-empty.
     */
    private fun combineNames(prefixes: List<String>, suffixes: List<String>): String {
        val prefix = prefixes.random()
        val suffix = suffixes.random()
        return "$prefix$suffix"
    }

    /**
     * Shows a cancelable dialog with a transparent window background. Tapping the subtitle text
     * only dismisses it, and tapping the title text goes to confirmExit.
     */
    fun showExitConfirmDialog() {
        val dialogBinding = ItemTwoTextBinding.inflate(LayoutInflater.from(this), FrameLayout(this), false)

        val dialogBuilder = AlertDialog.Builder(this)
            .setCancelable(true)
            .setView(dialogBinding.root)

        val alertDialog = dialogBuilder.create()

        alertDialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        dialogBinding.subtitleText.setOnClickListener {
            dismissDialog(alertDialog, it)
        }

        dialogBinding.titleText.setOnClickListener {
            confirmExit(alertDialog, this, it)
        }

        alertDialog.show()
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Dismisses the dialog, sets DrmKeyHolder.isExitConfirmed, and then runs this activity's own
     * onBackPressed.
     */
    private fun confirmExit(
        dialog: AlertDialog,
        activity: OnBoardingStepsActivity,
        view: View
    ) {
        dialog.dismiss()
        DrmKeyHolder.isExitConfirmed = true
        activity.onBackPressed()
    }

    /**
     * While the comic fragment is shown, back finishes the activity instead of popping that
     * fragment's back-stack entry. Otherwise it clears isExitConfirmed and leaves it to the
     * default handling.
     */
    override fun onBackPressed() {
        when {
            currentFragment is OnboardingComicFragment -> {
                finish()
                return
            }
        }
        DrmKeyHolder.isExitConfirmed = false
        super.onBackPressed()
    }

    /**
     * The order matters here. Injection precedes anything that reads fireBaseEventUseCase. The
     * Facebook fetch starts early. EventBus registration precedes createUserProfile, openFeed and
     * openHomeFeed, whose posted events are handled by this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        super.onCreate(savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)
        fetchFacebookDeeplink()
        EventBus.getDefault().register(this)

        binding = FrameContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyImmersiveUi(binding.frameContainer)

        enableEdgeToEdgeWithInsets(this, binding.frameContainer)
        // The let block runs even when action is null; only the profile and feed routing below
        // depends on the action value.
        intent.action.let { action ->
            loadFeed = intent.getBooleanExtra("load_feed", false)
            showBack = intent.getBooleanExtra("show_back", false)
            onboardingStates =
                intent.getSerializableExtra("onboarding_states_extra") as OnboardingStatesModel?

            viewModel =
                ViewModelProvider.AndroidViewModelFactory.Companion.getInstance(application)
                    .create(ContentViewModel::class.java)

            // The state lookups run before any routing, so languageState and hasComicOnboarding
            // are set before the routing methods read them.
            val states = onboardingStates
            if (states != null) {
                val languagePrefState = states.states?.firstOrNull { it.name == "language_pref" }
                val onbComicState = states.states?.firstOrNull { it.name == "onb_comic" }
                if (onbComicState != null) hasComicOnboarding = true
                if (languagePrefState != null) languageState = languagePrefState
                // The savedInstanceState check keeps profile creation and navigation from running
                // again when the activity is recreated.
                if (action == "details" && savedInstanceState == null) {
                    states.profileData?.let {
                        RadioLyApplication.instance.fireBaseEventUseCase.get().trackProfileOnboarded(
                            it.name, it.id, it.profileContactInfo
                        )
                    }

                    // A user without personal details gets a generated profile, and openFeed then
                    // marks onboarding completed. Otherwise it goes to the feed without marking
                    // it.
                    if (CommonLib.hasFilledPersonalDetails().not()) {
                        createUserProfile(languagePrefState, states.adDeepLink)
                    } else {
                        openFeed(states.adDeepLink, false)
                    }
                }
            } else {
                openHomeFeed()
            }
        }
        AppState.isDebug = false
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Replaces the container with a comic fragment built from the same onboarding states, using
     * custom animations, and adds it to the back stack so the default back handling can pop it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenScheduleMakerFragment(event: OpenScheduleMakerFragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.fragment_enter,
                R.animator.fragment_exit,
                R.animator.fragment_pop_enter,
                R.animator.fragment_pop_exit
            )
            .replace(binding.frameContainer.id, OnboardingComicFragment.newInstance(onboardingStates))
            .addToBackStack(null).commit()
    }


    /**
     * From API 35 (VANILLA_ICE_CREAM) it sets a light status bar, fullscreen layout and stable
     * layout; older versions get only the stable layout flag.
     */
    private fun applyImmersiveUi(rootView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            rootView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else {
            @Suppress("DEPRECATION")
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * With showBack it only sets result code 321. Otherwise it starts FeedActivity, adding the
     * optional extras only when non-empty, and NEW_TASK|CLEAR_TASK removes this task's activities
     * so back cannot return to onboarding. Both paths finish this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPromoToFeedActivityEvent(event: PromoToFeedActivityEvent) {
        if (showBack) {
            setResult(321)
        } else {
            val intent = Intent(this, FeedActivity::class.java)
            intent.putExtra(
                "entity_id_promo",
                event.show
            )
            if (event.isShowLikeFragment) intent.putExtra(
                "direct_open_promo",
                true
            )
            if (!TextUtils.isEmpty(event.adDeepLink)) intent.putExtra(
                "ad_deep_link",
                event.adDeepLink
            )
            if (!TextUtils.isEmpty(event.source)) intent.putExtra(
                "source",
                event.source
            )
            intent.putExtra(
                "arg_fetch_homepage_config",
                true
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        finish()
    }


    /**
     * The event must be non-null because of the assertion. Its query, suggestion flags and top
     * source are copied into arguments for an OnboardingSearchFragment, which is pushed onto the
     * back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchResult(searchResultEvent: SearchResultEvent?) {
        val queryAutoSuggestSearchModel: QueryAutoSuggestSearchModel =
            searchResultEvent!!.queryAutoSuggestSearchModel
        val bundle = Bundle()
        bundle.putString("query", queryAutoSuggestSearchModel.query)
        bundle.putString(
            "auto_suggested",
            searchResultEvent.autoSuggested
        )
        bundle.putString(
            "type", searchResultEvent.type
        )
        bundle.putString(
            "query_category_type",
            queryAutoSuggestSearchModel.type
        )
        bundle.putSerializable("top_source", searchResultEvent.topSourceModel)

        val fragment = OnboardingSearchFragment.create()
        fragment.arguments = bundle

        supportFragmentManager.beginTransaction()
            .replace(binding.frameContainer.id, fragment).addToBackStack(null).commit()
    }

    /**
     * Starts FeedActivity in feed-preparation mode with the event's URL list, clears the task, and
     * finishes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakeToFeedActivityEvent(event: TakeToFeedActivityEvent) {
        val intent = Intent(
            this,
            FeedActivity::class.java
        )
        intent.putExtra("show_feed_preparation", true)
        intent.putStringArrayListExtra("show_like_models", event.listOfUrls)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
