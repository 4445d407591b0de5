package com.prinelix.novel.app.models

import bd.JsonKey

/**
 * Wraps a single StoryModel under the result key.
 */
data class ComboModel(
    @JsonKey("result") var result: StoryModel
)
