/*
 * Serializable billing method details: icon URL, name, payment method URLs, trailing text and
 * preferred_pg value, all nullable and bound to snake_case JSON keys.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckoutBillingMethodDetails(
    @SerializedName("icon")
    val iconUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("payment_methods")
    val paymentMethodUrls: ArrayList<String>?,
    @SerializedName("payment_method_post_text")
    val paymentMethodPostText: String?,
    @SerializedName("preferred_pg")
    val preferredPG: String?
) : Serializable
