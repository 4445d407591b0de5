/*
 * A BaseRecyclerAdapter whose only view binder is a SimilarComicDelegate, registered when the
 * adapter is built. The create factory builds that delegate from the explore view model, the child
 * fragment manager, the top source model, the analytics tracker, the placement type and the source
 * comic id, and wraps it in a new adapter.
 */
package com.prinelix.novel.app.mobile.adapters

import androidx.fragment.app.FragmentManager
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.common.base.BaseRecyclerAdapter
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.models.PlacementTypes
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import feed.delegates.SimilarComicDelegate

class SimilarComicsAdapter(
    private val similarComicsBinder: SimilarComicDelegate
) : BaseRecyclerAdapter() {

    /**
     * createViewBinders reads similarComicsBinder, which is already assigned when this init block
     * runs.
     */
    init {
        registerViewBinders()
    }

    override fun createViewBinders(): List<ItemViewBinder<*, *>> {
        return listOf(
            similarComicsBinder
        )
    }

    companion object {
        fun create(
            exploreViewModel: ExploreViewModel,
            childFragmentManager: FragmentManager,
            topSourceModel: TopSourceModel,
            fireBaseEventUseCase: AnalyticsEventTracker,
            placementTypes: PlacementTypes,
            sourceComicId : String
        ): SimilarComicsAdapter {
            return SimilarComicsAdapter(
                SimilarComicDelegate(
                    exploreViewModel,
                    childFragmentManager,
                    topSourceModel,
                    fireBaseEventUseCase,
                    placementTypes,
                    sourceComicId
                )
            )
        }
    }
}
