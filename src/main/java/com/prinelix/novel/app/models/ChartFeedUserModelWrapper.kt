/*
 * Gson wrapper mapping "result" to a mutable list of ChartFeedUserModel entries.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ChartFeedUserModelWrapper(
    @SerializedName("result") var result: MutableList<ChartFeedUserModel>
)
