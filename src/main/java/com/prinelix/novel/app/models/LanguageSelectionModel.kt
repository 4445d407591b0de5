package com.prinelix.novel.app.models

import json.JsonKey

/**
 * title is mutable and drives equals and hashCode, so avoid changing it inside sets.
 */
data class LanguageSelectionModel(
    @JsonKey("title") var title : String,
)
