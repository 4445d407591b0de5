/*
 * Shows one tappable payment-option row plus a hidden placeholder view beneath it, reporting taps
 * to the optional listener by option name. Each displayOption call appends a new row and a new
 * placeholder, and placeholderView refers only to the latest one.
 */
package app.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.FrameContainerBinding5
import app.listener.PaymentProcessListener
import com.prinelix.toons.R

class PaymentOptionView(context: Context, val paymentProcessListener: PaymentProcessListener?) :
    LinearLayout(context) {
    init {
        this.orientation = VERTICAL
    }

    private fun addOptionView(name: String) {
        val binding = FrameContainerBinding5.inflate(LayoutInflater.from(context))
        binding.bottomFrame.addView(TextView(context).also { it.text = name })
        // With a null listener, the tap does nothing.
        binding.bottomFrame.setOnClickListener { paymentProcessListener?.selectOption(name) }
        addView(binding.root)

        initPlaceholder()
    }

    private var placeholderView: View? = null
    private fun initPlaceholder() {
        placeholderView = LayoutInflater.from(context).inflate(R.layout.j3, null)
        placeholderView?.visibility = GONE
        addView(placeholderView)
    }


    fun displayOption(name: String) {
        clearOptions()
        addOptionView(name)
    }
    fun clearOptions() {
    }

    fun hidePlaceholder() {
        placeholderView?.visibility = GONE
    }
    /**
     * Before the first displayOption call placeholderView is null, so this does nothing.
     */
    fun showPlaceholder() {
        placeholderView?.visibility = VISIBLE
    }
}
