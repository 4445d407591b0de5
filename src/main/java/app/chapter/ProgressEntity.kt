package app.chapter

import com.prinelix.novel.app.models.SearchModel

/**
 * A row of search_table: a search result kept under its entity id; type 2 marks a saved result.
 */
class ProgressEntity(
    val searchModel: SearchModel?,
    val entityId: String,
    val type: Int
)
