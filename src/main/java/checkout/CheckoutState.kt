package checkout

/**
 * Set while a checkout started from the episode list is under way, so a second tap starts none.
 */
object CheckoutState {
    var isCheckoutInProgress = false
}
