/*
 * Runs the sign-in and walkthrough flow. It chooses a first screen from intent extras and server
 * login states, and offers TrueCaller, phone, Facebook, Google and email sign-in. Each path starts
 * a request or another activity, then reacts through LiveData observers or through
 * onActivityResult, which tells them apart by request codes 1 (phone), 100 (TrueCaller), 121
 * (Google), 321 (onboarding steps) and 0. The showBack extra is the shared switch. When it is set,
 * the login paths end in finishWithRedirect. Otherwise onboarding states are fetched and passed to
 * OnBoardingStepsActivity. onCreate injects dependencies and registers the Facebook and TrueCaller
 * handlers before it shows the first screen.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.OnBoardingStepsActivity
import com.prinelix.novel.app.FirebasePhoneAuthActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.notifications.ActionDispatcher
import com.prinelix.novel.app.models.LoginStatesModel
import com.prinelix.novel.app.models.FacebookDeeplinkException
import com.prinelix.novel.app.models.GoogleLoginException
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.models.PostLoginUsrModel
import com.prinelix.novel.app.models.UserAuthRequest
import com.prinelix.novel.app.models.UserLoginModelWrapper
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.showToastOnMainThread
import com.prinelix.toons.R
import com.truecaller.android.sdk.oAuth.CodeVerifierUtil
import com.truecaller.android.sdk.oAuth.TcOAuthCallback
import com.truecaller.android.sdk.oAuth.TcOAuthData
import com.truecaller.android.sdk.oAuth.TcOAuthError
import com.truecaller.android.sdk.oAuth.TcSdk
import com.truecaller.android.sdk.oAuth.TcSdkOptions
import app.databinding.LoadingOverlayBinding
import app.databinding.LoginBinding
import app.databinding.LoginFormBinding3
import app.share.applyEdgeToEdge
import app.share.applyEdgeToEdgeWithInsets
import app.share.installerPackage
import app.share.isNotNull
import app.share.setGone
import app.share.setVisible
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PrefsRegistry.getPrefs
import app.tooltip.Initializer2
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import java.util.UUID
import javax.inject.Inject

/**
 * Single activity for every login method. Fragments for the walkthrough, language selection,
 * password login and password reset are swapped into the one container id that every transaction
 * here targets.
 */
class WalkthroughActivity : AppCompatActivity() {
    
    /**
     * Filled in by the component injection in onCreate. It must not be read before that call; the
     * deferred app link callback and every login path use it for analytics.
     */
    @Inject lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    /**
     * The root becomes the content view; its overlayContainer is the same view that
     * progressOverlay later points at.
     */
    lateinit var binding: LoadingOverlayBinding

    lateinit var userViewModel: ContentViewModel
    lateinit var genericViewModel: AppViewModel
    /**
     * Starts as "" but onCreate overwrites it with getStringExtra, so it is null when the caller
     * passed no "redirect_to". finishWithRedirect hands it back unchanged.
     */
    private var redirectTo: String? = ""
    /**
     * When true, a successful login returns to the caller through finishWithRedirect instead of
     * running onboarding. It also skips the login-states fetch in showInitialScreen.
     */
    var showBack: Boolean = false
        private set
    /**
     * Read only once, in showInitialScreen; onNewIntent checks the new intent's extra directly
     * instead of this field.
     */
    private var isResetPassword: Boolean = false
    /**
     * Passed to ResetPasswordFragment; onNewIntent replaces it before it shows the reset screen
     * again.
     */
    private var token: String? = ""
    private var returningUser: Boolean = false
    /**
     * Analytics label attached to every login event and forwarded to the phone auth screen. It
     * defaults to "onboarding_row" when the launching intent has no source extra.
     */
    var loginTriggerSource: String = "onboarding_row"
        private set
    /**
     * Holds the random code verifier made for the TrueCaller OAuth flow (PKCE), not the derived
     * challenge. The hashed value goes to TcSdk, and this raw value is sent with the authorization
     * code in trueCallerCallback.onSuccess, so both must come from the same start call.
     */
    var codeChallenge: String = ""
        private set
    /**
     * Created in initFacebookLogin. onActivityResult forwards every result to it, so the
     * registered Facebook callback only fires through that forwarding.
     */
    private var facebookCallbackManager: CallbackManager? = null
    /**
     * These five fields are written by the Facebook Graph callback just before it calls
     * signInWithSocialData with them; nothing else in this class sets them.
     */
    var facebookId: String? = null
    var email = ""
    var name = ""
    var pictureUrl: String? = null
    var accessToken: String? = null
    /**
     * Same view as binding.overlayContainer, so showing or hiding through either name affects one
     * overlay.
     */
    lateinit var progressOverlay: FrameLayout

    /**
     * Looks up whatever fragment currently sits in the shared container; null before the first
     * transaction commits.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.T6)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it takes effect ahead of any fragment restoration that
        // the superclass performs.
        Initializer2.initialize(this)
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.f)
        
        // Inflate the layout
        binding = LoadingOverlayBinding.inflate(layoutInflater)
        // On a fresh launch the container is still empty at this point, so applyWindowInsets takes
        // its else branch; the attach listener registered at the end of onCreate applies insets
        // again as each screen arrives.
        setContentView(binding.root)

        // Use different edge-to-edge methods based on fragment
        applyWindowInsets()
        enableEdgeToEdge()
        
        // Initialize ViewModels
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(ContentViewModel::class.java)
        genericViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AppViewModel::class.java)
        
        // Initialize dependencies
        RadioLyApplication.getInstance().component.inject(this)
        
        // Get intent extras
        showBack = intent.getBooleanExtra("show_back", false)
        isResetPassword = intent.getBooleanExtra("is_reset_password", false)
        redirectTo = intent.getStringExtra("redirect_to")
        returningUser = intent.getBooleanExtra("returning_user", false)
        token = intent.getStringExtra("token")
        loginTriggerSource = intent.getStringExtra("login_trigger_source_screen") ?: "onboarding_row"
        
        // Setup progress overlay
        progressOverlay = binding.overlayContainer
        
        // Fetch deferred app link for Facebook deeplinks
        fetchDeferredAppLink()
        
        // Initialize Facebook login callback
        initFacebookLogin()
        
        // Initialize TrueCaller SDK
        initTrueCaller()
        
        // Show initial screen
        showInitialScreen()

        // Apply insets to fragment when attached
        supportFragmentManager.addFragmentOnAttachListener { fm, fragment ->
            onFragmentAttached(fm, fragment)
        }
    }
    
    /**
     * Picks the inset style by screen type. WalkthroughFragment gets applyEdgeToEdge; anything
     * else, including an empty container, gets applyEdgeToEdgeWithInsets.
     */
    private fun applyWindowInsets() {
        when (currentFragment) {
            is WalkthroughFragment -> {
                applyEdgeToEdge(binding.root)
            }
            else -> {
                applyEdgeToEdgeWithInsets(binding.root)
            }
        }
    }
    
    // region TrueCaller Callback
    private val trueCallerCallback = object : TcOAuthCallback {
        override fun onSuccess(tcOAuthData: TcOAuthData) {
            // Sends the authorization code together with the stored verifier in codeChallenge; the
            // server's token response decides which branch runs below.
            genericViewModel.exchangeAuthCode(
                tcOAuthData.authorizationCode,
                codeChallenge,
                getString(R.string.e1)
            ).observe(this@WalkthroughActivity) { response ->
                if(response?.accessToken != null) {
                    // The access token is formatted into a string resource to build the profile
                    // request argument. A null profile response ends the chain with no further
                    // action.
                    genericViewModel.fetchTrueCallerProfile(String.format(getString(R.string.B), response.accessToken))
                        .observe(this@WalkthroughActivity) { trueCallerProfileResponse ->
                            if (trueCallerProfileResponse != null) {
                                CommonLib.saveTrueCallerProfile(trueCallerProfileResponse)
                                // The full name is first and last name joined by one space, for
                                // example "Asha" and "Rao" give "Asha Rao". The login type is
                                // fixed to "true_caller" and the installer package is sent along.
                                val userUpdateObject = PostLoginUsrModel(
                                    trueCallerProfileResponse.avatarUrl,
                                    trueCallerProfileResponse.email,
                                    null,
                                    "${trueCallerProfileResponse.firstName} ${trueCallerProfileResponse.lastName}",
                                    trueCallerProfileResponse.phoneNumber,
                                    "true_caller",
                                    null,
                                    null,
                                    trueCallerProfileResponse.countryCode,
                                    this@WalkthroughActivity.installerPackage
                                )
                                userUpdateObject.setTrueCallerVersion("3.0.0")
                                userUpdateObject.setTrueCallerAlgorithm("")
                                userUpdateObject.setTrueCallerPayload("")
                                userUpdateObject.setTrueCallerSignature("")
                                // Referral data comes from saved Branch params. An explicit
                                // "referee" wins. Otherwise a referee is set only when entity_type
                                // is "user", for example {"entity_type":"user","entity_id":"42"}
                                // sets "42", while entity_type "story" sets nothing.
                                val referringParams = CommonLib.getBranchReferringParams()
                                var referee = ""
                                var entityType = ""
                                var entityID = ""
                                // Any JSON parse error leaves all three values empty, so no
                                // referee is set and login still proceeds.
                                try {
                                    val json = JSONObject(referringParams)
                                    entityID = json.optString("entity_id")
                                    entityType = json.optString("entity_type")
                                    referee = json.optString("referee")
                                } catch (e: JSONException) {
                                }
                                if (!TextUtils.isEmpty(referee)) {
                                    userUpdateObject.referee = referee
                                } else {
                                    if (!TextUtils.isEmpty(entityType) && !TextUtils.isEmpty(entityID)) {
                                        if (entityType == "user") {
                                            userUpdateObject.referee = entityID
                                        }
                                    }
                                }
                                (userViewModel.postLoginUser(userUpdateObject) as LiveData<UserModel?>)
                                    .observe(this@WalkthroughActivity) { userModel ->
                                        var pointsAvailableForRedeeming = false
                                        // A user whose isPrime() returns 1 marks the refer promo
                                        // valid; a null user or any other value marks it invalid.
                                        if (userModel != null && userModel.isPrime() == 1) {
                                            pointsAvailableForRedeeming = true
                                        }
                                        CommonLib.setReferPromoValid(pointsAvailableForRedeeming)
                                        val methodName =
                                            "true_caller"
                                        // Hides the overlay that was shown by whichever screen
                                        // started TrueCaller; the branch below may show it again
                                        // while onboarding states load.
                                        binding.overlayContainer.visibility = View.GONE
                                        fireBaseEventUseCase.trackLoginModalLoginClick(
                                            methodName,
                                            "returning_user | " + loginTriggerSource
                                        )
                                        fireBaseEventUseCase.trackStringEvent(loginTriggerSource)
                                        if (!showBack) {
                                            progressOverlay.setVisible()
                                            CommonLib.observeOnboardingStates(
                                                userViewModel,
                                                this@WalkthroughActivity,
                                                object : WalkthroughFragment.OnStatesLoadedListener {
                                                    // Passes loadFeed false, so the onboarding intent
                                                    // carries no "load_feed" extra. This activity stays
                                                    // open until OnBoardingStepsActivity returns 321.
                                                    override fun onResult(states: OnboardingStatesModel?) {
                                                        handleLoginOnboarding(states, false)
                                                    }
                                                },
                                                !showBack,
                                                CommonLib.generateRandomUuid(),
                                                "",
                                                "walkthroughActivity"
                                            )
                                        } else {
                                            finishWithRedirect()
                                        }
                                    }
                            }
                        }
                } else {
                    // A response without an access token, or a null response, sends the user to
                    // phone login instead.
                    fallbackToPhoneLogin()
                }

            }
        }

        override fun onFailure(tcOAuthError: TcOAuthError) {
            fallbackToPhoneLogin()
        }

        override fun onVerificationRequired(error: TcOAuthError?) {
            fallbackToPhoneLogin()
        }
    }
    
    /**
     * Starts phone auth with request code 1; onActivityResult continues only when it returns
     * RESULT_OK. The click event is labelled with a "new_user | " prefix on the trigger source.
     */
    private fun fallbackToPhoneLogin() {
        val methodName = "phone_number"
        fireBaseEventUseCase.trackLoginWallLoginClick(methodName, "new_user | " + loginTriggerSource)
        val intent = Intent(this@WalkthroughActivity, FirebasePhoneAuthActivity::class.java)
        intent.putExtra("source", "new_user")
        intent.putExtra("login_trigger_source_screen", loginTriggerSource)
        intent.putExtra("show_back", showBack)
        startActivityForResult(intent, 1)
    }
    
    // endregion TrueCaller Callback
    
    private fun fetchDeferredAppLink() {
        // The try only covers starting the fetch; exceptions thrown later inside the callback are
        // not caught here.
        try {
            AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
                if (appLinkData != null && appLinkData.argumentBundle != null) {
                    // A deferred link is recorded as a non-fatal Crashlytics exception so the
                    // target URI and device id appear in crash reports, then also sent as two
                    // analytics events.
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception("Facebook Deeplink Fetched --- Deeplink-${appLinkData.targetUri} ---DeviceId-${CommonLib.getDeviceId()}")
                    )
                    fireBaseEventUseCase.logEventWithMap(
                        "fb_deeplink_fetched", mutableMapOf(
                            "screen_name" to "walkthrough",
                            "deeplink" to appLinkData.targetUri.toString()
                        )
                    )
                    CommonLib.trackDeeplinkFetched(
                        fireBaseEventUseCase,
                        "facebook",
                        "walkthrough",
                        appLinkData.targetUri.toString()
                    )
                    // Stores the link's tracking parameters so ActionDispatcher can use them
                    // later; a null bundle or null data skips all of this.
                    ActionDispatcher.saveUriTrackingParams(appLinkData.targetUri)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                FacebookDeeplinkException("Facebook Deeplink Fetch Failed ", e)
            )
        }
    }
    
    // region Facebook Login Callback
    private fun initFacebookLogin() {
        facebookCallbackManager = CallbackManager.Factory.create()
        
        // The registered callback only receives results that onActivityResult forwards through
        // facebookCallbackManager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            // Errors and cancellations are only logged; the overlay and current screen stay as
            // they are.
            override fun onError(error: FacebookException) {
                Log.d("FacebookLogin", "Error: ${error.message}")
            }
            
            override fun onCancel() {
                Log.d("FacebookLogin", "Login Cancelled")
            }
            
            override fun onSuccess(result: LoginResult) {
                // A successful Facebook login triggers a Graph "me" request; the callback below
                // reads the profile from its JSON and starts the app's own social login.
                val graphRequest = GraphRequest.newMeRequest(result.accessToken) { obj, _ ->
                    try {
                        if (obj != null) {
                            val id = obj.optString("id")
                            val email = obj.optString("email")
                            val name = obj.optString("name")
                            // The picture URL is nested as picture.data.url. A missing level gives
                            // a null URL rather than an error.
                            val profilePicObj = obj.optJSONObject("picture")?.optJSONObject("data")
                            val profilePic = profilePicObj?.optString("url")
                            
                            CommonLib.setSavedFbLoginId(id)
                            // The Facebook access token string is what gets passed on as
                            // accessToken to the app's login request.
                            val fbUserLoginId: String = result.accessToken.token
                            
                            this@WalkthroughActivity.facebookId = id
                            this@WalkthroughActivity.email = email
                            this@WalkthroughActivity.name = name
                            this@WalkthroughActivity.pictureUrl = profilePic
                            this@WalkthroughActivity.accessToken = fbUserLoginId
                            
                            signInWithSocialData(
                                this@WalkthroughActivity.email,
                                this@WalkthroughActivity.name,
                                "facebook",
                                this@WalkthroughActivity.facebookId.toString(),
                                this@WalkthroughActivity.pictureUrl,
                                this@WalkthroughActivity.accessToken.toString()
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while reading the Graph response, including from the login
                        // call, shows this toast instead of crashing.
                        Toast.makeText(
                            applicationContext,
                            "Oops!! Facebook is misbehaving. Please login with your Email ID.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                val params = Bundle()
                // Asks for more fields than the callback reads; only id, name, email and picture
                // are used.
                params.putString("fields", "id,name,email,gender,link, birthday,picture")
                graphRequest.parameters = params
                graphRequest.executeAsync()
            }
        })
    }
    
    // endregion Facebook Login Callback
    
    // region Google Login Callback
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        // getResult throws ApiException when Google sign-in failed or was cancelled. That case
        // shows the error message and records a non-fatal exception instead of logging in.
        try {
            val account = completedTask.getResult(ApiException::class.java)
            // Google login sends only email and display name. The id, picture and token arguments
            // default to null.
            signInWithSocialData(
                account?.email.toString(),
                account?.displayName.toString(),
                "google"
            )
        } catch (e: ApiException) {
            showToastOnMainThread(e.message, this@WalkthroughActivity)
            FirebaseCrashlytics.getInstance().recordException(
                GoogleLoginException(
                    "Google Login Exception: ",
                    e
                )
            )
        }
    }
    
    // endregion Google Login Callback
    
    private fun signInWithSocialData(email: String, name: String, loginType: String, id: String? = null, pictureUrl: String? = null, accessToken: String? = null) {
        // Called for both Facebook and Google. The overlay stays visible until the server's login
        // response arrives.
        progressOverlay.setVisible()
        val userAuthRequest = UserAuthRequest(email, name, "", "", false, loginType, id, pictureUrl, accessToken)
        userViewModel
            .let { it.loginUser(userAuthRequest) as LiveData<UserLoginModelWrapper?> }
            .observe(this@WalkthroughActivity) { userLoginModelWrapper ->
                progressOverlay.setGone()
                // Only the first entry of the result list is used as the logged-in user.
                val user = userLoginModelWrapper?.result?.get(0)
                if (user != null) {
                    var methodName = ""
                    // Any loginType other than "facebook" is reported as "google_login".
                    if ("facebook" == loginType) {
                        methodName = "facebook_login"
                    } else {
                        methodName = "google_login"
                    }
                    fireBaseEventUseCase.trackLoginModalLoginClick(methodName, loginTriggerSource)
                    CommonLib.saveUserModel(user.userInfo)
                    // showBack true returns straight to the caller; otherwise onboarding states
                    // decide the next screen. The !showBack flag passed below is therefore always
                    // true in this branch.
                    if (!showBack) {
                        progressOverlay.setVisible()
                        CommonLib.observeOnboardingStates(
                            userViewModel,
                            this@WalkthroughActivity,
                            object : WalkthroughFragment.OnStatesLoadedListener {
                                override fun onResult(statesModel: OnboardingStatesModel?) {
                                    progressOverlay.setGone()
                                    // Three outcomes. Required states present: open onboarding
                                    // with them. Null states: open onboarding with a default of
                                    // gender_pref and onb_comic. Otherwise: follow the states' ad
                                    // deep link and stay on this screen.
                                    if (CommonLib.hasRequiredOnboardingStates(statesModel)) {
                                        getPrefs("user_pref")
                                            .edit()
                                            .putString("user_email", email)
                                            .apply()
                                        val intent = Intent(
                                            this@WalkthroughActivity,
                                            OnBoardingStepsActivity::class.java
                                        )
                                        intent.action = "details"
                                        intent.putExtra("onboarding_states_extra", statesModel)
                                        intent.putExtra("load_feed", true)
                                        intent.putExtra("isSkip", false)
                                        startActivityForResult(intent, 321)
                                        // Finishes right after starting onboarding, so the 321
                                        // result branch in onActivityResult is not reached for
                                        // this path.
                                        setResult(RESULT_OK)
                                        finish()
                                    } else if (statesModel == null) {
                                        val defaultState = OnboardingStatesModel(
                                            null,
                                            arrayListOf(
                                                OnboardingStatesModel.State(
                                                    true,
                                                    "gender_pref",
                                                    null
                                                ),
                                                OnboardingStatesModel.State(
                                                    true,
                                                    "onb_comic",
                                                    null
                                                )
                                            )
                                        )
                                        getPrefs("user_pref")
                                            .edit()
                                            .putString("user_email", email)
                                            .apply()
                                        val intent = Intent(
                                            this@WalkthroughActivity,
                                            OnBoardingStepsActivity::class.java
                                        )
                                        intent.action = "details"
                                        intent.putExtra("onboarding_states_extra", defaultState)
                                        intent.putExtra("load_feed", true)
                                        intent.putExtra("isSkip", false)
                                        startActivityForResult(intent, 321)
                                        setResult(RESULT_OK)
                                        finish()
                                    } else {
                                        CommonLib.openAdDeepLink(this@WalkthroughActivity, statesModel.adDeepLink)
                                    }
                                }
                            },
                            !showBack, CommonLib.generateRandomUuid(), "", "walkthroughActivity"
                        )
                    } else {
                        finishWithRedirect()
                    }
                } else {
                    // A failed login with a server message shows it as a toast; a null wrapper
                    // shows nothing.
                    userLoginModelWrapper?.message?.let { message ->
                        CommonLib.showToast(message)
                    }
                }
            }
    }
    
    /**
     * Public so a fragment can initialize the SDK again; each call builds options bound to
     * trueCallerCallback.
     */
    fun initTrueCaller() {
        val tcSdkOptions = TcSdkOptions
            .Builder(this, trueCallerCallback)
            .build()
        TcSdk.init(tcSdkOptions)
    }
    
    /**
     * Registers a new email account. The password is read from the binding's inputField at call
     * time, not from a parameter.
     */
    fun signUpWithEmail(email: String, activityRowBinding: LoginBinding) {
        val userAuthRequest = UserAuthRequest(
            email, "", "email", activityRowBinding.inputField.text.toString(),
            true, ""
        )
        binding.overlayContainer.setVisible()
        userViewModel
            .let { it.registerUser(userAuthRequest) as LiveData<UserLoginModelWrapper.UserLoginModel?> }
            .observe(this@WalkthroughActivity) { userLoginModel ->
                binding.overlayContainer.setGone()
                // The email is saved to preferences before the null check, so it is stored even
                // when registration fails.
                getPrefs("user_pref").edit().putString("user_email", email).apply()
                if (userLoginModel != null) {
                    CommonLib.saveUserModel(userLoginModel.userInfo)
                    fireBaseEventUseCase.trackLoginModalLoginClick("sign_up_email", loginTriggerSource)
                    if (!showBack) {
                        progressOverlay.setVisible()
                        CommonLib.observeOnboardingStates(
                            userViewModel,
                            this@WalkthroughActivity,
                            object : WalkthroughFragment.OnStatesLoadedListener {
                                override fun onResult(statesModel: OnboardingStatesModel?) {
                                    progressOverlay.setGone()
                                    if (CommonLib.hasRequiredOnboardingStates(statesModel)) {
                                        val intent = Intent(
                                            this@WalkthroughActivity,
                                            OnBoardingStepsActivity::class.java
                                        )
                                        intent.action = "details"
                                        intent.putExtra(
                                            "onboarding_states_extra",
                                            statesModel
                                        )
                                        intent.putExtra("load_feed", true)
                                        intent.putExtra("show_back", showBack)
                                        intent.putExtra("isSkip", false)
                                        startActivityForResult(intent, 321)
                                        setResult(RESULT_OK)
                                        finish()
                                    } else if (statesModel == null) {
                                        val defaultState = OnboardingStatesModel(
                                            null,
                                            arrayListOf(
                                                OnboardingStatesModel.State(
                                                    true,
                                                    "gender_pref",
                                                    null
                                                ),
                                                OnboardingStatesModel.State(
                                                    true,
                                                    "onb_comic",
                                                    null
                                                )
                                            )
                                        )
                                        val intent = Intent(
                                            this@WalkthroughActivity,
                                            OnBoardingStepsActivity::class.java
                                        )
                                        intent.action = "details"
                                        intent.putExtra(
                                            "onboarding_states_extra",
                                            defaultState
                                        )
                                        intent.putExtra("load_feed", true)
                                        intent.putExtra("show_back", showBack)
                                        intent.putExtra("isSkip", false)
                                        startActivityForResult(intent, 321)
                                        setResult(RESULT_OK)
                                        finish()
                                    } else {
                                        CommonLib.openAdDeepLink(this@WalkthroughActivity, statesModel.adDeepLink)
                                    }
                                }
                            },
                            !showBack, CommonLib.generateRandomUuid(), "", "walkthroughActivity"
                        )
                    } else {
                        finishWithRedirect()
                    }
                }
            }
    }
    
    /**
     * Shared by the TrueCaller and email login paths. Unlike the inline copies, it does not finish
     * this activity; onActivityResult finishes it when onboarding returns 321. loadFeed decides
     * whether "load_feed" is added.
     */
    private fun handleLoginOnboarding(statesModel: OnboardingStatesModel?, loadFeed: Boolean) {
        progressOverlay.setGone()
        if (CommonLib.hasRequiredOnboardingStates(statesModel)) {
            val intent = Intent(this@WalkthroughActivity, OnBoardingStepsActivity::class.java)
            intent.action = "details"
            intent.putExtra("onboarding_states_extra", statesModel)
            if (loadFeed) {
                intent.putExtra("load_feed", true)
            }
            intent.putExtra("show_back", showBack)
            intent.putExtra("isSkip", false)
            startActivityForResult(intent, 321)
        } else if (statesModel == null) {
            val defaultState = OnboardingStatesModel(
                null,
                arrayListOf(
                    OnboardingStatesModel.State(true, "gender_pref", null),
                    OnboardingStatesModel.State(true, "onb_comic", null)
                )
            )
            val intent = Intent(this@WalkthroughActivity, OnBoardingStepsActivity::class.java)
            intent.action = "details"
            intent.putExtra("onboarding_states_extra", defaultState)
            if (loadFeed) {
                intent.putExtra("load_feed", true)
            }
            intent.putExtra("show_back", showBack)
            intent.putExtra("isSkip", false)
            startActivityForResult(intent, 321)
        } else {
            CommonLib.openAdDeepLink(this@WalkthroughActivity, statesModel.adDeepLink)
        }
    }
    
    /**
     * Reset-password intents win over everything else. Without showBack, the server's login states
     * for the current country decide between the language selection screen and the walkthrough; a
     * null response falls back to the walkthrough.
     */
    private fun showInitialScreen() {
        if(isResetPassword) {
            showResetPasswordScreen()
            return
        }
        
        if (!showBack) {
            // Fetch login states
            (userViewModel.fetchLoginStates(CommonLib.getCountryCode()) as LiveData<LoginStatesModel?>)
                .observe(this@WalkthroughActivity) { loginStates ->
                    if (loginStates != null) {
                        // States are saved before branching, so later screens can read them
                        // whichever screen is shown.
                        CommonLib.saveLoginStates(loginStates)
                        if (loginStates.skipLogin) {
                            showSkipLoginScreen()
                        } else {
                            showWalkthroughFragment()
                        }
                    } else {
                        showWalkthroughFragment()
                    }
                }
        } else {
            showWalkthroughFragment()
        }
    }
    
    /**
     * Pushed onto the back stack, so back returns to the previous screen. A null email becomes an
     * empty prefill.
     */
    private fun showEmailLoginFragment(email: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.T6, LoginPasswordFragment.newInstance(email.orEmpty()))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Can be called with explicit credentials or with a form binding. Explicit values take
     * priority over the form fields; the email read from the form is trimmed, the password is not.
     */
    fun submitEmailLogin(
        email: String? = null,
        password: String? = null,
        loginBinding: LoginFormBinding3? = null,
        listener: (UserLoginModelWrapper?) -> Unit
    ) {
        binding.overlayContainer.setVisible()
        CommonLib.hideKeyboardForView(window.currentFocus)

        val emailToUse = if (email.isNotNull()) email else loginBinding?.emailInput?.text.toString().trim()

        val passwordToUse = if (password.isNotNull()) password else loginBinding?.passwordInput?.text.toString()

        val userAuthRequest = UserAuthRequest(
            emailToUse ?: "", "", "email", passwordToUse ?: "",
            true, ""
        )

        (userViewModel.loginUser(userAuthRequest) as LiveData<UserLoginModelWrapper?>).observe(this@WalkthroughActivity) { userLoginModelWrapper ->
            binding.overlayContainer.setGone()
            // Same handling as social login: the first result is the user. A successful login
            // saves the user and the email, then branches on showBack.
            val user = userLoginModelWrapper?.result?.get(0)

            if (user != null) {
                CommonLib.saveUserModel(user.userInfo)
                fireBaseEventUseCase.trackLoginModalLoginClick("email_login", loginTriggerSource)
                getPrefs("user_pref")
                    .edit()
                    .putString("user_email", emailToUse)
                    .apply()

                if (!showBack) {
                    progressOverlay.setVisible()
                    CommonLib.observeOnboardingStates(
                        userViewModel,
                        this@WalkthroughActivity,
                        object : WalkthroughFragment.OnStatesLoadedListener {
                            override fun onResult(statesModel: OnboardingStatesModel?) {
                                handleLoginOnboarding(statesModel, true)
                            }
                        },
                        !showBack, CommonLib.generateRandomUuid(), "", "walkthroughActivity"
                    )
                } else {
                    finishWithRedirect()
                }
            }

            // The listener is called whenever the response carries a non-empty message, even
            // alongside a successful user. It is also called with null when there is no response
            // at all. A response with a user and no message never reaches the listener.
            if (userLoginModelWrapper != null &&
                !userLoginModelWrapper.message.isNullOrEmpty() &&
                userLoginModelWrapper.message.isNotNull() &&
                userLoginModelWrapper.message?.isNotEmpty() == true
            ) {
                listener(userLoginModelWrapper)
            }

            if (userLoginModelWrapper == null) {
                listener(null)
            }
        }
    }
    
    /**
     * The walkthrough is placed first and the reset screen is added on top of it. Back then pops
     * to the walkthrough, and a second back finishes the activity.
     */
    private fun showResetPasswordScreen() {
        showWalkthroughFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.d,
                R.animator.g,
                R.animator.c,
                R.animator.f
            )
            .add(R.id.T6, ResetPasswordFragment.newInstance(token))
            .addToBackStack(null)
            .commit()
    }
    
    private fun showSkipLoginScreen() {
        // Overrides the status bar color set in onCreate for the language selection screen only;
        // it is not restored when this screen leaves.
        window.statusBarColor = ContextCompat.getColor(this, R.color.D)

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.d,
                R.animator.g,
                R.animator.c,
                R.animator.f
            )
            .replace(R.id.T6, LanguageSelectionFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }
    
    /**
     * Each call builds a new WalkthroughFragment from the current showBack, returningUser and
     * loginTriggerSource, and replaces whatever is in the container.
     */
    private fun showWalkthroughFragment() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.d,
                R.animator.g,
                R.animator.c,
                R.animator.f
            )
            .replace(R.id.T6, WalkthroughFragment.newInstance(showBack, returningUser, loginTriggerSource))
            .addToBackStack(null)
            .commit()
    }
    
    // Called when a fragment is attached - apply insets
    private fun onFragmentAttached(fm: FragmentManager, fragment: Fragment) {
        // Re-evaluates insets for the fragment now in the container, because the inset style
        // depends on its type.
        applyWindowInsets()
    }
    
    /**
     * Does nothing unless the caller passes true and TcSdk reports the OAuth flow usable. This
     * variant also requests the email scope, unlike startPhoneOrTrueCallerLogin.
     */
    fun startTrueCallerOAuth(loginIntentCheck: Boolean?) {
        if (loginIntentCheck == true && TcSdk.getInstance().isOAuthFlowUsable) {
            // A fresh random state and verifier are made on every attempt, and the verifier
            // replaces any previous one in codeChallenge.
            val state: String = UUID.randomUUID().toString()
            codeChallenge =
                CodeVerifierUtil.generateRandomCodeVerifier()
            val codeChallengeStr: String? = CodeVerifierUtil.getCodeChallenge(codeChallenge)
            // If no challenge can be derived, the SDK is started without one, while the verifier
            // is still stored for the code exchange.
            if (codeChallengeStr != null) {
                TcSdk.getInstance().setCodeChallenge(codeChallengeStr)
            }
            TcSdk.getInstance().setOAuthState(state)
            TcSdk.getInstance().setOAuthScopes(arrayOf("profile", "phone", "openid", "email"))
            TcSdk.getInstance().getAuthorizationCode(this)
        }
    }
    
    /**
     * Activating app events before login lets the Facebook SDK log this session; the result
     * arrives through onActivityResult and the callback registered in initFacebookLogin.
     */
    fun startFacebookLogin() {
        val methodName = "facebook_login"
        fireBaseEventUseCase.trackLoginWallLoginClick(methodName, loginTriggerSource)
        AppEventsLogger.activateApp(application)
        LoginManager.getInstance().logInWithReadPermissions(this@WalkthroughActivity, listOf("email", "public_profile"))
    }
    
    fun startGoogleLogin() {
        val methodName = "google_login"
        fireBaseEventUseCase.trackLoginWallLoginClick(methodName, loginTriggerSource)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        // Signs out any earlier Google session first, so the user picks an account again instead
        // of being signed in silently.
        mGoogleSignInClient.signOut()
        // Must stay equal to the 121 checked in onActivityResult and used in onNewIntent.
        val SIGN_IN_REQUEST_CODE = 121
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to Facebook first; the request-code checks below run regardless of
        // what it handled.
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        
        // Phone auth succeeded. This mirrors the social flow, except no "load_feed" extra is added
        // to the onboarding intent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            fireBaseEventUseCase.trackStringEvent(loginTriggerSource)
            if (!showBack) {
                progressOverlay.setVisible()
                CommonLib.observeOnboardingStates(
                    userViewModel,
                    this@WalkthroughActivity,
                    object : WalkthroughFragment.OnStatesLoadedListener {
                        override fun onResult(statesModel: OnboardingStatesModel?) {
                            progressOverlay.setGone()
                            if (CommonLib.hasRequiredOnboardingStates(statesModel)) {
                                val intent = Intent(
                                    this@WalkthroughActivity,
                                    OnBoardingStepsActivity::class.java
                                )
                                intent.action = "details"
                                intent.putExtra("onboarding_states_extra", statesModel)
                                intent.putExtra("show_back", showBack)
                                intent.putExtra("isSkip", false)
                                startActivityForResult(intent, 321)
                                setResult(RESULT_OK)
                                finish()
                            } else if (statesModel == null) {
                                val defaultState = OnboardingStatesModel(
                                    null,
                                    arrayListOf(
                                        OnboardingStatesModel.State(
                                            true,
                                            "gender_pref",
                                            null
                                        ),
                                        OnboardingStatesModel.State(
                                            true, "onb_comic", null
                                        )
                                    )
                                )
                                val intent = Intent(
                                    this@WalkthroughActivity,
                                    OnBoardingStepsActivity::class.java
                                )
                                intent.action = "details"
                                intent.putExtra("onboarding_states_extra", defaultState)
                                intent.putExtra("show_back", showBack)
                                intent.putExtra("isSkip", false)
                                startActivityForResult(intent, 321)
                                setResult(RESULT_OK)
                                finish()
                            } else {
                                CommonLib.openAdDeepLink(this@WalkthroughActivity, statesModel.adDeepLink)
                            }
                        }
                    },
                    !showBack, CommonLib.generateRandomUuid(), "", "walkthroughActivity"
                )
            } else {
                finishWithRedirect()
            }
        }
        
        if (requestCode == 100) {
            // TrueCaller results use request code 100 and are passed to the SDK, which then calls
            // trueCallerCallback.
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
        }
        
        // The Google result is processed for any result code, since a failed sign-in surfaces as
        // an ApiException in handleSignInResult. The code-0 branch needs RESULT_OK.
        if (requestCode == 121) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else if (resultCode == RESULT_OK && requestCode == 0) {
            if(showBack) {
                setResult(RESULT_OK)
                finish()
            } else {
                // Without showBack, a successful code-0 result opens the feed with the returned
                // extras copied over, then closes this activity.
                val intent = Intent(this, FeedActivity::class.java)
                val extras = data?.extras
                if(extras != null) intent.putExtras(extras)
                startActivity(intent)
                finish()
            }
        }
        
        // OnBoardingStepsActivity signals completion by returning 321 as the result code; only
        // then is this activity closed with RESULT_OK.
        if(requestCode == 321 && resultCode == 321) {
            setResult(RESULT_OK)
            finish()
        }
    }
    
    /**
     * Every screen is added with addToBackStack, so a count of 1 means only the first screen
     * remains. Finishing avoids an empty container. For example, with 3 entries back pops to 2.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
    
    /**
     * Used when the activity is brought back with new extras. A reset-password request takes the
     * new token and shows the reset screen. Otherwise LOGIN_EXTRA_TYPE "email" opens password
     * login and "google" starts Google sign-in; any other value does nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if(intent != null && intent.hasExtra("is_reset_password") && intent.getBooleanExtra("is_reset_password", false)) {
            token = intent.getStringExtra("token")
            showResetPasswordScreen()
            return
        }
        when (intent?.getStringExtra("LOGIN_EXTRA_TYPE")) {
            "email" -> {
                val email = intent?.getStringExtra("EMAIL_EXTRA")
                showEmailLoginFragment(email)
            }
            "google" -> {
                fireBaseEventUseCase.trackLoginWallLoginClick("google_login", loginTriggerSource)
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
                mGoogleSignInClient.signOut()

                val signInIntent: Intent = mGoogleSignInClient.signInIntent
                // Shares request code 121 with startGoogleLogin so the same onActivityResult
                // branch handles it.
                val SIGN_IN_REQUEST_CODE = 121
                startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Adjust soft input mode for this activity
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    
    /**
     * Only India users are offered TrueCaller, and only when its OAuth flow is usable; all others
     * go to phone auth.
     */
    fun startPhoneOrTrueCallerLogin() {
        val isIndia = CommonLib.isIndia()
        if (isIndia) {
            if (TcSdk.getInstance().isOAuthFlowUsable) {
                val state: String = UUID.randomUUID().toString()
                codeChallenge =
                    CodeVerifierUtil.generateRandomCodeVerifier()
                val codeChallengeStr: String? = CodeVerifierUtil.getCodeChallenge(codeChallenge)
                if (codeChallengeStr != null) {
                    TcSdk.getInstance().setCodeChallenge(codeChallengeStr)
                }
                TcSdk.getInstance().setOAuthState(state)
                // Unlike startTrueCallerOAuth, this request omits the email scope.
                TcSdk.getInstance().setOAuthScopes(arrayOf("profile", "phone", "openid"))
                TcSdk.getInstance().getAuthorizationCode(this)
            } else {
                fallbackToPhoneLogin()
            }
        } else {
            // Non-India users log two click events. For source "profile" that is ("phone_number",
            // "profile") here and ("phone_number", "new_user | profile") inside
            // fallbackToPhoneLogin.
            fireBaseEventUseCase.trackLoginWallLoginClick("phone_number", loginTriggerSource)
            fallbackToPhoneLogin()
        }
    }
    
    /**
     * Returns RESULT_OK with the redirect target from the launching intent; the caller receives
     * null there when none was given.
     */
    fun finishWithRedirect() {
        val result = Intent()
        result.putExtra("redirect_to", redirectTo)
        setResult(RESULT_OK, result)
        finish()
    }
    
    companion object {
        /**
         * Null arguments leave their extras out, so onCreate falls back to "onboarding_row" and
         * showBack false.
         */
        fun launch(context: Context, loginTriggerSource: String?, showBack: Boolean?) {
            val intent = Intent(context, WalkthroughActivity::class.java)
            if (loginTriggerSource != null) {
                intent.putExtra("login_trigger_source_screen", loginTriggerSource)
            }
            if (showBack != null) {
                intent.putExtra("show_back", showBack)
            }
            context.startActivity(intent)
        }
    }
}
