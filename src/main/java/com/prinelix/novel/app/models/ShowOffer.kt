/*
 * Describes a show's coin-discount offer, read from JSON by Gson. Every property is nullable, so a
 * key missing from the payload leaves null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ShowOffer(
    @field:SerializedName("offer_text") val offerText: String?,
    @field:SerializedName("offer_heading") val offerHeading: String?,
    @field:SerializedName("actual_coins_required") val actualCoinsRequired: Int?,
    @field:SerializedName("discounted_coins_required") val discountedCoinsRequired: Int?,
    @JvmField @field:SerializedName("offer_validity") var offerValidity: Long?,
    @field:SerializedName("offer_icon") val offerIcon: String?,
    @field:SerializedName("is_coupon_show") val isCouponShow: Boolean?,
    @field:SerializedName("coupon_text") val couponText: String?
): Serializable
