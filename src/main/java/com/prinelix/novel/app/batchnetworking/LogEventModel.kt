/*
 * Wraps the shared CommonFields, a mutable list of Data events and a group name into one Gson
 * body, under the keys common_fields, events and group.
 */
package com.prinelix.novel.app.batchnetworking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

@Keep
class LogEventModel (
    @SerializedName("common_fields")
    private val commonFields: CommonFields,

    @SerializedName("events")
    private val dataList: MutableList<Data>,

    @SerializedName("group")
    private val group: String,
)
