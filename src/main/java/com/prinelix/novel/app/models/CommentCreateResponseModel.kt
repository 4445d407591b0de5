package com.prinelix.novel.app.models

import bd.c_2

/**
 * Holds the id of a newly created comment, which may be null.
 */
data class CommentCreateResponseModel(
    @c_2("comment_id")
    var commentId: String?
)
