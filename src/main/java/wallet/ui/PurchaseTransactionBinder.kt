/*
 * Binds a WalletPurchaseTransaction to a three-text row showing the plan name, the coins credited
 * and the formatted creation time.
 */
package wallet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.wallet.model.WalletPurchaseTransaction
import app.databinding.ThreeTextBinding

class PurchaseTransactionBinder : ItemViewBinder<WalletPurchaseTransaction, ThreeTextBinding>() {
    override val viewType: Int
        get() = 2

    override fun createBinding(parent: ViewGroup): ThreeTextBinding {
        return ThreeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindData(binding: ThreeTextBinding, data: WalletPurchaseTransaction, position: Int) {
        binding.noteText.text = data.planDisplayName
        binding.titleText.text = data.coinsCredited
        // createTime is parsed as seconds and multiplied by 1000 before formatting. A non-numeric
        // string falls back to 0.
        binding.detailText.text = CommonLib.formatDateIst((data.createTime.toLongOrNull() ?: 0L) * 1000)
    }
}
