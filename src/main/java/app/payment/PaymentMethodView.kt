/*
 * Builds a vertical list of payment choices on demand: showOptions appends an Other row, a Google
 * Play row and a hidden payment view, in that order. The Google Play row reports one tap to the
 * listener and then ignores further taps until enableSelection is called. The host shows and hides
 * the payment view.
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

class PaymentMethodView(context: Context) : LinearLayout(context) {

    private var paymentView: View? = null
    /**
     * Gates the Google Play row: it is set to true in init and by enableSelection, and cleared by
     * every tap.
     */
    private var selectable = false

    init {
        orientation = VERTICAL
        selectable = true
    }

    private fun addGooglePlayOption(listener: PaymentProcessListener, prodId: String?) {
        val binding = AvatarTextBinding.inflate(LayoutInflater.from(context))
        binding.avatar.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_google_play
            )
        )
        binding.name.text = "Google Play"
        binding.root.setOnClickListener { view -> onGooglePlayClicked(listener, prodId, view) }
        addView(binding.root)
    }

    /**
     * Repeated taps before enableSelection produce only one onGooglePlaySelected call.
     */
    private fun onGooglePlayClicked(listener: PaymentProcessListener, prodId: String?, it: View) {
        if (selectable) listener.onGooglePlaySelected(prodId)
        selectable = false
    }

    private fun addPaymentView() {
        paymentView = LayoutInflater.from(context).inflate(R.layout.payment_view, null)
        paymentView?.visibility = GONE
        addView(paymentView)
    }

    open fun addOtherOption() {
        val view = SimpleTextBinding.inflate(LayoutInflater.from(context))
        view.messageText.text = "Other"
        addView(view.root)
    }

    /**
     * Each call appends a new set of rows; rows that are already present are never removed.
     */
    fun showOptions(paymentProcessListener: PaymentProcessListener, prodId: String?) {
        addOtherOption()
        addGooglePlayOption(paymentProcessListener, prodId)
        addPaymentView()
    }

    fun enableSelection() {
        selectable = true
    }

    /**
     * Has no effect before showOptions, because paymentView is still null until then.
     */
    fun hidePaymentView() {
        paymentView?.visibility = GONE
    }

    fun showPaymentView() {
        paymentView?.visibility = VISIBLE
    }

    companion object
}
