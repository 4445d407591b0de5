package com.prinelix.novel

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads.model.AdsModel
import kotlinx.parcelize.Parcelize

/**
 * Keep retains the class for reflection, each SerializedName sets the wire name, and JvmOverloads lets
 * Java callers omit trailing arguments.
 */
@Keep
@Parcelize
data class CtaModel @JvmOverloads constructor(
    @field:SerializedName("text")
    val text: String? = null,
    @field:SerializedName("info_text")
    val infoText: String? = null,
    @field:SerializedName("action_url")
    val actionUrl: String? = null,
    @field:SerializedName("ads_config")
    val adsConfig: AdsModel? = null,
    @field:SerializedName("color")
    val color: String? = null,
    @field:SerializedName("view_id_event")
    val viewIdEvent: String? = null,
    @field:SerializedName("text_color")
    val textColor: String? = null
) : Parcelable
