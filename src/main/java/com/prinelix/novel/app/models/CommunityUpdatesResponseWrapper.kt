package com.prinelix.novel.app.models

import bd.c_2

/**
 * nextPtr and totalCount are non-null, and result holds posts of any payload type.
 */
data class CommunityUpdatesResponseWrapper(
    @c_2("next_ptr")
    var nextPtr: Int,
    @c_2("result")
    var result: List<BasePostModel<*>>,
    @c_2("total_count")
    val totalCount:Int
)
