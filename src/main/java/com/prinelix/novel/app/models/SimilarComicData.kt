/*
 * Wraps a BasePlayerFeed as a ViewTypeItem; both URLs default to null, and viewType defaults to
 * 43.
 */
package com.prinelix.novel.app.models

import com.prinelix.novel.app.common.base.ViewTypeItem

data class SimilarComicData(
    val basePlayerFeed: BasePlayerFeed,
    val nextUrl: String? = null,
    val prevUrl: String? = null,
    override val viewType: Int = 43
) : ViewTypeItem
