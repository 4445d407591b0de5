package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Wraps the response's "result" object. data is non-nullable, unlike the other models' fields.
 */
data class InstreamAdModel(
    @field:JsonKey("result")
    val data: AdModel,
)
