/*
 * Renders a blank spacer row. Its height comes from EmptySpaceData.margin, converted from dp to
 * pixels and written back to the placeholder view's layout params.
 */
package feed.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.common.model.EmptySpaceData
import app.databinding.PlaceholderBinding
import app.share.dpToPixelsInt

class EmptySpaceDelegate : ItemViewBinder<ViewTypeItem, ViewDataBinding>() {
    override val viewType: Int = 11

    override fun createBinding(parent: ViewGroup): PlaceholderBinding {
        val inflater = LayoutInflater.from(parent.context)
        return PlaceholderBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        bindEmptySpace(binding as PlaceholderBinding, item as EmptySpaceData, position)
    }

    fun bindEmptySpace(binding: PlaceholderBinding, data: EmptySpaceData, position: Int) {
        // Set height based on margin
        val layoutParams = binding.placeholderView.layoutParams as ViewGroup.MarginLayoutParams
        // The params are assigned back below so the view picks up the new height. For example, a
        // margin of 16 becomes a height of 16 dp in pixels.
        layoutParams.height = dpToPixelsInt(data.margin)
        binding.placeholderView.layoutParams = layoutParams
    }
}
