package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2
import java.io.Serializable

/**
 * Every field defaults to null, so a missing key stays null rather than false or zero.
 * numberOfGifts is held as a string.
 */
@Keep
data class GiftEligibleModel(
    @c_2("eligible")
    var eligible: Boolean? = null,
    @c_2("number_of_gifts")
    var numberOfGifts: String? = null,
    @c_2("is_first_shown")
    var isFirstShown: Boolean? = null,
) : Serializable
