package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The send-OTP head carries only the transaction token.
 */
data class PaytmSendOTPRequestHead(

    @c_2("txnToken")
    val txnToken: String

)
