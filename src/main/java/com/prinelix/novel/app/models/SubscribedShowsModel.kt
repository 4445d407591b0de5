package com.prinelix.novel.app.models

import bd.c_2

/**
 * All four properties are required, non-null and have no defaults.
 */
data class SubscribedShowsModel(
    @field:c_2("status")
    var status: Int,

    @field:c_2("message")
    var message: String,

    @field:c_2("result")
    var models: List<StoryModel>,

    @field:c_2("next_ptr")
    var nextPtr: Int

) {
}
