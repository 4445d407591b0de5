package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * Only message lacks SerializedName; preferredPayment is nullable and reassignable after parsing.
 */
data class MicroPlanResponse(
        val message: String,
        @field:SerializedName("result")
        val result: List<PlanType>,

        @field:SerializedName("status")
        val status: Int,

        @field:SerializedName("preferred_pg")
        var preferredPayment: String?,

        @field:SerializedName("is_micro_enable")
        val isMicroEnable: Boolean
)
