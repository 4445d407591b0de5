/*
 * Groups further checkout choices, nesting a list of BaseCheckoutOptionModel entries whose type
 * argument is a star projection.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
data class CheckoutOptionOthersModel(
    @field:SerializedName("pref_pg")
    val preferredPG: String?,

    @field:SerializedName("option_detail")
    val optionDetail: CheckoutBillingMethodDetails?,

    @field:SerializedName("payment_methods")
    val checkoutOptions: List<BaseCheckoutOptionModel<*>>?
) : Data()
