package com.prinelix.novel.app.player.model

import androidx.annotation.Keep
import serialization.JsonKey
import com.prinelix.novel.app.models.Tooltip
import com.prinelix.novel.app.models.UITagModel

@Keep
data class PlayerPanelOption(
    @PlayerCTAType @field:JsonKey("type") val type: String,
    @field:JsonKey("click_url") val clickUrl: String?,
    @field:JsonKey("default_text") val defaultText: String?,
    @field:JsonKey("default_text_color") val defaultTextColor: String?,
    @field:JsonKey("default_icon") val defaultIcon: String?,
    @field:JsonKey("selected_text") val selectedText: String?,
    @field:JsonKey("selected_text_color") val selectedTextColor: String?,
    @field:JsonKey("selected_icon") val selectedIcon: String?,
    @field:JsonKey("temporary_selected_text") val temporarySelectedText: String?,
    @field:JsonKey("temporary_selected_icon") val temporarySelectedIcon: String?,
    @field:JsonKey("tag") val tag: UITagModel? = null,
    @field:JsonKey("tooltip") val tooltip: Tooltip? = null,
    @field:JsonKey("disabled_tooltip") val disabledTooltip: Tooltip? = null
)
