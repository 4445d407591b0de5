package com.prinelix.novel.app.models

import bd.c_2

/**
 * xChord and yChord hold the x-cord and y-cord values as strings; only showInfoModel may be null.
 */
data class EpisodeAnalyticsModel(
    @c_2("percentile_score") var perfomanceScore: Float,
    @c_2("avg_playtime") var averagePlayTime: Float,
    @c_2("prog_stats") var data: List<EpisodeAnalyticsPlayData>,
    @c_2("sample_rate") var sampleRate: Int,
    @c_2("story_duration") var storyDuration: Float,
    @c_2("x-cord") var xChord: String,
    @c_2("y-cord") var yChord: String,
    @c_2("show_info") var showInfoModel: StoryModel?
)
