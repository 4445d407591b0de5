/*
 * Gson-mapped plan price holding its value, duration and type, each kept as a raw string rather
 * than a number.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PlanPriceDetails(
    @field:SerializedName("value") val value: String,
    @field:SerializedName("duration") val duration: String,
    @field:SerializedName("type") val type: String
)
