package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.JsonKey
import java.io.Serializable

@Keep
data class ShowOffer(
    @field:JsonKey("offer_text") val offerText: String?,
    @field:JsonKey("offer_heading") val offerHeading: String?,
    @field:JsonKey("actual_coins_required") val actualCoinsRequired: Int?,
    @field:JsonKey("discounted_coins_required") val discountedCoinsRequired: Int?,
    @JvmField @field:JsonKey("offer_validity") var offerValidity: Long?,
    @field:JsonKey("offer_icon") val offerIcon: String?,
    @field:JsonKey("is_coupon_show") val isCouponShow: Boolean?,
    @field:JsonKey("coupon_text") val couponText: String?
): Serializable
