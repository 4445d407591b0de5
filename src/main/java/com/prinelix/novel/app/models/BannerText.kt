/*
 * Gson-parsed banner label holding a title, a text colour and a type; @Keep protects the class
 * from code shrinking.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerText(
    @SerializedName("title") val title: String,
    @SerializedName("t_color") val textColor: String,
    @SerializedName("type") val type: String,
)
