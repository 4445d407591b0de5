/*
 * Gson-mapped wrapper around the "sheet_config" array of feed models of any type argument; null
 * when absent.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class BaseSheetConfig(
    @field:SerializedName("sheet_config") val entities: List<BasePlayerFeedModel<*>>?
)
