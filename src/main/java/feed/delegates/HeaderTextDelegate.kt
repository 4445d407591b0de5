/*
 * Binds a text header row. It sets the label text, converts the four dp margins of HeaderTextData
 * to pixels on the label's ConstraintLayout params, and picks centered or start gravity.
 */
package feed.delegates

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.common.model.HeaderTextData
import app.databinding.TextOnlyBinding4
import app.share.dpToPixelsInt

class HeaderTextDelegate : ItemViewBinder<ViewTypeItem, ViewDataBinding>() {
    override val viewType: Int = 7

    override fun createBinding(parent: ViewGroup): TextOnlyBinding4 {
        val inflater = LayoutInflater.from(parent.context)
        return TextOnlyBinding4.inflate(inflater, parent, false)
    }

    override fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        bindHeaderText(binding as TextOnlyBinding4, item as HeaderTextData, position)
    }

    fun bindHeaderText(binding: TextOnlyBinding4, data: HeaderTextData, position: Int) {
        binding.labelText.text = data.text

        // Apply margins
        val layoutParams = binding.labelText.layoutParams as ConstraintLayout.LayoutParams
        // All four margins are set on every bind, so a reused row does not keep a previous item's
        // spacing.
        layoutParams.setMargins(
            dpToPixelsInt(data.marginStart),
            dpToPixelsInt(data.marginTop),
            dpToPixelsInt(data.marginEnd),
            dpToPixelsInt(data.marginBottom)
        )
        binding.labelText.layoutParams = layoutParams

        // Apply gravity
        if (data.centerAlign) {
            // Both branches assign gravity, so a row reused from a centered item goes back to
            // START when centerAlign is false.
            binding.labelText.gravity = Gravity.CENTER
        } else {
            binding.labelText.gravity = Gravity.START
        }
    }
}
