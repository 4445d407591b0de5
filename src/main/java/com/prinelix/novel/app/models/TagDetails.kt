/*
 * Styling for one tag label, mapped by Gson and made Serializable so it can travel inside a Bundle
 * or Intent.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TagDetails(
    @field:SerializedName("tag")
    val tag: String? = null,
    @field:SerializedName("bg_color")
    val bgColor: String? = null,
    @field:SerializedName("border_color")
    val borderColor: String? = null,
    @field:SerializedName("corner_radius")
    val cornerRadius: Float? = null,
    @field:SerializedName("text_color")
    val textColor: String? = null
) : Serializable
