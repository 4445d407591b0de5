package com.prinelix.novel.app.models

import bd.JsonKey

/**
 * One chart feed entry, holding the users listed under entities.
 */
data class ChartFeedUserModel (
    @JsonKey("entities")
    val entities: List<UserModel>
)
