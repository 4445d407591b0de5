/*
 * Carries a daily-limit dialog's content read from JSON, with image, TextHelper title and
 * subtitle, background color and activation time, parcelized for passing between components.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.models.TextHelper

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DailyLimitModal(
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("title")
    val title: TextHelper?,
    @SerializedName("sub_title")
    val subTitle: TextHelper?,
    @SerializedName("background_color")
    val backGroundColor: String?,
    @SerializedName("time_to_active")
    val timeToActivate: Long?
):Parcelable
