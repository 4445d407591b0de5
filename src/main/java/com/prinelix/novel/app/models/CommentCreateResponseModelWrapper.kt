package com.prinelix.novel.app.models

import bd.c_2

/**
 * Wraps the created comment under result, which may itself be null.
 */
data class CommentCreateResponseModelWrapper(
    @c_2("result")
    var result: CommentCreateResponseModel?
)
