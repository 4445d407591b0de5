package com.prinelix.novel.app.models

import androidx.annotation.Keep

import json.JsonKey

import java.io.Serializable

@Keep
data class TagDetails(
    @field:JsonKey("tag")
    val tag: String? = null,
    @field:JsonKey("bg_color")
    val bgColor: String? = null,
    @field:JsonKey("border_color")
    val borderColor: String? = null,
    @field:JsonKey("corner_radius")
    val cornerRadius: Float? = null,
    @field:JsonKey("text_color")
    val textColor: String? = null
) : Serializable
