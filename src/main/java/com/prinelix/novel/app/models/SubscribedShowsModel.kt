/*
 * Models a list response with a status code, message, the stories under the JSON key result, and
 * an integer next_ptr.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class SubscribedShowsModel(
    @field:SerializedName("status")
    var status: Int,

    @field:SerializedName("message")
    var message: String,

    @field:SerializedName("result")
    var models: List<StoryModel>,

    @field:SerializedName("next_ptr")
    var nextPtr: Int

) {
}
