/*
 * Collects a billing address and then pays through Stripe. newInstance packs the gateway, postal
 * code, Stripe card parameters, subscription flag and checkout extras into arguments. onCreate
 * reads them back and also gets activity-scoped view models and a Stripe client. Pressing pay
 * validates the form, builds a BillingAddressModel and asks AppViewModel for a payment token.
 * Subscriptions first create a Stripe payment method and confirm only when the server asks for
 * action, while one-off payments confirm using checkoutViewModel.sourceId as the client secret.
 * Stripe's result comes back through onActivityResult and, like several error paths, opens the
 * payment status screen.
 */
package app.payment

import payment.PaymentStatusFragment
import androidx.lifecycle.ViewModel
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.share.getParcelableCompat
import app.databinding.CheckoutBinding
import app.viewmodel.AppViewModel
import billing.checkout.CheckoutViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.payments.exception.StripePaymentException
import com.prinelix.novel.app.payments.models.BillingAddressModel
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentGatewayTokenModel
import com.prinelix.novel.app.payments.models.PaymentStatusFragmentExtras
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.StripeIntent
import java.util.Locale
import javax.inject.Inject

class CheckoutPaymentFragment : BaseFragment<CheckoutBinding, ViewModel>() {

    companion object {

        /**
         * The argument keys here must match those read in onCreate. params may be null, in which
         * case submitBilling returns before any request is made.
         */
        fun newInstance(
            preferredGateway: String,
            postalCode: String,
            params: PaymentMethodCreateParams?,
            extras: CheckoutOptionsFragmentExtras,
            isSub: Boolean? = false
        ): CheckoutPaymentFragment {

            val fragment = CheckoutPaymentFragment()
            val args = Bundle()
            args.putString("preferred_gateway", preferredGateway)
            args.putString("postal_code", postalCode)
            args.putParcelable("stripe_params", params)
            args.putBoolean("is_sub", isSub!!)
            args.putParcelable("arg_extras", extras)
            fragment.arguments = args
            return fragment
        }


    }

    /**
     * Stripe card data taken from the arguments. One-off payments confirm with it directly, while
     * subscriptions first turn it into a PaymentMethod.
     */
    private var paymentMethodParams: PaymentMethodCreateParams? = null
    /**
     * Holds the plan, amount, currency, locale and unlock details for this purchase, and is
     * assigned in onCreate only when the arguments contain it.
     */
    private lateinit var extras: CheckoutOptionsFragmentExtras
    lateinit var genericViewModel: AppViewModel
    lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Created in onCreate with the publishable key from resources. It creates payment methods,
     * confirms intents and parses returned results.
     */
    private lateinit var stripe: Stripe
    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker

    /**
     * These defaults are overwritten in onCreate whenever arguments exist, even with null if a key
     * is absent.
     */
    private var preferredGateway: String? = "stripe"
    private var postalCode: String? = ""
    private var isSub: Boolean? = false

    /**
     * There is no fragment-scoped view model; the screen works with the activity-scoped
     * AppViewModel and CheckoutViewModel instead.
     */
    override val viewModelClass: Class<ViewModel>? = null

    override fun createBinding(): CheckoutBinding {
        return CheckoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before fireBaseEventUseCase is used further down in this method.
        RadioLyApplication.instance.appComponent.inject(this)
        arguments?.let {
            preferredGateway = it.getString("preferred_gateway")
            postalCode = it.getString("postal_code")
            paymentMethodParams = it.getParcelableCompat(
                "stripe_params",
                PaymentMethodCreateParams::class.java
            )
            isSub = it.getBoolean("is_sub")

            val extras = it.getParcelableCompat(
                "arg_extras",
                CheckoutOptionsFragmentExtras::class.java
            )
            // Without extras the fragment asks the activity to go back, and this.extras stays
            // unassigned.
            if (extras != null) {
                this.extras = extras
            } else {
                (activity as? ComponentActivity)?.onBackPressed()
            }
        }

        // Both view models are scoped to the activity. That lets checkoutViewModel's profileId,
        // sourceId, lastPosition and unlockParams be shared with other fragments of the same
        // activity.
        genericViewModel =
            ViewModelProvider(requireActivity()).get(AppViewModel::class.java)

        checkoutViewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)


        fireBaseEventUseCase.trackValueEvent("add_billing_address")
        stripe = Stripe(
            RadioLyApplication.instance,
            getString(R.string.stripe_publishable_key)
        )


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Switches the window to resize for the keyboard while this form is shown. onDestroyView
        // sets it back to adjust-nothing.
        enableResizeInput()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun enableResizeInput() {
        activity?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun restoreInputMode() {
        activity?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard before the view goes away, then undoes the input mode set in
        // onCreateView.
        CommonLib.hideKeyboardForView(activity?.currentFocus)
        restoreInputMode()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            backButton.setOnClickListener(this@CheckoutPaymentFragment::onBackClicked)
            // Formats the phone number as it is typed, following the default locale's conventions.
            phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
            prefillBillingFields()
            payButton.setOnClickListener(this@CheckoutPaymentFragment::onPayClicked)
        }
    }

    /**
     * Turns an ISO country code into its display name in the default locale; for example, "DE"
     * shows as "Germany" under an English locale.
     */
    private fun getCountryName(countryCode: String): String {
        val l = Locale("", countryCode)
        return l.displayCountry
    }

    /**
     * Builds the status screen from checkoutViewModel.lastPosition and the purchase extras,
     * replaces the full_screen container with it, and keeps this form on the back stack.
     * commitAllowingStateLoss lets the transaction go through even after the activity has saved
     * its state.
     */
    private fun showPaymentStatus() {
        val statusFragment = PaymentStatusFragment.newInstance(
            PaymentStatusFragmentExtras.Builder(checkoutViewModel.lastPosition!!)
                .currencyCode(extras!!.currencyCode)
                .isCoinPayment(extras!!.isCoinPayment)
                .isRechargedFromUnlock(extras!!.isRechargedFromUnlock)
                .coinAmount(extras!!.amountOfCoins)
                .rewardsUsed(extras!!.rewardsUsed)
                .planAmount(extras!!.amount)
                .chapterUnlockParams(extras!!.chapterUnlockParams)
                .build()
        )
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.animator.fragment_enter,
                R.animator.fragment_exit,
                R.animator.fragment_pop_enter,
                R.animator.fragment_pop_exit
            )
            ?.replace(R.id.full_screen, statusFragment)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        // Stripe matches requestCode against its own confirmation flow and delivers the parsed
        // payment intent through this callback.
        stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                val paymentIntent = result.intent
                // Succeeded and RequiresPaymentMethod both open the status screen. Any other
                // status, such as Processing, leaves the form as it is.
                when (paymentIntent.status) {
                    StripeIntent.Status.Succeeded,
                    StripeIntent.Status.RequiresPaymentMethod -> {

                        showPaymentStatus()
                    }
                    else -> {
                    }
                }
            }

            // A Stripe error also leads to the status screen rather than to a message on the form.
            override fun onError(e: Exception) {
                showPaymentStatus()
            }

        })
    }


    private fun onBackClicked(view: View) {
        (activity as? ComponentActivity)?.onBackPressed()
    }

    private fun onPayClicked(view: View) {
        // The tap is logged before validation, so it is recorded even when the form is rejected.
        fireBaseEventUseCase.trackDetailedEvent(
            "",
            "",
            "finish payment",
            "button",
            "add_billing_address",
            "", "", ""
        )
        validateAndSubmit()
    }

    /**
     * Does the reverse of getCountryName: it scans every ISO country and returns the code whose
     * default-locale display name equals the text exactly. For example, "Germany" gives "DE", but
     * "germany" or a trailing space gives null.
     */
    private fun findCountryCode(countryName: String): String? {
        val locales = Locale.getISOCountries()

        for (countryCode in locales) {
            val locale = Locale("", countryCode)

            if (locale.displayCountry == countryName) {
                return countryCode
            }
        }

        return null
    }

    /**
     * Prefills the name and phone when CommonLib has them. The country comes from the SIM or
     * network code and is shown as its display name, so findCountryCode can map it back.
     */
    private fun prefillBillingFields() {
        viewBinding.apply {
            CommonLib.getFillName()?.let {
                nameInput.setText(it)
            }

            CommonLib.getUserPhone()?.let {
                phoneInput.setText(it)
            }

            val defaultCountryCode = CommonLib.getCountryBasedOnSimCardOrNetwork()

            getCountryName(defaultCountryCode)?.let {
                countryInput.setText(it)
            }
        }
    }

    /**
     * Stores the server's order id and token through setSourceAndPosition, then confirms the
     * intent with the card parameters, passing sourceId as the client secret. Stripe handles any
     * authentication and reports back through onActivityResult. A null model does nothing here, so
     * the loading state stays on.
     */
    private fun onPaymentTokenReceived(paymentGatewayTokenModel: PaymentGatewayTokenModel?) {
        paymentGatewayTokenModel?.let {
            checkoutViewModel.setSourceAndPosition(
                it.orderId,
                it.txnToken
            )
            // Without both a profile and a source there is nothing to confirm, so only the loading
            // state is cleared.
            if (checkoutViewModel.profileId == null
                || checkoutViewModel.sourceId == null
            ) {
                viewBinding.payButton.hideLoading()
                return
            }
            val confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                paymentMethodParams!!,
                checkoutViewModel.sourceId!!
            )
            stripe.confirmPayment(
                this@CheckoutPaymentFragment,
                confirmParams
            )

            // Loading stops once confirmation has been launched, not when it completes.
            viewBinding.payButton.hideLoading()
        }
    }


    /**
     * Returns without feedback when no card parameters were passed. Otherwise it shows a loading
     * state and takes one of two paths chosen by isSub.
     */
    private fun submitBilling(billingAddressModel: BillingAddressModel) {
        if (paymentMethodParams == null) return

        viewBinding.payButton.showLoading()

        // Subscription path: Stripe first turns the card parameters into a PaymentMethod, and its
        // id goes to the server along with the token request.
        if (isSub!!) {
            stripe.createPaymentMethod(
                paymentMethodParams!!,
                null, null,
                object : ApiResultCallback<PaymentMethod> {
                    override fun onSuccess(result: PaymentMethod) {
                        genericViewModel.requestPaymentToken(
                            checkoutViewModel.profileId!!,
                            extras!!.planId,
                            extras!!.amount,
                            "stripe",
                            extras!!.currencyCode!!,
                            postalCode ?: "",
                            extras!!.locale,
                            checkoutViewModel.unlockParams?.bookId,
                            billingAddressModel,
                            paymentMethodId = result.id,
                            isSubscription = isSub
                        ).observe(viewLifecycleOwner, Observer {
                            it?.let {
                                checkoutViewModel.setSourceAndPosition(
                                    it.orderId,
                                    it.txnToken
                                )

                                // A missing profile id ends the flow here, with only the loading
                                // state cleared.
                                if (checkoutViewModel.profileId == null) {
                                    viewBinding.payButton.hideLoading()
                                    return@Observer
                                }

                                // When the server sets requireAction, the intent is confirmed with
                                // the created payment method id and sourceId as the client secret.
                                // Otherwise no confirmation is run and the status screen opens
                                // directly.
                                if (it.requireAction) {
                                    if (checkoutViewModel.profileId == null
                                        || checkoutViewModel.sourceId == null
                                    ) {
                                        viewBinding.payButton.hideLoading()
                                        return@Observer
                                    }
                                    val params = ConfirmPaymentIntentParams
                                        .createWithPaymentMethodId(
                                            result.id!!,
                                            checkoutViewModel.sourceId!!
                                        )
                                    stripe.confirmPayment(this@CheckoutPaymentFragment, params)
                                    viewBinding.payButton.hideLoading()
                                    return@Observer
                                }
                                viewBinding.payButton.hideLoading()
                                showPaymentStatus()
                            }
                        })
                    }

                    // A creation failure is recorded to Crashlytics, tagged with
                    // CommonLib.getUid3(), and still opens the status screen.
                    override fun onError(e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(
                            StripePaymentException(
                                "stripe payment method creation failed for ${CommonLib.getUid3()}",
                                e
                            )
                        )
                        showPaymentStatus()
                    }
                })
        } else {
            // One-off path: the token request carries only the billing address, and
            // onPaymentTokenReceived confirms the intent with the card parameters.
            genericViewModel.requestPaymentToken(
                checkoutViewModel.profileId!!,
                extras!!.planId,
                extras!!.amount,
                "stripe",
                extras!!.currencyCode!!,
                postalCode ?: "",
                extras!!.locale,
                checkoutViewModel.unlockParams?.bookId,
                billingAddressModel
            ).observe(viewLifecycleOwner, Observer {
                onPaymentTokenReceived(it)
            })
        }

    }

    /**
     * Checks name, address, zip, city, state and country in that order, marks only the first
     * failure and returns before submitting. Phone is not required, the second address field is
     * sent empty, and the email comes from CommonLib.
     */
    private fun validateAndSubmit() {
        viewBinding.apply {

            val countryName = countryInput.text.toString()
            val countryCode = findCountryCode(countryName)

            if (TextUtils.isEmpty(nameInput.text.toString())) {
                nameInput.error = "Name is a required field"
                return
            }

            if (TextUtils.isEmpty(addressInput.text.toString())) {
                addressInput.error = "Address is a required field"
                return
            }

            if (TextUtils.isEmpty(zipInput.text.toString())) {
                zipInput.error = "Enter a valid Zip/Postal code"
                return
            }

            if (TextUtils.isEmpty(cityInput.text.toString())) {
                cityInput.error = "Enter a valid City"
                return
            }

            if (TextUtils.isEmpty(stateInput.text.toString())) {
                stateInput.error = "Enter a valid State"
                return
            }

            // The country text must match an ISO display name exactly, and the code rather than
            // the name goes into the billing model.
            if (countryCode == null) {
                countryInput.error = "Enter a valid Country"
                return
            }

            submitBilling(
                BillingAddressModel(
                    nameInput.text.toString(),
                    phoneInput.text.toString(),
                    CommonLib.getUserEmail(),
                    addressInput.text.toString(),
                    "",
                    zipInput.text.toString(),
                    cityInput.text.toString(),
                    stateInput.text.toString(),
                    countryCode
                )
            )
        }
    }
}
