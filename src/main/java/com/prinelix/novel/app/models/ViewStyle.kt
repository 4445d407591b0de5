package com.prinelix.novel.app.models

import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ViewStyle(
    @JsonKey("bg_color")
    val bgColor: String?,
    @JsonKey("border_color")
    val borderColor: String?,
    @JsonKey("corner_radius")
    val cornerRadius: Float?,
    @JsonKey("text_color")
    val textColor: String?,
    @JsonKey("subtitle_color")
    val subtitleColor: String?,
    @JsonKey("icon_tint")
    val iconTint: String?,
    @JsonKey("stroke_color")
    val strokeColor: String?,
    @JsonKey("stroke_width")
    val strokeWidth: Float?
) : Parcelable, Serializable
