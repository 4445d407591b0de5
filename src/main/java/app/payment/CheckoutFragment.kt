/*
 * Hosts a web checkout page in a WebView and turns approval callbacks from the page's script into
 * navigation to a payment status screen. newInstance stores the product id and an extras parcel as
 * arguments, onCreate reads them back, and onViewCreated builds the page URL from them. The page
 * calls the methods exposed under the name Android on a background thread, so the approval
 * handlers move to the UI thread before replacing the payment container with
 * PaymentStatusFragment. A cancel dialog leads to the same status screen with empty identifiers.
 */
package app.payment

import payment.PaymentStatusFragment
import androidx.lifecycle.ViewModel
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.databinding.WebPageBinding4
import app.share.getParcelableCompat
import billing.checkout.CheckoutViewModel
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import payment.bridge.PaymentBridge

class CheckoutFragment : BaseFragment<WebPageBinding4, ViewModel>(), PaymentBridge {

    /**
     * Obtained with requireActivity() as owner, so it is shared with other fragments of the same
     * activity; lastPosition, read when the status extras are built, comes from that shared
     * instance.
     */
    lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Starts as an empty string, but onCreate overwrites it with the argument, which can be null;
     * a null value appears in the URL template as the text null.
     */
    private var prodId: String? = ""
    private lateinit var extras: CheckoutOptionsFragmentExtras
    private var dialog: AlertDialog? = null
    /**
     * Bound to the main looper so the delayed visibility runnable runs on the UI thread;
     * onDestroyView clears its queue.
     */
    private val visibilityHandler = Handler(Looper.getMainLooper())

    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding(): WebPageBinding4 {
        return WebPageBinding4.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkoutViewModel =
            ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
        // These keys must match the ones written in newInstance.
        prodId = arguments?.getString("prod_id")
        val extras =
            arguments?.getParcelableCompat("arg_extras", CheckoutOptionsFragmentExtras::class.java)
        // When the parcel is missing, the fragment asks the activity to go back and leaves extras
        // unassigned.
        if (extras != null) {
            this.extras = extras
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // add delay
        visibilityHandler.postDelayed({
            // Runs 800 ms later on the main looper unless the view is destroyed first. It hides the
            // bottom navigation and the bottom player.
            postVisibilityEvents()
        }, 800)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Passing null removes every pending runnable and message, including the 800 ms visibility
        // post, so it cannot fire after the view is gone.
        visibilityHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.image.setOnClickListener { view ->
            goBack(view)
        }

        // Feeds the page load progress, from 0 to 100, straight into the progress bar.
        viewBinding.web.webChromeClient = PaypalChromeClient(viewBinding)

        viewBinding.web.settings.javaScriptEnabled = true
        // The page script reaches this fragment as window.Android; this needs JavaScript enabled
        // on the line above.
        viewBinding.web.addJavascriptInterface(this, "Android")
        // Enables third-party cookies for this WebView only; the setting does not affect other
        // WebViews.
        CookieManager.getInstance().setAcceptThirdPartyCookies(viewBinding.web, true)
        viewBinding.web?.apply {
            // Builds the query from the extras, for example
            // amount=499&currency=USD&prod_id=p1&is_subscription=false.
            loadUrl("https://payments.app.example/paypal_checkout?amount=${extras.amount}&currency=${extras.currencyCode}&prod_id=${prodId}&app_version=${CommonLib.AppVersion.versionCode}&is_subscription=${extras.isSubscription}")
        }
    }

    /**
     * Acts as a toggle: a call while the dialog is showing dismisses it instead of opening a
     * second one.
     */
    fun showCheckoutDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        } else {
            showDialog(requireActivity())
        }
    }

    /**
     * Builds a new dialog on every call and stores it in the dialog field, so dismissDialog and
     * onCancelClicked act on the most recent one.
     */
    private fun showDialog(context: Context) {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_payment, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context).setCancelable(true)
        builder.setView(v)
        val cancelTV = v.findViewById<View>(R.id.dialog_dismiss)
        val dismissTV = v.findViewById<View>(R.id.dialog_confirm)

        dialog = builder.create()
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        if (dialog?.window != null) dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // cancelTV holds dialog_dismiss and only closes the dialog; dismissTV holds dialog_confirm
        // and confirms the cancel.
        cancelTV.setOnClickListener { view ->
            dismissDialog(view)
        }

        dismissTV.setOnClickListener { view ->
            onCancelClicked(view)
        }

        dialog?.show()
    }

    private fun dismissDialog(view: View) {
        dialog!!.dismiss()
    }

    /**
     * Confirming the cancel still opens the status screen, with the transaction, order and
     * subscription ids all empty.
     */
    private fun onCancelClicked(view: View) {
        openPaymentStatus("", "", "")
        dialog?.dismiss()
    }

    /**
     * A nested class, so it holds only the binding and keeps no reference to the fragment.
     */
    class PaypalChromeClient(private val binding: WebPageBinding4) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.progress.progress = newProgress
        }
    }

    private fun goBack(view: View) {
        activity?.onBackPressed()
    }

    private fun postVisibilityEvents() {
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        EventBus.getDefault().post(HideBottomPlayerEvent())
    }

    /**
     * Page script calls this off the UI thread. The two ids are passed on in swapped order because
     * onSubscriptionApproved takes the subscription id first.
     */
    @JavascriptInterface
    override fun onPaypalPaymentApprovedSubscription(orderId: String?, subscriptionId: String?) {
        activity?.runOnUiThread {
            onSubscriptionApproved(subscriptionId, orderId);
        }
    }

    /**
     * Only transactionId and orderId are passed on; the payer email, payer name and status are not
     * used.
     */
    @JavascriptInterface
    override fun onPaypalPaymentApproved(
        transactionId: String,
        payerEmail: String?,
        payerName: String?,
        orderId: String?,
        status: String?,
    ) {
        activity?.runOnUiThread {
            onPaypalApproved(transactionId, orderId);
        }
    }

    @JavascriptInterface
    override fun onPlanSelected(planId: String?, amount: Int, planName: String?, planType: String?) {
    }

    @JavascriptInterface
    override fun saveRecentlyCreatedOrderId(orderId: String?) {
    }

    @JavascriptInterface
    override fun onRenewPlansClicked() {
    }

    @JavascriptInterface
    override fun onPaymentFailed() {
    }

    @JavascriptInterface
    override fun onPaymentSuccess() {
    }

    @JavascriptInterface
    override fun shareBannerClicked() {
    }

    @JavascriptInterface
    override fun finishPaymentFlow() {

    }

    @JavascriptInterface
    override fun onPaypalSmartButtonClicked() {
    }

    @JavascriptInterface
    override fun onCopyToClipBoard(text: String) {
    }

    /**
     * For example, transaction t1 and order o1 become status extras with paypalTid t1,
     * paypalOrderId o1 and an empty subscription id.
     */
    private fun onPaypalApproved(transactionId: String?, orderId: String?) {
        openPaymentStatus(transactionId, orderId, "")
    }

    private fun onSubscriptionApproved(subscriptionId: String?, orderId: String?) {
        // When subscriptionId is null nothing happens, and the user stays on the checkout page.
        if (subscriptionId != null) {
            openPaymentStatus("", orderId, subscriptionId)
        }
    }

    private fun openPaymentStatus(transactionId: String?, orderId: String?, subscriptionId: String?) {
        // runOnUiThread runs the block at once when called on the UI thread, as it is here. When
        // the fragment is detached, activity is null and nothing happens.
        activity?.runOnUiThread { showPaymentStatusFragment(transactionId, orderId, subscriptionId) }
    }

    /**
     * Replaces payment_container and adds the change to the back stack, so back returns to the
     * checkout page. lastPosition is force-unwrapped, so it must be set in the shared view model
     * before any approval arrives.
     */
    private fun showPaymentStatusFragment(transactionId: String?, orderId: String?, subscriptionId: String?) {
        var transaction = activity?.supportFragmentManager?.beginTransaction()

        transaction?.setCustomAnimations(
            R.animator.fragment_enter,
            R.animator.fragment_exit,
            R.animator.fragment_pop_enter,
            R.animator.fragment_pop_exit
        )?.replace(
            R.id.payment_container,
            PaymentStatusFragment.newInstance(
                PaymentStatusFragmentExtras.Builder(checkoutViewModel.lastPosition!!)
                    .currencyCode(extras.currencyCode)
                    .paypalTid(transactionId)
                    .paypalOrderId(orderId)
                    .paypalSubscriptionId(subscriptionId)
                    .rewardsUsed(extras.rewardsUsed)
                    .planAmount(extras.amount)
                    .chapterUnlockParams(extras.chapterUnlockParams)
                    .build()
            )
        )?.addToBackStack(null)?.commit()
    }

    companion object {
        /**
         * Arguments are stored in a Bundle so that they survive when the fragment is recreated.
         */
        fun newInstance(
            prodId: String?,
            extras: CheckoutOptionsFragmentExtras
        ): CheckoutFragment {
            val fragment = CheckoutFragment()
            val args = Bundle().apply {
                putString("prod_id", prodId)
                putParcelable("arg_extras", extras)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
