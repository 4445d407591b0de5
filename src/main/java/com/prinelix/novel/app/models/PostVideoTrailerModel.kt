/*
 * Describes a trailer post read from JSON by Gson, with its video and thumbnail nested under the
 * trailer_model key as a PostVideoModel; stats may be null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostVideoTrailerModel(
    @SerializedName(
        "post_id"
    ) val postId: String,
    @SerializedName(
        "from_user"
    ) val fromUser: UserModel,
    @SerializedName(
        "trailer_model"
    ) var trailerModel: PostVideoModel,
    @SerializedName(
        "stats"
    ) val postStats: StoryStats?,
    @SerializedName(
        "create_time"
    ) var createTime: String,
    @SerializedName(
        "description"
    ) var description: String
): Data()
