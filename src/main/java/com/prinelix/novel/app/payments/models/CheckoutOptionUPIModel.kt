/*
 * Describes the UPI option: the app names to offer, the is_direct flag and the preferred gateway.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

data class CheckoutOptionUPIModel(
    @field:SerializedName("apps")
    val listOfApps: List<String>,

    @field:SerializedName("is_direct")
    val isDirect: Boolean,

    @field:SerializedName("pref_pg")
    val preferredGateway: String
) : Data()
