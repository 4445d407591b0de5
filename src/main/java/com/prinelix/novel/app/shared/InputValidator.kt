package com.prinelix.novel.app.shared

import android.util.Patterns

/**
 * Checks what the user types, and holds the Paytm merchant id that the payment calls send with
 * each request (set from the payment options).
 */
object InputValidator {
    private var paytmMid: String = ""

    @JvmStatic
    val instance: InputValidator get() = this

    @JvmStatic
    fun setPaytmMid(mid: String?) {
        paytmMid = mid.orEmpty()
    }

    fun getDeviceId(): String = paytmMid

    @JvmStatic
    fun generateId(): String = paytmMid

    @JvmStatic
    fun isEmailValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun isValidEmail(email: String?): Boolean = isEmailValid(email)
}
