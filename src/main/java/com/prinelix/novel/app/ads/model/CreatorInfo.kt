/*
 * Carries a creator profile that Gson reads from JSON, with each property bound to its JSON key,
 * and that can pass between Android components as a Parcelable; subscriber counts sit in the
 * nested stats object.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CreatorInfo(
    @field:SerializedName("uid")            val uid: String?,
    @field:SerializedName("fullname")       val fullname: String?,
    @field:SerializedName("is_verified")    val isVerified: Boolean?,
    @field:SerializedName("badge_url")      val badgeUrl: String?,
    @field:SerializedName("badges")         val badges: List<Badge>,
    @field:SerializedName("stats")          val stats: CreatorStats?,
    @field:SerializedName("image_url")      val imageUrl: String?,
    @field:SerializedName("is_subscribed")  val isSubscribed: Boolean?,
    @field:SerializedName("creator_tier")   val creatorTier: String?,
    @field:SerializedName("dob")            val dob: String?,
    @field:SerializedName("gender")         val gender: String?,
    @field:SerializedName("role")           val role: String?
) : Parcelable
