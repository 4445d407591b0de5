/*
 * Builds adapter lists for a chapter screen by copying an incoming ViewTypeItem list and adding or
 * removing extra rows: a load-more row, a wallet plan, a show reminder and a rewarded ad. The
 * list-building functions return a new mutable list and leave their input untouched.
 * insertWalletPlan and insertRewardedAd also read the adapter's current items, so a row of view
 * type 3 or 35 that the adapter already holds is not added twice. removeLoadMoreItem instead edits
 * the adapter's chapter items in place and notifies the adapter.
 */
package app.tooltip

import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.mobile.adapters.BaseBookAdapter
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.LoadMoreBinderData
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.radio.prinelix.app.models.ShowReminderData
import app.share.isNotEmpty
import app.share.isNotNull

object ChapterListUtils {

fun findFirstLockedChapter(list: List<ChapterModel>?): ChapterModel? {
    if (list == null) return null
    return list.firstOrNull {
        it.isLocked == true
    }
}

fun findLastUnlockedIndex(list: List<ViewTypeItem>?): Int {
    if (list.isNullOrEmpty()) return -1

    // Skips trailing load-more rows; at least one item must not be a LoadMoreBinderData, because
    // last finds nothing otherwise.
    val last = list.last { it !is LoadMoreBinderData }

    // Returns -1 when the final real row is itself an unlocked chapter, so no locked row follows
    // it. Example: [unlocked, unlocked, locked, load-more] gives index 1, while [unlocked,
    // unlocked, load-more] gives -1.
    if (last is ChapterModel && last.isLocked == false) return -1

    return list.indexOfLast {
        it is ChapterModel && it.isLocked == false
    }
}

// When pageToken is set, drops the first item of view type 39 and appends a load-more item
fun withLoadMoreItem(
    baseAdapterList: List<ViewTypeItem>,
    pageToken: String?
): MutableList<ViewTypeItem> {
    val updatedList: MutableList<ViewTypeItem> = baseAdapterList.toMutableList()

    if (pageToken.isNotEmpty()) {
        val index = updatedList.indexOfFirst {
            it.viewType == 39
        }
        if (index > -1) {
            updatedList.removeAt(index)
        }

        updatedList.add(LoadMoreBinderData())
    }

    return updatedList
}

fun insertWalletPlan(
    adapter: BaseBookAdapter?,
    list: List<ViewTypeItem?>?,
    plan: WalletPlan?
): MutableList<ViewTypeItem?> {
    val updatedList: MutableList<ViewTypeItem?> = mutableListOf<ViewTypeItem?>()

    list?.let { updatedList.addAll(it) }

    if (isNotNull(plan)) {

        // With a plan but no rows, returns the empty copy unchanged.
        if (list == null || list.isEmpty()) return updatedList

        val existingPlan = adapter?.getItemsSnapshot()
            ?.firstOrNull { it.viewType == 3 }
        if (existingPlan != null) {
            return updatedList
        }

        val index = updatedList.indexOfFirst {
            it is ChapterModel && it.isLocked == true
        }
        // Inserts before the first locked chapter when that chapter is not at the top. At index 0
        // the plan is inserted only if that chapter's naturalSequenceNumber is 1. Example: [c1
        // unlocked, c2 locked] puts the plan at index 1, while a list starting with a locked
        // chapter numbered 5 gets nothing.
        if (index > 0 || (index > -1 && updatedList[index] is ChapterModel && (updatedList[index] as ChapterModel).naturalSequenceNumber == 1)) {
            //Insert at lock position of chapter
            plan?.let { updatedList.add(index, it) }
        }
    }
    return updatedList
}

fun withShowReminder(
    list: List<ViewTypeItem>?,
    newShowModel: BookModel
): MutableList<ViewTypeItem> {
    val updatedList = mutableListOf<ViewTypeItem>()

    // If there's already a list, copy its content
    list?.let { updatedList.addAll(it) }

    val status = newShowModel.showStatusModel
    // Only create ShowReminderData if required fields exist
    status?.let {
        val reminderItem = ShowReminderData(
            showStatusModel = it
        )
        updatedList.add(reminderItem)
    }

    return updatedList
}


fun insertRewardedAd(
    adapter: BaseBookAdapter?,
    list: List<ViewTypeItem>?,
    ads: RewardedAds?
): MutableList<ViewTypeItem> {
    // isAdsEnabled is true only while SharedState.isAppVisible is false.
    if (ads != null && isAdsEnabled()) {
        if (!list.isNullOrEmpty()) {
            val snapshot = adapter?.getItemsSnapshot()
            val exists = snapshot?.firstOrNull { it.viewType == 35 } != null
            if (!exists) {

                val lastUnlocked = findLastUnlockedIndex(list)

                val isLastChapterUnlocked = adapter?.isLastChapterUnlocked()?:false
                val first = list[0]
                var isFirstChapterLocked = false
                if (first is ChapterModel) {
                    if (first.isLocked == true || first.isAdLocked == true)
                        isFirstChapterLocked = true
                }

                // Show only if not last unlocked
                if ((lastUnlocked > -1 && lastUnlocked < list.size - 1) || (isLastChapterUnlocked && isFirstChapterLocked)) {
                    val updated = list.toMutableList()
                    updated.add(lastUnlocked + 1, ads)
                    return updated
                }
            }
        }
    }
    // No data or should not show, return a copy of the list
    return list?.let { it.toMutableList() }
        ?: mutableListOf()
}

fun removeLoadMoreItem(adapter: BaseBookAdapter?) {
    // Remove the item of view type 39 if it exists
    adapter ?: return
    // Does nothing while the adapter reports that a header should be shown.
    if (adapter.shouldShowHeader()) return

    val snapshot = adapter.getChapterItems()
    snapshot?.let {
        val index = it.indexOfFirst { item -> item.viewType == 39 }
        if (index > -1) {
            // Edits the adapter's own chapter list and notifies the removal at the same index, so
            // the adapter updates only that row.
            it.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }
}

private fun isAdsEnabled(): Boolean {
    return !SharedState.isAppVisible
}
}
