/*
 * Gson envelope for a search-suggestion response: status, message, a flag for showing a no-result
 * view, and a suggestion list that may be null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class QuerySearchModelWrapper {
    @SerializedName("status")
    private val status = 0

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("to_show_no_result_ui")
    val isShouldShowNoResult = false

    @SerializedName("result")
    val queryAutoSuggestSearchModels: MutableList<QueryAutoSuggestSearchModel>? = null
}
