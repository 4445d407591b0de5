package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

/**
 * All three values are in seconds and nullable, so callers must handle null.
 */
@Keep
data class RaidComicEventConfigModel(
    @c_2("event_duration_in_sec")
    val duration: Long?,
    @c_2("milestone_in_sec")
    val mileStone: Long?,

    @c_2("event_interval_in_sec")
    val eventInterval: Long?
)
