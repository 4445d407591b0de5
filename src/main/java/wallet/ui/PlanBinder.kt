/*
 * Binds a WalletPlan row by loading the plan image with Glide and building a price label. In the
 * label, the original value is struck through, both values are bold, and a plain per-month suffix
 * follows. Tapping the row passes the plan to the listener.
 */
package wallet.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.wallet.model.WalletPlan
import app.databinding.TextImageBinding2
import app.store.MyStoreListener

class PlanBinder(
    private val listener: MyStoreListener?
) : ItemViewBinder<WalletPlan, TextImageBinding2>() {
     override val viewType: Int
        get() = 4

    override fun createBinding(parent: ViewGroup): TextImageBinding2 {
        return TextImageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindData(binding: TextImageBinding2, data: WalletPlan, position: Int) {
        Glide.with(binding.iconImage).load(data.imageUrl).into(binding.iconImage)
        binding.labelText.text = SpannableStringBuilder().apply {
            val style = StyleSpan(Typeface.BOLD)
            // len and spanLength are both read before anything is appended, so both are 0 and both
            // spans start at the first character.
            val len = length
            val spann = StrikethroughSpan()
            val spanLength = length
            append(data.helpers.originalValue)
            // The strikethrough covers only originalValue, for example offsets 0 to 3 for "199".
            setSpan(spann, spanLength, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("   ")
            append(data.helpers.amountChargeable)
            // The bold span covers everything appended so far. For example, "199", three spaces
            // and "99" are bold over offsets 0 to 8, while "  /month" stays plain.
            setSpan(style, len, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("  /month")
        }.let {
            // The builder is copied into an immutable SpannedString before assignment.
            SpannedString(it)
        }
        // The listener is reset on every bind so it captures the current item, not one from a
        // recycled row.
        binding.root.setOnClickListener {
            listener?.onPlanSelected(data)
        }
    }
}
