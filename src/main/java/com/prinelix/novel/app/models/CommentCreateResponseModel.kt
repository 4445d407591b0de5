/*
 * Gson fills commentId from the response's comment_id JSON field.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class CommentCreateResponseModel(
    @SerializedName("comment_id")
    var commentId: String?
)
