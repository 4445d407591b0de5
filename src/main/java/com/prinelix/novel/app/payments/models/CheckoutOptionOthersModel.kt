package com.prinelix.novel.app.payments.models

import serialization.JsonKey
import com.prinelix.novel.app.models.Data

/**
 * The payment_methods list holds more option models, so options can nest inside each other.
 */
data class CheckoutOptionOthersModel(
    @field:JsonKey("pref_pg")
    val preferredPG: String?,

    @field:JsonKey("option_detail")
    val optionDetail: CheckoutBillingMethodDetails?,

    @field:JsonKey("payment_methods")
    val checkoutOptions: List<BaseCheckoutOptionModel<*>>?
) : Data()
