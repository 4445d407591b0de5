/*
 * Gson-mapped feed entry with reassignable creator details and an optional header title.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedMoreFromCreator(
    @SerializedName("creator_details")
    var creatorDetail: UserModel,
    @SerializedName("header_title")
    val headerTitle: String?
) : Data()
