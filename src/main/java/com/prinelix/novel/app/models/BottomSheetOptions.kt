/*
 * Describes one bottom sheet option: its CTA type, click URL, and default or selected text and
 * icon, mapped by Gson from JSON keys.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only defaultIcon declares a default, an empty string; type is tagged BottomSheetCTAType to mark
 * the expected constants.
 */
@Keep
data class BottomSheetOptions(
    @SerializedName("type")
    @BottomSheetCTAType
    val type: String,

    @SerializedName("click_url")
    val clickUrl: String,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("default_text")
    val defaultText: String?,

    @SerializedName("default_icon")
    val defaultIcon: String? = "",

    @SerializedName("selected_text")
    val selectedText: String?,

    @SerializedName("selected_icon")
    val selectedIcon: String?,

    @SerializedName("show_value")
    val showValue: Boolean?
)
