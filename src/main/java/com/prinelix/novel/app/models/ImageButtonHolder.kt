/*
 * Holds an image button's background and source images, enabled flag and alpha, defaulting to no
 * images, enabled and opaque.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.Stable

import com.prinelix.novel.app.player.model.ImageHolder

@Stable
data class ImageButtonHolder(
    val background: ImageHolder? = null,
    val source: ImageHolder? = null,
    val isEnabled: Boolean = true,
    val alpha: Float = 1f
)
