/*
 * Shows a fixed free-coins promotion row whose subtitle is built from three coloured text
 * fragments, and forwards a tap on the row to the store listener. The bound WalletMoney is not
 * read, so every row of this type shows the same text. The click listener is set once at inflation
 * and does not depend on the bound item.
 */
package wallet.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.wallet.model.WalletMoney
import com.prinelix.toons.R
import app.databinding.ImageTitleSubtitleBinding
import app.store.MyStoreListener

class FreeCoinsBinder(
    private val listener: MyStoreListener?
) : ItemViewBinder<WalletMoney, ImageTitleSubtitleBinding>() {
    override val viewType: Int
        get() = 5

    override fun createBinding(parent: ViewGroup): ImageTitleSubtitleBinding {
        return ImageTitleSubtitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).also { itemBinding ->
            itemBinding.root.setOnClickListener {
                // With a null listener the tap is ignored.
                listener?.onFreeCoinsClicked()
            }
        }
    }

    override fun bindData(binding: ImageTitleSubtitleBinding, data: WalletMoney, position: Int) {
        SpannableString("FREE! ").apply {
            // The span runs from 0 to length, covering the whole 6-character fragment in the
            // regular text colour.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(binding.subtitleText.context, R.color.text_regular)),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assigning rather than appending first clears any text left from a recycled row
            // before the next two fragments are appended.
            binding.subtitleText.text = this
        }
        SpannableString("10 Coins ").apply {
            // Only this fragment uses the highlight colour, so the coin count stands out between
            // the two regular-coloured parts.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(binding.subtitleText.context, R.color.text_highlight)),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subtitleText.append(this)
        }
        SpannableString("For the First Log In").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(binding.subtitleText.context, R.color.text_regular)),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The finished subtitle is one line of three spans: regular, highlight, regular.
            binding.subtitleText.append(this)
        }
    }
}
