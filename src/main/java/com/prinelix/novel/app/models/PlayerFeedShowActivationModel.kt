/*
 * Gson model that wraps a single StoryModel read from the non_activated_show_info key.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedShowActivationModel (
    @SerializedName("non_activated_show_info")
    val nonActivatedShow: StoryModel
) : Data()
