package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import serialization.JsonKey
import java.io.Serializable

/**
 * author_tier also accepts creator_tier. isFollowed and userBadges are var so they can change in
 * place.
 */
@StabilityInferred(parameters = 0)
data class BookAuthorInfo(
    @field:JsonKey("fullname") val fullName: String,
    @field:JsonKey("image_url") val imageUrl: String,
    @field:JsonKey("uid") val uid: String,
    @field:JsonKey("badges") var userBadges: List<UserProfileBadgeModel>?,
    @field:JsonKey("is_subscribed") var isFollowed: Boolean,
    @field:JsonKey("is_verified") var isVerified: Boolean? = false,
    @field:JsonKey("badge_url") val badgeUrl: String?,
    @field:JsonKey(value = "author_tier", alternate = ["creator_tier"]) val authorTier: String?,
    @field:JsonKey("author_tier_badge_url") val authorTierBadgeUrl: String?,
) : Serializable
