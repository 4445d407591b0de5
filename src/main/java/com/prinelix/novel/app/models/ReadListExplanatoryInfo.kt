package com.prinelix.novel.app.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
data class ReadListExplanatoryInfo(

    @JsonKey("cta")
    val cta: String?,

    @JsonKey("tooltip")
    val tooltip: Tooltip?
)
