/*
 * Runs the OTP entry screen: it shows a 30-second resend countdown, enables Verify once every OTP
 * cell is filled, and forwards the code through the activity-scoped PhoneAuthViewModel. readFor
 * picks the route: with 1 the code is turned into a phone-auth credential and resends go through
 * resendRequest, while other values post the raw code, and 2 sends resend requests with a
 * WhatsApp/SMS flag. A shared Handler drives timerRunnable, and resendTimerSeconds is the state
 * that gates resending. An SMS Retriever broadcast receiver, registered in onResume and removed in
 * onPause and onDestroy, launches the user-consent screen. The returned message is scanned for a
 * six-digit code, which is placed in the OTP field. Verification results come back through the
 * view model's LiveData, and only status 0 is acted on, by showing an error.
 */
package com.prinelix.novel.app.mobile.ui

import androidx.lifecycle.ViewModel
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.PhoneAuthProvider
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.models.PlivoVerifyOtpResponseModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.formatDuration
import com.prinelix.toons.R
import app.databinding.OtpVerificationBinding
import app.share.isNotNull
import app.share.setGone
import app.share.setVisible
import kotlin.Pair
import app.viewmodel.PhoneAuthViewModel
import java.util.regex.Pattern
import javax.inject.Inject

class EnterOtpFragment : BaseFragment<OtpVerificationBinding, ViewModel>() {

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    lateinit var firebaseLoginViewModel: PhoneAuthViewModel

    private var phoneNumber = ""
    /**
     * Seconds left before resend is allowed. When it reaches 0, resendOtp accepts a request and
     * resets it to 30.
     */
    var resendTimerSeconds = 30
    var handler: Handler? = null
        private set
    /**
     * Stays -1 when no arguments were given; getInt returns 0 if the key is absent.
     */
    private var readFor = -1

    companion object {
        fun newInstance(phoneNumber: String, readFor: Int): EnterOtpFragment {
            val args = Bundle()
            args.putString("phone", phoneNumber)
            args.putInt("read_for", readFor)
            val fragment = EnterOtpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection, the view model lookup and argument parsing all happen before super.onCreate
        // runs.
        RadioLyApplication.instance.appComponent.inject(this)
        firebaseLoginViewModel = ViewModelProviders
            .of(requireActivity())
            .get(PhoneAuthViewModel::class.java)

        handler = Handler()
        if (arguments != null) {
            // The fallback text is shown in the "sent to" message when the phone key is missing.
            phoneNumber = requireArguments().getString("phone", "your phone number")
            readFor = requireArguments().getInt("read_for")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fireBaseEventUseCase.trackValueEvent("52")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * A null view model class is passed to the base fragment; this screen's state lives in
     * firebaseLoginViewModel.
     */
    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding() = OtpVerificationBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delay gives the view time to lay out before focusing the OTP field and opening the
        // keyboard.
        Handler().postDelayed({
            requestOtpFocus()
        }, 400)
        viewBinding.phoneNo.setText(getString(R.string.otp_sent_to, this.phoneNumber))

        // A zero delay runs the first countdown tick on the next message-loop pass.
        handler?.postDelayed(timerRunnable, 0)

        viewBinding.imgLogo.setOnClickListener { onBackClicked(it) }
        viewBinding.btnLogin.setOnClickListener { onResendWhatsAppClicked(it) }
        viewBinding.tvResendOtp.setOnClickListener { onResendSmsClicked(it) }
        viewBinding.otpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    // A full-length code enables Verify and a partial code disables it. An empty
                    // field reveals the resend options, though while the countdown is still
                    // running its next tick hides them again.
                    s != null && s.length == viewBinding.otpView.itemCount -> enableSubmitButton()
                    s != null && s.isNotEmpty() -> disableSubmitButton()
                    else -> showResendOptions()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        viewBinding.btnVerify.setOnClickListener { onVerifyClicked(it) }

        observeVerificationResult()
    }

    override fun onDestroyView() {
        if (viewBinding.otpView != null) {
            CommonLib.hideKeyboardForView(viewBinding.otpView)
        }
        // LiveData replays its last value to new observers, and onVerificationResult ignores every
        // status except 0. Posting status 1 therefore stops a stale failure from showing an error
        // when the screen is shown again.
        firebaseLoginViewModel?.verificationResult?.postValue(PlivoVerifyOtpResponseModel(1, ""))
        // Clearing all callbacks stops the countdown so it cannot touch the destroyed view.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun onBackClicked(it: View) {
        activity?.onBackPressed()
    }

    private fun requestOtpFocus() {
        if (isNotNull(binding)) {
            viewBinding.otpView.requestFocus()
            if (viewBinding.otpView != null) {
                CommonLib.showKeyboard(viewBinding.otpView)
            }
        }
    }

    private fun onResendWhatsAppClicked(it: View) {
        resendOtp(true)
    }

    private fun onResendSmsClicked(it: View) {
        resendOtp()
    }

    private fun onVerifyClicked(it: View) {
        showLoader()
        // With readFor 1, a credential is built from the stored verification id and the typed code.
        // Every other value posts the raw code instead.
        if (readFor == 1) {
            if (firebaseLoginViewModel.storedVerificationId.isNotEmpty()) {
                val credential = PhoneAuthProvider.getCredential(
                    firebaseLoginViewModel.storedVerificationId,
                    viewBinding.otpView.text.toString()
                )
                firebaseLoginViewModel?.otpCredential?.postValue(credential)
            } else {
                hideLoader()
            }
        } else {
            firebaseLoginViewModel?.enteredOtp?.postValue(viewBinding.otpView.text.toString())
        }
        CommonLib.hideKeyboardForView(viewBinding.otpView)
    }

    private fun showResendOptions() {
        viewBinding.tvOtpErrorTxt.text = "Didn\u2019t receive it? Retry via"
        viewBinding.tvOtpErrorTxt.setTextColor(
            ContextCompat.getColor(
                viewBinding.tvOtpErrorTxt.context,
                R.color.colorUpperW
            )
        )
        setVisible(viewBinding.btnLogin)
        setVisible(viewBinding.tvResendOtp)
    }

    /**
     * Requests made before the countdown ends are ignored. readFor 2 sends a Pair of the phone
     * number and the WhatsApp flag, readFor 1 sends only the number, and any other value just
     * restarts the timer.
     */
    private fun resendOtp(isWhatsapp: Boolean = false) {
        if (resendTimerSeconds == 0) {
            resendTimerSeconds = 30
            when (readFor) {
                2 -> {
                    firebaseLoginViewModel?.otpSendRequest?.postValue(Pair(phoneNumber, isWhatsapp))
                }
                1 -> {
                    firebaseLoginViewModel.resendRequest.postValue(phoneNumber)
                }
            }
            handler?.postDelayed(timerRunnable, 0)
            viewBinding.tvOtpErrorTxt.setTextColor(resources.getColor(R.color.colorLowerB0))
        }
    }

    override fun onResume() {
        super.onResume()
        registerSmsReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterSmsReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterSmsReceiver()
    }

    /**
     * This is created as a field initializer so that registration happens during construction,
     * which the Activity Result API requires before the fragment is started.
     */
    private val consentLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onConsentResult(result)
    }

    private fun onConsentResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            Log.d("EnterOTPFragment", "SMS message received")
            message?.let { extractOtpFromSms(it) }
        } else {
            Log.d("EnterOTPFragment", "User denied consent or no message returned")
        }
    }

    /**
     * Takes the first standalone run of exactly six digits, so "Code 123456." yields 123456, while
     * "1234567" has no match because of the word boundaries. Setting the text fires the
     * TextWatcher, which enables Verify if the field holds that many cells.
     */
    private fun extractOtpFromSms(message: String) {
        val otpPattern = Pattern.compile("\\b(\\d{6})\\b")
        val matcher = otpPattern.matcher(message)
        if (matcher.find()) {
            val otp = matcher.group(1)
            Log.d("EnterOTPFragment", "Extracted OTP from message")
            // The text is only set while the fragment is added and has a view, since the consent
            // result can arrive after the view is gone.
            if (binding != null && view != null && this.isAdded) {
                binding?.let { binding ->
                    viewBinding.otpView?.setText(otp)
                }
            }
        } else {
            Log.w("EnterOTPFragment", "No OTP found in message")
        }
    }

    private val smsRetrieverReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.google.android.gms.auth.api.phone.SMS_RETRIEVED") {
                val extras = intent.extras
                val status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status

                // Status 0 carries a consent intent to launch and 15 is logged as a timeout;
                // anything else is only logged.
                when (status?.statusCode) {
                    0 -> {
                        val consentIntent = extras?.getParcelable<Intent>(
                            "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
                        )
                        // Launch failures are caught and logged so the receiver callback does not
                        // throw.
                        try {
                            if (consentIntent != null) {
                                consentLauncher.launch(consentIntent)
                            } else {
                                Log.w("EnterOTPFragment", "EXTRA_CONSENT_INTENT is null")
                            }
                        } catch (e: Exception) {
                            Log.e("EnterOTPFragment", "Failed to launch consent UI", e)
                        }
                    }

                    15 -> {
                        Log.w("EnterOTPFragment", "SMS Retriever timed out (5 minutes).")
                    }

                    else -> {
                        Log.w(
                            "EnterOTPFragment",
                            "Unknown status: ${status?.statusCode ?: "null"}"
                        )
                    }
                }
            }
        }
    }

    private fun registerSmsReceiver() {
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // Only senders holding the given Play services permission can deliver this broadcast. The
        // receiver is exported so that broadcasts from that other process can reach it.
        ContextCompat.registerReceiver(
            requireContext(),
            smsRetrieverReceiver,
            filter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * This runs from both onPause and onDestroy, so the second call finds the receiver already
     * removed and the resulting IllegalArgumentException is swallowed.
     */
    private fun unregisterSmsReceiver() {
        try {
            requireContext().unregisterReceiver(smsRetrieverReceiver)
        } catch (e: IllegalArgumentException) {
            // already unregistered
        }
    }

    // Counts the resend timer down once per second
    private val timerRunnable = object : Runnable {
        // Starting from 30, each pass decrements the counter, shows the remaining time and
        // reschedules itself one second later. A pass that sees 1 shows 0, and the pass after that
        // finds 0, shows the resend buttons and stops rescheduling. The whole countdown therefore
        // lasts about 30 seconds.
        override fun run() {
            viewBinding.tvOtpErrorTxt.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorUpperW
                )
            )

            if (resendTimerSeconds <= 0) {
                viewBinding.tvOtpErrorTxt.text = "Didn\u2019t receive it? Retry via"
                setGone(viewBinding.phoneTxt)
                setVisible(viewBinding.btnLogin)
                setVisible(viewBinding.tvResendOtp)
                return
            }
            viewBinding.tvOtpErrorTxt.text = "Didn\u2019t receive it? Retry in"

            resendTimerSeconds--
            resendTimerSeconds

            viewBinding.phoneTxt.text = resendTimerSeconds.formatDuration()
            setVisible(viewBinding.phoneTxt)
            handler?.postDelayed(this, 1000)
            // While counting, both resend buttons stay hidden, so a resend cannot be tapped early.
            setGone(viewBinding.btnLogin)
            setGone(viewBinding.tvResendOtp)
        }
    }


    private fun disableSubmitButton() {
        // Disable submit button
        ViewCompat.setBackgroundTintList(
            viewBinding.btnVerify,
            ColorStateList.valueOf(ContextCompat.getColor(viewBinding.root.context, R.color.colorLowerS))
        )
        viewBinding.btnVerify.setTextColor(resources.getColor(R.color.colorLowerU))
        viewBinding.btnVerify.isEnabled = false
    }

    private fun enableSubmitButton() {
        // Enable submit button
        ViewCompat.setBackgroundTintList(
            viewBinding.btnVerify,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.colorLowerK0
                )
            )
        )
        viewBinding.btnVerify.setTextColor(resources.getColor(R.color.colorUpperV))
        viewBinding.btnVerify.isEnabled = true
    }

    /**
     * The animation view works as a loader; it is shown on Verify and hidden again on failure or
     * when there is no verification id.
     */
    private fun showLoader() {
        viewBinding.lottieAnimationView.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        viewBinding.lottieAnimationView.visibility = View.GONE
    }

    private fun observeVerificationResult() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends in
        // onDestroyView.
        firebaseLoginViewModel.verificationResult.observe(viewLifecycleOwner) {
            onVerificationResult(it)
        }
    }

    private fun onVerificationResult(it: PlivoVerifyOtpResponseModel?) {
        if (it != null) {
            if (it.status == 0) {
                showVerificationError()
                hideLoader()
            }
        }
    }

    /**
     * Stops the countdown and sets the counter to 0, so resendOtp works immediately. The resend
     * buttons stay hidden until the field is cleared and showResendOptions runs.
     */
    private fun showVerificationError() {
        viewBinding.tvOtpErrorTxt.setText("Could not verify the OTP")
        viewBinding.tvOtpErrorTxt.setTextColor(
            ContextCompat.getColor(
                viewBinding.tvOtpErrorTxt.context,
                R.color.colorLowerT
            )
        )
        handler?.removeCallbacks(timerRunnable)
        resendTimerSeconds = 0
        setGone(viewBinding.phoneTxt)
        setGone(viewBinding.btnLogin)
        setGone(viewBinding.tvResendOtp)
    }

}
