/*
 * Data payload for a find_friends post, carrying only its post_id.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostUpdateFindFriends(
    @SerializedName("post_id")
    val postId: String,
) : Data()
