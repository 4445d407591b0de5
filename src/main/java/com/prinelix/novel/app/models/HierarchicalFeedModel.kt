/*
 * A titled feed section whose JSON "widgets" array maps to listOfWidget.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class HierarchicalFeedModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("widgets")
    val listOfWidget: List<HierarchicalFeedWidgetModel>
)
