/*
 * Store list item that carries nothing beyond its default view type.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class StoreHelp(
    override val viewType: Int = 26
) : ViewTypeItem
