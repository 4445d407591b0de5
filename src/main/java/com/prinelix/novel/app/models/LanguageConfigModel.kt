/*
 * Maps one language entry from JSON through Gson: a title, a visible title and a preselection
 * flag.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only preSelected is var, so it can be toggled after parsing.
 */
data class LanguageConfigModel(
    @SerializedName("title") val title : String,
    @SerializedName("vis_title") val visibleTitle : String,
    @SerializedName("pre_selected") var preSelected : Boolean? = false,
) : Serializable
