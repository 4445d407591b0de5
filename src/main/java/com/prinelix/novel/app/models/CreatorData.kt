/*
 * Immutable creator profile record holding identity, verification, badges, subscriber stats,
 * image, tier and role.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CreatorData(
    val uid: String,
    val fullname: String,
    val is_verified: Boolean,
    val badge_url: String?,
    val badges: List<CreatorBadge>,
    val stats: CreatorStats,
    val image_url: String?,
    val creator_tier: String?,
    val dob: String?,
    val gender: String?,
    val role: String
) : Data(), Serializable
