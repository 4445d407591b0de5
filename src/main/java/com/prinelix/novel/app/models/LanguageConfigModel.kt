package com.prinelix.novel.app.models

import json.JsonKey
import java.io.Serializable

/**
 * preSelected is mutable and part of equals and hashCode, so changing it alters equality.
 */
data class LanguageConfigModel(
    @JsonKey("title") val title : String,
    @JsonKey("vis_title") val visibleTitle : String,
    @JsonKey("pre_selected") var preSelected : Boolean? = false,
) : Serializable
