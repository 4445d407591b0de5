package searchv2

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.AppViewModel
import com.prinelix.novel.app.mobile.adapters.SearchResultsAdapter2
import com.prinelix.novel.app.mobile.adapters.UserSearchAdapter
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import payment.bridge.ToggleListener

/**
 * A search results section of people: its entries as a vertical list of UserSearchAdapter rows.
 */
class SearchV2UsersWidget(context: Context) : FrameLayout(context) {
    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Entries that are not SearchModels are skipped; showRemove is handed to the rows as given.
     */
    fun bindData(
        context: Context,
        users: List<*>?,
        viewModel: AppViewModel,
        showRemove: Boolean,
        listener: SearchResultsAdapter2.SearchActionListener?,
        emptyListener: ToggleListener?,
        topSource: TopSourceModel?,
        fireBaseEventUseCase: FirebaseEventUseCase
    ) {
        val items = ArrayList(users.orEmpty().filterIsInstance<SearchModel>())
        list.adapter = UserSearchAdapter(
            context, items, viewModel, showRemove, listener, emptyListener, topSource, fireBaseEventUseCase
        )
    }
}
