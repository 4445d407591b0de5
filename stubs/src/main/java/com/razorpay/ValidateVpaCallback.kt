// Stand-in for Razorpay's custom UI SDK (not served here): receives whether a UPI address is valid.
package com.razorpay

interface ValidateVpaCallback {
    fun onResponse(isValid: Boolean)
    fun onFailure()
}
