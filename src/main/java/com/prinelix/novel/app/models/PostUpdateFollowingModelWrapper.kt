package com.prinelix.novel.app.models

import bd.c_2

/**
 * Both fields may be null; type alone can be reassigned.
 */
data class PostUpdateFollowingModelWrapper(
    @c_2("type")
    var type:String?,
    @c_2("data")
    val model:PostUpdateFollowingModel?
):Data()
