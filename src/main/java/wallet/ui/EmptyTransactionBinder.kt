/*
 * Binds a WalletEmptyTransaction to an inflated icon row, filling its two text views from the
 * model.
 */
package wallet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.wallet.model.WalletEmptyTransaction
import app.databinding.IconRowBinding

class EmptyTransactionBinder : ItemViewBinder<WalletEmptyTransaction, IconRowBinding>() {
    /**
     * Type 8 differs from the types the other binders here return (2, 4, 5, 9).
     */
    override val viewType: Int
        get() = 8

    override fun createBinding(parent: ViewGroup): IconRowBinding {
        // The view is inflated without attaching to parent, because the list container adds item
        // views itself.
        return IconRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * The title goes to primaryText and subTitle goes to secondaryText.
     */
    override fun bindData(binding: IconRowBinding, data: WalletEmptyTransaction, position: Int) {
        binding.primaryText.text = data.title
        binding.secondaryText.text = data.subTitle
    }
}
