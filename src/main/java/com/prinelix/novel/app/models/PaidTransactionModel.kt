package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Only amount and planName may be null; amount is kept as text.
 */
data class PaidTransactionModel(
    @JsonKey("amount")
    val amount: String?,
    @JsonKey("create_time")
    val createTime: String,
    @JsonKey("plan_name")
    val planName: String?,
    @JsonKey("duration")
    val duration: String,
    @JsonKey("currency")
    val currency: String

)
