package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2
import java.io.Serializable

/**
 * Lists default to empty rather than null, so callers can iterate without null checks.
 */
@Keep
data class GiftingModel(
    @field:c_2("profile_details") var profileDetails: ArrayList<ProfileDetails> = arrayListOf(),
    @field:c_2("total_coin_balance") var totalCoinBalance: Int? = null,
    @field:c_2("thankyou_note_msg") var thankyouNoteMsg: String? = null,
    @field:c_2("gift_options") var giftOptions: ArrayList<GiftOptions> = arrayListOf(),
) : Serializable
