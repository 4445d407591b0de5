/*
 * Builds the rows of a book's chapter list and passes them to a BaseBookAdapter in one update. It
 * starts from the raw chapters and may add a reminder row, a top loading row, a wallet plan and a
 * rewarded ad. It then sets the adapter's selected chapter and banner placements and clears the
 * old load-more row. Finally it appends a new load-more row or a bottom loading row.
 */
package app.bookdetail

import app.tooltip.ChapterListUtils.insertRewardedAd
import app.tooltip.ChapterListUtils.insertWalletPlan
import app.tooltip.ChapterListUtils.removeLoadMoreItem
import app.tooltip.ChapterListUtils.withLoadMoreItem
import app.tooltip.ChapterListUtils.withShowReminder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.mobile.adapters.BaseBookAdapter
import com.prinelix.novel.app.models.BannerPlacements
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.wallet.model.WalletPlan

object ChapterListBuilder {

    fun bindChapters(
        bookModel: BookModel,
        rawChapters: kotlin.collections.List<ViewTypeItem>,
        focusedChapterId: String?,
        selectedPlan: WalletPlan?,
        rewardedAds: RewardedAds?,
        adapter: BaseBookAdapter,
        bannerPlacements: BannerPlacements?,
        showTopLoadMore: Boolean,
        showBottomLoadMore: Boolean
    ) {
        val mutableList =
            rawChapters.toMutableList()

        // The reminder is added only when the book status asks for it, no chapter is focused and
        // nothing more is pending below; otherwise a copy of the raw list is used.
        val list = if (
            bookModel.showStatusModel?.display == true &&
            focusedChapterId == null &&
            !showBottomLoadMore
        ) {
            withShowReminder(rawChapters, bookModel)
        } else {
            mutableList
        }

        if (showTopLoadMore) {
            list.add(0, ChapterLoadingItem)
        }

        val chaptersWithPlan = insertWalletPlan(adapter, list, selectedPlan).filterNotNull()
        val content = insertRewardedAd(adapter, chaptersWithPlan, rewardedAds)

        adapter.setSelectedChapterId(focusedChapterId)
        adapter.setBannerPlacements(bannerPlacements)

        removeLoadMoreItem(adapter)

        val finalList = withLoadMoreItem(
            content,
            if (showBottomLoadMore && focusedChapterId != null && focusedChapterId.isNotEmpty()) {
                null
            } else {
                focusedChapterId
            }
        ).toMutableList()

        // This uses the same condition as above, so a bottom loading row is added only when the
        // focus id was withheld from withLoadMoreItem.
        if (
            showBottomLoadMore &&
            focusedChapterId != null &&
            focusedChapterId.isNotEmpty()
        ) {
            finalList.add(ChapterLoadingItem)
        }

        adapter.onItemsUpdated(finalList)
    }
}
