/*
 * Describes a badge whose properties Gson maps from snake_case JSON keys through @SerializedName;
 * every field is nullable and Serializable allows Java serialization.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserProfileBadgeModel(
    @SerializedName("badge_name")
    var badgeTitle: String?,
    @SerializedName("badge_hex")
    var badgeHexCode: String?,
    @SerializedName("badge_url")
    var badgeIcon: String?,
    @SerializedName("badge_desc")
    val badgeDesc: String?
): Serializable
