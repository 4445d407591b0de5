package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * The list property is called models, but its SerializedName tag reads "results".
 */
data class RecomendedLibraryModel(
    @field:SerializedName("status")
    var status: Int,

    @field:SerializedName("message")
    var message: String,

    @field:SerializedName("results")
    var models: List<StoryModel>,

    @field:SerializedName("next_ptr")
    var nextPtr: Int
)
