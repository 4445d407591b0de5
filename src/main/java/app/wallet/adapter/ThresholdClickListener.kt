package app.wallet.adapter

/**
 * What a row of the unlock options tells its screen: which row was picked, and the coins it
 * redeems.
 */
interface ThresholdClickListener {
    fun onItemSelected(position: Int)

    fun onRedeemAmountChanged(redeemAmount: Int) {}
}
