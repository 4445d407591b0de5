/*
 * Badge model with optional name, hex, description and URL strings, read from JSON and passable
 * between Android components.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Badge(
    @SerializedName("badge_name")
    val badgeName: String?,
    @SerializedName("badge_hex")
    val badgeHex: String?,
    @SerializedName("badge_desc")
    val badgeDesc: String?,
    @SerializedName("badge_url")
    val badgeUrl: String?
) :Parcelable
