package app.payment

import android.graphics.drawable.Drawable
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
import target.ImageTarget
import transition.ImageTransition

/**
 * Checkout UI: Razorpay / Play Billing payment flows.
 */
class CheckoutOptionsFragment : DialogFragment() {

    /**
     * Requests a 60x60 image and shows it in the end slot of the field, so it sits on the right in
     * left-to-right layouts and on the left in right-to-left ones.
     */
    class CompoundDrawableTarget(
        private val editText: TextInputEditText
    ) : ImageTarget<Drawable>(60, 60) {
        override fun setDrawable(drawable: Drawable, transition: ImageTransition<in Drawable>?) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }

        /**
         * Clearing removes every compound drawable, not only the end one.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Both outcomes stop the card button's loading state and hide the web view before showing the
     * result; only errors also show a toast.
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
     * Only the first returned product and its first subscription offer are used. Non-subscription
     * products have no offer list, so no offer token is set for them.
     */
    suspend fun startPurchase(skuDetails: QueryProductDetailsParams.Builder) {
        billingClientProvider?.billingClient?.queryProductDetailsAsync(skuDetails.build()) { _, details ->
            if (details.isNotEmpty()) {
                val productDetails = details[0]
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
                // The loading state is shown before the activity check, so it stays on if the
                // fragment has already detached.
                showLoadingState()
                val activity = activity ?: return@queryProductDetailsAsync
                val responseCode = billingClientProvider?.billingClient?.launchBillingFlow(activity, flowParams)?.responseCode
                // A null code means the billing client is absent, and nothing further happens.
                // Codes not handled below are ignored.
                if (responseCode != null && responseCode != BillingClient.BillingResponseCode.OK) {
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
     * On error it returns early when the binding is gone. On success it still calls showResult,
     * because the web view update is a safe call.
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
     * A payment is submitted only when the VPA is reported valid. A failed validation call is
     * handled the same way as an invalid VPA.
     */
    private inner class VpaValidationCallback(
        private val vpa: String?
    ) : ValidateVpaCallback {
        override fun onResponse(isValid: Boolean) {
            if (isValid) {
                if (activity.isNull() || binding.isNull()) return
                val paymentData = JSONObject()
                // Razorpay takes amounts in the smallest currency unit, so 199 rupees becomes
                // 19900 paise.
                paymentData.put("amount", (extras.amount * 100).toInt())
                paymentData.put("order_id", checkoutViewModel.sourceId)
                paymentData.put(
                    "contact",
                    if (TextUtils.isEmpty(CommonLib.userPhone)) "9876543210" else CommonLib.userPhone
                )
                paymentData.put("email", "${CommonLib.userPhone.takeUnless { TextUtils.isEmpty(it) } ?: "9876543210"}@payments.example")
                paymentData.put("currency", "INR")
                paymentData.put("method", "upi")
                paymentData.put("vpa", vpa)
                // The state is reset before the web view is shown and the payment is submitted.
                resetPaymentState()
                binding?.webView?.visibility = View.VISIBLE
                razorpay?.submit(paymentData, VpaPaymentListener())
                view?.findViewById<LoadingButton>(R.id.upi_pay_button)?.hideLoading()
            } else {
                view?.findViewById<TextInputEditText>(R.id.upi_id_input)?.error = "Invalid VPA"
                view?.findViewById<LoadingButton>(R.id.upi_pay_button)?.hideLoading()
                resetPaymentState()
            }
        }

        override fun onFailure() {
            view?.findViewById<TextInputEditText>(R.id.upi_id_input)?.error = "Invalid VPA"
            view?.findViewById<LoadingButton>(R.id.upi_pay_button)?.hideLoading()
            resetPaymentState()
        }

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
     * Equality and hash code come from the wrapped lambda. Two wrappers around the same function
     * therefore compare equal, so removing an observer matches one that was added with a separate
     * wrapper.
     */
    private class LiveDataFunctionObserver(
        private val function: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override val functionDelegate: Function<*>
            get() = function

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Observer<*> && other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int = functionDelegate.hashCode()
    }

    class CoroutineCrashReporter(
        key: CoroutineExceptionHandler.Key
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Each uncaught coroutine exception is wrapped with this fragment's name before it is
         * recorded.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException("CheckoutOptionsFragment", exception))
        }
    }
}
