package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * The "pocket_top_50" entity: a chart of top books behind one topic.
 */
data class PocketTopBooksModel(
    @SerializedName("topic_id") val topicId: String?,
    @SerializedName("tab_text") val tabText: String?,
    @SerializedName("request_entity_type") val requestEntityType: String?,
    @SerializedName("header_text") val headerText: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("leaderboard_image") val leaderBoardImage: String?
) : Data()
