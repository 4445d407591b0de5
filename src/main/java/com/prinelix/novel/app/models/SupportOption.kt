/*
 * Describes one support entry: a title, icon URL, click URL and event id, each nullable and
 * defaulting to an empty string when a Kotlin caller leaves it out.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SupportOption(
    @field:SerializedName("title")
    val title: String? = "",
    @field:SerializedName("icon_url")
    val iconUrl: String? = "",
    @field:SerializedName("on_click_url")
    val onClickUrl: String? = "",
    @field:SerializedName("view_id_event")
    val viewIdEvent: String? = "",
)
