package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The value stays a String; when isStriked is true, callers show it crossed out.
 */
data class PlanHelperDetail(
    @field:c_2("value") val value: String,
    @field:c_2("is_striked") val isStriked: Boolean,
)
