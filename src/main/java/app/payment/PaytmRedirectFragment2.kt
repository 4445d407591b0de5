/*
 * Shows a web page that posts a bank redirect form to the address it carries, then opens a payment
 * status screen once the page goes to the validation address. The factory packs the form and
 * checkout extras into the arguments, onCreate reads them back, and onViewCreated builds a
 * self-submitting HTML page and loads it into the WebView. An activity-scoped CheckoutViewModel
 * supplies the position and amount for the status screen. The status screen can also be reached
 * from a dialog that toggleDialog opens.
 */
package app.payment

import payment.PaymentStatusFragment
import androidx.lifecycle.ViewModel
import android.content.Context
import android.graphics.Color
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
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import billing.checkout.CheckoutViewModel
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionCardResponseBankForm
import com.prinelix.toons.R
import app.databinding.WebPageBinding
import org.greenrobot.eventbus.EventBus
import app.share.getParcelableCompat
import app.share.getSerializableCompat

@StabilityInferred(parameters = 0)
class PaytmRedirectFragment2 : BaseFragment<WebPageBinding, ViewModel>() {

    companion object {

        /**
         * The argument keys here must match the ones onCreate reads back; the form is stored as
         * Serializable and the extras as Parcelable.
         */
        fun create(
            form: PaytmProcessTransactionCardResponseBankForm,
            extras: CheckoutOptionsFragmentExtras
        ) =
            PaytmRedirectFragment2().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_form", form)
                    putParcelable("arg_extras", extras)
                }
            }
    }

    /**
     * Stays null when no arguments were supplied, and then onViewCreated loads nothing into the
     * WebView.
     */
    private var form: PaytmProcessTransactionCardResponseBankForm? = null
    /**
     * Holds the last dialog built, so toggleDialog can tell whether one is showing and dismiss it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Taken from the activity, so it is the same instance as the activity's other fragments use;
     * navigateToStatus reads lastPosition and amount from it.
     */
    lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var extras: CheckoutOptionsFragmentExtras

    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding(): WebPageBinding {
        return WebPageBinding.inflate(layoutInflater)
    }

    /**
     * Builds a new cancelable dialog on each call and replaces the stored reference; its close
     * view only dismisses it, while its done view opens the status screen first.
     */
    private fun showDialog(context: Context) {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.q1, null)

        val builder = AlertDialog.Builder(context)
            .setCancelable(true)

        builder.setView(view)

        val ivClose = view.findViewById<View>(R.id.Jv)
        val done = view.findViewById<View>(R.id.ah)

        dialog = builder.create()
        // The window gets a transparent background only when it exists, so the custom layout is
        // drawn without the default dialog frame.
        if (dialog!!.window != null) {
            val drawable = ColorDrawable(Color.TRANSPARENT)
            dialog!!.window!!.setBackgroundDrawable(drawable)
        }

        ivClose.setOnClickListener {
            dialog!!.dismiss()
        }

        done.setOnClickListener {
            navigateToStatus()
            dialog?.dismiss()
        }

        dialog!!.show()
    }

    /**
     * Posting to the UI thread lets this be called from WebView callbacks as well as click
     * handlers. It replaces the fragment in container T6 and adds the change to the back stack, so
     * Back returns here. lastPosition must not be null, and extras must have been set in onCreate.
     */
    private fun navigateToStatus() {
        activity?.runOnUiThread {
            activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.animator.d,
                    R.animator.g,
                    R.animator.c,
                    R.animator.f
                )
                ?.replace(
                    R.id.T6,
                    PaymentStatusFragment.newInstance(
                        PaymentStatusFragmentExtras.Builder(
                            checkoutViewModel.lastPosition!!
                        ).run {
                            currencyCode(extras.currencyCode)
                            isCoinPayment(extras.isCoinPayment)
                            isRechargedFromUnlock(extras.isRechargedFromUnlock)
                            coinAmount(extras.amountOfCoins)
                            rewardsUsed(extras.rewardsUsed)

                            planAmount(checkoutViewModel.amount)
                            chapterUnlockParams(extras.chapterUnlockParams)
                            build()
                        }
                    )
                )?.addToBackStack(null)?.commit()
        }
    }

    /**
     * Dismisses the dialog if it is showing; otherwise builds and shows a new one.
     */
    fun toggleDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        } else {
            showDialog(requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkoutViewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
        val arguments = arguments
        if (arguments != null) {
            form = arguments.getSerializableCompat(
                "arg_form",
                PaytmProcessTransactionCardResponseBankForm::class.java
            )
            // If the extras are missing, the fragment asks the activity to go back and returns
            // early, leaving extras uninitialized.
            extras = arguments.getParcelableCompat(
                "arg_extras",
                CheckoutOptionsFragmentExtras::class.java
            ) ?: run {
                activity?.onBackPressed()
                return
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // After 800 ms, posts events that hide the bottom navigation and the bottom player. The
        // Handler uses the looper of the thread that calls onCreateView.
        Handler().postDelayed(Runnable {
            EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
            EventBus.getDefault().post(HideBottomPlayerEvent())
        }, 800)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (form != null) {
            val actionUrl =
                form!!.paytmProcessTransactionCardResponseRedirectForm!!.actionUrl
            val method =
                form!!.paytmProcessTransactionCardResponseRedirectForm!!.method
            // Page that submits the redirect form as soon as it loads
            val type =
                form!!.paytmProcessTransactionCardResponseRedirectForm!!.type
            // htmlEncode escapes quotes and angle brackets in the three values, so none can end
            // the single-quoted attribute early. The form has no input fields, so the onload
            // submit sends only a request of the given method to actionUrl.
            val html =
                "<!DOCTYPE html><html><body onload='document.frm1.submit()'><form action='" + TextUtils.htmlEncode(actionUrl.toString()) + "'" +
                        " method='" + TextUtils.htmlEncode(method.toString()) + "' type = '" + TextUtils.htmlEncode(type.toString()) + "' name='frm1'></form></body></html>"

            // Mirrors page load progress, from 0 to 100, on the progress bar.
            viewBinding.webStoreView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(
                    view: WebView?,
                    newProgress: Int
                ) {
                    viewBinding.progressBar.progress = newProgress
                }
            }

            viewBinding.webStoreView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    if (request?.url != null) {
                        val url =
                            request.url.toString()
                        // Returning true stops the WebView from loading the validation address and
                        // opens the status screen instead; any other URL returns false and loads
                        // as usual.
                        if (url.contains("payments.example/payment_validated")) {
                            navigateToStatus()
                            return true
                        }
                    }
                    return false
                }
            }
            // JavaScript must be on before the page loads, because the body's onload handler is
            // what submits the form.
            viewBinding.webStoreView.settings.javaScriptEnabled = true
            // With a null base URL the page has no origin of its own, so only the form's absolute
            // action address gives the request its target.
            viewBinding.webStoreView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }
}
