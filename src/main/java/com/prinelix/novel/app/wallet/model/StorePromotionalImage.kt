/*
 * Carries one promotional image entry as mostly nullable fields, tagged by default with view type
 * 21 through ViewTypeItem.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class StorePromotionalImage(
    val campaignName: String?,
    val banner: String?,
    val text: String?,
    val timer: Long?,
    val cta: String? = null,
    val aspectRatio: String?,
    override val viewType: Int = 21,
) : ViewTypeItem
