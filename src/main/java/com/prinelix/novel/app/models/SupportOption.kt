package com.prinelix.novel.app.models

import androidx.annotation.Keep

import bd.c_2

@Keep
data class SupportOption(
    @field:c_2("title")
    val title: String? = "",
    @field:c_2("icon_url")
    val iconUrl: String? = "",
    @field:c_2("on_click_url")
    val onClickUrl: String? = "",
    @field:c_2("view_id_event")
    val viewIdEvent: String? = "",
)
