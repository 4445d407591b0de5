package com.prinelix.novel.app.models

import bd.c_2
import java.io.Serializable

class QueryAutoSuggestSearchModel(search_result: String?, popularityScore: Double, trend: Int) : Serializable {
    @c_2("search_result")
    private var search_result: String? = null

    @c_2("search_result_type")
    val type: String = ""

    @c_2("score")
    private val score = popularityScore

    @c_2("description")
    private var description: String? = null

    /**
     * Falls back to an empty string, so callers never see null.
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
