package com.prinelix.novel.app.models

import bd.c_2

/**
 * Holds the object under the result key, which is declared non-null.
 */
data class EpisodeAnalyticsParentModel(
    @c_2("result") var result: EpisodeAnalyticsModel
)
