/*
 * One analytics point from prog_stats: a progress value, its reach count and a percent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class EpisodeAnalyticsPlayData(
    @SerializedName("prog") var progress: Int,
    @SerializedName("count") var reach: Int,
    @SerializedName("percent") var percent: Int
)
