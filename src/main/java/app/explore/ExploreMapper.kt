/*
 * Converts widget and recommendation responses into explore-screen models. Each widget's entities
 * become Novel values, which are then grouped into horizontal book carousels or wrapped in a
 * NovelList. Exit recommendations become UpNextChapter items that carry a stats tag followed by
 * their book tags. Entities are chosen by their type string, and null or unknown ones are dropped
 * rather than failing. The mapper holds no state, so one instance can serve any number of calls.
 */
package app.explore

import com.prinelix.novel.app.implicitplaylist.model.ExploreNovelCarousel
import com.prinelix.novel.app.implicitplaylist.model.Novel
import com.prinelix.novel.app.implicitplaylist.model.NovelList
import com.prinelix.novel.app.implicitplaylist.model.NovelTag
import com.prinelix.novel.app.implicitplaylist.model.UpNextChapter
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.PocketTopBooksModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData

class ExploreMapper {

    /**
     * A widget yields a carousel only if it has at least one recognised entity and its orientation
     * is exactly "horizontal_list". A module name equal to "charts" in any letter case becomes
     * null. For example, a horizontal "Charts" widget with two books plus a vertical widget gives
     * one BookCarousel with a null name and two books.
     */
    fun buildCarousels(
        response: List<WidgetModel>,
        index: Int? = null
    ): List<ExploreNovelCarousel> {
        return response.mapNotNull { widget ->
            val entities = mapEntities(widget)
            if (entities.isEmpty() || widget.layoutInfo.orientation != "horizontal_list") {
                return@mapNotNull null
            }
            ExploreNovelCarousel.BookCarousel(
                name = widget.moduleName
                    ?.takeUnless { value -> value.lowercase() == "charts" },
                moduleId = widget.moduleId,
                books = entities.toList()
            )
        }
    }

    fun toNovelList(
        index: Int,
        response: WidgetModel
    ): NovelList {
        // Only recognised entities are kept, so the list can be empty; index is passed through
        // unchanged.
        return NovelList(index, mapEntities(response))
    }

    fun mapRecommendations(
        data: List<ExitRecommendationData.ExitBookModelData?>
    ): List<UpNextChapter> {
        // Null entries are skipped, author is always null, and views and rating stay null when the
        // source values are missing.
        return data.mapNotNull { book ->
            book ?: return@mapNotNull null
            UpNextChapter(
                image = book.imageUrl,
                title = book.bookTitle,
                author = null,
                views = book.views?.toString(),
                rating = book.ratings?.toString(),
                bookId = book.bookId,
                authorUid = book.authorInfo?.uid,
                tags = buildStats(book)
            )
        }
    }

    private fun mapEntities(model: WidgetModel): List<Novel> {
        return model.entities.mapNotNull { entity -> toNovel(entity) }
    }

    private fun buildStats(data: ExitRecommendationData.ExitBookModelData): List<NovelTag> {
        // The stats tag always comes first, even when views and ratings are both null, followed by
        // the book tags in order; a book with two tags yields three entries.
        val stats = mutableListOf<NovelTag>()
        stats.add(
            NovelTag.NovelStats(
                numberOfViews = data.views?.toString(),
                ratings = data.ratings?.toString()
            )
        )
        stats.addAll(mapBookTags(data.bookTag))
        return stats
    }

    /**
     * The data cast follows the type string, so data that does not match its type throws
     * ClassCastException; a null entity or any other type returns null. Each PocketTop50 gets a
     * fresh default TopSourceModel.
     */
    private fun toNovel(entity: BaseEntity<*>?): Novel? {
        val data = entity?.data
        return when (entity?.type) {
            "book" -> Novel.Book(
                chapter = toBookChapter(data as BookModel),
            )
            "pocket_top_50" -> {
                val model = data as PocketTopBooksModel
                Novel.PocketTop50(
                    chapter = toTopChapter(model),
                    topicId = model.topicId,
                    tabText = model.tabText,
                    requestEntityType = model.requestEntityType,
                    leaderBoardImage = model.leaderBoardImage,
                    topSourceModel = TopSourceModel(),
                    name = model.headerText,
                    imageUrl = model.imageUrl ?: ""
                )
            }
            else -> null
        }
    }

    /**
     * Views come from totalPlays and rating from averageRating; both are null when bookStats is
     * missing.
     */
    private fun toBookChapter(model: BookModel): UpNextChapter {
        return UpNextChapter(
            image = model.imageUrl,
            title = model.bookTitle,
            author = model.authorInfo?.fullName,
            views = model.bookStats?.totalPlays?.toString(),
            rating = model.bookStats?.averageRating?.toString(),
            bookId = model.bookId,
            authorUid = model.authorInfo?.uid
        )
    }

    /**
     * Only the title, taken from headerText, and the image are set; both author fields are null.
     */
    private fun toTopChapter(model: PocketTopBooksModel): UpNextChapter {
        return UpNextChapter(
            title = model.headerText,
            image = model.imageUrl,
            author = null,
            authorUid = null,
        )
    }

    private fun mapBookTags(
        tags: List<ExitRecommendationData.ExitBookModelData.BookTag>?
    ): List<NovelTag.BookTag> {
        // Null tags give an empty list, so buildStats then returns the stats entry alone.
        return tags?.map { tag ->
            NovelTag.BookTag(
                color = mapColor(tag.color),
                text = tag.text
            )
        }.orEmpty()
    }

    /**
     * Copies each colour field across, with backgroundColor going to backGroundColor.
     */
    private fun mapColor(
        color: ExitRecommendationData.ExitBookModelData.BookTag.Color
    ): NovelTag.BookTag.Color {
        return NovelTag.BookTag.Color(
            backGroundColor = color.backgroundColor,
            borderColor = color.borderColor,
            textColor = color.textColor
        )
    }

    companion object
}
