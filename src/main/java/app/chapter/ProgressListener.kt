package app.chapter

import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel

/**
 * A row of query_table: a search query, when it was made (epoch millis as text) and its model.
 */
class ProgressListener(
    val query: String,
    val time: String,
    val queryModel: QueryAutoSuggestSearchModel?
)
