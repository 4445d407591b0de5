package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import bd.c_2

@Keep
@StabilityInferred(parameters = 0)
data class Banner(
    val cta: String?,
    val image: String?,
    @c_2("campaign_name")
    val campaignName: String?
): TrackingResponse()
