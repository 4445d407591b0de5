package com.prinelix.novel.app.models

import bd.c_2

/**
 * Maps the prog, count and percent keys to progress, reach and percent.
 */
data class EpisodeAnalyticsPlayData(
    @c_2("prog") var progress: Int,
    @c_2("count") var reach: Int,
    @c_2("percent") var percent: Int
)
