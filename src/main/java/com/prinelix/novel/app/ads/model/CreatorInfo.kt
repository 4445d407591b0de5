package com.prinelix.novel.app.ads.model

import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Every property except badges is nullable; badges must always be given a list, even an empty one.
 * Badge must itself be parcelable for the generated Parcelable code to compile.
 */
@Keep
@Parcelize
data class CreatorInfo(
    @field:JsonKey("uid")            val uid: String?,
    @field:JsonKey("fullname")       val fullname: String?,
    @field:JsonKey("is_verified")    val isVerified: Boolean?,
    @field:JsonKey("badge_url")      val badgeUrl: String?,
    @field:JsonKey("badges")         val badges: List<Badge>,
    @field:JsonKey("stats")          val stats: CreatorStats?,
    @field:JsonKey("image_url")      val imageUrl: String?,
    @field:JsonKey("is_subscribed")  val isSubscribed: Boolean?,
    @field:JsonKey("creator_tier")   val creatorTier: String?,
    @field:JsonKey("dob")            val dob: String?,
    @field:JsonKey("gender")         val gender: String?,
    @field:JsonKey("role")           val role: String?
) : Parcelable
