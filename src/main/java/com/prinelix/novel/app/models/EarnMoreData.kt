/*
 * Describes one earn-more list entry: icon, texts, action codes, offered coins, extra props and
 * tracking data, with viewType telling the list which row layout to use for it.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.prinelix.novel.app.ads_comics.model.EarnMoreDataModel
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.offerWall.Tracking

/**
 * Every field is nullable, so each one must be checked before use; viewType is 41 unless a caller
 * passes another value.
 */
@Keep
data class EarnMoreData(
    val id: Int?,
    val iconImageUrl: String?,
    val actionText: String?,
    val title: String?,
    val subTitle: String?,
    val actionType: String?,
    val clientAsset: Int?,
    val clientAssetAction: Int?,
    val coinsOffered: String?,
    val props: EarnMoreDataModel?,
    val tracking: Tracking?,
    val timeToActivate: Long?,
    override val viewType: Int = 41
) : ViewTypeItem
