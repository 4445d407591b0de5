package com.prinelix.novel.app.payments.models

import serialization.JsonKey
import com.prinelix.novel.app.models.Data

/**
 * Every field is nullable; check the client token before using it for checkout.
 */
data class CheckoutOptionPaypal(
    @field:JsonKey("pref_pg")
    val preferredPg: String?,

    @field:JsonKey("client_token")
    val clientToken: String?,

    @field:JsonKey("product_id")
    val productId: String?
) : Data()
