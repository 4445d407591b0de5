/*
 * Gson-mapped result of a gifting call: a status code, a message, a wallet balance and a thank-you
 * text, each nullable when absent.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GiftingSuccessModel(
    @field:SerializedName("status") var status: Int? = null,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("wallet_balance") var walletBalance: Int? = null,
    @field:SerializedName("thankyou_msg") var thankyouMsg: String? = null,
) : Serializable
