/*
 * Holds a shared helper that turns an ISO 4217 currency code into a display prefix.
 */
package app.upi

import androidx.recyclerview.widget.RecyclerView
import java.util.Currency

abstract class CurrencyAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        fun formatCurrencySymbol(currencyCode: String?): String {

            if (currencyCode == null) return ""

            val currency = Currency.getInstance(currencyCode)

            val appended = currency.symbol ?: return ""

            // One-character symbols such as "$" are returned bare, and longer ones such as "US$"
            // get a trailing space.
            if (appended.length <= 1) {
                return appended
            }

            return "$appended "
        }
    }

}
