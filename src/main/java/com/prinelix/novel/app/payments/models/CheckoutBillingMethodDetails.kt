package com.prinelix.novel.app.payments.models

import serialization.JsonKey

import java.io.Serializable

/**
 * All fields are nullable; being Serializable, any added field must be serializable too.
 */
data class CheckoutBillingMethodDetails(
    @JsonKey("icon")
    val iconUrl: String?,
    @JsonKey("name")
    val name: String?,
    @JsonKey("payment_methods")
    val paymentMethodUrls: ArrayList<String>?,
    @JsonKey("payment_method_post_text")
    val paymentMethodPostText: String?,
    @JsonKey("preferred_pg")
    val preferredPG: String?
) : Serializable
