/*
 * Gift eligibility parsed by Gson. Each field is nullable and defaults to null, so missing keys
 * stay null. numberOfGifts is kept as a String, and the class is Serializable.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GiftEligibleModel(
    @SerializedName("eligible")
    var eligible: Boolean? = null,
    @SerializedName("number_of_gifts")
    var numberOfGifts: String? = null,
    @SerializedName("is_first_shown")
    var isFirstShown: Boolean? = null,
) : Serializable
