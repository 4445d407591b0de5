package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Payload for "pocket_top_50" feed items, chosen by PlayerFeedTypeAdapter from the type string.
 */
data class PlayerFeedTop50Model(
    @JsonKey("icon_url") val iconUrl: String?,
    @JsonKey("show_rank") var showRank: Boolean,
    @JsonKey("show_view_all") var showViewAll: Boolean,
    @JsonKey("header_text") var headerText: String,
    @JsonKey("shows") val shows: List<StoryModel>?,
    @JsonKey("topic_id") var topicId: String?,
    @JsonKey("leaderboard_image")var leaderBoardImage: String?,
) : Data()
