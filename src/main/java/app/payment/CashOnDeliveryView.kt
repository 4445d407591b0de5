/*
 * Builds a vertical list for the cash-on-delivery payment choice: a text header followed by one
 * tappable row with an icon and a label. Calling setup adds both views and sends a tap on the row
 * to the supplied listener.
 */
package app.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.AvatarTextBinding
import app.databinding.SimpleTextBinding
import com.prinelix.toons.R
import app.listener.PaymentProcessListener

class CashOnDeliveryView(context: Context) : LinearLayout(context) {
    companion object {}

    init {
        this@CashOnDeliveryView.orientation = VERTICAL
    }

    /**
     * The header is added before the option row so that it sits on top. Each call appends another
     * header and row, because earlier children are never cleared.
     */
    fun setup(paymentProcessListener: PaymentProcessListener) {
        addHeader()
        addPayOption(paymentProcessListener)
    }

    private fun addPayOption(paymentProcessListener: PaymentProcessListener) {
        // The binding is inflated without a parent and then added to this layout as a child.
        AvatarTextBinding.inflate(LayoutInflater.from(context)).apply {
            avatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cash_on_delivery))
            this.name.text = "Cash on Delivery - Pay at your Home"
            root.setOnClickListener {
                onOptionClicked(paymentProcessListener, it)
            }
            addView(root)
        }
    }

    private fun onOptionClicked(
        paymentProcessListener: PaymentProcessListener,
        view: View,
    ) {
        paymentProcessListener.onCashOnDeliveryClicked()
    }

    fun addHeader() {
        val headerView = SimpleTextBinding.inflate(LayoutInflater.from(context))
        headerView.apply {
            messageText.text = "Cash on Delivery"
            addView(headerView.root)
        }
    }


}
