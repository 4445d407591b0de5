/*
 * Shows a welcome-back screen to returning users and routes them either to a login-options
 * walkthrough or into onboarding steps, finishing itself once a login is detected on resume.
 * onCreate builds the layout, personalises the greeting from the "existing_name" extra, sizes and
 * loads a cover image, opens an install-referrer connection and attaches the click listeners. The
 * action button (when logged in) and the onboarding fallback both load onboarding states through
 * CommonLib.observeOnboardingStates. Depending on the result, they open OnBoardingStepsActivity
 * with the returned states or with a two-step default set, or they open the feed. showBack and
 * loginTriggerSourceScreen are read once from the launching intent and forwarded to the
 * walkthrough screens it starts.
 */
package com.prinelix.novel.app

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.config.AppConfig
import app.databinding.PlayerCardBinding
import app.share.ImageLoader
import app.share.enableEdgeToEdge
import app.share.setGone
import app.share.setVisible
import app.tooltip.Initializer2
import app.viewmodel.ContentViewModel
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.OnBoardingStepsActivity
import com.prinelix.novel.UserPreferenceActivity
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.novel.app.onboarding.ui.WalkthroughFragment
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import com.truecaller.android.sdk.oAuth.TcSdk
import javax.inject.Inject

/**
 * Login screen shown to returning users.
 */
class ExistingUserLoginActivity : AppCompatActivity(), InstallReferrerStateListener {

    companion object

    /**
     * Listener used when a logged-in user presses the action button: it hides the spinner and
     * picks the next screen from the loaded states. Unlike the skip path in startOnboardingFlow,
     * it starts the steps with isSkip false, load_feed true and the activity's showBack, using
     * plain startActivity.
     */
    class OnboardingCallback(
        private val binding: PlayerCardBinding ,
        private val activity: ExistingUserLoginActivity ,
    ) : WalkthroughFragment.OnStatesLoadedListener {
        override fun onResult(onboardingStates: OnboardingStatesModel?) {
            binding.loadingAnimation.setGone()

            // Required states are present, so they are forwarded to the steps screen unchanged.
            if (CommonLib.hasRequiredOnboardingStates(onboardingStates)) {
                val intent =
                    Intent(
                        activity ,
                        OnBoardingStepsActivity::class.java
                    )
                intent.action = "details"
                intent.putExtra(
                    "onboarding_states_extra" ,
                    onboardingStates
                )
                intent.putExtra("load_feed" , true)
                intent.putExtra("show_back" , activity.showBack)
                intent.putExtra("isSkip" , false)
                activity.startActivity(intent)
                return
            }

            // No states returned: fall back to the default onboarding steps
            if (onboardingStates == null) {
                // The default model holds exactly two enabled steps, "gender_pref" then
                // "onb_comic", in that order, with no props and a null first constructor argument.
                val mList =
                    ArrayList<OnboardingStatesModel.State>()
                mList.add(
                    OnboardingStatesModel.State(
                        true ,
                        "gender_pref" ,
                        null
                    )
                )
                mList.add(
                    OnboardingStatesModel.State(
                        true ,
                        "onb_comic" ,
                        null
                    )
                )
                val model =
                    OnboardingStatesModel(
                        null , mList
                    )

                val intent =
                    Intent(
                        activity ,
                        OnBoardingStepsActivity::class.java
                    )
                intent.action = "details"
                intent.putExtra(
                    "onboarding_states_extra" ,
                    model
                )
                intent.putExtra("load_feed" , true)
                intent.putExtra("show_back" , activity.showBack)
                intent.putExtra("isSkip" , false)
                activity.startActivity(intent)
                return
            }

            // Otherwise open the feed
            CommonLib.openFeedActivity(
                activity ,
                onboardingStates.adDeepLink
            )
        }
    }

    /**
     * Assigned in onCreate before any click listener is attached, so both onboarding paths can
     * rely on it being initialised.
     */
    lateinit var userViewModel: ContentViewModel
    /**
     * Stays null if building the client throws; every use checks for null first.
     */
    private var referrerClient: InstallReferrerClient? = null
    /**
     * Reported in the login-click event as "returning_user|<source>" and forwarded to
     * WalkthroughActivity; an absent extra keeps "onboarding_journey".
     */
    private var loginTriggerSourceScreen: String = "onboarding_journey" // Default
    /**
     * Read from the launching intent and passed on as "show_back" to every walkthrough or steps
     * screen started with it.
     */
    private var showBack = false
    /**
     * Cover image size in pixels; the height is derived from the width in onCreate.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * May be null or empty, in which case the generic greeting is shown.
     */
    private var existingName: String? = null

    private lateinit var binding: PlayerCardBinding
    /**
     * Filled by the appComponent.inject call in onCreate, which must run before the first
     * trackValueEvent call.
     */
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        super.onCreate(savedInstanceState)

        // 1. Inflate binding
        binding = PlayerCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 2. Handle Edge-to-Edge and orientation
        enableEdgeToEdge(this , binding.root)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // Injection has to precede the trackValueEvent call a few lines below, or the lateinit
        // field would throw.
        RadioLyApplication.instance.appComponent.inject(this)

        loginTriggerSourceScreen = intent.getStringExtra("login_trigger_source_screen")
            ?: "onboarding_journey"
        showBack = intent.getBooleanExtra("show_back" , false)
        fireBaseEventUseCase.trackValueEvent("reinstalled_user_login_screen")

        // Get existing name from intent
        existingName = intent?.getStringExtra("existing_name")
        // The name is shown only when non-empty and free of "anonymous" in any letter case;
        // "Anonymous_42", for example, gets the generic greeting.
        if (!existingName.isNullOrEmpty() && !existingName!!.contains("anonymous" , ignoreCase = true)) {
            binding.titleText.text = "Welcome Back,\n$existingName"
            binding.subtitleText.text = "Not $existingName?"
        } else {
            binding.titleText.text = "Welcome Back"
            binding.subtitleText.text = "New User?"
        }

        // 3. Calculate screen dimensions and apply only to cover image
        screenWidth = CommonLib.getScreenWidth(this)
        // For a 1080 px wide screen this gives a 1620 px tall image.
        screenHeight = (screenWidth * 1.5).toInt() // height is 1.5x the width

        // Set up image container and image
        val imageLayoutParams = binding.coverImage.layoutParams as ConstraintLayout.LayoutParams
        imageLayoutParams.width = screenWidth
        imageLayoutParams.height = screenHeight
        // Reassigning layoutParams is what makes the view request a new layout with the changed
        // size.
        binding.coverImage.layoutParams = imageLayoutParams

        // 4. Load background image into the cover image
        var bgImage = AppConfig.onboardingScreens.existingScreenBg ?: ""
        // A null config value was mapped to "" above, so null and empty both take this fallback.
        if (bgImage == "") {
            bgImage = "http://assets.example/save_progress_illustration_hindi.webp" // Default fallback
        }
        ImageLoader.loadImage(
            this ,
            binding.coverImage ,
            bgImage ,
            screenWidth ,
            screenHeight
        )

        // 5. Apply system UI flags
        applyImmersiveMode(binding.root)

        // 6. Inject dependencies
        RadioLyApplication.instance.appComponent.inject(this)
        userViewModel = ViewModelProviders.of(this).get(ContentViewModel::class.java)

        // 7. Initialize InstallReferrerClient if available
        try {
            // The setup result arrives asynchronously in onInstallReferrerSetupFinished;
            // exceptions while building or connecting are swallowed so the screen still works
            // without referrer data.
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            if (referrerClient != null) {
                referrerClient!!.startConnection(this)
            }
        } catch (ignored: Exception) {
        }

        // 8. Setup link text
        setupLinkText()

        // 9. Set click listeners
        // Subtitle forwards its click to the rating text
        binding.subtitleText.setOnClickListener { binding.ratingText.performClick() }
        // Rating text opens the login options screen or starts onboarding
        binding.ratingText.setOnClickListener {
            // Comparing with true treats a null flag the same as false.
            if (AppConfig.onboardingScreens.loginOptionsScreen == true) {
                fireBaseEventUseCase.trackValueEvent("login_options")
                val intent = Intent(this , WalkthroughActivity::class.java)
                intent.putExtra("show_back" , showBack)
                intent.putExtra("login_trigger_source_screen" , loginTriggerSourceScreen)
                startActivity(intent)
                // Only this branch closes the screen; the onboarding branch leaves it on the back
                // stack.
                finish()
            } else {
                startOnboardingFlow()
            }
        }
        // Action button loads onboarding states when logged in, otherwise opens login
        binding.actionButton.setOnClickListener {
            // A logged-in user goes straight to the onboarding-states check; anyone else goes
            // through navigateToWalkthrough as a returning user.
            if (CommonLib.isLoggedIn()) {
                binding.loadingAnimation.setVisible()
                CommonLib.observeOnboardingStates(
                    userViewModel ,
                    this ,
                    OnboardingCallback(binding , this) ,
                    true ,
                    CommonLib.generateRandomUuid() ,
                    "" ,
                    "existingUserLoginActivity"
                )
            } else {
                navigateToWalkthrough(true)
            }
        }
    }

    /**
     * At or above VANILLA_ICE_CREAM the root also asks for a light status bar and a layout drawn
     * behind it; below that only LAYOUT_STABLE is set. The assignment replaces any flags set
     * earlier.
     */
    private fun applyImmersiveMode(rootView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            rootView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
        } else {
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Reads a JSON object from the remote-config key "ugc_signup_login" and parses it into Props.
     * When it carries a linkText, the text becomes a clickable span; LinkMovementMethod is
     * required for the span to receive taps, and the transparent highlight hides the tap colour.
     * Otherwise, a tap anywhere on the view opens UserPreferenceActivity on its privacy
     * preference.
     */
    private fun setupLinkText() {
        val config = FirebaseRemoteConfig.getInstance()
        val stateData = config.getString("ugc_signup_login")
        // A blank string skips parsing entirely and leaves props null, which selects the
        // privacy-click branch.
        val props: OnboardingStatesModel.State.Props? = if (!TextUtils.isEmpty(stateData)) {
            AppConfig.getGson().fromJson(stateData , OnboardingStatesModel.State.Props::class.java)
        } else null

        if (props?.linkText != null) {
            val ssb = CommonLib.getClickableString(
                props.linkText ,
                ContextCompat.getColor(this , R.color.clickable_text)
            )
            binding.durationText.text = ssb
            binding.durationText.movementMethod = LinkMovementMethod.getInstance()
            binding.durationText.highlightColor = Color.TRANSPARENT
        } else {
            binding.durationText.setOnClickListener {
                val intent = Intent(this , UserPreferenceActivity::class.java)
                intent.putExtra("preference" , "privacy")
                startActivity(intent)
            }
        }
    }

    /**
     * Every call logs a login-wall click with "phone_number" before branching. returningUser
     * defaults to false, as in the TcSdk fallback, while the action button passes true.
     */
    private fun navigateToWalkthrough(returningUser: Boolean? = false) {
        fireBaseEventUseCase.trackLoginWallLoginClick(
            "phone_number" ,
            "returning_user|$loginTriggerSourceScreen"
        )

        if (AppConfig.onboardingScreens.loginOptionsScreen == true) {
            val intent = Intent(this , WalkthroughActivity::class.java)
            intent.putExtra("login_trigger_source_screen" , loginTriggerSourceScreen)
            intent.putExtra("returning_user" , returningUser)
            intent.putExtra("show_back" , showBack)
            startActivity(intent)
        } else {
            startOnboardingFlow()
        }
    }

    /**
     * Skip path: shows the spinner and loads the onboarding states. When steps are started, it
     * uses startActivityForResult with request code 0 and isSkip true, without show_back or
     * load_feed, and logs a login skip. Otherwise it opens the feed with the model's adDeepLink.
     */
    private fun startOnboardingFlow() {
        binding.loadingAnimation.setVisible()
        CommonLib.observeOnboardingStates(
            userViewModel ,
            this ,
            object : WalkthroughFragment.OnStatesLoadedListener {
                override fun onResult(model: OnboardingStatesModel?) {
                    binding.loadingAnimation.setGone()
                    if (CommonLib.hasRequiredOnboardingStates(model)) {
                        val intent =
                            Intent(
                                this@ExistingUserLoginActivity ,
                                OnBoardingStepsActivity::class.java
                            )
                        intent.action = "details"
                        intent.putExtra(
                            "onboarding_states_extra" ,
                            model
                        )
                        intent.putExtra("isSkip" , true)
                        startActivityForResult(intent , 0)
                        fireBaseEventUseCase.trackLoginSkip()
                        return
                    }

                    // No states returned: fall back to the default onboarding steps
                    if (model == null) {
                        val statesList =
                            ArrayList<OnboardingStatesModel.State>()
                        statesList.add(
                            OnboardingStatesModel.State(
                                true ,
                                "gender_pref" ,
                                null
                            )
                        )
                        statesList.add(
                            OnboardingStatesModel.State(
                                true ,
                                "onb_comic" ,
                                null
                            )
                        )
                        val dummyModel =
                            OnboardingStatesModel(
                                null , statesList
                            )

                        val intent =
                            Intent(
                                this@ExistingUserLoginActivity ,
                                OnBoardingStepsActivity::class.java
                            )
                        intent.action = "details"
                        intent.putExtra(
                            "onboarding_states_extra" ,
                            dummyModel
                        )
                        intent.putExtra("isSkip" , true)
                        startActivityForResult(intent , 0)
                        fireBaseEventUseCase.trackLoginSkip()
                        return
                    }

                    // Otherwise open the feed
                    CommonLib.openFeedActivity(
                        this@ExistingUserLoginActivity ,
                        model.adDeepLink
                    )
                }
            } ,
            true ,
            CommonLib.generateRandomUuid() ,
            "" ,
            "existingUserLoginActivity"
        )
    }

    /**
     * Runs each time the screen returns to the foreground, so a login completed in any screen
     * started from here closes this one.
     */
    override fun onResume() {
        super.onResume()
        // Check if login was successful
        if (CommonLib.isLoggedIn()) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The connection may already have been ended after the referrer was read; exceptions from
     * ending it again are swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (referrerClient != null) {
            try {
                referrerClient!!.endConnection()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Regardless of which permissions were granted, this shows the spinner and opens the login
     * screen with the arguments 1 and "returning_user".
     */
    override fun onRequestPermissionsResult(
        requestCode: Int ,
        permissions: Array<String> ,
        grantResults: IntArray ,
    ) {
        super.onRequestPermissionsResult(requestCode , permissions , grantResults)
        binding.loadingAnimation.visibility = View.VISIBLE
        CommonLib.openLoginScreen(
            fireBaseEventUseCase ,
            this ,
            1 ,
            null ,
            false ,
            "returning_user"
        )
    }

    /**
     * When no user tag is stored yet, any referrer is accepted. Once a tag exists, only a
     * non-empty referrer other than "google-play" or "(not set)" replaces it; for example, a
     * stored tag with referrer "google-play" changes nothing. The connection is ended in finally,
     * so the referrer is read at most once per connection.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (referrerClient != null && responseCode == InstallReferrerResponse.OK) {
            try {
                val response = referrerClient!!.installReferrer
                val referrer = CommonLib.parseUtmSource(response.installReferrer)
                if (TextUtils.isEmpty(
                        CommonLib.getUserTg()
                    ) || ("google-play" != referrer && "(not set)" != referrer && !TextUtils.isEmpty(
                        referrer
                    ))
                ) {
                    // "Branch" is never stored as the tag, but it is still tracked and still flags
                    // the cache for invalidation.
                    if ("Branch" != referrer) {
                        CommonLib.setUserTg(referrer)
                    }
                    fireBaseEventUseCase.trackInstallReferrer(referrer)
                    CommonLib.setCacheInvalidationRequired(true)
                }
            } catch (ignored: Exception) {
            } finally {
                if (referrerClient != null) {
                    referrerClient!!.endConnection()
                }
            }
        }
    }

    /**
     * No reconnection is attempted, so referrer data is simply skipped if the service drops.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * A result of RESULT_OK for request code 1 logs a skip and opens WalkthroughActivity without
     * the returning_user extra. Request code 100 is handed to TcSdk; if that throws,
     * navigateToWalkthrough runs with returningUser false. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int , resultCode: Int , data: Intent?) {
        super.onActivityResult(requestCode , resultCode , data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            fireBaseEventUseCase.trackReinstalledUserLoginSkip()
            val intent = Intent(this , WalkthroughActivity::class.java)
            intent.putExtra("login_trigger_source_screen" , loginTriggerSourceScreen)
            intent.putExtra("show_back" , showBack)
            startActivity(intent)
        } else if (requestCode == 100) {
            try {
                TcSdk.getInstance().onActivityResultObtained(this , requestCode , resultCode , data)
            } catch (ex: Exception) {
                navigateToWalkthrough()
            }
        }
    }

}
