package com.prinelix.novel.app.models

import bd.JsonKey
import java.io.Serializable

/**
 * All fields are nullable, so a badge may arrive with any of them absent.
 */
data class UserProfileBadgeModel(
    @JsonKey("badge_name")
    var badgeTitle: String?,
    @JsonKey("badge_hex")
    var badgeHexCode: String?,
    @JsonKey("badge_url")
    var badgeIcon: String?,
    @JsonKey("badge_desc")
    val badgeDesc: String?
): Serializable
