package com.prinelix.novel.app.ads_comics.model

import android.os.Parcelable

import androidx.annotation.Keep

import bd.c_2

import com.prinelix.novel.app.ads.model.AdsModel

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CtaModel @JvmOverloads constructor(
    @c_2("text")
    var text: String? = null,
    @c_2("type")
    val type: String? = null,
    @c_2("info_text")
    val infoText: String? = null,
    @c_2("action_url")
    val actionUrl: String? = null,
    @c_2("ads_config")
    val adsConfig: AdsModel? = null,
    @c_2("color")
    val color: String? = null,
    @c_2("bg_color")
    val backgroundColor: Array<String>? = null,
    @c_2("view_id_event")
    var viewIdEvent: String? = null,
    @c_2("text_color")
    val textColor: String? = null,
    @c_2("icon_url")
    val iconUrl: String? = null,
    @c_2("timer")
    val timer: Long? = null,
    @c_2("is_enabled")
    val isEnabled: Boolean = true,
    @c_2("event_detail")
    val eventDetails : Map<String,String>? = null,
    @c_2("b_color")
    val bColor: String? = null,
): Parcelable, Serializable
