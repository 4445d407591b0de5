package searchv2

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.AppViewModel
import com.prinelix.novel.app.mobile.adapters.SearchResultsAdapter
import com.prinelix.novel.app.mobile.adapters.SearchResultsAdapter2
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import payment.bridge.ToggleListener

/**
 * A search results section of shows: its entries as a vertical list of SearchResultsAdapter rows.
 */
class SearchV2ShowWidget(context: Context) : FrameLayout(context) {
    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Entries that are not SearchModels are skipped; showDeleteRow is handed to the rows as given.
     */
    fun bindData(
        context: Context,
        shows: List<*>?,
        viewModel: AppViewModel,
        showDeleteRow: Boolean,
        listener: SearchResultsAdapter2.SearchActionListener?,
        emptyListener: ToggleListener?,
        topSource: TopSourceModel?,
        fireBaseEventUseCase: FirebaseEventUseCase
    ) {
        val items = ArrayList(shows.orEmpty().filterIsInstance<SearchModel>())
        list.adapter = SearchResultsAdapter(
            context, items, viewModel, showDeleteRow, listener, emptyListener, topSource, fireBaseEventUseCase
        )
    }
}
