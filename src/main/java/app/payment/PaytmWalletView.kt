/*
 * setUp fills a vertical list with a "Wallet" header, one tappable option row that forwards taps
 * to the listener, and a hidden progress view. The caller then toggles that view with showProgress
 * and hideProgress.
 */
package app.payment

import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.prinelix.toons.R
import app.listener.PaymentProcessListener
import app.databinding.AvatarTextBinding
import app.databinding.SimpleTextBinding

class PaytmWalletView(context: Context) : LinearLayout(context) {
    // Hidden until shown through showProgress()
    private var progressView: View? = null

    init {
        orientation = VERTICAL
        // LayoutTransition animates children being added and changing visibility, such as the
        // progress view appearing.
        layoutTransition = LayoutTransition()
    }

    private fun addPaytmOption(paymentProcessListener: PaymentProcessListener) {
        AvatarTextBinding.inflate(LayoutInflater.from(context)).apply {
            avatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.R1))
            name.text = "Paytm"

            root.setOnClickListener {
                paymentProcessListener.onPaytmSelected()
            }

            addView(root)
        }
    }

    private fun addProgressView() {
        // Until this runs the field is null, so showProgress and hideProgress do nothing before
        // setUp.
        progressView = LayoutInflater.from(context).inflate(R.layout.j3, null)
        progressView?.visibility = View.GONE
        addView(progressView)
    }

    fun hideProgress() {
        progressView?.visibility = View.GONE
    }

    /**
     * Each call appends another header, option and progress view, and the field then points at the
     * newest progress view.
     */
    fun setUp(paymentProcessListener: PaymentProcessListener, preferredGateway: String) {
        addWalletHeader()
        addPaytmOption(paymentProcessListener)
        addProgressView()
    }

    fun addWalletHeader() {
        SimpleTextBinding.inflate(LayoutInflater.from(context)).apply {
            messageText.text = "Wallet"
            addView(root)
        }
    }

    fun showProgress() {
        progressView?.visibility = View.VISIBLE
    }
}
