/*
 * Verifies a Paytm wallet OTP and then drives the payment through to a result screen. When the
 * input reaches six characters, the code is sent with the checkout profile and source ids through
 * the activity-scoped AppViewModel. Each observed result starts the next request in turn: OTP
 * validation, then the balance fetch, then order submission. The final outcome replaces the
 * full_screen container with PaymentStatusFragment, built either with full checkout extras or with
 * its failure UI pre-rendered. While verification runs, a loader blocks touches on the whole
 * activity window.
 */
package app.payment

import payment.PaymentStatusFragment
import androidx.lifecycle.ViewModel
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.databinding.SearchFormBinding
import app.share.getParcelableCompat
import app.viewmodel.AppViewModel
import billing.checkout.CheckoutViewModel
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceResponseBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionWalletResponseBody
import com.prinelix.novel.app.payments.models.PaytmValidateOTPResponseBody
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

/**
 * This Fragment handles Paytm OTP verification.
 */
class OtpVerificationFragment : BaseFragment<SearchFormBinding, ViewModel>() {
    
    companion object {
        /**
         * The keys "auth_phone" and "arg_extras" must match the ones onCreate reads back from the
         * arguments.
         */
        fun newInstance(authPhoneNumber: String, extras: CheckoutOptionsFragmentExtras): OtpVerificationFragment {
            return OtpVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString("auth_phone", authPhoneNumber)
                    putParcelable("arg_extras", extras)
                }
            }
        }
    }
    
    /**
     * Both view models come from the activity's ViewModelProvider, so other fragments of the same
     * activity share them. The ids, amount and lastPosition are read from checkoutViewModel.
     */
    lateinit var checkoutViewModel: CheckoutViewModel
    lateinit var genericViewModel: AppViewModel
    private var otpDialog: AlertDialog? = null
    /**
     * This is assigned only when the parcelable argument is present. Reading it before that, for
     * example in commitPaymentStatus, throws UninitializedPropertyAccessException.
     */
    private lateinit var extras: CheckoutOptionsFragmentExtras
    private var authPhone: String? = ""
    
    override val viewModelClass: Class<ViewModel>? = null
    
    override fun createBinding(): SearchFormBinding =
        SearchFormBinding.inflate(layoutInflater)
    
    private val otpWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // This runs after every edit. Verification starts only when the length is exactly 6, so
        // deleting one digit and retyping it sends the code again.
        override fun afterTextChanged(s: Editable?) {
            // Verify as soon as the six-digit OTP is complete
            if (s != null && s.length == 6) {
                verifyOtp(s.toString())
            }
        }
    }

    private fun showLoader() {
        viewBinding.loadingAnimation.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE on the activity window makes the whole screen ignore touches until
        // hideLoader or onDestroyView clears it.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideLoader() {
        viewBinding.loadingAnimation.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Each call inflates a new dialog and stores it in otpDialog. The cancel button only dismisses
     * it, while the confirm button opens the payment status screen first.
     */
    private fun showOtpDialog(context: Context) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_exit_confirmation, null)
        val dialogBuilder = AlertDialog.Builder(context).setCancelable(true)
        dialogBuilder.setView(dialogView)
        val dismiss: View = dialogView.findViewById(R.id.cancel_button)
        val confirm: View = dialogView.findViewById(R.id.confirm_button)
        otpDialog = dialogBuilder.create()
        otpDialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dismiss.setOnClickListener {
            dismissDialog(it)
        }
        confirm.setOnClickListener {
            onDialogCancelClicked(it)
        }
        otpDialog?.show()
    }

    fun toggleOtpDialog() {
        // requireActivity throws if the fragment is not attached when the dialog has to be shown.
        if (otpDialog?.isShowing == true) otpDialog?.dismiss() else showOtpDialog(requireActivity())
    }

    private fun dismissDialog(view: View) {
        otpDialog!!.dismiss()
    }

    private fun onDialogCancelClicked(view: View) {
        openPaymentStatus()
        otpDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkoutViewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
        genericViewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)
        arguments?.let {
            authPhone = it.getString("auth_phone")
            val args = it.getParcelableCompat("arg_extras", CheckoutOptionsFragmentExtras::class.java)
            if (args != null) {
                extras = args
            } else {
                // When the extras are missing, the fragment backs out and extras stays unassigned.
                activity?.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        if (viewBinding.searchInput != null) {
            viewBinding.searchInput.removeTextChangedListener(otpWatcher)
            CommonLib.hideKeyboardForView(viewBinding.searchInput)
        }
        // Clearing the flag here keeps the window from staying unresponsive if the view is
        // destroyed while the loader is visible.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.errorText.text = "Please enter OTP sent by Paytm on $authPhone"
        // The 500 ms delay runs on the Handler's looper, and focusOtpInput checks
        // isBindingInitialized because the view may be gone by then.
        Handler().postDelayed({ focusOtpInput() }, 500)
        viewBinding.searchInput.addTextChangedListener(otpWatcher)
    }

    private fun openPaymentStatus() {
        // runOnUiThread runs the commit at once if the caller is already on the UI thread,
        // otherwise it posts it.
        activity?.runOnUiThread {
            commitPaymentStatus()
        }
    }

    private fun commitPaymentStatus() {
        // If the fragment has no activity, the function returns without navigating.
        val transaction =
            activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                R.animator.fragment_enter,
                R.animator.fragment_exit,
                R.animator.fragment_pop_enter,
                R.animator.fragment_pop_exit
            ) ?: return

        // addToBackStack(null) lets the back button pop the status screen and return to this
        // fragment.
        transaction
            .replace(
                R.id.full_screen,
                PaymentStatusFragment.newInstance(
                    PaymentStatusFragmentExtras.Builder(checkoutViewModel.lastPosition!!).apply {
                        currencyCode(extras.currencyCode)
                        isCoinPayment(extras.isCoinPayment)
                        isRechargedFromUnlock(extras.isRechargedFromUnlock)
                        coinAmount(extras.amountOfCoins)
                        rewardsUsed(extras.rewardsUsed)
                        planAmount(checkoutViewModel.amount)
                        chapterUnlockParams(extras.chapterUnlockParams)
                    }.build()
                )
            )
            .addToBackStack(null)
            .commit()
    }

    private fun openPaymentFailure() {
        activity?.runOnUiThread {
            commitPaymentFailure()
        }
    }

    private fun commitPaymentFailure() {
        val transaction =
            activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                R.animator.fragment_enter,
                R.animator.fragment_exit,
                R.animator.fragment_pop_enter,
                R.animator.fragment_pop_exit
            ) ?: return

        // The failure screen receives only the position (or -1), the currency and the plan amount,
        // with preRenderFailedPaymentUI set to true.
        transaction.replace(R.id.full_screen, PaymentStatusFragment.newInstance(
            PaymentStatusFragmentExtras.Builder(checkoutViewModel.lastPosition ?: -1).preRenderFailedPaymentUI(true)
                .currencyCode(extras.currencyCode).planAmount(checkoutViewModel.amount).build()))
            .addToBackStack(null).commit()
    }

    private fun focusOtpInput() {
        if (isBindingInitialized) {
            viewBinding.searchInput.requestFocus()
            CommonLib.showKeyboard(viewBinding.searchInput)
        }
    }

    private fun verifyOtp(otp: String) {
        showLoader()

        // Null profile or source ids are sent as empty strings. A null LiveData means no observer
        // is attached.
        genericViewModel.submitOtpPayment(
            checkoutViewModel.profileId ?: "",
            checkoutViewModel.sourceId ?: "",
            otp
        )?.observe(this) {
            onVerifyOtpResult(it as PaytmValidateOTPResponseBody?)
        }
    }

    private fun onVerifyOtpResult(body: PaytmValidateOTPResponseBody?) {
        // A null body, a resultStatus other than "SUCCESS", or authenticated false counts as a
        // wrong code. The input shows an error, and the user can retype to trigger another
        // verification.
        if (body == null || body.resultInfo.resultStatus != "SUCCESS" ||
            !body.authenticated
        ) {
            viewBinding.searchInput.error = "Incorrect OTP"
        } else {
            // Unlike verifyOtp, this call asserts that both ids are non-null.
            genericViewModel.fetchTransactionStatus(
                checkoutViewModel.profileId!!,
                checkoutViewModel.sourceId!!
            )?.observe(this) {
                onFetchBalanceResult(it as PaytmFetchBalanceResponseBody?)
            }
        }

        // The loader is hidden as soon as the follow-up request is started, not when its result
        // arrives.
        hideLoader()
    }

    private fun onFetchBalanceResult(body: PaytmFetchBalanceResponseBody?) {
        // A null body and a body without balance info both lead to the normal status screen,
        // without submitting an order.
        if (body == null) {
            openPaymentStatus()
        } else if (body.paytmFetchBalanceResponseBalanceInfo == null) {
            openPaymentStatus()
        } else {
            genericViewModel.submitPaymentOrder(
                checkoutViewModel.profileId!!,
                checkoutViewModel.sourceId!!
            )?.observe(this) {
                onProcessTransactionResult(it as PaytmProcessTransactionWalletResponseBody?)
            }
        }
    }

    private fun onProcessTransactionResult(body: PaytmProcessTransactionWalletResponseBody?) {
        // Only "F" leads to the failure screen. "S", a null body or any other code, for example
        // "P", opens the normal status screen.
        if (body == null) {
            openPaymentStatus()
        } else if (body.resultInfo.resultStatus == "S") {
            openPaymentStatus()
        } else if (body.resultInfo.resultStatus == "F") {
            openPaymentFailure()
        } else {
            openPaymentStatus()
        }
    }
}
