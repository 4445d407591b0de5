/*
 * A FrameLayout wrapping one vertical RecyclerView; each bindData call replaces the adapter with a
 * new SearchCollectionAdapter over the filtered collections.
 */
package searchv2

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.mobile.adapters.SearchCollectionAdapter
import com.prinelix.novel.app.models.HierarchicalFeedModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

/**
 * A search results section of collections: one SearchCollectionAdapter row per collection.
 */
class SearchV2CollectionListWidget(context: Context) : FrameLayout(context) {
    /**
     * LinearLayoutManager defaults to vertical, so collections stack one under another.
     */
    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    init {
        // Width matches the parent and height wraps the content, so the list grows with its rows.
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Entries that are not HierarchicalFeedModels are skipped.
     */
    fun bindData(
        context: Context,
        collections: List<*>?,
        topSource: TopSourceModel?,
        fireBaseEventUseCase: FirebaseEventUseCase
    ) {
        // A null list binds an empty adapter; input like [feed, text, feed] keeps the two feeds in
        // their order, copied into a new mutable list.
        val items = collections.orEmpty().filterIsInstance<HierarchicalFeedModel>().toMutableList()
        list.adapter = SearchCollectionAdapter(context, items, topSource, fireBaseEventUseCase)
    }
}
