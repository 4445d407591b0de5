/*
 * Unwraps the JSON "result" array into a list of feed sections.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class HierarchicalFeedModelWrapper(
    @SerializedName("result")
    val listOfHierarchicalFeedModel: List<HierarchicalFeedModel>
)
