package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import bd.c_2
import com.prinelix.novel.app.ads_comics.model.EarnMoreDataModel

@Keep
data class Asset(
    @c_2("action_icon_url")
    val actionIconUrl: String? = null,
    @c_2("action_priority")
    val actionPriority: Int? = null,
    @c_2("action_text_section")
    val actionTextSection: String? = null,
    @c_2("action_type")
    val actionType: String? = null,
    @c_2("client_asset_action_id")
    val clientAssetActionId: Int? = null,
    @c_2("client_asset_tag")
    val clientAssetTag: String? = null,
    @c_2("client_asset_tag_bg_color")
    val clientAssetTagBgColor: ClientAssetTagBgColor? = null,
    @c_2("client_id")
    val clientId: Int? = null,
    @c_2("header_action_text")
    val headerActionText: String? = null,
    @c_2(alternate = ["img_url"], value = "image_url")
    val imageUrl: String? = null,
    @c_2("is_disabled")
    val isDisabled: Int? = null,
    @c_2("meta")
    val meta: Meta? = null,
    @c_2("priority")
    val priority: Int? = null,
    @c_2("props")
    val props: EarnMoreDataModel? = null,
    @c_2("reward_prefix_text")
    val rewardPrefixText: String? = null,
    @c_2("reward_text")
    val rewardText: String? = null,
    @c_2("reward_type")
    val rewardType: String? = null,
    @c_2("reward_value")
    val rewardValue: String? = null,
    @c_2("sub_header_action_text")
    val subHeaderActionText: String? = null,
    @c_2("sub_header_sub_action_text")
    val subHeaderSubActionText: String? = null,
    @c_2("time_to_active")
    val timeToActivate: Long? = null
)
