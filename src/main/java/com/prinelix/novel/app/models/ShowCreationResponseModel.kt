/*
 * Gson response whose result array becomes a list of ShowInfo wrappers.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ShowCreationResponseModel(
    @SerializedName("result")
    var storyInfo: List<ShowInfo>,
)
