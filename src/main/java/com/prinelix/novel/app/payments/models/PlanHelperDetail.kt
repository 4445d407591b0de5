/*
 * Gson-mapped plan helper text, holding a string value and the boolean read from "is_striked".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PlanHelperDetail(
    @field:SerializedName("value") val value: String,
    @field:SerializedName("is_striked") val isStriked: Boolean,
)
