/*
 * Describes the stages of loading a book, from an empty start through a header-only result to full
 * content with paging and ad data, or a failure carrying a message.
 */
package app.bookdetail

import app.chapter.ChapterProgressState
import com.prinelix.novel.app.models.BannerPlacements
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.wallet.model.WalletPlan

/**
 * Being sealed, a when over these states can be exhaustive without an else branch.
 */
sealed interface BookReaderState {
    data class HeaderLoaded(
        val bookModel: BookModel,
        val isFromCache: Boolean
    ) : BookReaderState

    /**
     * Episodes are typed Any?, so the list may mix item kinds and hold nulls.
     */
    data class ContentReady(
        val bookModel: BookModel,
        val episodes: List<Any?>,
        val scrollToPosition: Int,
        val nextUrl: String?,
        val prevUrl: String?,
        val lastSequenceNumber: Int,
        val paymentOffer: WalletPlan?,
        val hasMore: Boolean,
        val scrollEpoch: Long,
        val comicReaderProgressList: List<ChapterProgressState>?,
        val lastReadChapterIdFromDb: String?,
        val bannerPlacements: BannerPlacements?,
        val rawAdsData: RewardedAds?,
        val isLoadingPreviousPage: Boolean,
        val isLoadingNextPage: Boolean
    ) : BookReaderState

    data object InitialState : BookReaderState
    data class ErrorState(val message: String) : BookReaderState
}
