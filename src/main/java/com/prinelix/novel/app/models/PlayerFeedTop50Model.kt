/*
 * Gson-mapped payload for the "pocket_top_50" player feed module, holding header text, an optional
 * icon and leaderboard image, ranking and view-all flags, and a story list.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedTop50Model(
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("show_rank") var showRank: Boolean,
    @SerializedName("show_view_all") var showViewAll: Boolean,
    @SerializedName("header_text") var headerText: String,
    @SerializedName("shows") val shows: List<StoryModel>?,
    @SerializedName("topic_id") var topicId: String?,
    @SerializedName("leaderboard_image")var leaderBoardImage: String?,
) : Data()
