/*
 * Marker item for a load-more row, whose viewType defaults to 39.
 */
package com.prinelix.novel.app.models

import com.prinelix.novel.app.common.base.ViewTypeItem

data class LoadMoreBinderData(override val viewType: Int = 39) : Data(), ViewTypeItem
