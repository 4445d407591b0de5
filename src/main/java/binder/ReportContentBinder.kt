package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemTwoTextBinding
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.mobile.adapters.ReportCategoryListener
import com.prinelix.novel.app.models.ReportingCategories

/**
 * One row per report category (view type 19): its name and description; a tap reports the row's
 * position to the listener.
 */
class ReportContentBinder(private val listener: ReportCategoryListener) :
    ItemViewBinder<ReportingCategories, ItemTwoTextBinding>() {

    override val viewType: Int = 19

    override fun createBinding(parent: ViewGroup): ItemTwoTextBinding =
        ItemTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindData(binding: ItemTwoTextBinding, data: ReportingCategories, position: Int) {
        binding.titleText.text = data.name
        binding.subtitleText.text = data.longDescription
        binding.root.setOnClickListener { listener.onReportCategoryClick(position) }
    }
}
