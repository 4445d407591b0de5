package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * planValue is read from "discounted_value", not a full price; planIndex is text.
 */
data class PlanType(
        @c_2("discounted_value")
        val planValue: Int,
        @c_2("id")
        val id: Int,
        @c_2("plan_info")
        val planInfo: String,
        @c_2("plan_index")
        val planIndex: String,
        @c_2("plan_name")
        val planName: String,
        @c_2("plan_type")
        val planType: String
)
