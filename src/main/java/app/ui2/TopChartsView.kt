/*
 * Shows top books in a horizontal list and, while binding, logs an impression for every item at
 * once through the analytics use case.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.mobile.adapters.TopBooksAdapter
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.PocketTopBooksModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R

class TopChartsView: FrameLayout {
    constructor(context: Context): super(context)
    fun setItems(context: Context, items: List<*>?, fireBaseEventUseCase: FirebaseEventUseCase, topSourceModel: TopSourceModel) {
        // The inflated root of this layout must be a RecyclerView, or the cast throws.
        val recycleView = LayoutInflater.from(context).inflate(R.layout.d5, null, false) as RecyclerView
        this.addView(recycleView)
        recycleView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycleView.adapter = TopBooksAdapter(context, items as List<BaseEntity<*>>?, fireBaseEventUseCase, topSourceModel)
        items?.let {
            items.forEachIndexed { index, rawItem ->
                val item = (rawItem as BaseEntity<*>).data as PocketTopBooksModel
                // The same topSourceModel is changed on each pass and is also handed to the
                // adapter, so after 3 items it keeps type "charts" and position "2".
                topSourceModel.entityType = "charts"
                topSourceModel.entityPosition = index.toString()
                fireBaseEventUseCase.trackTopBooksImpressionAsync(item, topSourceModel)
            }
        }
    }
}
