/*
 * Gson wrapper mapping the "result" key to a single StoryModel.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ComboModel(
    @SerializedName("result") var result: StoryModel
)
