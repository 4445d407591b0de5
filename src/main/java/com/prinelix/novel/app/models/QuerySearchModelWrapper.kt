package com.prinelix.novel.app.models

import bd.c_2

class QuerySearchModelWrapper {
    @c_2("status")
    private val status = 0

    @c_2("message")
    private val message: String? = null

    @c_2("to_show_no_result_ui")
    val isShouldShowNoResult = false

    /**
     * No list is created by default, so callers must null-check.
     */
    @c_2("result")
    val queryAutoSuggestSearchModels: MutableList<QueryAutoSuggestSearchModel>? = null
}
