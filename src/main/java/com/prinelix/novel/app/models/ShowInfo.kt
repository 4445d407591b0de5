/*
 * Wraps one ShowInfoModel read from the JSON key show_info.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ShowInfo(
    @SerializedName("show_info")
    var storyModel: ShowInfoModel,
)
