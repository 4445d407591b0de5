/*
 * Serializable bottom-sheet content: title, subtitle, CTA text, a drawable resource id, and an
 * optional secondary CTA defaulting to null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.DrawableRes
import java.io.Serializable

data class CommonBottomSheetModel  (
    val title: String?,
    val subTitle: String?,
    val ctaText: String?,
    @DrawableRes
    val image: Int?,
    val ctaTextSecondaryCta: String? = null,
    ): Serializable
