package feed.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.PlacementTypes
import com.prinelix.novel.app.models.SimilarComicData
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.databinding.SingleFrameBinding
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel
import views.ExploreView
import java.util.WeakHashMap

/**
 * Delegate for SimilarComicData items.
 * Creates an ExploreView in createBinding and binds each item's feed into it.
 */
class SimilarComicDelegate(
    private val exploreViewModel: ExploreViewModel,
    private val childFragmentManager: FragmentManager,
    private val topSourceModel: TopSourceModel,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val placementTypes: PlacementTypes,
    private val sourceComicId: String,
    private val callbacks: AppViewModel? = null
) : ItemViewBinder<ViewTypeItem, ViewDataBinding>() {

    /**
     * The view type must match the SimilarComicData items this delegate binds.
     */
    override val viewType: Int = 43

    /**
     * The ExploreView that createBinding built for each binding; each bind goes into its own.
     */
    private val exploreViews = WeakHashMap<SingleFrameBinding, ExploreView>()

    /**
     * Each call builds a new ExploreView and stores it under the new binding.
     */
    override fun createBinding(parent: ViewGroup): SingleFrameBinding {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SingleFrameBinding.inflate(inflater, parent, false)

        val context = parent.context
        val explore = ExploreView(context, fireBaseEventUseCase).apply {
            // place exploreView inside binding.frame with full width/auto height
            this.setLayoutParams(RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            ))
        }
        // The ExploreView's main view, not the ExploreView itself, is added to the frame.
        binding.frameView.addView(explore.getMainView())
        exploreViews[binding] = explore
        return binding
    }

    override fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        bindSimilarComics(binding as SingleFrameBinding, item as SimilarComicData, position)
    }

    /**
     * The binding argument selects its ExploreView; the feed, paging URLs and adapter position come from each
     * item, and pagePosition is always null.
     */
    fun bindSimilarComics(binding: SingleFrameBinding, data: SimilarComicData, position: Int) {
        // Guard against a binding with no ExploreView (shouldn't happen because createBinding creates it)
        exploreViews[binding]?.bindFeed(
            basePlayerFeedModel = data.basePlayerFeed,
            sourceComicId = sourceComicId,
            adapterPosition = position,
            topSourceModel = topSourceModel,
            exploreViewModel = exploreViewModel,
            childFragmentManager = childFragmentManager,
            placementTypes = placementTypes,
            pagePosition = null,
            nextUrl = data.nextUrl,
            prevUrl = data.prevUrl,
            callback = callbacks
        )
    }
}
