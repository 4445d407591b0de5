/*
 * Gson unwraps the response's result object into a CommentCreateResponseModel, which may be null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class CommentCreateResponseModelWrapper(
    @SerializedName("result")
    var result: CommentCreateResponseModel?
)
