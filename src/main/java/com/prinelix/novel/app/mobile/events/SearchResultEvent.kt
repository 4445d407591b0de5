/*
 * Groups a non-null auto-suggest model, type, autoSuggested string and top source model; only
 * searchType can be reassigned after construction.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel
import com.prinelix.novel.app.models.TopSourceModel

class SearchResultEvent(val queryAutoSuggestSearchModel: QueryAutoSuggestSearchModel, val type: String, val autoSuggested: String, val topSourceModel: TopSourceModel, var searchType: String)
