/*
 * Carries a plan's display text: benefit lines, button label and description, each nullable.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable allows Java serialization, and the description key must appear exactly as spelled,
 * plan_desctription.
 */
data class PlanUiModel(
        @SerializedName("benefits")
        val benefits: List<String>?,
        @SerializedName("cta")
        val ctaText: String?,
        @SerializedName("plan_desctription")
        val planDescription: String?
) : Serializable
