/*
 * Turns book data into Engage ebook entities in two steps: a book model or exit-recommendation
 * book becomes an EngageNovelsEntity with a deep link into the app, then a list of those entities
 * is built into EbookEntity feed items.
 */
package app.engage.cache

import android.net.Uri
import com.prinelix.novel.app.engage.entity.EngageNovelsEntity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.google.android.engage.books.datamodel.EbookEntity
import jk.ImageMapper

/**
 * Optional fields are set only when present; a page count is added only when above zero, so 0 is
 * left unset, and blank genre or series names are skipped.
 */
fun List<EngageNovelsEntity>.toFeedItems(): List<EbookEntity> {
    return map { entity ->
        EbookEntity.Builder().apply {
            setName(entity.name)
            addPosterImage(ImageMapper.toImage(entity.image))
            addAuthor(entity.authorName)
            setActionLinkUri(Uri.parse(entity.actionLink))
            entity.publishDate?.toLong()?.let { setPublishDateEpochMillis(it) }
            entity.description?.let { setDescription(it) }
            entity.pageCount?.toInt()?.let { if (it > 0) setPageCount(it) }
            entity.genre?.takeIf { it.isNotBlank() }?.let { addGenre(it) }
            entity.seriesName?.takeIf { it.isNotBlank() }?.let { setSeriesName(it) }
            entity.continueBookType?.toInt()?.let { setContinueBookType(it) }
            entity.lastEngagementTime?.toLong()?.let { setLastEngagementTimeMillis(it) }
            entity.progressPercentageComplete?.toInt()?.let { setProgressPercentComplete(it) }
        }.build()
    }
}

/**
 * Returns null when there is no book id, so callers must drop those books; other missing text
 * becomes an empty string.
 */
fun BookModel.toEngageEntity(): EngageNovelsEntity? {
    val bookId = this.bookId ?: return null
    return EngageNovelsEntity(
        id = bookId,
        name = bookTitle ?: "",
        image = engageImageUrl ?: "",
        authorName = authorInfo?.fullName ?: "",
        actionLink = "exampleapp://open?entity_type=episode&entity_id=$bookId&chapter_id=${chapterModel?.chapterId}",
        description = description,
        pageCount = chapterCount,
        genre = categoryName
    )
}

/**
 * Never returns null: a missing id becomes an empty string, and no page count is set.
 */
fun ExitRecommendationData.ExitBookModelData.exitBookToEngageEntity(): EngageNovelsEntity =
    EngageNovelsEntity(
    id = bookId.orEmpty(),
    name = bookTitle.orEmpty(),
    image = engageImageUrl.orEmpty(),
    authorName = authorInfo?.fullName.orEmpty(),
    actionLink = "exampleapp://open?entity_type=episode&entity_id=${bookId}&chapter_id=${firstChapterId}",
    description = bookDesc,
    genre = categoryName
)
