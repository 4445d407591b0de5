/*
 * Gson-mapped response that wraps the feed type list under "result" with a nullable novel-tab
 * flag.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import com.google.gson.Gson

data class FeedTypeModelWrapper(
    @field:SerializedName("result") var result: List<FeedTypeModel>,
    @field:SerializedName("is_novel_tab_enabled") val isNovelsEnabled: Boolean? = false
) {
    // Renders only the result list, as JSON
    override fun toString(): String {
        // Each call builds a new Gson instance.
        return Gson().toJson(result)
    }
}
