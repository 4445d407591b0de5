/*
 * Binds one coin usage transaction into a three-text row registered as view type 1. The binding is
 * inflated unattached (false), so the RecyclerView attaches the row itself.
 */
package wallet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ThreeTextBinding
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.wallet.model.WalletUsageTransaction

/** Binds a coin usage row (view type 1): what was unlocked, the coins spent and when. */
class AppModule : ItemViewBinder<WalletUsageTransaction, ThreeTextBinding>() {
    override val viewType: Int
        get() = 1

    override fun createBinding(parent: ViewGroup): ThreeTextBinding {
        return ThreeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindData(binding: ThreeTextBinding, data: WalletUsageTransaction, position: Int) {
        binding.noteText.text = data.entityTitle
        binding.titleText.text = data.coinsDebited
        // createTime is taken as seconds and scaled to milliseconds, so "1700000000" becomes
        // 1700000000000. A value that is not numeric falls back to 0, which formats as the epoch.
        binding.detailText.text = CommonLib.formatDateIst((data.createTime.toLongOrNull() ?: 0L) * 1000)
    }
}
