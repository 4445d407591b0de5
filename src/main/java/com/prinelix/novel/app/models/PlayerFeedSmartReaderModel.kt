/*
 * Gson model for a smart-reader block, holding a top image URL, an animation URL, a list of shows
 * and tab configuration.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and mutable, so callers must null-check each one and may replace them
 * after parsing.
 */
data class PlayerFeedSmartReaderModel(
    @SerializedName("image_url")
    var topImageUrl: String?,
    @SerializedName("anim_url")
    var aimationUrl: String?,
    @SerializedName("shows")
    var listOfShow: List<StoryModel>?,
    @SerializedName("tab_config")
    var tabConfig: List<PopularFeedTypeModel>?,
    ) : Data()
