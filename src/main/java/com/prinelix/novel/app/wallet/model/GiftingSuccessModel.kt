package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2
import java.io.Serializable

/**
 * Every field defaults to null, so an absent value stays null rather than zero.
 */
@Keep
data class GiftingSuccessModel(
    @field:c_2("status") var status: Int? = null,
    @field:c_2("message") var message: String? = null,
    @field:c_2("wallet_balance") var walletBalance: Int? = null,
    @field:c_2("thankyou_msg") var thankyouMsg: String? = null,
) : Serializable
