/*
 * Tells DiffUtil which rows of a mixed-type list are the same item and whether they changed. Rows
 * with different view types never match. Chapters match by chapterId and wallet plans by
 * productId. Loading, load-more, reminder, rewarded-ad and similar-comics rows match any other row
 * of their own type. Contents are compared with equals.
 */
package app.bookdetail

import androidx.recyclerview.widget.DiffUtil
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.LoadMoreBinderData
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.SimilarComicData
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.radio.prinelix.app.models.ShowReminderData

class BinderDiffCallback : DiffUtil.ItemCallback<ViewTypeItem>() {

    override fun areItemsTheSame(oldItem: ViewTypeItem, newItem: ViewTypeItem): Boolean {
        // The viewType check runs first, so every type-specific rule below only sees rows with
        // equal view types.
        if (
            oldItem.viewType != newItem.viewType
        ) {
            return false
        }
        if (oldItem is ChapterModel && newItem is ChapterModel) {
            return oldItem.chapterId == newItem.chapterId
        }
        if (oldItem is ChapterLoadingItem && newItem is ChapterLoadingItem) {
            return true
        }
        if (oldItem is LoadMoreBinderData) {
            // The cast yields null for a row of another type, so this returns true only when both
            // rows are load-more rows; the next three blocks work the same way.
            return (newItem as? LoadMoreBinderData)?.let {
                true
            } == true
        }
        if (oldItem is ShowReminderData) {
            return (newItem as? ShowReminderData)?.let {
                true
            } == true
        }
        if (oldItem is WalletPlan && newItem is WalletPlan) {
            return oldItem.productId == newItem.productId
        }
        if (oldItem is RewardedAds) {
            return (newItem as? RewardedAds)?.let {
                true
            } == true
        }
        if (oldItem is SimilarComicData) {
            return (newItem as? SimilarComicData)?.let {
                true
            } == true
        }
        // Any other type counts as the same item when both rows have exactly the same runtime
        // class.
        return oldItem::class.java == newItem::class.java
    }

    override fun areContentsTheSame(oldItem: ViewTypeItem, newItem: ViewTypeItem): Boolean {
        // This uses each type's equals; a type that does not override it is unchanged only when it
        // is the same instance.
        return oldItem == newItem
    }
}
