/*
 * Renders each HierarchicalFeedModel category as a SearchV2CollectionWidget built in code, passing
 * it the shared context, topSourceModel and FirebaseEventUseCase when the row is bound.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.models.HierarchicalFeedModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import widgets.SearchV2CollectionWidget

class SearchCollectionAdapter(
    private val context: Context,
    private val categories: MutableList<HierarchicalFeedModel>?,
    private val topSourceModel: TopSourceModel?,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SearchCollectionViewHolder(private val itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun getWidget(): View {
            return itemView
        }

    }

    override fun getItemCount(): Int {
        // A null categories list gives zero rows, so the non-null assertion in onBindViewHolder
        // runs only when the list exists.
        return categories?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val module = categories!![holder.adapterPosition]
        if (holder is SearchCollectionViewHolder) {
            // The cast holds because onCreateViewHolder always wraps a SearchV2CollectionWidget as
            // the holder's view.
            val collectionView = holder.getWidget() as SearchV2CollectionWidget
            collectionView.bindData(context, module, topSourceModel, fireBaseEventUseCase)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val searchLibraryCollectionWidget = SearchV2CollectionWidget(context)
        // The widget is not inflated into parent, so it gets RecyclerView.LayoutParams here: full
        // width, with height set by its content.
        searchLibraryCollectionWidget.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return SearchCollectionViewHolder(searchLibraryCollectionWidget)
    }
}
