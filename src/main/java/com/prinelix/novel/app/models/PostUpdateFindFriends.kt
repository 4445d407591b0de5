package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Used for "find_friends" posts, which carry only a post id.
 */
data class PostUpdateFindFriends(
    @JsonKey("post_id")
    val postId: String,
) : Data()
