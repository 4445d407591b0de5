/*
 * Hosts a WebView that submits a net-banking bank form to a payment gateway and then shows the
 * payment status screen. newInstance packs the form and checkout extras into arguments, and
 * onCreate unpacks them, leaving the screen if the extras are missing. onViewCreated turns the
 * form into an HTML page that posts itself on load, then watches the WebView's navigations for the
 * validation URL. That URL and the exit button of the dialog opened by handleBackPress both lead
 * to openPaymentStatus, which reads the shared CheckoutViewModel and the extras to build the
 * status screen's arguments.
 */
package app.payment

import payment.PaymentStatusFragment
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.WebPageBinding
import billing.checkout.CheckoutViewModel
import app.share.getParcelableCompat
import app.share.getSerializableCompat
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionNetBankingResponseBankForm
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class PaytmRedirectFragment : BaseFragment<WebPageBinding, ViewModel>() {

    /**
     * Null when the arguments hold no form; onViewCreated then builds no page and the WebView
     * stays empty.
     */
    private var form: PaytmProcessTransactionNetBankingResponseBankForm? = null
    /**
     * Kept so handleBackPress can tell whether the exit dialog is currently showing.
     */
    private var dialog: AlertDialog? = null
    lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Set only in onCreate when the arguments carry extras; openPaymentStatus reads it, so
     * reaching that method before it is set throws for an uninitialised lateinit property.
     */
    private lateinit var extras: CheckoutOptionsFragmentExtras

    /**
     * Builds a new dialog on each call and overwrites the stored one. Stay only dismisses, while
     * exit opens the status screen first and then dismisses. The window background is set to
     * colour 0, which is fully transparent, so the custom layout's own shape shows.
     */
    private fun showExitDialog(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_payment_exit, null)
        val builder = AlertDialog.Builder(context).setCancelable(true)
        builder.setView(view)
        val stayButton = view.findViewById<View>(R.id.stay_button)
        val exitButton = view.findViewById<View>(R.id.exit_button)
        dialog = builder.create()
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        stayButton.setOnClickListener { dialog!!.dismiss() }
        exitButton.setOnClickListener {
            openPaymentStatus()
            dialog?.dismiss()
        }
        dialog!!.show()
    }

    /**
     * Requires checkoutViewModel.lastPosition to be non-null, otherwise the !! throws.
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state, but then the change is not restored with that state.
     */
    private fun openPaymentStatus() {
        activity?.runOnUiThread {
            activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.animator.fragment_enter, R.animator.fragment_exit,
                    R.animator.fragment_pop_enter, R.animator.fragment_pop_exit
                )
                ?.replace(
                    R.id.container,
                    PaymentStatusFragment.newInstance(
                        PaymentStatusFragmentExtras.Builder(checkoutViewModel.lastPosition!!).apply {
                            currencyCode(extras.currencyCode)
                            isCoinPayment(extras.isCoinPayment)
                            isRechargedFromUnlock(extras.isRechargedFromUnlock)
                            coinAmount(extras.amountOfCoins)
                            rewardsUsed(extras.rewardsUsed)
                            // The plan amount comes from the shared view model rather than from
                            // the extras.
                            planAmount(checkoutViewModel.amount)
                            chapterUnlockParams(extras.chapterUnlockParams)
                        }.build()
                    )
                )
                ?.addToBackStack(null)
                ?.commitAllowingStateLoss()
        }
    }

    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding(): WebPageBinding = WebPageBinding.inflate(layoutInflater)

    /**
     * Works as a toggle: a back press while the dialog is showing closes it, and any other back
     * press opens the exit dialog.
     */
    fun handleBackPress() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
            return
        }
        showExitDialog(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkoutViewModel = ViewModelProvider(requireActivity())[CheckoutViewModel::class.java]
        val arguments = arguments
        if (arguments != null) {
            // A missing key gives a null form, which onViewCreated checks before building the
            // page.
            form = arguments.getSerializableCompat(
                "arg_form",
                PaytmProcessTransactionNetBankingResponseBankForm::class.java
            )
            val extras = arguments.getParcelableCompat("arg_extras", CheckoutOptionsFragmentExtras::class.java)
            if (extras != null) {
                this.extras = extras
                return
            }
            // Without extras the fragment asks the activity to go back, because openPaymentStatus
            // depends on them; when arguments are null, neither the form nor the extras are set
            // and no back press happens.
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A Handler built without a looper uses the calling thread's looper, so the two events are
        // posted on that thread 800 ms after the view is created.
        Handler().postDelayed({
            EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
            EventBus.getDefault().post(HideBottomPlayerEvent())
        }, 800L)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (form != null) {
            val builder = StringBuilder("")
            val formContent = form!!.paytmProcessTransactionNetBankingResponseRedirectForm
                .paytmProcessTransactionNetBankingResponseFormContent
            // Each entry becomes a hidden input. Escaping keeps quotes from breaking the
            // single-quoted attributes, so a value a'b is written as a&#39;b.
            if (formContent != null && formContent.size > 0) {
                for ((key, value) in formContent) {
                    builder.append(
                        "  <input type='hidden' name='%fieldname%' value='%valuename%'><br>"
                            .replace("%fieldname%", TextUtils.htmlEncode(key))
                            .replace("%valuename%", TextUtils.htmlEncode(value))
                    )
                }
            }
            val actionUrl = form!!.paytmProcessTransactionNetBankingResponseRedirectForm.actionUrl
            val method = form!!.paytmProcessTransactionNetBankingResponseRedirectForm.method
            // Page that posts the bank form as soon as it has loaded
            val html = "<!DOCTYPE html><html><body onload='document.frm1.submit()'><form action='" +
                TextUtils.htmlEncode(actionUrl.toString()) +
                "' method='" + TextUtils.htmlEncode(method.toString()) + "' type = '" +
                TextUtils.htmlEncode(form!!.paytmProcessTransactionNetBankingResponseRedirectForm.type.toString()) +
                "' name='frm1'>" + builder + "</form></body></html>"
            // The page load progress, from 0 to 100, goes straight into the progress bar.
            viewBinding.webStoreView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    viewBinding.progressBar.progress = newProgress
                }
            }
            viewBinding.webStoreView.webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from loading the validation URL and hands over
                // to the status screen. Every other URL returns false and loads normally. The
                // match is a substring test, so the text may appear anywhere in the URL.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    var handled = false
                    if (request != null && request.url != null) {
                        val url = request.url.toString()
                        // The gateway redirects here once the payment has been validated
                        if (url.contains("payments.app.example/payment_validated")) {
                            openPaymentStatus()
                            handled = true
                        }
                    }
                    return handled
                }
            }
            // JavaScript is required for the body onload handler that submits the form.
            viewBinding.webStoreView.settings.javaScriptEnabled = true
            // With a null base URL the page has no origin of its own, so the form's action URL
            // alone decides where the post goes.
            viewBinding.webStoreView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }

    companion object {
        fun newInstance(
            paytmProcessTransactionNetBankingResponseBankForm: PaytmProcessTransactionNetBankingResponseBankForm,
            extras: CheckoutOptionsFragmentExtras
        ): PaytmRedirectFragment {
            val fragment = PaytmRedirectFragment()
            val bundle = Bundle()
            // These keys must match the ones read back in onCreate.
            bundle.putSerializable("arg_form", paytmProcessTransactionNetBankingResponseBankForm)
            bundle.putParcelable("arg_extras", extras)
            fragment.arguments = bundle
            return fragment
        }
    }
}
