package com.prinelix.novel

import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey
import com.prinelix.novel.app.ads.model.AdsModel
import kotlinx.parcelize.Parcelize

/**
 * Keep retains the class for reflection, each JsonKey sets the wire name, and JvmOverloads lets
 * Java callers omit trailing arguments.
 */
@Keep
@Parcelize
data class CtaModel @JvmOverloads constructor(
    @field:JsonKey("text")
    val text: String? = null,
    @field:JsonKey("info_text")
    val infoText: String? = null,
    @field:JsonKey("action_url")
    val actionUrl: String? = null,
    @field:JsonKey("ads_config")
    val adsConfig: AdsModel? = null,
    @field:JsonKey("color")
    val color: String? = null,
    @field:JsonKey("view_id_event")
    val viewIdEvent: String? = null,
    @field:JsonKey("text_color")
    val textColor: String? = null
) : Parcelable
