package com.prinelix.novel.app.implicitplaylist.model

/**
 * One book row of the explore carousels and the up-next list. It is built from the book's
 * image, title, author, views, rating, id and the author's id, and read under the names the
 * rows show.
 */
class UpNextChapter(
    image: String?,
    title: String?,
    author: String?,
    views: String? = null,
    rating: String? = null,
    bookId: String? = null,
    authorUid: String?,
    tags: List<NovelTag> = emptyList()
) {
    val novelImage: String? = image
    val novelName: String? = title
    val authorName: String? = author
    val numberOfViews: String? = views
    val ratings: String? = rating
    val bookId: String? = bookId
    val authorUid: String? = authorUid
    val novelTag: List<NovelTag> = tags
}
