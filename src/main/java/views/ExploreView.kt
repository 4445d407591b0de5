package views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.BasePlayerFeed
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDetailFeedRecommendationAdapter
import com.prinelix.novel.app.models.PlacementTypes
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

/**
 * One module of similar comics: its title over a horizontal row of the module's comics.
 */
class ExploreView(context: Context, private val fireBaseEventUseCase: FirebaseEventUseCase) : LinearLayout(context) {
    private val titleView = TextView(context)
    private val listView = RecyclerView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addView(listView)
    }

    fun getMainView(): View = this

    /**
     * Shows the module's title and its comics; the comics come from the entities' data, each a comic
     * row (type 45: Gson's parse leaves BookModel's default type at 0, which the adapter draws as a
     * loading card).
     */
    fun bindFeed(
        basePlayerFeedModel: BasePlayerFeed,
        sourceComicId: String,
        adapterPosition: Int,
        topSourceModel: TopSourceModel,
        exploreViewModel: ExploreViewModel,
        childFragmentManager: FragmentManager,
        placementTypes: PlacementTypes,
        pagePosition: Int?,
        nextUrl: String?,
        prevUrl: String?,
        callback: AppViewModel?
    ) {
        titleView.text = basePlayerFeedModel.moduleName
        val comics = basePlayerFeedModel.entities.orEmpty().mapNotNull { it.data as? ViewTypeItem }
            .onEach { if (it is BookModel) it.viewType = 45 }.toMutableList<ViewTypeItem>()
        listView.adapter = ComicDetailFeedRecommendationAdapter(
            context, basePlayerFeedModel.moduleId, comics, fireBaseEventUseCase, topSourceModel, sourceComicId,
            basePlayerFeedModel, exploreViewModel, childFragmentManager, placementTypes, basePlayerFeedModel.moduleName
        )
    }
}
