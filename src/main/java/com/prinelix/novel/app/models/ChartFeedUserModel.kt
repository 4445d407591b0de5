/*
 * Gson model mapping the "entities" key to a list of users.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ChartFeedUserModel (
    @SerializedName("entities")
    val entities: List<UserModel>
)
