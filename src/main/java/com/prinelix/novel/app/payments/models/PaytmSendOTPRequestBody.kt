package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The number is stored as given; nothing here checks its format.
 */
data class PaytmSendOTPRequestBody(

    @c_2("mobileNumber")
    val mobileNumber: String

)
