/*
 * One autocomplete search suggestion, filled by Gson from its JSON keys or built through the
 * constructor, which keeps the given search result and score.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QueryAutoSuggestSearchModel(search_result: String?, popularityScore: Double, trend: Int) : Serializable {
    @SerializedName("search_result")
    private var search_result: String? = null

    @SerializedName("search_result_type")
    val type: String = ""

    @SerializedName("score")
    private val score = popularityScore

    @SerializedName("description")
    private var description: String? = null

    /**
     * Falls back to an empty string when search_result is null.
     */
    val query: String
        get() = search_result ?: ""

    // Always reports a fixed trend; the constructor's trend argument is ignored.
    val trend: Int
        get() = 2

    init {
        this.search_result = search_result
    }
}
