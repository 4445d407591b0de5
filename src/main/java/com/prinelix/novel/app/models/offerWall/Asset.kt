/*
 * Gson model of one offer-wall asset, read from JSON by the names in each SerializedName. Every
 * property is nullable with a null default, so a key missing from the JSON simply stays null. The
 * image URL is read from either "image_url" or "img_url". The property timeToActivate comes from
 * the key "time_to_active". The tag colour, meta and props fields are nested objects of their own
 * types.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads_comics.model.EarnMoreDataModel

/**
 * Keep stops code shrinking from stripping this class, which Gson fills and reads only through
 * reflection.
 */
@Keep
data class Asset(
    @SerializedName("action_icon_url")
    val actionIconUrl: String? = null,
    @SerializedName("action_priority")
    val actionPriority: Int? = null,
    @SerializedName("action_text_section")
    val actionTextSection: String? = null,
    @SerializedName("action_type")
    val actionType: String? = null,
    @SerializedName("client_asset_action_id")
    val clientAssetActionId: Int? = null,
    @SerializedName("client_asset_tag")
    val clientAssetTag: String? = null,
    @SerializedName("client_asset_tag_bg_color")
    val clientAssetTagBgColor: ClientAssetTagBgColor? = null,
    @SerializedName("client_id")
    val clientId: Int? = null,
    @SerializedName("header_action_text")
    val headerActionText: String? = null,
    @SerializedName(alternate = ["img_url"], value = "image_url")
    val imageUrl: String? = null,
    @SerializedName("is_disabled")
    val isDisabled: Int? = null,
    @SerializedName("meta")
    val meta: Meta? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("props")
    val props: EarnMoreDataModel? = null,
    @SerializedName("reward_prefix_text")
    val rewardPrefixText: String? = null,
    @SerializedName("reward_text")
    val rewardText: String? = null,
    @SerializedName("reward_type")
    val rewardType: String? = null,
    @SerializedName("reward_value")
    val rewardValue: String? = null,
    @SerializedName("sub_header_action_text")
    val subHeaderActionText: String? = null,
    @SerializedName("sub_header_sub_action_text")
    val subHeaderSubActionText: String? = null,
    @SerializedName("time_to_active")
    val timeToActivate: Long? = null
)
