// Stand-in for Razorpay's custom UI SDK (not served here): the gateway can't be reached from here, so every payment
// answers unpaid and no payment method or bank logo is known.
package com.razorpay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class Razorpay(activity: Activity) {

    private val main = Handler(Looper.getMainLooper())

    fun submit(payload: JSONObject, listener: PaymentResultWithDataListener) {
        val orderId = payload.optString("order_id").ifEmpty { null }
        main.post {
            listener.onPaymentError(NETWORK_ERROR, "Payment gateway not reachable", PaymentData(null, orderId, payload))
        }
    }

    fun getPaymentMethods(callback: PaymentMethodsCallback) {
        main.post { callback.onError("Payment gateway not reachable") }
    }

    fun getBankLogoUrl(bankCode: String): String? = null

    companion object {
        const val NETWORK_ERROR = 2
    }
}
