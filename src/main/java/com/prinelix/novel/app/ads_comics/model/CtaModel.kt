/*
 * Holds one call-to-action read from JSON through Gson's serialized names. It carries display text
 * and colors, an action target, ad settings and event data. It can be passed between Android
 * components as a Parcelable or through Java serialization.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.ads.model.AdsModel

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CtaModel @JvmOverloads constructor(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("info_text")
    val infoText: String? = null,
    @SerializedName("action_url")
    val actionUrl: String? = null,
    @SerializedName("ads_config")
    val adsConfig: AdsModel? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("bg_color")
    val backgroundColor: Array<String>? = null,
    @SerializedName("view_id_event")
    var viewIdEvent: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("timer")
    val timer: Long? = null,
    @SerializedName("is_enabled")
    val isEnabled: Boolean = true,
    @SerializedName("event_detail")
    val eventDetails : Map<String,String>? = null,
    @SerializedName("b_color")
    val bColor: String? = null,
): Parcelable, Serializable
