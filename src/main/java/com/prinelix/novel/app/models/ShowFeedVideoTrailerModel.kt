/*
 * Gson model of a feed post with a video trailer, author, description and creation time; only
 * postStats is declared nullable, and the class extends Data.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ShowFeedVideoTrailerModel(
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("from_user")
    val fromUser: UserModel,
    @SerializedName("trailer_model")
    var trailerModel:PostVideoModel,
    @SerializedName("stats")
    val postStats: StoryStats?,
    @SerializedName("create_time")
    var createTime:String,
    @SerializedName("description")
    var description:String
) : Data()
