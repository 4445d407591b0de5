package com.prinelix.novel.app.ads_comics.model

import android.os.Parcelable

import androidx.annotation.Keep

import bd.c_2

import com.prinelix.novel.app.models.TextHelper

import kotlinx.parcelize.Parcelize

/**
 * No defaults: every field must be passed, though each may be null.
 */
@Keep
@Parcelize
data class DailyLimitModal(
    @c_2("img_url")
    val imgUrl: String?,
    @c_2("title")
    val title: TextHelper?,
    @c_2("sub_title")
    val subTitle: TextHelper?,
    @c_2("background_color")
    val backGroundColor: String?,
    @c_2("time_to_active")
    val timeToActivate: Long?
):Parcelable
