/*
 * Shows a single help button in the store list and forwards its taps to the store listener. The
 * bound StoreHelp model is passed in but not read by the view.
 */
package app.store.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.wallet.model.StoreHelp
import app.store.MyStoreListener
import app.databinding.SingleButtonBinding

/**
 * StoreHelpAdapter - Displays the help button in the store list.
 */
class StoreHelpAdapter(
    private val listener: MyStoreListener?
) : ItemViewBinder<StoreHelp, SingleButtonBinding>() {

    override val viewType: Int = 26

    override fun createBinding(parent: ViewGroup): SingleButtonBinding {
        return SingleButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindData(binding: SingleButtonBinding, data: StoreHelp, position: Int) {
        // The listener is attached on each bind. With a null listener, a tap does nothing.
        binding.actionButton.setOnClickListener { onHelpClick(it) }
    }

    private fun onHelpClick(view: View) {
        listener?.onHelpRequested()
    }
}
