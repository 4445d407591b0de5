/*
 * Holds tooltip settings read from JSON by Gson, which maps each snake_case key onto a nullable
 * property for campaign, tab, text, colors, paddings, font and timer.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class, which Gson builds and fills by reflection.
 */
@Keep
data class TooltipProps(
    @SerializedName("campaign_name")
    val campaignName: String? = null,
    @SerializedName("tab_name")
    var tabName: String? = "",
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("horizontal_padding")
    val horizontalPadding: Int?,
    @SerializedName("vertical_padding")
    val verticalPadding: Int?,
    @SerializedName("font_size")
    val fontSize: Int?,
    @SerializedName("font_color")
    val fontColor: String?,
    @SerializedName("timer")
    val timer: Int?
)
