/*
 * Holds one optional story under the show key as a Data subtype.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedBookComboModel(
    @SerializedName("show") val show: StoryModel?
): Data()
