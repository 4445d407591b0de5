/*
 * Describes one player panel action read from JSON through Gson, pairing a type with a click URL,
 * text, text color and icon for the default, selected and temporary selected looks, plus an
 * optional tag and tooltips.
 */
package com.prinelix.novel.app.player.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Tooltip
import com.prinelix.novel.app.models.UITagModel

@Keep
data class PlayerPanelOption(
    @PlayerCTAType @field:SerializedName("type") val type: String,
    @field:SerializedName("click_url") val clickUrl: String?,
    @field:SerializedName("default_text") val defaultText: String?,
    @field:SerializedName("default_text_color") val defaultTextColor: String?,
    @field:SerializedName("default_icon") val defaultIcon: String?,
    @field:SerializedName("selected_text") val selectedText: String?,
    @field:SerializedName("selected_text_color") val selectedTextColor: String?,
    @field:SerializedName("selected_icon") val selectedIcon: String?,
    @field:SerializedName("temporary_selected_text") val temporarySelectedText: String?,
    @field:SerializedName("temporary_selected_icon") val temporarySelectedIcon: String?,
    @field:SerializedName("tag") val tag: UITagModel? = null,
    @field:SerializedName("tooltip") val tooltip: Tooltip? = null,
    @field:SerializedName("disabled_tooltip") val disabledTooltip: Tooltip? = null
)
