/*
 * Holds one post read from JSON by Gson, which maps each key named in SerializedName to its field;
 * the stats object may be null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostUpdateUploadedModel(
    @SerializedName(
        "post_id"
    ) val postId: String,
    @SerializedName(
        "from_user"
    ) val fromUser: UserModel,
    @SerializedName(
        "show_info"
    ) val readShow: StoryModel,
    @SerializedName(
        "stats"
    ) val postStats: StoryStats?,
    @SerializedName(
        "create_time"
    ) val createTime: String
): Data()
