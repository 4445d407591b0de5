/*
 * Groups Banner media with auto-slide settings, aspect ratio and event properties; auto-slide
 * defaults to on with no interval, and view type defaults to 22.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class StorePromotionalImageCarousel(
    val name: String?,
    val media: List<Banner>,
    val isAutoSlide: Boolean = true,
    val autoSlideInterval: Long? = null,
    val aspectRatio: String? = null,
    val eventProps: Map<String, String>?,
    val sectionName: String?,
    override val viewType: Int = 22,
) : ViewTypeItem
