/*
 * Episode analytics from JSON: percentile score, average playtime, sample rate, story duration and
 * per-progress reach entries.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Only showInfoModel may be null; the x-cord and y-cord values arrive as strings.
 */
data class EpisodeAnalyticsModel(
    @SerializedName("percentile_score") var perfomanceScore: Float,
    @SerializedName("avg_playtime") var averagePlayTime: Float,
    @SerializedName("prog_stats") var data: List<EpisodeAnalyticsPlayData>,
    @SerializedName("sample_rate") var sampleRate: Int,
    @SerializedName("story_duration") var storyDuration: Float,
    @SerializedName("x-cord") var xChord: String,
    @SerializedName("y-cord") var yChord: String,
    @SerializedName("show_info") var showInfoModel: StoryModel?
)
