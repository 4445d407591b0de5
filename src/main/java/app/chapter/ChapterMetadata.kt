/*
 * Mutable holder of a chapter's descriptive fields; text defaults to empty, pageCount to 1, and
 * rating, rank and language to null.
 */
package app.chapter

class ChapterMetadata {
    var title: String = ""
    var subtitle: String = ""
    var author: String = ""
    var coverUrl: String = ""
    var description: String = ""
    var summary: String = ""
    var genre: String = ""
    var pageCount: Int = 1
    var rating: Int? = null
    var rank: Int? = null
    var timestamp: Long = 0L
    var language: String? = null

}
