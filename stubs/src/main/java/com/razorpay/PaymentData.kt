// Stand-in for Razorpay's custom UI SDK (not served here): the data a payment result carries.
package com.razorpay

import org.json.JSONObject

class PaymentData(val paymentId: String?, val orderId: String?, val data: JSONObject?)
