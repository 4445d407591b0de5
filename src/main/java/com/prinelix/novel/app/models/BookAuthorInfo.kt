/*
 * Gson-mapped author profile with display fields, badges, follow and verification flags and tier
 * details; Serializable, so Java serialization also needs the badge model to be serializable.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class BookAuthorInfo(
    @field:SerializedName("fullname") val fullName: String,
    @field:SerializedName("image_url") val imageUrl: String,
    @field:SerializedName("uid") val uid: String,
    @field:SerializedName("badges") var userBadges: List<UserProfileBadgeModel>?,
    @field:SerializedName("is_subscribed") var isFollowed: Boolean,
    @field:SerializedName("is_verified") var isVerified: Boolean? = false,
    @field:SerializedName("badge_url") val badgeUrl: String?,
    @field:SerializedName(value = "author_tier", alternate = ["creator_tier"]) val authorTier: String?,
    @field:SerializedName("author_tier_badge_url") val authorTierBadgeUrl: String?,
) : Serializable
