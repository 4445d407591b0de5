package com.prinelix.novel.app.models

import bd.c_2

/**
 * The list property is called models, but its c_2 tag reads "results".
 */
data class RecomendedLibraryModel(
    @field:c_2("status")
    var status: Int,

    @field:c_2("message")
    var message: String,

    @field:c_2("results")
    var models: List<StoryModel>,

    @field:c_2("next_ptr")
    var nextPtr: Int
)
