/*
 * Pairs a post's type string with its rated-post payload under the data key.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostUpdateRatedModelWrapper(
    @field:SerializedName("type")
    var type: String,
    @field:SerializedName("data")
    val model: PostUpdateRatedModel
): Data()
