/*
 * Gson-mapped event timings whose JSON keys mark them as seconds; each field is a nullable Long,
 * so a key absent from the JSON leaves it null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RaidComicEventConfigModel(
    @SerializedName("event_duration_in_sec")
    val duration: Long?,
    @SerializedName("milestone_in_sec")
    val mileStone: Long?,

    @SerializedName("event_interval_in_sec")
    val eventInterval: Long?
)
