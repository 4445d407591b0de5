package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

/**
 * Only type and clickUrl are non-null; showValue is a nullable Boolean, so null differs from
 * false.
 */
@Keep
data class BottomSheetOptions(
    @c_2("type")
    @BottomSheetCTAType
    val type: String,

    @c_2("click_url")
    val clickUrl: String,

    @c_2("icon")
    val icon: String?,

    @c_2("text")
    val text: String?,

    @c_2("default_text")
    val defaultText: String?,

    @c_2("default_icon")
    val defaultIcon: String? = "",

    @c_2("selected_text")
    val selectedText: String?,

    @c_2("selected_icon")
    val selectedIcon: String?,

    @c_2("show_value")
    val showValue: Boolean?
)
