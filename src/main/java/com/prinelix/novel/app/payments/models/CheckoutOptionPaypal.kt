/*
 * Holds PayPal checkout data read from JSON: a gateway, a client token and a product id, each
 * nullable.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

data class CheckoutOptionPaypal(
    @field:SerializedName("pref_pg")
    val preferredPg: String?,

    @field:SerializedName("client_token")
    val clientToken: String?,

    @field:SerializedName("product_id")
    val productId: String?
) : Data()
