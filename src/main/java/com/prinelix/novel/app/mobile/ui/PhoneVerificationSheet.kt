/*
 * Runs a bottom-sheet flow that collects a phone number, asks for a one-time code for it and
 * checks the code the user types or that is read from an SMS. Submitting a valid number fills
 * lastFetchedMobileNumber and countryCode, and requestOtp then asks the AppViewModel backend. On
 * success the sheet switches to the code step; on failure it falls back to Firebase phone
 * verification, and in both cases it starts the SMS User Consent listener. A six-character code in
 * otpView triggers verifyOtp, which either closes the sheet after setting
 * phoneViewModel.phoneVerified or posts the result to phoneViewModel.verificationResult to show an
 * error. Country choice, verification id and result live in the activity-scoped
 * PhoneAuthViewModel, and a Handler ticker holds off resend for thirty seconds.
 */
package com.prinelix.novel.app.mobile.ui

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.models.BureauAccessResponseModel
import com.prinelix.novel.app.models.CountryModel
import com.prinelix.novel.app.models.PlivoVerifyOtpResponseModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.config.LanguageConfigs
import app.config.UserPrefs
import app.databinding.OtpLoginBinding
import app.dialogs.UiUtils
import app.dialogs.CoroutineLaunchers.launchOnMain
import app.prefs.PrefsRegistry
import app.share.setGone
import app.share.setVisible
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.PhoneAuthViewModel
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The sheet has two steps in one layout: the number step (cardFirst and submitButton) and the code
 * step (cardSecond and otpView). The step methods switch between them by toggling visibility, not
 * by replacing views.
 */
class PhoneVerificationSheet : BaseBottomSheetFragment<OtpLoginBinding, ContentViewModel>() {
    companion object {
        /**
         * Stores the number under "phone_number", which onPostCreate reads back, and shows the
         * sheet allowing state loss, so a call made after the host has saved its state does not
         * throw. The sheet returned is already being shown.
         */
        fun show(phoneNumber: String, fragmentManager: FragmentManager): PhoneVerificationSheet {
            val sheet = PhoneVerificationSheet()
            val args = Bundle()
            args.putString("phone_number", phoneNumber)
            sheet.arguments = args
            sheet.showAllowingStateLoss(fragmentManager, "PhoneVerificationSheet")
            return sheet
        }
    }

    override fun getViewModelClass(): Class<ContentViewModel> {
        return ContentViewModel::class.java
    }

    /**
     * Injection runs before the base class goes on with creation, so injected members are set by
     * the time onPrepareView uses them.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    /**
     * Lazy, so the first read must happen while the fragment is attached. The first reader is the
     * submit style methods that setupPhoneStep calls.
     */
    val _density by lazy { requireContext().resources.displayMetrics.density }
    private var _bottomSheetView: View? = null
    private var _bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private val OTP_RESEND_INTERVAL: Int = 2500

    /**
     * Holds the last boolean passed to _onAccessChecked and is read only there.
     */
    private var _networkAvailable = false
    /**
     * Set only by onSendOtpClicked and onResendClicked. requestOtp, sendOtpRequest, verifyOtp and
     * _onAccessChecked all read it, so reaching them before a submit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastFetchedMobileNumber: String
    private lateinit var countryCode: String
    /**
     * Scoped to the activity, so the selected country, verification id and verification result
     * outlive this sheet. otpViewModel below belongs to this fragment alone.
     */
    private val phoneViewModel: PhoneAuthViewModel by activityViewModels()
    private val otpViewModel: AppViewModel by viewModels()

    /**
     * Resolved on first use, which is sendOtpRequest or signInWithCredential.
     */
    val firebaseAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. _smsReceiver launches it, and its result goes to
     * _onConsentResult.
     */
    private val _consentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> _onConsentResult(result) }

    /**
     * Stays null until onPostCreate, and every use goes through ?. so nothing is posted before
     * that.
     */
    var resendHandler: Handler? = null
        private set
    private var phoneNumber: String = ""
    /**
     * Seconds left before resend is allowed. onResendClicked does nothing while it is above zero.
     */
    var resendCountdown: Int = 30

    /**
     * Each run first puts the label and card in their waiting colours and hides the loading
     * animation. At zero it shows "Resend code" in active colours and stops; otherwise it counts
     * down one and runs again one second later. Starting from 30, the first run shows "29s" and
     * the run after "0s" shows "Resend code", 30 seconds after the start.
     */
    private val resendTicker = object : Runnable {
        override fun run() {
            binding.labelFirst.setTextColor(UiUtils.parseColorOrBlack("#3CFFFFFF"))
            binding.cardSecond.setCardBackgroundColor(UiUtils.parseColorOrBlack("#262629"))

            binding.animation.setGone()
            if (resendCountdown <= 0) {
                binding.labelFirst.text = "Resend code"
                binding.labelFirst.setTextColor(UiUtils.parseColorOrBlack("#111111"))
                binding.cardSecond.setCardBackgroundColor(UiUtils.parseColorOrBlack("#ffffff"))
                return
            }

            resendCountdown -= 1
            binding.labelFirst.text = "Resend code in ${resendCountdown}s"
            resendHandler?.postDelayed(this, 1_000)
        }
    }

    /**
     * Runs the ticker at once rather than posting it. Callers post this through resendHandler, so
     * it runs on the handler's looper.
     */
    private fun resetResendCountdown() {
        resendCountdown = 30
        resendTicker.run()
    }

    /**
     * Used by sendOtpRequest. onCodeSent keeps the verification id and resend token in the
     * activity view model and opens the code step, and instant or automatic verification signs in
     * directly. Invalid-number failures show a toast and are recorded, too-many-requests failures
     * are only recorded, and other failures are ignored.
     */
    private var verificationCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks =
        object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                phoneViewModel.storedVerificationId = verificationId
                phoneViewModel.resendToken = token
                showOtpStep()

            }

            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                signInWithCredential(credential)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                when (e) {
                    is FirebaseAuthInvalidCredentialsException -> {
                        CommonLib.showToast("Enter valid phone number")
                        FirebaseCrashlytics.getInstance().recordException(e)

                    }

                    is FirebaseTooManyRequestsException -> {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    /**
     * Stores the id and token like verificationCallbacks, but it does not open the code step and
     * it ignores failures.
     */
    private var fallbackVerificationCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks =
        object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                phoneViewModel.storedVerificationId = verificationId
                phoneViewModel.resendToken = token
            }

            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                signInWithCredential(credential)
            }

            override fun onVerificationFailed(e: FirebaseException) {
            }
        }

    /**
     * Handles the SMS User Consent broadcast. On SUCCESS it launches the consent screen carried in
     * the extras, and that screen's result reaches _onConsentResult. Timeout and any other status
     * are only logged.
     */
    private val _smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return

            val extras = intent.extras
            // The safe cast gives null when the extra is missing or of another type, so such a
            // broadcast falls into the else branch.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            val statusCode = status?.statusCode

            when (statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent: Intent? =
                        extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        if (consentIntent != null) {
                            // Launch consent UI
                            _consentLauncher.launch(consentIntent)
                        } else {
                            Log.w("EnterOTPFragment", "EXTRA_CONSENT_INTENT is null")
                        }
                    } catch (e: Exception) {
                        Log.e("EnterOTPFragment", "Failed to launch consent UI", e)
                    }
                }

                CommonStatusCodes.TIMEOUT -> {
                    // Timeout (5 minutes passed)
                    Log.w("EnterOTPFragment", "SMS Retriever timed out (5 minutes).")
                }

                else -> {
                    Log.w("EnterOTPFragment", "Unknown status: ${status?.statusCode}")
                }
            }
        }
    }

    /**
     * A missing argument becomes the empty string, which setupPhoneStep treats as having no number
     * yet.
     */
    override fun onPostCreate() {
        super.onPostCreate()

        phoneNumber = arguments?.getString("phone_number") ?: ""

        // initialize handler
        resendHandler = Looper.myLooper()?.let { Handler(it) } ?: Handler()
    }

    /**
     * When a network becomes available, it observes observeNetworkStatus for that network and
     * passes the boolean it emits to _onAccessChecked. When no network is found, it goes straight
     * to the backend request. Both paths read lastFetchedMobileNumber.
     */
    private val _networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            launchOnMain(phoneViewModel.viewModelScope) {
                otpViewModel.observeNetworkStatus(network)?.observe(requireActivity(), {
                    _onAccessChecked(network, it as Boolean)
                })
            }
        }

        override fun onUnavailable() {
            launchOnMain(phoneViewModel.viewModelScope) {
                requestOtp(resend = false, useWhatsapp = false)
            }
        }
    }

    override fun createBinding(): OtpLoginBinding {
        return OtpLoginBinding.inflate(layoutInflater)
    }

    /**
     * Logs the screen load, builds the number step and wires the close icon. The keyboard is then
     * requested for the root view.
     */
    override fun onPrepareView() {
        super.onPrepareView()
        fireBaseEventUseCase.trackScreenLoad("phone_verification_sheet")
        setupPhoneStep()
        binding.icon.setOnClickListener(::onCloseClicked)
        CommonLib.showKeyboard(binding.root)
    }

    /**
     * Expansion waits for the show listener because the bottom-sheet view only exists once the
     * dialog is shown. Touches outside the sheet do not cancel it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { onSheetShown(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    /**
     * Clears every pending ticker run, because the ticker writes to binding and must not run after
     * the view is gone. It also unregisters the SMS receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resendHandler?.removeCallbacksAndMessages(null)
        unregisterSmsReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachTouchClearFocus(view)
    }

    override val isViewModelScopedToActivity: Boolean
        get() = true

    /**
     * The caption reads "Add" when no number was passed in and "Update" otherwise. The submit
     * style is worked out from the field before the prefill. Because isValidPhoneNumber rejects
     * the passed-in number, a prefilled field leaves the button disabled until the user types a
     * different number.
     */
    private fun setupPhoneStep() {
        binding.captionText.text =
            if (phoneNumber.isEmpty()) "Add your phone number" else "Update your phone number"
        binding.footnote.text =
            "We’ll send you a code for verification. \nNo spam calls, promise."
        binding.cardFirst.setVisible()
        binding.submitButton.setVisible()
        binding.otpView.setGone()

        setupCountryPicker()

        if (isValidPhoneNumber(binding.inputField.text.toString())) applyEnabledSubmitStyle() else applyDisabledSubmitStyle()

        // The prefill happens before the watcher is attached, so it does not restyle the button.
        // The font for an empty field is set separately below.
        binding.inputField.setText(phoneNumber)
        binding.inputField.setOnFocusChangeListener(::onPhoneFocusChanged)

        binding.inputField.requestFocus()
        CommonLib.showKeyboard(binding.inputField)

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Uses fontLowerC while the field is empty and fontLowerA once it has text. The button
            // is enabled again on every edit.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) binding.inputField.typeface =
                    requireContext().resources.getFont(R.font.fontLowerC)
                else binding.inputField.typeface =
                    requireContext().resources.getFont(R.font.fontLowerA)

                if (isValidPhoneNumber(binding.inputField.text.toString())) applyEnabledSubmitStyle() else applyDisabledSubmitStyle()
            }
        })

        if (binding.inputField.text.isEmpty()) {
            binding.inputField.typeface = requireContext().resources.getFont(R.font.fontLowerC)
        }

        binding.submitButton.setOnClickListener(::onSendOtpClicked)
    }

    /**
     * Captures the typed number and the selected dial code. The dial code defaults to "+91" when
     * no country is selected yet.
     */
    private fun onSendOtpClicked(v: View) {
        fireBaseEventUseCase.trackEventWithExtras(
            "phone_verification_sheet_send_otp_cta",
            "screen_name" to "phone_verification_sheet"
        )
        lastFetchedMobileNumber = binding.inputField.text.toString()
        countryCode = phoneViewModel.selectedCountry.value?.dialCode ?: "+91"

        CommonLib.hideKeyboardForView(binding.inputField)
        requestOtp(resend = false, useWhatsapp = false)
    }

    /**
     * Adds the dial code unless the number already starts with "+", so "9876543210" with "+91"
     * becomes "+919876543210". The channel is "whatsapp" or an empty string, and every caller
     * shown passes false. A call counts as sent only when the response is non-null and successful,
     * and each call adds a new observer.
     */
    private fun requestOtp(resend: Boolean, useWhatsapp: Boolean) {
        countryCode = phoneViewModel.selectedCountry.value?.dialCode ?: "+91"

        val numberForRequest = if (!lastFetchedMobileNumber.startsWith("+")) {
            "$countryCode$lastFetchedMobileNumber"
        } else {
            lastFetchedMobileNumber
        }

        val channel = if (useWhatsapp) "whatsapp" else ""
        otpViewModel.requestOtpForPhone(numberForRequest, countryCode, channel)
            ?.observe(this) { sent ->
                _onOtpRequestResult(resend, (sent as Response<*>?)?.isSuccessful == true)
            }
    }

    /**
     * A failed backend request falls back to Firebase verification, whose onCodeSent opens the
     * code step later. The resend snackbar appears whatever the outcome, and the consent listener
     * and receiver are started in both cases.
     */
    private fun _onOtpRequestResult(resend: Boolean, success: Boolean) {
        if (success) {
            showOtpStep()
        } else {
            sendOtpRequest()
        }
        if (resend) {
            CommonLib.showSnackbar(
                binding.root,
                "We have sent you a new code. Check your inbox.",
                false,
                true
            )
        }
        startSmsRetriever()
        registerSmsReceiver()
    }

    /**
     * Swaps the number views for the code views and starts the countdown on the handler's next
     * turn. It then focuses the code field and attaches the watcher that submits complete codes.
     */
    private fun showOtpStep() {
        binding.captionText.text = "Enter the code"
        binding.footnote.text = "We have sent an OTP to $countryCode $lastFetchedMobileNumber"
        binding.cardFirst.setGone()
        binding.submitButton.setGone()
        binding.cardSecond.setVisible()
        binding.otpView.setVisible()

        resendHandler?.post { startResendCountdown() }

        binding.otpView.requestFocus()
        binding.otpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            // On every edit, the line returns to its normal colour and the shared result is
            // cleared with null, which _onVerificationResult treats as "hide the error". When the
            // code reaches six characters, it is sent, the loading state is shown and the result
            // is observed.
            override fun afterTextChanged(p0: Editable?) {
                binding.otpView.setLineColor(UiUtils.parseColorOrBlack("#8A5CE5"))
                phoneViewModel.verificationResult.postValue(null)
                if (isValidOtp(binding.otpView.text.toString())) {
                    verifyOtp(binding.otpView.text.toString())
                    showOtpLoading()
                    observeVerification()
                }
            }

        })

        // Taps on the card are ignored by onResendClicked until the countdown has reached zero.
        binding.cardSecond.setOnClickListener(::onResendClicked)
    }

    private fun startResendCountdown() {
        resendCountdown = 30
        resendTicker.run()
    }

    /**
     * Reads the number again from the input field rather than reusing the last value. The request
     * is sent as a resend, and the countdown restarts from 30.
     */
    private fun onResendClicked(v: View) {
        if (resendCountdown <= 0) {
            fireBaseEventUseCase.trackEventWithExtras(
                "phone_verification_sheet_resend_otp_cta",
                "screen_name" to "phone_verification_sheet"
            )
            lastFetchedMobileNumber = binding.inputField.text.toString()
            countryCode = phoneViewModel.selectedCountry.value?.dialCode ?: "+91"

            requestOtp(resend = true, useWhatsapp = false)
            resendHandler?.post { resetResendCountdown() }
        }
    }

    /**
     * Observes with the view's lifecycle, so the observer is removed when the view is destroyed.
     * Each complete code adds another observer.
     */
    private fun observeVerification() {
        phoneViewModel.verificationResult.observe(viewLifecycleOwner) { verificationResult ->
            _onVerificationResult(verificationResult)
        }
    }

    /**
     * Only a model with status 0 shows its message and re-enables the resend card. Null, success
     * and every other status hide the error container. For example, the status-0 model posted by
     * onSignInComplete shows "The verification code entered was invalid."
     */
    private fun _onVerificationResult(verifiedModel: PlivoVerifyOtpResponseModel?) {
        when {
            (verifiedModel != null && verifiedModel.status == 0) -> {
                showOtpError(verifiedModel)
                hideOtpLoading()
            }

            else -> {
                binding.linearContainer.setGone()
            }
        }
    }

    /**
     * The Firebase path builds the number the same way as requestOtp and asks for verification
     * with a 60-second timeout. The outcome arrives through verificationCallbacks.
     */
    private fun sendOtpRequest() {
        val parts = if (!lastFetchedMobileNumber.startsWith("+")) {
            "${countryCode}${lastFetchedMobileNumber}"
        } else {
            ""
        }

        val optionsBuilder = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(parts)
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(requireActivity())
            .setCallbacks(
                verificationCallbacks
            )

        val options = optionsBuilder.build()

        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    /**
     * The completion listener is tied to the activity, so it is dropped if the activity stops
     * first.
     */
    private fun signInWithCredential(credential: PhoneAuthCredential) {
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task -> onSignInComplete(task) }
    }

    /**
     * On success it saves the user's email and phone into "user_pref" and parses the stored
     * referral parameters; a JSONException is swallowed. An invalid-code failure becomes a
     * status-0 model on verificationResult, which drives the error display. Other failures post
     * nothing.
     */
    private fun onSignInComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val user = task.result?.user
            user?.displayName
            val phone = user?.phoneNumber?.toString()
            val email = user?.email
            PrefsRegistry.getPrefs("user_pref").edit()
                .putString("user_email", email).apply()
            PrefsRegistry.getPrefs("user_pref").edit()
                .putString("user_phone", phone).apply()
            val branchParamString = CommonLib.getBranchReferringParams()

            try {
                val branchParams = JSONObject(branchParamString)
                val entityId = branchParams.getString("entity_id")
                val entityType = branchParams.getString("entity_type")
                val refId = branchParams.getString("referee")
            } catch (err: JSONException) {
                // no op
            }
        } else if (task.exception is FirebaseAuthInvalidCredentialsException) {
            phoneViewModel.verificationResult.postValue(
                PlivoVerifyOtpResponseModel(0, "The verification code entered was invalid.")
            )
        }
    }

    /**
     * Logs whether the network check passed. If it did, the number gets a "91" prefix unless it
     * already starts with "91", so "9876543210" becomes "919876543210", and it is sent over that
     * network. If it did not, the backend request runs instead.
     */
    private fun _onAccessChecked(network: Network, res: Boolean) {
        _networkAvailable = res
        fireBaseEventUseCase.trackBureauDiscovery(UserPrefs.deviceId, _networkAvailable)
        if (_networkAvailable) {
            val phoneWithCountry =
                if (!lastFetchedMobileNumber.startsWith("91")) {
                    "91${lastFetchedMobileNumber}"
                } else {
                    ""
                }
            otpViewModel.sendOtpViaNetwork(phoneWithCountry, network)
                ?.observe(requireActivity(), {
                    _onPhoneSaved(phoneWithCountry, it as Boolean)
                })
        } else {
            requestOtp(resend = false, useWhatsapp = false)
        }
    }

    /**
     * Only a saved number goes on to the access check. Otherwise the flow returns to the ordinary
     * backend request.
     */
    private fun _onPhoneSaved(phone: String, isSaved: Boolean) {
        if (isSaved) {
            _observeAccessResponse(phone)
        } else {
            requestOtp(resend = false, useWhatsapp = false)
        }
    }

    private fun _observeAccessResponse(phoneWithCountry: String) {
        otpViewModel.fetchBureauAccess()
            ?.observe(this) {
                handleAccessResponse(phoneWithCountry, it as BureauAccessResponseModel?)
            }
    }

    /**
     * Status 1 logs access, stores the prefixed number as "user_phone" and parses the referral
     * parameters, swallowing a JSONException. A null model or any other status falls back to
     * requestOtp.
     */
    private fun handleAccessResponse(phoneWithCountry: String, accessModel: BureauAccessResponseModel?) {
        if (accessModel != null) {
            if (accessModel.status == 1) {
                fireBaseEventUseCase.trackBureauAccess(UserPrefs.deviceId, true)
                PrefsRegistry.getPrefs("user_pref").edit()
                    .putString("user_phone", phoneWithCountry).apply()
                val branchParamString = CommonLib.getBranchReferringParams()

                try {
                    val branchParams = JSONObject(branchParamString)
                    val entityId = branchParams.getString("entity_id")
                    val refId = branchParams.getString("referee")
                    val entityType = branchParams.getString("entity_type")


                } catch (err: JSONException) {
                    // no op
                }
            } else {
                requestOtp(resend = false, useWhatsapp = false)
            }
        } else {
            requestOtp(resend = false, useWhatsapp = false)
        }
    }

    /**
     * Uses the same number format as requestOtp, with the dial code and no "+" check on the code.
     * A null response or body reaches handleOtpVerified as null, so it is treated as a failure.
     */
    private fun verifyOtp(otp: String) {
        val phoneWithCountry = if (!lastFetchedMobileNumber.startsWith("+")) {
            "${countryCode}${lastFetchedMobileNumber}"
        } else {
            ""
        }
        binding.otpView.setLineColor(UiUtils.parseColorOrBlack("#39E58F"))
        otpViewModel.verifyPhoneOtp(phoneWithCountry, otp)
            ?.observe(this) { verificationResult ->
                handleOtpVerified((verificationResult as Response<*>?)?.body() as PlivoVerifyOtpResponseModel?)
            }
    }

    private fun handleOtpVerified(verified: PlivoVerifyOtpResponseModel?) {
        // Status 1 is success: the number is posted to phoneNumberState, marked verified on the
        // activity-scoped view model, and the sheet closes. Any other result, including null, goes
        // to verificationResult for the error UI.
        if (verified != null && verified.status == 1) {
            binding.otpView.setLineColor(UiUtils.parseColorOrBlack("#39E58F"))
            fireBaseEventUseCase.logEventWithMap("otp_verified", mapOf("screen_name" to "phone_verification_sheet", "uid" to CommonLib.getUid()))
            (getViewModel() as ContentViewModel?)?.phoneNumberState?.postValue(lastFetchedMobileNumber)
            phoneViewModel.phoneVerified = true
            dismiss()
        } else {
            phoneViewModel.verificationResult.postValue(verified)
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * Needs the dialog to be a BottomSheetDialog that contains design_bottom_sheet, or the cast or
     * !! throws. The behaviour is kept so showCountrySheet can later collapse the sheet and expand
     * it again.
     */
    private fun onSheetShown(outer: Dialog, dialog: DialogInterface) {
        _bottomSheetView =
            (outer as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)
        _bottomSheetBehavior = BottomSheetBehavior.from(_bottomSheetView!!)
        _bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setupCountryPicker() {
        // A country is preselected only when none is held yet. The view model is activity-scoped,
        // so an earlier choice survives reopening the sheet. The default is the entry matching
        // CommonLib.countryCode, otherwise the first of the list.
        if (phoneViewModel.selectedCountry.value == null) {
            phoneViewModel.selectedCountry.value =
                LanguageConfigs.languageOptions?.find { countryModel -> countryModel.code == CommonLib.countryCode }
                    ?: LanguageConfigs.languageOptions?.firstOrNull()
        }

        // LiveData passes its current value to a newly active observer, so the preselected country
        // fills the title and flag straight away.
        phoneViewModel.selectedCountry.observe(this, ::onCountryChanged)

        // Taps on either image are routed to the title, so all three open the same country sheet.
        binding.imageFirst.setOnClickListener { binding.title.performClick() }
        binding.imageSecond.setOnClickListener { binding.title.performClick() }

        binding.title.setOnClickListener(::showCountrySheet)
    }

    /**
     * Null selections are ignored. The title shows the dial code, and Glide loads the flag into
     * imageFirst.
     */
    private fun onCountryChanged(countryData: CountryModel?) {
        countryData?.let {
            Log.d(
                "RadioCountrySelectionSheet",
                "setupCountry: selected country code changed: ${countryData.code}"
            )

            binding.title.text =
                countryData.dialCode
            Glide.with(requireContext()).load(countryData.flag)
                .into(binding.imageFirst)
        }
    }

    /**
     * Collapses this sheet to a 10-pixel peek while the country list is open. The selection
     * callback expands it again.
     */
    private fun showCountrySheet(v: View) {
        _bottomSheetBehavior?.peekHeight = 10
        _bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        val countries = LanguageConfigs.languageOptions ?: emptyList()
        CountrySelectionSheet.show(
            title = "Select your country",
            list = countries,
            fragmentManager = parentFragmentManager,
        )
            .setOnSelect(::onCountrySheetDismissed)
    }

    /**
     * Expands the sheet again after the country sheet's select callback fires.
     */
    private fun onCountrySheetDismissed() {
        _bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * A null sender lets consent be requested for a message from any number. Success or failure is
     * only logged here; the message itself arrives through _smsReceiver.
     */
    fun startSmsRetriever(senderPhoneNumber: String? = null) {
        val client = SmsRetriever.getClient(requireActivity())
        val task = client.startSmsUserConsent(senderPhoneNumber)

        task.addOnSuccessListener { onConsentStarted() }
            .addOnFailureListener { e -> onConsentFailed(e) }
    }

    private fun onConsentStarted() {
        Log.d("EnterOTPFragment", "Sms User Consent started")
    }

    private fun onConsentFailed(e: Exception) {
        Log.e("EnterOTPFragment", "Failed to start Sms User Consent", e)
    }

    /**
     * Only broadcasters holding SmsRetriever.SEND_PERMISSION can reach the receiver. It is
     * exported because the broadcast comes from outside the app.
     */
    private fun registerSmsReceiver() {
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        ContextCompat.registerReceiver(
            requireContext(),
            _smsReceiver,
            filter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException. That
     * happens when the view is destroyed before any code was requested.
     */
    private fun unregisterSmsReceiver() {
        try {
            requireContext().unregisterReceiver(_smsReceiver)
        } catch (_: IllegalArgumentException) {
            // already unregistered
        }
    }

    /**
     * Only the length is checked, so any six characters trigger verification.
     */
    private fun isValidOtp(number: String): Boolean {
        return number.isNotEmpty() && number.length == 6
    }

    /**
     * Only RESULT_OK with data carries the message. A denial or empty result is just logged.
     */
    private fun _onConsentResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            Log.d("EnterOTPFragment", "SMS message received")
            if (message != null) {
                extractOtpFromMessage(message)
            }
        } else {
            Log.d("EnterOTPFragment", "User denied consent or no message returned")
        }
    }

    /**
     * Takes the first run of exactly six digits with a word boundary on each side, so "Your code
     * is 482913." gives "482913", while "1234567" gives nothing. Setting the text fires the code
     * watcher, which submits the code automatically. This only happens while the fragment is
     * attached and has a view.
     */
    private fun extractOtpFromMessage(message: String) {
        val matcher = Pattern.compile("\\b(\\d{6})\\b").matcher(message)
        if (matcher.find()) {
            val otp = matcher.group(1)
            Log.d("EnterOTPFragment", "OTP extracted")
            if (binding != null && view != null && isAdded) {
                binding?.otpView?.setText(otp)
            }
        } else {
            Log.w("EnterOTPFragment", "No OTP found in message")
        }
    }

    /**
     * Disables the resend card while the code is checked. hideOtpLoading undoes these three steps.
     */
    private fun showOtpLoading() {
        binding.cardSecond.isEnabled = false
        binding.animation.setVisible()
        binding.labelFirst.setGone()
    }

    /**
     * Requires exactly ten characters that differ from the number passed in. For example, if
     * "9876543210" was prefilled, typing it again keeps submit disabled.
     */
    private fun isValidPhoneNumber(number: String): Boolean {
        return number.isNotEmpty() && number.length == 10 && number != phoneNumber
    }

    private fun hideOtpLoading() {
        binding.cardSecond.isEnabled = true
        binding.animation.setGone()
        binding.labelFirst.setVisible()
    }

    /**
     * Shows the model's message and turns the code line to the error colour. _onVerificationResult
     * hides the container again on the next edit.
     */
    private fun showOtpError(plivoVerified: PlivoVerifyOtpResponseModel) {
        binding.linearContainer.setVisible()
        binding.messageText.text = plivoVerified.message
        binding.otpView.setLineColor(UiUtils.parseColorOrBlack("#FF4C6A"))
    }

    // --- Events ---
    private fun onPhoneFocusChanged(v: View, hasFocus: Boolean) {
        binding.cardFirst.background = GradientDrawable().apply {
            setColor(UiUtils.parseColorOrBlack("#0AFFFFFF"))
            cornerRadius = 12f * requireContext().resources.displayMetrics.density
            if (hasFocus) setStroke(2, UiUtils.parseColorOrBlack("#8A5CE5"))
        }
    }

    /**
     * The disabled and enabled styles differ only in the enabled flag and colours; both use 28 dp
     * corners scaled by _density.
     */
    private fun applyDisabledSubmitStyle() {
        binding.submitButton.isEnabled = false
        binding.submitButton.background = GradientDrawable().apply {
            cornerRadius = 28f * _density
            setColor(UiUtils.parseColorOrBlack("#262629"))
        }
        binding.submitButton.setTextColor(UiUtils.parseColorOrBlack("#3CFFFFFF"))
    }

    private fun applyEnabledSubmitStyle() {
        binding.submitButton.isEnabled = true
        binding.submitButton.background = GradientDrawable().apply {
            cornerRadius = 28f * _density
            setColor(UiUtils.parseColorOrBlack("#FFFFFF"))
        }
        binding.submitButton.setTextColor(UiUtils.parseColorOrBlack("#111111"))
    }

    /**
     * Walks the whole view tree and gives every view except EditText a touch listener that clears
     * focus from both fields and hides the keyboard on ACTION_DOWN. Returning false lets the touch
     * continue, so clicks still work. Setting the listener replaces any touch listener the view
     * already had.
     */
    private fun attachTouchClearFocus(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    binding.inputField.clearFocus()
                    binding.otpView.clearFocus()
                    CommonLib.hideKeyboardForView(binding.inputField)
                    CommonLib.hideKeyboardForView(binding.otpView)

                }
                false
            }
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                attachTouchClearFocus(child)
            }
        }
    }
}
