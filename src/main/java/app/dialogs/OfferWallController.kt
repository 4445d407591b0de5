/*
 * Builds a recycler adapter whose only item binder is an EarnMoreDelegate. Factory.create wraps a
 * Listener in that delegate, so offer clicks reach the caller with position, id, data and
 * tracking. Binders are registered in init, which relies on the binder property already being set
 * from the constructor.
 */
package app.dialogs

import com.prinelix.novel.app.ads_comics.model.EarnMoreDataModel
import com.prinelix.novel.app.common.base.BaseRecyclerAdapter
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.models.offerWall.Tracking
import feed.delegates.EarnMoreDelegate

class OfferWallController(private val binder: EarnMoreDelegate) : BaseRecyclerAdapter() {

    init {
        registerViewBinders()
    }

    override fun createViewBinders(): List<ItemViewBinder<*, *>> = arrayListOf(binder)

    interface Listener {
        fun onOfferClicked(position: Int, id: String?, data: EarnMoreDataModel?, tracking: Tracking?)
    }

    companion object Factory {
        fun create(listener: Listener): OfferWallController {
            val delegate = EarnMoreDelegate(listener)
            return OfferWallController(delegate)
        }
    }
}
