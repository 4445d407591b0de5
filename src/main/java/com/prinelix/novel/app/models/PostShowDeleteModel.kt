package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Pairs a show id with its is_disabled flag. Neither field may be null.
 */
data class PostShowDeleteModel(
    @JsonKey("is_disabled")
    val isDisabled: Boolean,
    @JsonKey("show_id")
    val showId: String,
)
