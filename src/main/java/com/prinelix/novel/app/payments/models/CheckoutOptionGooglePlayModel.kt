package com.prinelix.novel.app.payments.models

import serialization.JsonKey
import com.prinelix.novel.app.models.Data

/**
 * Both fields are nullable, so callers must handle a missing product ID.
 */
data class CheckoutOptionGooglePlayModel(
    @field:JsonKey("g_play_prod")
    val googlePlayProductId: String?,

    @field:JsonKey("option_detail")
    val optionDetail: CheckoutBillingMethodDetails?
): Data()
