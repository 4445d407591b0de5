package com.prinelix.novel.app.payments.models

import serialization.JsonKey
import com.prinelix.novel.app.models.Data

/**
 * The two flags are non-null Booleans, unlike the nullable fields in other options.
 */
data class CheckoutOptionCardsModel(
    @field:JsonKey("pref_pg")
    val preferredGateway: String,

    @field:JsonKey("billing_info_required")
    val billingInfoRequired: Boolean,

    @field:JsonKey("zip_check_req")
    val zipCodeRequired: Boolean
): Data()
