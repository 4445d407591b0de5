package com.radio.prinelix.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The series status row of a comic (for example a release reminder); shown when display is true.
 */
data class ShowStatusModel(
    @SerializedName("display") val display: Boolean? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("title_color") val titleColor: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("sub_title_color") val subTitleColor: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("bg_color") val bgColor: List<String>? = null
) : Serializable
