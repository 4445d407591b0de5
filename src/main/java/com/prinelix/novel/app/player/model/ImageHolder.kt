/*
 * Image as an optional URL or a resource id that defaults to zero.
 */
package com.prinelix.novel.app.player.model

data class ImageHolder @JvmOverloads constructor(val url: String? = null, val resId: Int = 0)
