package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import serialization.JsonKey

@Keep
@StabilityInferred(parameters = 0)
data class BaseSheetConfig(
    @field:JsonKey("sheet_config") val entities: List<BasePlayerFeedModel<*>>?
)
