package com.prinelix.novel.app.models

import androidx.annotation.Keep
import serialization.JsonKey

@Keep
data class TooltipProps(
    @JsonKey("campaign_name")
    val campaignName: String? = null,
    @JsonKey("tab_name")
    var tabName: String? = "",
    @JsonKey("text")
    var text: String? = "",
    @JsonKey("bg_color")
    val bgColor: String?,
    @JsonKey("horizontal_padding")
    val horizontalPadding: Int?,
    @JsonKey("vertical_padding")
    val verticalPadding: Int?,
    @JsonKey("font_size")
    val fontSize: Int?,
    @JsonKey("font_color")
    val fontColor: String?,
    @JsonKey("timer")
    val timer: Int?
)
