/*
 * Carries card checkout settings that Gson fills from JSON keys such as pref_pg.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

data class CheckoutOptionCardsModel(
    @field:SerializedName("pref_pg")
    val preferredGateway: String,

    @field:SerializedName("billing_info_required")
    val billingInfoRequired: Boolean,

    @field:SerializedName("zip_check_req")
    val zipCodeRequired: Boolean
): Data()
