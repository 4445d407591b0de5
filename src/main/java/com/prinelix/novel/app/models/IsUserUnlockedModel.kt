package com.prinelix.novel.app.models

import json.JsonKey

/**
 * status has no default, so every construction must supply it.
 */
data class IsUserUnlockedModel(
    @JsonKey("status")
    val status: Int,
)
