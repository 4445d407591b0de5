/*
 * Holds a URL plus optional height and margin values as a list item that reports its view type.
 */
package com.prinelix.novel.app.common.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class WebViewData(
    val url: String,
    val height: Int = -1,
    val margin: Int = -1,
    override var viewType: Int = 10,
) : ViewTypeItem
