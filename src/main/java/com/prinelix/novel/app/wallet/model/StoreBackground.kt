/*
 * Store list item holding an optional background image URL and call-to-action text.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class StoreBackground(
    val imageUrl: String?,
    val cta: String?,
    override val viewType: Int = 24
) : ViewTypeItem
