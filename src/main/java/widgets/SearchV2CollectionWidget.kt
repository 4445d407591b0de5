/*
 * Builds a collection block in code: a title TextView above a RecyclerView laid out as a
 * two-column grid. bindData only sets the title and hands the module's widget list to a new
 * HierarchicalFeedAdapter. Calling it again on a reused view therefore replaces the whole grid
 * rather than merging into the old one.
 */
package widgets

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.mobile.adapters.HierarchicalFeedAdapter
import com.prinelix.novel.app.models.HierarchicalFeedModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

/**
 * One collection of the search screen: its title over its widgets, two to a row, as
 * HierarchicalFeedAdapter lays them out.
 */
class SearchV2CollectionWidget(context: Context) : LinearLayout(context) {
    private val titleView = TextView(context)
    /**
     * No SpanSizeLookup is set here, so each widget takes one of the two columns.
     */
    private val list = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 2) }

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindData(
        context: Context,
        module: HierarchicalFeedModel,
        topSourceModel: TopSourceModel?,
        fireBaseEventUseCase: FirebaseEventUseCase
    ) {
        titleView.text = module.title
        list.adapter = HierarchicalFeedAdapter(context, module.listOfWidget, topSourceModel, fireBaseEventUseCase)
    }
}
