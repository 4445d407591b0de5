/*
 * One media entry of a campaign, parsed by Gson with nullable fields; the JSON key campaign_name
 * maps to campaignName.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class Banner(
    val cta: String?,
    val image: String?,
    @SerializedName("campaign_name")
    val campaignName: String?
): TrackingResponse()
