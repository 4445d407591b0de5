package app.wallet.adapter

import com.prinelix.novel.app.common.base.BaseRecyclerAdapter
import com.prinelix.novel.app.common.base.ItemViewBinder
import wallet.ui.ThresholdCoinBinder

/** The list of unlock options: ThresholdCoin rows, bound by the one binder it is given. */
class ThresholdCoinAdapter(private val binder: ThresholdCoinBinder) : BaseRecyclerAdapter() {

    init {
        registerViewBinders()
    }

    override fun createViewBinders(): List<ItemViewBinder<*, *>> = arrayListOf(binder)
}
