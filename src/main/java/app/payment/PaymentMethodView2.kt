package app.payment

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.LoginFormBinding2
import app.databinding.PaymentCardBinding
import app.databinding.SimpleTextBinding
import com.kusu.loadingbutton.LoadingButton
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import com.stripe.android.PaymentConfiguration
import app.listener.PaymentProcessListener

/**
 * A vertical LinearLayout that puts a "Debit/Credit Card" header above one gateway's card form: a
 * Stripe card widget for "stripe", or a four-field form shared by "paytm" and "razorpay". Text
 * watchers format the card number and expiry as they are typed and turn the submit button on or
 * off. A click on submit hands the collected values to the PaymentProcessListener.
 */
class PaymentMethodView2(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

     /**
      * Passed unchanged as the second argument of submitPaytmCard. Callers may set it before
      * submitting; it starts empty.
      */
     var currentPaymentMode = ""
    companion object {
        /**
         * Flips the form between shown and hidden, and swaps the header icon to match. When the
         * form is collapsed, each of the four inputs is also passed to
         * CommonLib.hideKeyboardForView.
         */
        private fun toggleCardPanel(paymentMethodView: PaymentMethodView2, v: View) {
            val binding = paymentMethodView.binding
            when {
                binding.formRoot.visibility != VISIBLE -> {
                    binding.formRoot.visibility = VISIBLE
                    binding.logoImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            paymentMethodView.context,
                            R.drawable.ic_panel_expanded
                        )
                    )
                    return
                }
                else -> {
                    binding.formRoot.visibility = GONE
                    binding.logoImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            paymentMethodView.context,
                            R.drawable.ic_panel_collapsed
                        )
                    )
                    CommonLib.hideKeyboardForView(binding.passwordInput)
                    CommonLib.hideKeyboardForView(binding.phoneInput)
                    CommonLib.hideKeyboardForView(binding.emailInput)
                    CommonLib.hideKeyboardForView(binding.codeInput)
                }
            }
        }

        /**
         * Checks the same limits that setSubmitButtonState uses to enable the button, so a click
         * that arrives with fields that are too short does nothing. Any gateway other than "paytm"
         * or "razorpay" also leads to no call.
         */
        private fun submitPayment(
            paymentMethodView: PaymentMethodView2,
            gateway: String,
            listener: PaymentProcessListener,
            v: View
        ) {
            val binding = paymentMethodView.binding

            when {
                TextUtils.isEmpty(binding.passwordInput.text) -> return
                TextUtils.isEmpty(binding.phoneInput.text) -> return
                TextUtils.isEmpty(binding.emailInput.text) -> return
                TextUtils.isEmpty(binding.codeInput.text) -> return
                // A code of at least three characters is required. The formatted card number must
                // be at least 17 characters, for example "1234 5678 9012 34", which is 14 digits
                // plus three spaces. The expiry must be exactly 5 characters, as in "08/27".
                binding.codeInput.text!!.length >= 3 -> {
                    if (binding.phoneInput.text!!.length < 17) return
                    if (binding.emailInput.text!!.length == 5) {
                        when {
                            gateway == "paytm" -> {
                                // Card data as |number|cvv|expiry, with the expiry year prefixed by "20"
                                val balData = "|" + binding.phoneInput.text.toString().replace(" ", "") + "|" +
                                        binding.codeInput.text + "|" + binding.emailInput.text.toString().replace("/","20")
                                // For an expiry of "08/27", the replace gives "082027".
                                listener.submitPaytmCard(balData, paymentMethodView.currentPaymentMode)
                            }
                            gateway == "razorpay" -> {
                                // The expiry is cut by position from "MM/YY", so "08/27" gives
                                // month "08" (slice 0..1) and year "27" (slice 3..4). The spaces
                                // the watcher put in the card number are removed first.
                                listener.submitRazorpayCard(binding.passwordInput.text.toString(),binding.phoneInput.text.toString().replace(" ",""), binding.emailInput.text.toString().slice(0..1), binding.emailInput.text.toString().slice(3..4), binding.codeInput.text.toString())
                            }
                        }
                    }
                }
                else -> return
            }
        }


        /**
         * Does the same expand and collapse as toggleCardPanel, but for the Stripe footer, and
         * leaves the keyboard alone.
         */
        private fun toggleStripePanel(stripeBinding: PaymentCardBinding, paymentMethodView: PaymentMethodView2,v: View) {

            when {
                stripeBinding.footerLayout.visibility != VISIBLE -> {
                    stripeBinding.footerLayout.visibility = VISIBLE
                    stripeBinding.logoImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            paymentMethodView.context,
                            R.drawable.ic_panel_expanded
                        )
                    )
                    return
                }
                else -> {
                    stripeBinding.footerLayout.visibility = GONE
                    stripeBinding.logoImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            paymentMethodView.context,
                            R.drawable.ic_panel_collapsed
                        )
                    )
                }
            }
        }

        /**
         * Reads the card parameters from the Stripe widget and sends them to one of two listener
         * methods, chosen by useAlternate. The parameters may be null when the entered card is not
         * complete, and the listener receives them unchanged.
         */
        private fun submitStripePayment(
            stripeCardView: PaymentCardBinding,
            useAlternate: Boolean,
            listener: PaymentProcessListener,
            saveCard: Boolean,
            v:View
        ) {
            val cardParams = stripeCardView.cardInput.paymentMethodCreateParams

            when {
                useAlternate -> listener.submitStripeCardAlternate(cardParams, saveCard, stripeCardView)
                else -> listener.submitStripeCard(cardParams,saveCard, stripeCardView)
            }
        }
    }

    /**
     * Assigned only in the "paytm"/"razorpay" branch. Every reader of it (toggleCardPanel,
     * submitPayment, setSubmitButtonState and the watchers) is reached only from listeners that
     * the same branch installs.
     */
    private lateinit var binding: LoginFormBinding2

    /**
     * Adds exactly one gateway view under the header. A gateway string that matches no branch adds
     * nothing, which leaves only the header.
     */
    private fun inflateGatewayView(listener: PaymentProcessListener, whichGateway: String, saveCard:Boolean, usePostalCode: Boolean, useAlternate: Boolean) {

        when (whichGateway) {
            "stripe" -> {
                // The card input asks Stripe's configuration for the key, as Stripe(context, key) takes it.
                PaymentConfiguration.init(context, context.getString(R.string.stripe_publishable_key))
                val stripeCardView = PaymentCardBinding.inflate(LayoutInflater.from(context))
                // Sets the required and enabled flags together, so the postal code field is either
                // shown and mandatory or absent.
                if (usePostalCode==true) {
                    stripeCardView.cardInput.postalCodeRequired = true
                    stripeCardView.cardInput.postalCodeEnabled = true
                } else {
                    stripeCardView.cardInput.postalCodeRequired = false
                    stripeCardView.cardInput.postalCodeEnabled = false
                }
                stripeCardView.progressFrame.setOnClickListener(OnClickListener { v -> toggleStripePanel(stripeCardView, this@PaymentMethodView2,v) })

                stripeCardView.submitButton.setOnClickListener{ v -> submitStripePayment(stripeCardView, useAlternate, listener, saveCard, v)}
                addView(stripeCardView.root)
            }
            "paytm", "razorpay" -> {
                val phoneCardView = LoginFormBinding2.inflate(LayoutInflater.from(context))
                // Stored in the field so that the companion methods and setSubmitButtonState can
                // reach the inputs through the view.
                binding = phoneCardView
                phoneCardView.overlay.setOnClickListener { v -> toggleCardPanel(this@PaymentMethodView2, v) }
                phoneCardView.phoneInput.addTextChangedListener(object : TextWatcher {
                    private val space = ' '
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        setSubmitButtonState(binding.submitButton)
                    }

                    // Groups the card number into blocks of four digits, for example "12345"
                    // becomes "1234 5". The edits here re-enter this watcher, and at the new
                    // length neither rule fires again.
                    override fun afterTextChanged(s: Editable?) {
                        s!!
                        // Removes a space left at the end of the text, where the next digit should
                        // go, such as after a backspace.
                        if (s.length > 0 && s.length % 5 == 0) {
                            val c = s[s.length - 1]
                            if (space == c) {
                                s.delete(s.length - 1, s.length)
                            }
                        }
                        // Insert char where needed.
                        if (s.length > 0 && s.length % 5 == 0) {
                            val c = s[s.length - 1]
                            // Only if its a digit where there should be a space we insert a space
                            if (Character.isDigit(c) && TextUtils.split(s.toString(), space.toString()).size <= 3) {
                                s.insert(s.length - 1, space.toString())
                            }
                        }
                        // Below six characters, any drawable set on the number field is cleared.
                        if (s.length<6)
                            binding.phoneInput.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null)
                        // Seven formatted characters, such as "1234 56", are six digits. These are
                        // reported once, without the space, at the moment that length is reached.
                        if (s.length == 7){
                            listener.onCardNumberPrefixEntered(s.toString().replace(" ",""), whichGateway)
                        }
                    }
                })
                phoneCardView.passwordInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        setSubmitButtonState(binding.submitButton)
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
                phoneCardView.emailInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s == null) return
                        // Adds the slash after the month, or removes the month's second digit when the slash is deleted
                        when (s.length) {
                            2 -> when {
                                start==2&&before==1&&!s.toString().contains("/")-> {
                                    binding.emailInput.setText("${s.toString()[0]}")
                                    binding.emailInput.setSelection(1)
                                }
                                else->{
                                    binding.emailInput.setText("$s/")
                                    binding.emailInput.setSelection(3)
                                }
                            }
                        }
                        // Any error shown on the expiry field is cleared on every edit.
                        binding.emailInput.error=null
                        setSubmitButtonState(binding.submitButton)
                    }
                    override fun afterTextChanged(s: Editable?) {
                    }
                } )
                phoneCardView.codeInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        setSubmitButtonState(binding.submitButton)
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
                phoneCardView.submitButton.setOnClickListener { v -> submitPayment(this@PaymentMethodView2, whichGateway, listener,v) }

                addView(phoneCardView.root)
            }
        }
    }

    /**
     * Enables the button and shows "PAY NOW" only when all four fields are non-empty, the code is
     * at least 3 characters, the number is at least 17 characters and the expiry is exactly 5
     * characters. Every other case greys the button out and shows "ENTER CARD DETAILS". It is
     * called from each watcher, so the state follows every keystroke.
     */
    private fun setSubmitButtonState(button: LoadingButton) {
        when {
            TextUtils.isEmpty(binding.passwordInput.text) -> {
                button.setButtonColor(ContextCompat.getColor(context,R.color.card_submit_disabled))
                button.isEnabled = false
                button.isClickable = false
                button.buttonText = "ENTER CARD DETAILS"
            }
            TextUtils.isEmpty(binding.phoneInput.text) -> {
                button.setButtonColor(ContextCompat.getColor(context,R.color.card_submit_disabled))
                button.isEnabled = false
                button.isClickable = false
                button.buttonText = "ENTER CARD DETAILS"
            }
            TextUtils.isEmpty(binding.emailInput.text) -> {
                button.setButtonColor(ContextCompat.getColor(context,R.color.card_submit_disabled))
                button.isEnabled = false
                button.isClickable = false
                button.buttonText = "ENTER CARD DETAILS"
            }
            TextUtils.isEmpty(binding.codeInput.text) -> {
                button.setButtonColor(ContextCompat.getColor(context,R.color.card_submit_disabled))
                button.isEnabled = false
                button.isClickable = false
                button.buttonText = "ENTER CARD DETAILS"
            }
            binding.codeInput.text!!.length >= 3 -> {
                if (binding.phoneInput.text!!.length >= 17) {
                    if(binding.emailInput.text!!.length == 5){
                        button.setButtonColor(ContextCompat.getColor(context,R.color.card_submit_enabled))
                        button.isEnabled = true
                        button.isClickable = true
                        button.buttonText = "PAY NOW"
                    }else {
                        button.setButtonColor(ContextCompat.getColor(context, R.color.card_submit_disabled))
                        button.isEnabled = false
                        button.isClickable = false
                        button.buttonText = "ENTER CARD DETAILS"
                    }
                }else {
                    button.setButtonColor(ContextCompat.getColor(context, R.color.card_submit_disabled))
                    button.isEnabled = false
                    button.isClickable = false
                    button.buttonText = "ENTER CARD DETAILS"
                }
            }
            else -> {
                button.setButtonColor(ContextCompat.getColor(context,R.color.card_submit_disabled))
                button.isEnabled = false
                button.isClickable = false
                button.buttonText = "ENTER CARD DETAILS"
            }
        }
    }

    fun initPaymentView(
        paymentProcessListener: PaymentProcessListener,
        preferredGateway: String,
        saveCard: Boolean,
        usePostalCode: Boolean,
        useAlternate: Boolean
    ){
        // The header is added first so that it sits above the gateway view in the vertical layout.
        // Each call adds another header and another gateway view.
        addCardHeader()
        inflateGatewayView(paymentProcessListener, preferredGateway, saveCard, usePostalCode, useAlternate)
    }

    /**
     * The header "Debit/Credit Card"
     */
    open fun addCardHeader() {
        // Inflated without a parent, then appended as the newest child of this layout.
        val binding = SimpleTextBinding.inflate(LayoutInflater.from(context))
        binding.messageText.text = "Debit/Credit Card"
        addView(binding.root)
    }
}
