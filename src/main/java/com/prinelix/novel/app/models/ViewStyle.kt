/*
 * Holds optional style values for a view, mapped by Gson from snake_case JSON keys, and passable
 * between Android components as Parcelable or Serializable.
 */
package com.prinelix.novel.app.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ViewStyle(
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("border_color")
    val borderColor: String?,
    @SerializedName("corner_radius")
    val cornerRadius: Float?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("subtitle_color")
    val subtitleColor: String?,
    @SerializedName("icon_tint")
    val iconTint: String?,
    @SerializedName("stroke_color")
    val strokeColor: String?,
    @SerializedName("stroke_width")
    val strokeWidth: Float?
) : Parcelable, Serializable
