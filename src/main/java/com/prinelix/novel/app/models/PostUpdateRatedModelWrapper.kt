package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Holds the rated post under "data" next to its "type". Only type can be reassigned.
 */
data class PostUpdateRatedModelWrapper(
    @field:JsonKey("type")
    var type: String,
    @field:JsonKey("data")
    val model: PostUpdateRatedModel
): Data()
