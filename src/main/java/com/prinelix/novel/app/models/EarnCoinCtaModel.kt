/*
 * Holds the background, border and text colors and the label for an earn-coins call-to-action,
 * read by Gson from snake_case JSON keys and passed between Android components as a Parcelable.
 */
package com.prinelix.novel.app.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EarnCoinCtaModel(
    @SerializedName("bg_color") val bgColor: String?,
    @SerializedName("border_color") val borderColor: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("text") val text: String?
):Parcelable
