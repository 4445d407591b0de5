package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Only message lacks JsonKey; preferredPayment is nullable and reassignable after parsing.
 */
data class MicroPlanResponse(
        val message: String,
        @field:JsonKey("result")
        val result: List<PlanType>,

        @field:JsonKey("status")
        val status: Int,

        @field:JsonKey("preferred_pg")
        var preferredPayment: String?,

        @field:JsonKey("is_micro_enable")
        val isMicroEnable: Boolean
)
