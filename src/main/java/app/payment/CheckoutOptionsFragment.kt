/*
 * Shows a dialog of payment choices for one plan and routes the chosen one to Google Play Billing,
 * a Razorpay checkout, or the server-driven "paytm" channel. onCreate reads the extras and the
 * widget model from the arguments. onViewCreated builds the Play option plus one view per server
 * widget, and each view calls back through PaymentProcessListener. Most gateway paths first call
 * withPaymentToken, which stores the server's order id and token in the activity-scoped
 * CheckoutViewModel; later steps read profileId and sourceId from there. Each flow ends in
 * showResult, which swaps in a status screen, or openScreen, which pushes a follow-up screen onto
 * the back stack.
 */
package app.payment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.PaymentCardBinding
import app.databinding.WebPageBinding3
import app.listener.PaymentProcessListener
import app.share.getParcelableCompat
import app.viewmodel.AppViewModel
import billing.checkout.CheckoutViewModel
import com.prinelix.novel.app.payments.models.BaseCheckoutOptionModel
import com.prinelix.novel.app.payments.models.CheckoutOptionCardsModel
import com.prinelix.novel.app.payments.models.CheckoutOptionNetBankingModel
import com.prinelix.novel.app.payments.models.CheckoutOptionOthersModel
import com.prinelix.novel.app.payments.models.CheckoutOptionUPIModel
import com.prinelix.novel.app.payments.models.CheckoutOptionWalletModel
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentWidgetsWrapperModel
import com.prinelix.novel.app.payments.models.PaytmFetchBINDetailsResponseBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionCardResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionNetBankingResponseWrapper
import com.razorpay.Razorpay
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.launch
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.share.isNotNull
import app.share.isNull
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kusu.loadingbutton.LoadingButton
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.ValidateVpaCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import org.json.JSONObject
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Checkout UI: Razorpay / Play Billing payment flows.
 */
class CheckoutOptionsFragment : DialogFragment(), PaymentProcessListener {

    /** The host that owns the Play Billing client (CoinsRechargeAndPaymentActivity). */
    interface BillingClientProvider {
        /**
         * A null return makes startPurchase do nothing, because every call on the client goes
         * through a safe call.
         */
        fun provideBillingClient(): BillingClient?
    }

    companion object {
        /**
         * Stores extras as a Parcelable and the model as a Serializable under the keys onCreate
         * reads back; a null model is allowed and yields no server-driven options.
         */
        fun newInstance(extras: CheckoutOptionsFragmentExtras, model: PaymentWidgetsWrapperModel?) =
            CheckoutOptionsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_extras", extras)
                    putSerializable("arg_model", model)
                }
            }
    }

    /**
     * Set only when the attaching context implements BillingClientProvider; otherwise it stays
     * null and a Google Play selection starts no purchase.
     */
    private var billingClientProvider: BillingClientProvider? = null
    /**
     * Non-null only between onCreateView and onDestroyView; payment callbacks that can arrive
     * after the view is gone check it before touching webView.
     */
    private var binding: WebPageBinding3? = null
    /**
     * Read from the arguments in onCreate; when they are absent, onCreate dismisses the dialog and
     * returns before this is assigned.
     */
    private lateinit var extras: CheckoutOptionsFragmentExtras
    private var model: PaymentWidgetsWrapperModel? = null
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var genericViewModel: AppViewModel
    /**
     * Created in onViewCreated and replaced each time the view is created again; before that,
     * submits through the safe call are skipped.
     */
    private var razorpay: Razorpay? = null
    /**
     * The Google Play option view; the billing paths hide it while a purchase runs, and the UPI
     * address check re-enables selection on it.
     */
    private var paymentMethodView: PaymentMethodView? = null
    /**
     * The most recently added card widget; onCardNumberPrefixEntered writes the looked-up payment
     * mode into it, so with two card widgets only the later one gets updates.
     */
    private var cardView: PaymentMethodView2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host without the interface leaves the provider null instead of
        // throwing.
        billingClientProvider = context as? BillingClientProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the order id and token stored here are shared with any other
        // fragment that asks the same activity for CheckoutViewModel.
        checkoutViewModel = ViewModelProvider(requireActivity())[CheckoutViewModel::class.java]
        genericViewModel = ViewModelProvider(requireActivity())[AppViewModel::class.java]
        // A missing model casts to null; a stored value of another type would throw
        // ClassCastException.
        model = arguments?.getSerializable("arg_model") as PaymentWidgetsWrapperModel?
        extras = arguments.getParcelableCompat("arg_extras", CheckoutOptionsFragmentExtras::class.java) ?: run {
            // Without extras nothing on this screen can be filled in, so the dialog closes and
            // onCreate returns early.
            dismissAllowingStateLoss()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebPageBinding3.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.titleText.text = extras.planName
        binding.iconImage.setOnClickListener { popBackStack() }
        razorpay = Razorpay(requireActivity())
        // Google Play is always offered; the server's widgets add the other gateways in its order.
        paymentMethodView = PaymentMethodView(requireContext()).also {
            it.showOptions(this, extras.productId)
            binding.contentRow.addView(it)
        }
        // Server widgets are appended below the Play option in list order; a null model or list
        // adds nothing.
        model?.checkoutOptions?.forEach { addOption(binding.contentRow, it) }
    }

    /**
     * Chooses a view by the runtime type of option.data, passes this fragment to it as the
     * listener, and appends it to container. An "others" widget recurses over its nested options,
     * so groups can nest to any depth; data of any other type, including null, adds nothing.
     */
    private fun addOption(container: ViewGroup, option: BaseCheckoutOptionModel<*>) {
        when (val data = option.data) {
            is CheckoutOptionNetBankingModel -> container.addView(BankListView(requireContext()).also {
                it.showTopBanks(data.listOfTopBanks, this, data.preferredGateway, razorpay)
            })
            is CheckoutOptionCardsModel -> container.addView(PaymentMethodView2(requireContext()).also {
                // extras.isPremium is nullable; null counts as false here.
                it.initPaymentView(this, data.preferredGateway, extras.isPremium == true, data.zipCodeRequired, data.billingInfoRequired)
                cardView = it
            })
            is CheckoutOptionWalletModel -> container.addView(PaytmWalletView(requireContext()).also {
                it.setUp(this, data.preferredGateway)
            })
            is CheckoutOptionUPIModel -> container.addView(PaymentOptionView(requireContext(), this).also { view ->
                data.listOfApps.forEach { view.displayOption(it) }
            })
            is CheckoutOptionOthersModel -> data.checkoutOptions?.forEach { addOption(container, it) }
            // Cash on delivery needs a delivery address, which no screen here takes, so it is not offered.
            else -> {}
        }
    }

    override fun onDestroyView() {
        // Cleared so that Razorpay callbacks arriving after the view is destroyed find null and
        // skip their view updates.
        binding = null
        super.onDestroyView()
    }

    /**
     * Null when the extras carry no product id.
     */
    fun getGooglePlayProductId(): String? = extras.productId

    fun popBackStack() {
        // Pops the last back-stack entry of the manager that holds this fragment; it does not call
        // dismiss.
        parentFragmentManager.popBackStack()
    }

    /** Runs the host's follow-up once the order is verified, while this screen is still shown. */
    fun showDialogAndInvoke(action: () -> Unit) {
        // Does nothing once the fragment is detached, so the action never runs without a host.
        if (isAdded) action()
    }

    private fun showLoadingState() {
        // Hides the Play option while the billing flow is up; startPurchase calls it just before
        // launchBillingFlow.
        paymentMethodView?.hidePaymentView()
    }

    private fun resetPaymentState() {
        // Lets the user pick an option again; the UPI address check calls it on every outcome.
        paymentMethodView?.enableSelection()
    }

    /** The status screen polls the order; the activity hosts it in place of this one. */
    private fun showResult() {
        // The status screen gets lastPosition, or -1 when none is stored, plus the plan and coin
        // values copied from extras. Unlike openScreen, the transaction adds no back-stack entry,
        // and it commits allowing state loss so a callback that arrives after the activity saved
        // its state still swaps the screen.
        val activity = activity ?: return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.full_screen, payment.PaymentStatusFragment.newInstance(
                com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras.Builder(checkoutViewModel.lastPosition ?: -1)
                    .currencyCode(extras.currencyCode)
                    .isCoinPayment(extras.isCoinPayment)
                    .isRechargedFromUnlock(extras.isRechargedFromUnlock)
                    .coinAmount(extras.amountOfCoins)
                    .rewardsUsed(extras.rewardsUsed)
                    .planAmount(extras.amount)
                    .chapterUnlockParams(extras.chapterUnlockParams)
                    .build()
            ))
            .commitAllowingStateLoss()
    }

    private fun handleBillingResponse(responseCode: Int) {
        paymentMethodView?.hidePaymentView()
        // CtaTextResolver turns the Play Billing response code into the message text shown in the
        // toast.
        CommonLib.showToast(app.dialogs.CtaTextResolver.getErrorMessage(responseCode, requireContext()))
    }

    /** Asks the server for this order's gateway token, then goes on with the payment. */
    private fun withPaymentToken(gateway: String, action: () -> Unit) {
        // A null token shows a toast and stops; otherwise the token's orderId and txnToken go to
        // setSourceAndPosition before action runs, so the action sees them. The LiveData is
        // observed with this fragment as owner, so the action runs only while the fragment is at
        // least started, runs again on each new value, and each call adds another observer.
        genericViewModel.requestPaymentToken(
            checkoutViewModel.profileId, extras.planId, extras.amount, gateway, extras.currencyCode.orEmpty(),
            "postal_code", extras.locale, extras.chapterUnlockParams?.bookId, null
        ).observe(this) { token ->
            if (token == null) {
                CommonLib.showToast("Some error occurred")
                return@observe
            }
            checkoutViewModel.setSourceAndPosition(token.orderId, token.txnToken)
            action()
        }
    }

    private fun razorpayPayment(method: String, fields: Map<String, String>, listener: PaymentResultWithDataListener) {
        withPaymentToken("razorpay") {
            val paymentData = JSONObject()
            // Converts the amount to the smallest currency unit by multiplying by 100, so 149.5
            // becomes 14950; toInt drops any fraction left over.
            paymentData.put("amount", (extras.amount * 100).toInt())
            // order_id is read here, after withPaymentToken has stored the new token's values.
            paymentData.put("order_id", checkoutViewModel.sourceId)
            paymentData.put("currency", extras.currencyCode)
            paymentData.put("method", method)
            // The caller's fields are put after the fixed ones, so a field with the same key
            // replaces the fixed value.
            fields.forEach { (key, value) -> paymentData.put(key, value) }
            // The web view is shown for the checkout; each listener hides it again on success or
            // error.
            binding?.webView?.visibility = View.VISIBLE
            razorpay?.submit(paymentData, listener)
        }
    }

    override fun onGooglePlaySelected(productId: String?) {
        // Subscriptions when isPremium is true, one-time products otherwise; null counts as not
        // premium.
        val type = if (extras.isPremium == true) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        // A null product id becomes an empty string instead of stopping the query.
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId.orEmpty()).setProductType(type).build()
        // startPurchase is a suspend function, so it runs in lifecycleScope, which is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch { startPurchase(QueryProductDetailsParams.newBuilder().setProductList(listOf(product))) }
    }

    override fun selectGateway(gateway: String) {
        // Opens Razorpay net banking with no bank preselected.
        razorpayPayment("netbanking", emptyMap(), DismissingPaymentListener())
    }

    override fun selectBank(bankCode: String, gateway: String) {
        // Only the "paytm" gateway goes through the server's channel call; any other value goes to
        // Razorpay with the bank preselected.
        if (gateway == "paytm") {
            withPaymentToken(gateway) {
                genericViewModel.submitChannelPayment(checkoutViewModel.profileId!!, checkoutViewModel.sourceId!!, "NET_BANKING", bankCode)
                    ?.observe(this) { result ->
                        val form = (result as? PaytmProcessTransactionNetBankingResponseWrapper)
                            ?.paytmProcessTransactionNetBankingResponseBody?.paytmProcessTransactionNetBankingResponseBankForm
                        // A bank form means the bank's page must be opened, so
                        // PaytmRedirectFragment takes over; no form, or any other result type,
                        // goes straight to the status screen.
                        if (form == null) showResult() else openScreen(PaytmRedirectFragment.newInstance(form, extras))
                    }
            }
        } else {
            razorpayPayment("netbanking", mapOf("bank" to bankCode), DismissingPaymentListenerAlt())
        }
    }

    override fun selectOption(name: String) {
        // Uses Razorpay's intent flow with the chosen UPI app's package name, so the payment
        // continues in that app.
        razorpayPayment("upi", mapOf("_[flow]" to "intent", "upi_app_package_name" to name), DismissingPaymentListener())
    }

    override fun onPaytmSelected() {
        withPaymentToken("paytm") {
            // An unknown phone number becomes an empty string.
            val phone = CommonLib.userPhone.orEmpty()
            // Whatever the server returns, the OTP screen opens for the same phone number.
            genericViewModel.submitMobilePayment(checkoutViewModel.profileId!!, checkoutViewModel.sourceId!!, phone)
                ?.observe(this) { openScreen(OtpVerificationFragment.newInstance(phone, extras)) }
        }
    }

    override fun onCashOnDeliveryClicked() {
        // Goes straight to the status screen without asking for a token.
        showResult()
    }

    override fun onCardNumberPrefixEntered(cardPrefix: String, gateway: String) {
        // BIN lookups apply only to the "paytm" gateway; other gateways return at once, and each
        // prefix entered for "paytm" requests a new token before the lookup.
        if (gateway != "paytm") return
        withPaymentToken(gateway) {
            genericViewModel.fetchBinInfo(checkoutViewModel.profileId!!, checkoutViewModel.sourceId!!, cardPrefix)
                ?.observe(this) { result ->
                    (result as? PaytmFetchBINDetailsResponseBody)?.binDetailsResponseBinDetail?.let { cardView?.currentPaymentMode = it.paymentMode }
                }
        }
    }

    override fun submitPaytmCard(cardData: String, paymentMode: String) {
        // No token is requested first, so this reads whatever profileId and sourceId are already
        // stored; the !! throws if either is null.
        genericViewModel.submitCardPayment(checkoutViewModel.profileId!!, checkoutViewModel.sourceId!!, paymentMode, cardData)
            ?.observe(this) { result ->
                val form = (result as? PaytmProcessTransactionCardResponseWrapper)
                    ?.paytmProcessTransactionCardResponseBody?.paytmProcessTransactionCardResponseBankForm
                // Same rule as net banking: a bank form opens PaytmRedirectFragment2, and
                // otherwise the status screen opens.
                if (form == null) showResult() else openScreen(PaytmRedirectFragment2.create(form, extras))
            }
    }

    override fun submitRazorpayCard(name: String, cardNumber: String, expiryMonth: String, expiryYear: String, cvv: String) {
        // Card details go to Razorpay under its bracketed card[...] keys, and
        // CheckoutPaymentListener handles the result.
        razorpayPayment(
            "card",
            mapOf("card[name]" to name, "card[number]" to cardNumber, "card[expiry_month]" to expiryMonth,
                "card[expiry_year]" to expiryYear, "card[cvv]" to cvv),
            CheckoutPaymentListener()
        )
    }

    override fun submitStripeCard(params: PaymentMethodCreateParams?, saveCard: Boolean, cardView: PaymentCardBinding) {
        // The last argument is the premium flag, with null counting as false;
        // submitStripeCardAlternate passes saveCard in that place.
        openScreen(CheckoutPaymentFragment.newInstance("stripe", "", params, extras, extras.isPremium == true))
    }

    override fun submitStripeCardAlternate(params: PaymentMethodCreateParams?, saveCard: Boolean, cardView: PaymentCardBinding) {
        openScreen(CheckoutPaymentFragment.newInstance("stripe", "", params, extras, saveCard))
    }

    private fun openScreen(fragment: androidx.fragment.app.Fragment) {
        // Unlike showResult this adds a back-stack entry, so back returns to the earlier content;
        // nothing happens when the fragment has no activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.full_screen, fragment)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    /**
     * Glide target that loads an image at 60 by 60, puts it at the end edge of a text field, and
     * removes it again when Glide clears the load.
     */
    class CompoundDrawableTarget(
        private val editText: TextInputEditText
    ) : CustomTarget<Drawable>(60, 60) {
        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Handles Razorpay card results: both outcomes stop the pay button's spinner, hide the web
     * view and open the status screen; an error also shows "Invalid card details" whatever its
     * code.
     */
    private inner class CheckoutPaymentListener : PaymentResultWithDataListener {
        override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
            view?.findViewById<LoadingButton>(R.id.card_pay_button)?.hideLoading()
            if (binding.isNotNull()) {
                binding?.webView?.visibility = View.GONE
            }
            CommonLib.showToast("Invalid card details")
            showResult()
        }

        override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
            view?.findViewById<LoadingButton>(R.id.card_pay_button)?.hideLoading()
            if (binding.isNotNull()) {
                binding?.webView?.visibility = View.GONE
            }
            showResult()
        }
    }

    /**
     * Queries Play for the product, then launches the billing flow with the first product
     * returned. Nothing happens when no billing client is provided or the result list is empty.
     * The account id field carries the profile id and the profile id field carries CommonLib.uid3.
     */
    suspend fun startPurchase(skuDetails: QueryProductDetailsParams.Builder) {
        billingClientProvider?.provideBillingClient()?.queryProductDetailsAsync(skuDetails.build()) { _, details ->
            if (details.isNotEmpty()) {
                val productDetails = details[0]
                // For an in-app product subscriptionOfferDetails is null, so no offer token is
                // set; for a subscription the first offer's token is used.
                val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                offerToken?.let {
                    productDetailsParams.setOfferToken(it)
                }
                val flowParamsBuilder = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                val flowParams = flowParamsBuilder
                    .setObfuscatedAccountId(checkoutViewModel.profileId!!)
                    .setObfuscatedProfileId(CommonLib.uid3)
                    .build()
                // The Play view is hidden before launching and stays hidden on OK and on every
                // branch below.
                showLoadingState()
                // If the fragment has left its activity by the time the query returns, the flow is
                // not launched.
                val activity = activity ?: return@queryProductDetailsAsync
                val responseCode = billingClientProvider?.provideBillingClient()?.launchBillingFlow(activity, flowParams)?.responseCode
                // A null code means no client was available at launch; OK means Play has taken
                // over, and purchase results come through the client's purchases listener.
                if (responseCode != null && responseCode != BillingClient.BillingResponseCode.OK) {
                    // The listed failure codes share one toast path through handleBillingResponse;
                    // already-owned and user-cancelled get their own toasts, and any other code
                    // shows no message.
                    if (responseCode in setOf(
                            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                            BillingClient.BillingResponseCode.ERROR,
                            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                            BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
                            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                            BillingClient.BillingResponseCode.DEVELOPER_ERROR
                        )
                    ) {
                        handleBillingResponse(responseCode)
                    } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        paymentMethodView?.hidePaymentView()
                        CommonLib.showToast("You are already subscribed!")
                    } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        paymentMethodView?.hidePaymentView()
                        CommonLib.showToast("User cancelled")
                    }
                }
            }
        }
    }

    /**
     * Used for net banking without a preselected bank and for UPI intent payments. Both outcomes
     * hide the web view and open the status screen; an error does nothing once the view is gone,
     * but success still opens the status screen.
     */
    private inner class DismissingPaymentListener : PaymentResultWithDataListener {
        override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
            if (binding.isNull()) return
            binding?.webView?.visibility = View.GONE
            showResult()
        }

        override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
            binding?.webView?.visibility = View.GONE
            showResult()
        }
    }

    /**
     * Same handling as DismissingPaymentListener; used for Razorpay net banking with a bank
     * preselected.
     */
    private inner class DismissingPaymentListenerAlt : PaymentResultWithDataListener {
        override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
            if (binding.isNull()) return
            binding?.webView?.visibility = View.GONE
            showResult()
        }

        override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
            binding?.webView?.visibility = View.GONE
            showResult()
        }
    }

    /**
     * Receives the result of a Razorpay check of the given UPI address and, when it is valid,
     * submits a UPI payment for it. Here the currency is always "INR", not extras.currencyCode,
     * and a fixed number stands in for an empty user phone.
     */
    private inner class VpaValidationCallback(
        private val vpa: String?
    ) : ValidateVpaCallback {
        override fun onResponse(isValid: Boolean) {
            if (isValid) {
                // Stops if the fragment is detached or its view is destroyed, so nothing is
                // submitted.
                if (activity.isNull() || binding.isNull()) return
                val paymentData = JSONObject()
                paymentData.put("amount", (extras.amount * 100).toInt())
                paymentData.put("order_id", checkoutViewModel.sourceId)
                paymentData.put(
                    "contact",
                    if (TextUtils.isEmpty(CommonLib.userPhone)) "9876543210" else CommonLib.userPhone
                )
                // The email's local part is the phone number, or the same fixed number when the
                // phone is empty.
                paymentData.put("email", "${CommonLib.userPhone.takeUnless { TextUtils.isEmpty(it) } ?: "9876543210"}@payments.example")
                paymentData.put("currency", "INR")
                paymentData.put("method", "upi")
                paymentData.put("vpa", vpa)
                // Selection is re-enabled and the spinner stopped right after submitting, before
                // any payment result arrives.
                resetPaymentState()
                binding?.webView?.visibility = View.VISIBLE
                razorpay?.submit(paymentData, VpaPaymentListener())
                view?.findViewById<LoadingButton>(R.id.upi_pay_button)?.hideLoading()
            } else {
                // An invalid address marks the input field so the user can correct it and retry.
                view?.findViewById<TextInputEditText>(R.id.upi_id_input)?.error = "Invalid VPA"
                view?.findViewById<LoadingButton>(R.id.upi_pay_button)?.hideLoading()
                resetPaymentState()
            }
        }

        /**
         * A failed check is handled the same way as an invalid address.
         */
        override fun onFailure() {
            view?.findViewById<TextInputEditText>(R.id.upi_id_input)?.error = "Invalid VPA"
            view?.findViewById<LoadingButton>(R.id.upi_pay_button)?.hideLoading()
            resetPaymentState()
        }

        /**
         * Same handling as the other dismissing listeners: both outcomes hide the web view and
         * open the status screen.
         */
        private inner class VpaPaymentListener : PaymentResultWithDataListener {
            override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
                if (binding.isNull()) return
                binding?.webView?.visibility = View.GONE
                showResult()
            }

            override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
                binding?.webView?.visibility = View.GONE
                showResult()
            }
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer; equals and hashCode follow the wrapped function, so
     * two wrappers of the same lambda compare equal.
     */
    private class LiveDataFunctionObserver(
        private val function: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Any observer that is also a FunctionAdapter counts as equal when its wrapped
            // function is equal.
            if (other is Observer<*> && other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int = functionDelegate.hashCode()
    }

    /**
     * Coroutine exception handler that records each uncaught exception to Crashlytics, wrapped in
     * CoroutinesIOException and tagged with this fragment's name; the context key comes from
     * whoever installs it.
     */
    class CoroutineCrashReporter(
        key: CoroutineExceptionHandler.Key
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException("CheckoutOptionsFragment", exception))
        }
    }
}
