package app.listener

import app.databinding.PaymentCardBinding
import com.stripe.android.model.PaymentMethodCreateParams

/**
 * What the checkout's payment views (methods, banks, cards, wallets, cash on delivery) tell the
 * screen that takes the payment.
 */
interface PaymentProcessListener {
    fun onGooglePlaySelected(productId: String?)

    fun selectGateway(gateway: String)

    fun selectBank(bankCode: String, gateway: String)

    fun selectOption(name: String)

    fun onPaytmSelected()

    fun onCashOnDeliveryClicked()

    fun onCardNumberPrefixEntered(cardPrefix: String, gateway: String)

    /** cardData is "|number|cvv|expiry" with the expiry year written in full. */
    fun submitPaytmCard(cardData: String, paymentMode: String)

    fun submitRazorpayCard(name: String, cardNumber: String, expiryMonth: String, expiryYear: String, cvv: String)

    fun submitStripeCard(params: PaymentMethodCreateParams?, saveCard: Boolean, cardView: PaymentCardBinding)

    fun submitStripeCardAlternate(params: PaymentMethodCreateParams?, saveCard: Boolean, cardView: PaymentCardBinding)
}
