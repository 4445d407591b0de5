package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Holds the reading post under "data" next to its "type". Only type can be reassigned.
 */
data class PostUpdateReadingModelWrapper(
    @field:JsonKey("type")
    var type: String,
    @field:JsonKey("data")
    val model: PostUpdateReadingModel
): Data()
