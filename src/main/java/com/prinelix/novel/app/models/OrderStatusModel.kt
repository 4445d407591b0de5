package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * status is a non-null Int without a default, so callers must supply it.
 */
data class OrderStatusModel(
    @JsonKey("status")
    val status: Int
)
