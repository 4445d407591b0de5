/*
 * Pairs an optional story with an optional top_image string; either is null when its key is
 * absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedBookReviewModel (
    @SerializedName("show") val show: StoryModel?,
    @SerializedName("top_image") val topImage: String?,
): Data()
