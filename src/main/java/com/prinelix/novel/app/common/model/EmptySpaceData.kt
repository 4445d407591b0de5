/*
 * List row carrying a margin, default 0, under view type 11.
 */
package com.prinelix.novel.app.common.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class EmptySpaceData(
    val margin: Int = 0,
    override val viewType: Int = 11
) : ViewTypeItem
