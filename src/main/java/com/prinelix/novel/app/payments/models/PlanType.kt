/*
 * Holds one plan as Gson reads it from JSON, each property bound to the key in its annotation.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * The discounted_value key fills planValue, so it carries the discounted amount, while planIndex
 * arrives as text.
 */
data class PlanType(
        @SerializedName("discounted_value")
        val planValue: Int,
        @SerializedName("id")
        val id: Int,
        @SerializedName("plan_info")
        val planInfo: String,
        @SerializedName("plan_index")
        val planIndex: String,
        @SerializedName("plan_name")
        val planName: String,
        @SerializedName("plan_type")
        val planType: String
)
