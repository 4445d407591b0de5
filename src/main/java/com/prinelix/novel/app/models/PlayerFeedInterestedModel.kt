/*
 * Gson-mapped feed entry that pairs a show with three header texts, each nullable so it may be
 * absent from the JSON.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedInterestedModel(
    @SerializedName("show_info")
    val showInfo: StoryModel,
    @SerializedName("header_text")
    val headerText: String?,
    @SerializedName("success_header_text")
    val successHeaderText: String?,
    @SerializedName("failure_header_text")
    val failureHeaderText: String?
) : Data()
