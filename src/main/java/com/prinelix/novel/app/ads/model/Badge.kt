package com.prinelix.novel.app.ads.model

import android.os.Parcelable
import androidx.annotation.Keep
import bd.c_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be put in a Bundle; every field may be null.
 */
@Keep
@Parcelize
data class Badge(
    @c_2("badge_name")
    val badgeName: String?,
    @c_2("badge_hex")
    val badgeHex: String?,
    @c_2("badge_desc")
    val badgeDesc: String?,
    @c_2("badge_url")
    val badgeUrl: String?
) :Parcelable
