package com.prinelix.novel.app.payments.models

import serialization.JsonKey
import com.prinelix.novel.app.models.Data

/**
 * The app list is non-null but may be empty; isDirect is read separately.
 */
data class CheckoutOptionUPIModel(
    @field:JsonKey("apps")
    val listOfApps: List<String>,

    @field:JsonKey("is_direct")
    val isDirect: Boolean,

    @field:JsonKey("pref_pg")
    val preferredGateway: String
) : Data()
