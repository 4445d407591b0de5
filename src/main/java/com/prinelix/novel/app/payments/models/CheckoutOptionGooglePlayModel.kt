/*
 * Carries the Google Play checkout option, a product id and nested billing details, either of
 * which may be null.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

data class CheckoutOptionGooglePlayModel(
    @field:SerializedName("g_play_prod")
    val googlePlayProductId: String?,

    @field:SerializedName("option_detail")
    val optionDetail: CheckoutBillingMethodDetails?
): Data()
