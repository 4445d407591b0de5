// Stand-in for Razorpay's custom UI SDK (not served here): receives the payment methods of the merchant account.
package com.razorpay

interface PaymentMethodsCallback {
    fun onPaymentMethodsReceived(result: String?)
    fun onError(error: String?)
}
