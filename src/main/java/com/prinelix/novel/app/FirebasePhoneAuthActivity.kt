/*
 * Runs phone-number login: it shows a number-entry fragment, asks the backend to send an OTP and
 * falls back to Firebase phone verification when that request does not succeed, then finishes with
 * a result intent once a user is posted. Input arrives as LiveData values on PhoneAuthViewModel
 * (number, OTP, credential, resend and send requests), and each observer drives the next step. The
 * fields phoneNumber and countryCode are shared state written by observePhoneNumber and requestOtp
 * and read by every later request. All three login paths (backend OTP, Firebase credential, and
 * the network-based check) build a PostLoginUsrModel with the same referral rule, post it, and
 * return a TopicChooser or FeedActivity intent to the caller.
 */
package com.prinelix.novel.app

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import app.config.UserPrefs
import app.databinding.SimpleFrameBinding2
import app.prefs.PrefsRegistry
import app.share.enableEdgeToEdgeWithInsets
import app.share.getInstallerPackage
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.PhoneAuthViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.ui.EnterOtpFragment
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragment
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragment2
import com.prinelix.novel.app.models.BureauAccessResponseModel
import com.prinelix.novel.app.models.PlivoVerifyOtpResponseModel
import com.prinelix.novel.app.models.PostLoginUsrModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Hosts the login fragments in R.id.fragment_container and owns the three view models that every
 * observer reads from or writes to.
 */
class FirebasePhoneAuthActivity : AppCompatActivity() {

    /**
     * Carries user input and the Firebase verification id and resend token between the fragments
     * and this activity.
     */
    private lateinit var firebaseLoginViewModel: PhoneAuthViewModel
    /**
     * Optional "fragment" extra from the launching intent; it is copied onto the result intent
     * only when non-empty.
     */
    private var fragmentName: String? = null
    lateinit var userViewModel: ContentViewModel
    lateinit var genericViewModel: AppViewModel
    private var isConnected = false
    /**
     * The "source" extra, passed unchanged to each login-click tracking event.
     */
    private var source: String? = null
    /**
     * Filled by appComponent.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    private lateinit var binding: SimpleFrameBinding2

    /**
     * The FirebaseAuth instance is fetched on first access and reused by later calls.
     */
    private val firebaseAuthLazy: FirebaseAuth by lazy { createFirebaseAuth() }

    val firebaseAuth: FirebaseAuth
        get() = firebaseAuthLazy

    /**
     * Defaults to "+91" and is rewritten by observePhoneNumber and requestOtp before each backend
     * or Firebase request.
     */
    private var countryCode = "+91"
    private var phoneNumber = ""

    /**
     * Callbacks for the first Firebase verification started by sendVerificationCode; instant or
     * auto-retrieved codes skip the OTP screen and sign in directly.
     */
    private var verificationCallback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            // Auto-retrieval or instant verification
            signInWithCredential(credential)
        }

        override fun onVerificationFailed(e: FirebaseException) {
            // Each failure type gets its own toast, and all three are recorded to Crashlytics.
            if (e is FirebaseAuthInvalidCredentialsException) {
                CommonLib.showToast("Enter valid phone number")
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            } else if (e is FirebaseTooManyRequestsException) {
                CommonLib.showToast("Too many attempts, please try again later")
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            } else {
                CommonLib.showToast("Verification failed, please try again")
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
        }

        // Opens the OTP screen in mode 1, the Firebase path; requestOtp opens it in mode 2 for the
        // backend path.
        override fun onCodeSent(
            verificationId: String,
            token: PhoneAuthProvider.ForceResendingToken
        ) {
            // Save verification ID and resending token so we can use them later
            firebaseLoginViewModel.storedVerificationId = verificationId
            firebaseLoginViewModel.resendToken = token

            // commitAllowingStateLoss does not throw if this callback fires after the activity has
            // saved its state.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_enter, R.animator.fragment_exit, R.animator.fragment_exit, R.animator.fragment_pop_exit)
                .replace(
                    R.id.fragment_container,
                    EnterOtpFragment.newInstance(
                        firebaseLoginViewModel.enteredPhoneNumber.value as String,
                        1
                    )
                )
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Used only for resends: it refreshes the verification id and token but does not replace the
     * fragment, unlike verificationCallback.
     */
    private var resendVerificationCallback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            // Auto-retrieval or instant verification
            signInWithCredential(credential)
        }

        override fun onVerificationFailed(e: FirebaseException) {}

        override fun onCodeSent(
            verificationId: String,
            token: PhoneAuthProvider.ForceResendingToken
        ) {
            firebaseLoginViewModel.storedVerificationId = verificationId

            firebaseLoginViewModel.resendToken = token
        }
    }

    private var openTopicChooser: Boolean = false

    private val delayMillis: Int = 2500

    /**
     * Each new number starts a fresh backend OTP request with sendOtp false, so a successful
     * response goes straight to the OTP screen.
     */
    private fun observePhoneNumber() {
        firebaseLoginViewModel.enteredPhoneNumber.observe(this) { phoneNumber ->
            this.phoneNumber = phoneNumber as String
            // Outside India the selected country's dial code is used, with "+91" when no country
            // is selected.
            countryCode =
                if (!CommonLib.isIndia()) firebaseLoginViewModel.selectedCountry.value?.dialCode
                    ?: "+91" else "+91"
            requestOtp(sendOtp = false, sendWhatsappOtp = false)
        }
    }

    private fun observeOtpSendRequests() {
        // The request value is a Pair whose second item picks the "whatsapp" channel; since
        // sendOtp is true here, requestOtp always ends by starting Firebase verification.
        firebaseLoginViewModel.otpSendRequest.observe(this) {
            requestOtp(sendOtp = true, sendWhatsappOtp = (it as Pair<*, Boolean>).second)
        }
    }

    /**
     * enteredOtp carries the OTP the user typed. It is checked with the backend; status 1 logs in
     * with provider "plivo", and anything else goes to verificationResult.
     */
    private fun observeOtpEntries() {
        firebaseLoginViewModel.enteredOtp.observe(this) { otp ->
            var phone = ""
            if (!phoneNumber.contains("+91")) {
                phone = countryCode + phoneNumber
            }

            // The response is a Retrofit Response whose body is read as
            // PlivoVerifyOtpResponseModel; a null response or body counts as a status other than
            // 1.
            genericViewModel.verifyPhoneOtp(phone, otp as String)?.observe(this) { response ->
                val res = (response as Response<*>?)?.body() as PlivoVerifyOtpResponseModel?
                if (res?.status == 1) {
                    // The verified number is saved as "user_phone" in the "user_pref" preferences
                    // before the user is posted.
                    PrefsRegistry.getPrefs("user_pref")
                        .edit().putString("user_phone", phone).apply()

                    var campaign = ""
                    var referrer = ""
                    var entityType = ""

                    // optString gives "" for each missing key; input that is not JSON leaves all
                    // three "".
                    try {
                        val params = JSONObject(CommonLib.getBranchReferringParams())
                        campaign = params.optString("entity_id")
                        referrer = params.optString("referee")
                        entityType = params.optString("entity_type")
                    } catch (e: org.json.JSONException) {
                        // Referral parameters are optional
                    }

                    // Create post login user model
                    val model = PostLoginUsrModel(
                        null,
                        "",
                        null,
                        null,
                        phone,
                        "plivo",
                        "",
                        "",
                        countryCode,
                        getInstallerPackage(this@FirebasePhoneAuthActivity)
                    )

                    // The referee is "referee" when present; otherwise it is entity_id only when
                    // entity_type is "user". For example {"entity_type":"user","entity_id":"42"}
                    // with no "referee" sets referee to "42".
                    if (!TextUtils.isEmpty(referrer)) {
                        model.referee = referrer
                    } else if (!TextUtils.isEmpty(entityType) && !TextUtils.isEmpty(campaign)
                        && entityType == "user"
                    ) {
                        model.referee = campaign
                    }

                    (userViewModel.postLoginUser(model) as LiveData<UserModel?>).observe(this) { user ->
                        try {
                            // Referral tracking is wrapped so that any exception it throws is
                            // swallowed and navigation below still runs.
                            CommonLib.setReferPromoValid(user?.isPrime == 1)
                            if (user?.isPrime == 1) {
                                fireBaseEventUseCase.trackReferralSuccess(user.uid, campaign)
                            }
                            CommonLib.trackReferrer(user?.uid)
                        } catch (_: Exception) {
                        }

                        fireBaseEventUseCase.trackLoginModalLoginClick("phone_number", source)
                        // This decides whether the result intent targets TopicChooser, which also
                        // receives the posted user.
                        openTopicChooser = CommonLib.shouldShowTopicSelection()

                        val intent = if (openTopicChooser) {
                            Intent(this, TopicChooser::class.java).apply {
                                putExtra("user_model", user)
                            }
                        } else {
                            Intent(this, FeedActivity::class.java)
                        }

                        if (!TextUtils.isEmpty(fragmentName)) {
                            intent.putExtra("fragment", fragmentName)
                        }
                        // The intent is returned to the caller as result data rather than started
                        // here, and finish closes the login screen.
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    // Any status other than 1, or a null body, is posted to verificationResult for
                    // the OTP screen's observers.
                    firebaseLoginViewModel.verificationResult.postValue(res)
                }
            }
        }
    }

    private fun observeCredentials() {
        // A credential built from the OTP the user typed on the Firebase path is signed in the
        // same way as an auto-retrieved one.
        firebaseLoginViewModel.otpCredential.observe(this) { credential ->
            signInWithCredential(credential as PhoneAuthCredential)
        }
    }

    private fun observeResendRequests() {
        firebaseLoginViewModel.resendRequest.observe(this) { mobileNumber ->
            val phoneNumber = (if (countryCode == "%2B91") "+91" else countryCode) + mobileNumber
            // Requires a resendToken from an earlier onCodeSent; the !! throws if none has been
            // stored yet.
            resendVerificationCode(phoneNumber, firebaseLoginViewModel.resendToken!!)
        }
    }

    /**
     * Status 1 logs the user in with provider "bureau"; any other status or a null response falls
     * back to the normal OTP request.
     */
    private fun observeBureauAccess(bureauPhoneNumber: String?) {
        genericViewModel.fetchBureauAccess()?.observe(this) { response ->
            val bureauAccessResponse = response as BureauAccessResponseModel?
            if (bureauAccessResponse != null) {
                // The access event is tracked only for status 1, before the phone is saved.
                if (bureauAccessResponse.status == 1) fireBaseEventUseCase.trackBureauAccess(
                    UserPrefs.deviceId,
                    true
                )
                if (bureauAccessResponse.status == 1) {
                    PrefsRegistry.getPrefs("user_pref")
                        .edit()
                        .putString("user_phone", bureauPhoneNumber)
                        .apply()
                    var referrer = ""
                    var campaign = ""
                    var entityType = ""
                    try {
                        val branchData = JSONObject(CommonLib.getBranchReferringParams())
                        campaign = branchData.optString("entity_id")
                        referrer = branchData.optString("referee")
                        entityType = branchData.optString("entity_type")
                    } catch (e: org.json.JSONException) {
                        // Referral parameters are optional
                    }
                    val postLoginUsrModel = PostLoginUsrModel(
                        null,
                        "",
                        null,
                        null,
                        bureauPhoneNumber,
                        "bureau",
                        "",
                        "",
                        countryCode,
                        getInstallerPackage(this@FirebasePhoneAuthActivity)
                    )
                    // Same referral rule as the OTP path: "referee" wins, else entity_id when
                    // entity_type is "user".
                    if (!TextUtils.isEmpty(referrer)) postLoginUsrModel.referee = referrer
                    else if (!TextUtils.isEmpty(entityType) && !TextUtils.isEmpty(campaign) && entityType == "user")
                        postLoginUsrModel.referee = campaign

                    (userViewModel.postLoginUser(postLoginUsrModel) as LiveData<UserModel>).observe(this
                    ) { userModel: UserModel ->
                        CommonLib.setReferPromoValid(userModel.isPrime == 1)
                        if (userModel.isPrime == 1) fireBaseEventUseCase.trackReferralSuccess(
                            userModel.uid,
                            campaign
                        )
                        CommonLib.trackReferrer(userModel.uid)
                        // Tracked with "bureau" so this login can be told apart from
                        // "phone_number" logins.
                        fireBaseEventUseCase.trackLoginModalLoginClick("bureau", source)
                        openTopicChooser = CommonLib.shouldShowTopicSelection()

                        val intent = if (openTopicChooser) {
                            val intent = Intent(this@FirebasePhoneAuthActivity, TopicChooser::class.java)
                            intent.putExtra("user_model", userModel)
                            intent
                        } else {
                            Intent(this@FirebasePhoneAuthActivity, FeedActivity::class.java)
                        }

                        if (!TextUtils.isEmpty(fragmentName)) intent.putExtra("fragment", fragmentName)

                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else requestOtp(sendOtp = false, sendWhatsappOtp = false)
            } else requestOtp(sendOtp = false, sendWhatsappOtp = false)
        }
    }

    /**
     * The discovery event is tracked for both outcomes; a disconnected network drops straight to
     * the OTP request.
     */
    private fun checkConnection(network: Network) {
        genericViewModel.observeNetworkStatus(network)?.observe(this) {
            isConnected = it as Boolean
            fireBaseEventUseCase.trackBureauDiscovery(UserPrefs.deviceId, isConnected)
            if (isConnected) checkMobileNetwork(network)
            else requestOtp(sendOtp = false, sendWhatsappOtp = false)
        }
    }

    private fun checkMobileNetwork(network: Network) {
        // Prefixes the country digits, so "9876543210" becomes "919876543210".
        val phoneNumber = if (!phoneNumber.contains("91")) "91$phoneNumber" else ""
        genericViewModel.sendOtpViaNetwork(
            phoneNumber,
            network
        )
            ?.observe(this) {
                // A true result moves on to the access check with the same number; false falls
                // back to the OTP request.
                if (it as Boolean) {
                    observeBureauAccess(phoneNumber)
                } else {
                    requestOtp(sendOtp = false, sendWhatsappOtp = false)
                }
            }
    }

    /**
     * ConnectivityManager does not deliver these callbacks on the main thread, and
     * LiveData.observe must be called there, hence runOnUiThread in both methods.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            this@FirebasePhoneAuthActivity.runOnUiThread { checkConnection(network) }
        }

        // With no network available, login goes through the OTP request instead.
        override fun onUnavailable() {
            this@FirebasePhoneAuthActivity.runOnUiThread {
                requestOtp(
                    sendOtp = false,
                    sendWhatsappOtp = false
                )
            }
        }
    }

    private fun sendVerificationCode() {
        // The percent-encoded form left by a WhatsApp request is turned back into "+91" for
        // Firebase.
        val dialCode = if (countryCode == "%2B91") "+91" else countryCode
        val phone = if (!phoneNumber.contains("+91")) dialCode + phoneNumber else ""

        // Verification runs with a 60-second timeout and reports to verificationCallback, which
        // opens the OTP screen on onCodeSent.
        val options = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(phone) // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this) // Activity (for callback binding)
            .setCallbacks(verificationCallback) // OnVerificationStateChangedCallbacks
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    private fun requestOtp(sendOtp: Boolean, sendWhatsappOtp: Boolean) {
        // "%2B91" is "+91" percent-encoded for the WhatsApp request. It is stored in countryCode,
        // so later backend requests use the encoded form until the next requestOtp call; the
        // Firebase requests decode it.
        countryCode = if (sendWhatsappOtp) "%2B91" else {
            if (!CommonLib.isIndia()) firebaseLoginViewModel.selectedCountry.value?.dialCode ?: "+91"
            else "+91"
        }

        // Example: countryCode "+1" and phoneNumber "5551234" give "+15551234"; a number already
        // containing "+91" is sent as is.
        var phone = if (!phoneNumber.contains("+91")) "$countryCode$phoneNumber" else phoneNumber
        // The third argument chooses the delivery channel: "whatsapp" or the empty default.
        genericViewModel.requestOtpForPhone(
            phone,
            countryCode,
            if (sendWhatsappOtp) "whatsapp" else ""
        )?.observe(this) {
            // Only a successful response to a request with sendOtp false opens the backend OTP
            // screen (mode 2); a failed or null response, or any request with sendOtp true, starts
            // Firebase verification instead.
            if (!sendOtp && (it as Response<*>?)?.isSuccessful == true) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.fragment_enter, R.animator.fragment_exit, R.animator.fragment_exit, R.animator.fragment_pop_exit)
                    .replace(
                        R.id.fragment_container,
                        EnterOtpFragment.newInstance(
                            firebaseLoginViewModel.enteredPhoneNumber.value as String,
                            2
                        )
                    )
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            } else {
                sendVerificationCode()
            }
            // SMS consent is started after either branch, so an incoming code can be offered to
            // the user on both paths.
            startSmsRetriever()
        }
    }

    /**
     * Passing the stored token lets Firebase send a new code for the same number; results go to
     * resendVerificationCallback.
     */
    private fun resendVerificationCode(phoneNumber: String, token: PhoneAuthProvider.ForceResendingToken) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber, // Phone number to verify
                60, // Timeout duration
                TimeUnit.SECONDS, // Unit of timeout
                this,  // Activity (for callback binding)
                resendVerificationCallback,  // OnVerificationStateChangedCallbacks
                token
        ) // ForceResendingToken from callbacks
    }

    /**
     * On success, email and phone are saved and the user is posted with provider "google_number".
     * Only invalid credentials give feedback, as a status-0 response on verificationResult; other
     * failures are silent.
     */
    private fun signInWithCredential(credential: PhoneAuthCredential) {
        // The listener is bound to this activity, so the Task API removes it when the activity
        // stops.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                // Sign-in success
                val user = task.result?.user
                // Name, phone and email come from the Firebase user and may each be null; the
                // local phoneNumber shadows the field.
                val name = user?.displayName
                val phoneNumber: String? = user?.phoneNumber?.toString()
                val email: String? = user?.email

                // Email and phone are written as two separate edits to the same "user_pref"
                // preferences.
                PrefsRegistry.getPrefs("user_pref")
                    .edit()
                    .putString(
                        "user_email",
                        email
                    )
                    .apply()
                PrefsRegistry.getPrefs("user_pref")
                    .edit()
                    .putString("user_phone", phoneNumber)
                    .apply()

                var referrer = ""
                var campaign = ""
                var entityType = ""
                try {
                    val referralDetails = JSONObject(CommonLib.getBranchReferringParams())
                    campaign = referralDetails.optString("entity_id")
                    entityType = referralDetails.optString("entity_type")
                    referrer = referralDetails.optString("referee")
                } catch (e: JSONException) {
                    // Referral parameters are optional
                }
                // Unlike the other paths, this model carries the Firebase email and display name,
                // and the provider is "google_number".
                val postLoginUsrModel = PostLoginUsrModel(
                    null,
                    email,
                    null,
                    null,
                    phoneNumber,
                    "google_number",
                    name,
                    "",
                    countryCode,
                    getInstallerPackage(this@FirebasePhoneAuthActivity)
                )
                // Same referral rule as the other two login paths.
                if (!TextUtils.isEmpty(referrer)) postLoginUsrModel.referee = referrer
                else if (!TextUtils.isEmpty(entityType) && !TextUtils.isEmpty(campaign) && entityType == "user")
                    postLoginUsrModel.referee = campaign

                (userViewModel.postLoginUser(postLoginUsrModel) as LiveData<UserModel>).observe(this
                ) { userModel: UserModel ->
                    CommonLib.setReferPromoValid(userModel.isPrime == 1)
                    if (userModel.isPrime == 1) fireBaseEventUseCase.trackReferralSuccess(
                        userModel.uid,
                        campaign
                    )
                    CommonLib.trackReferrer(userModel.uid)
                    fireBaseEventUseCase.trackLoginModalLoginClick("phone_number", source)
                    openTopicChooser = CommonLib.shouldShowTopicSelection()

                    val intent = if (openTopicChooser) {
                        val intent = Intent(this, TopicChooser::class.java)
                        intent.putExtra("user_model", userModel)
                        intent
                    } else {
                        Intent(this@FirebasePhoneAuthActivity, FeedActivity::class.java)
                    }

                    if (!TextUtils.isEmpty(fragmentName)) intent.putExtra("fragment", fragmentName)

                    // The result intent is built the same way as on the OTP path, with
                    // TopicChooser or FeedActivity and the optional "fragment" extra.
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } else {
                // Sign in failed
                if (task.exception is FirebaseAuthInvalidCredentialsException) {
                    // The user entered an invalid code
                    firebaseLoginViewModel.verificationResult.postValue(PlivoVerifyOtpResponseModel(0,"The verification code entered was invalid."))
                }
            }
        }
    }

    /**
     * A null senderNumber lets the consent prompt match a message from any sender; success and
     * failure are only logged.
     */
    fun startSmsRetriever(senderNumber: String? = null) {
        val client = SmsRetriever.getClient(this)
        val task: Task<Void> = client.startSmsUserConsent(senderNumber)

        task.addOnSuccessListener { logSmsConsentStarted(it) }
            .addOnFailureListener { e -> logSmsConsentFailure(e) }
    }

    private fun logSmsConsentStarted(void: Void?) {
        Log.d("EnterOTPFragment", "Sms User Consent started")
    }

    private fun logSmsConsentFailure(e: Exception) {
        Log.e("EnterOTPFragment", "Failed to start Sms User Consent", e)
    }

    /**
     * Used only by the lazy firebaseAuth delegate.
     */
    private fun createFirebaseAuth(): FirebaseAuth {
        return FirebaseAuth.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonLib.setStatusBarColor(this, resources.getColor(R.color.status_bar))
        binding = SimpleFrameBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are read before any observer runs, since the login paths copy them into
        // tracking events and the result intent.
        fragmentName = intent.getStringExtra("fragment")
        source = intent.getStringExtra("source")
        // Injection comes before the observers are registered, because their handlers use
        // fireBaseEventUseCase.
        RadioLyApplication.instance.appComponent.inject(this)

        firebaseLoginViewModel = ViewModelProviders.of(this).get<PhoneAuthViewModel>(
            PhoneAuthViewModel::class.java)

        // The view models must exist before the observe calls below, as every lateinit view model
        // is read inside them.
        genericViewModel = ViewModelProviders.of(this).get<AppViewModel>(AppViewModel::class.java)
        userViewModel = ViewModelProviders.of(this).get<ContentViewModel>(ContentViewModel::class.java)
        // India gets PhoneNumberFragment2 and other regions PhoneNumberFragment; both are shown
        // without a back stack entry.
        if (CommonLib.isIndia()) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_enter, R.animator.fragment_exit, R.animator.fragment_exit, R.animator.fragment_pop_exit)
                .replace(R.id.fragment_container, PhoneNumberFragment2.newInstance())
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_enter, R.animator.fragment_exit, R.animator.fragment_exit, R.animator.fragment_pop_exit)
                .replace(R.id.fragment_container, PhoneNumberFragment.newInstance())
                .commit()
        }

        // Registered once per creation with this activity as owner, so each observer is removed
        // when the activity is destroyed.
        observePhoneNumber()
        observeCredentials()
        observeOtpEntries()
        observeResendRequests()
        observeOtpSendRequests()

        enableEdgeToEdgeWithInsets(this, binding.root)
    }

    override fun onDestroy() {
        // unregisterNetworkCallback throws when the callback was never registered; any exception
        // here is swallowed so super.onDestroy still runs.
        try {
            val connectivityManager =
                applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on pause, and only when the binding has a frameLayout.
        if (binding.frameLayout != null) CommonLib.hideKeyboardForView(binding.frameLayout)
    }
}
