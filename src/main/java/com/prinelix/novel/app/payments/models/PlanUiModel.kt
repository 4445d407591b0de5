package com.prinelix.novel.app.payments.models

import bd.c_2
import java.io.Serializable

/**
 * Implements Serializable; all three fields are nullable, so callers must handle absent values.
 */
data class PlanUiModel(
        @c_2("benefits")
        val benefits: List<String>?,
        @c_2("cta")
        val ctaText: String?,
        @c_2("plan_desctription")
        val planDescription: String?
) : Serializable
