package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.ItemTwoTextBinding
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.mobile.adapters.ReportCategoryListener
import com.prinelix.novel.app.models.ReportingCategories

/**
 * One row per report category (view type 19): its name and description; a tap reports the row's
 * position to the listener.
 */
class ReportContentBinder(private val listener: ReportCategoryListener) : ItemViewBinder() {

    override val viewType: Int = 19

    override fun createBinding(parent: ViewGroup): ViewDataBinding =
        ItemTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        val row = binding as ItemTwoTextBinding
        val category = item as ReportingCategories
        row.titleText.text = category.name
        row.subtitleText.text = category.longDescription
        row.root.setOnClickListener { listener.onReportCategoryClick(position) }
    }
}
