/*
 * Gson-mapped gifting payload with profile entries, a coin balance, a thank-you message and
 * GiftOptions entries; both lists default to empty rather than null.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GiftingModel(
    @field:SerializedName("profile_details") var profileDetails: ArrayList<ProfileDetails> = arrayListOf(),
    @field:SerializedName("total_coin_balance") var totalCoinBalance: Int? = null,
    @field:SerializedName("thankyou_note_msg") var thankyouNoteMsg: String? = null,
    @field:SerializedName("gift_options") var giftOptions: ArrayList<GiftOptions> = arrayListOf(),
) : Serializable
