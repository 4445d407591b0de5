package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * All three fields are Strings, so any arithmetic needs the caller to parse them.
 */
data class PlanPriceDetails(
    @field:c_2("value") val value: String,
    @field:c_2("duration") val duration: String,
    @field:c_2("type") val type: String
)
