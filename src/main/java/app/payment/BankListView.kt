/*
 * Builds a vertical net-banking picker: a "Netbanking" header row followed by one list row that
 * fills up to five bank slots. showTopBanks drives it, adding the header first, then filling the
 * list either straight from the caller's top banks (paytm) or after an asynchronous Razorpay
 * payment-methods fetch whose banks are merged with the top banks. Bank taps and header taps are
 * reported back through PaymentProcessListener together with the gateway string, and Razorpay
 * fetch and parse failures are only recorded to Crashlytics.
 */
package app.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.BankListBinding
import app.databinding.SimpleTextBinding
import app.listener.PaymentProcessListener
import app.share.ImageLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.RazorpayPaymentsFailedException
import com.prinelix.novel.app.payments.models.NetBankingBankDetailModel
import com.prinelix.novel.app.shared.CommonLib
import com.razorpay.PaymentMethodsCallback
import com.razorpay.Razorpay
import org.json.JSONObject

class BankListView(context: Context): LinearLayout(context) {

    /**
     * Pixel size of 48dp, used as both width and height for every bank icon load.
     */
    private val bankIconSize: Int = CommonLib.dpToPx(48.0f).toInt()

    init {
        orientation = VERTICAL
    }

    /**
     * Public, but showTopBanks already calls it, so calling it again yields a second header row.
     */
    fun addHeader() {
        val binding = SimpleTextBinding.inflate(LayoutInflater.from(context))
        binding.messageText.text = "Netbanking" // Set the header text
        addView(binding.root)
    }

    /**
     * Inflates one list row, fills slots 1..n from banks in list order, and appends it to this
     * layout, so rows appear in the order this is called.
     */
    private fun renderBanks(banks: List<NetBankingBankDetailModel>, listener: PaymentProcessListener, gateway: String) {
        val binding = BankListBinding.inflate(LayoutInflater.from(context))
        // Tapping the row header selects the whole gateway rather than a particular bank.
        binding.header.setOnClickListener { listener.selectGateway(gateway) }

        // Only sizes 1 to 5 have a branch; an empty list or one with more than five banks matches
        // none, so the row is added with no slot filled.
        when (banks.size) {
            1 -> {
                val b1 = banks[0]
                binding.bank1.visibility = View.VISIBLE
                // The bank code is kept in the view tag, and the click handler reads the tag when
                // tapped, so the code sent to selectBank is whatever the tag holds at that moment.
                binding.bank1.tag = b1.code
                context.let { ImageLoader.loadImage(it, binding.icon1, b1.imageUrl, bankIconSize, bankIconSize) }
                binding.name1.text = b1.name
                binding.bank1.setOnClickListener { listener.selectBank(binding.bank1.tag.toString(), gateway) }
            }
            2 -> {
                val b1 = banks[0]
                binding.bank1.visibility = View.VISIBLE
                binding.bank1.tag = b1.code
                context.let { ImageLoader.loadImage(it, binding.icon1, b1.imageUrl, bankIconSize, bankIconSize) }
                binding.name1.text = b1.name
                binding.bank1.setOnClickListener { listener.selectBank(binding.bank1.tag.toString(), gateway) }

                val b2 = banks[1]
                binding.bank2.visibility = View.VISIBLE
                binding.bank2.tag = b2.code
                context.let { ImageLoader.loadImage(it, binding.icon2, b2.imageUrl, bankIconSize, bankIconSize) }
                binding.name2.text = b2.name
                binding.bank2.setOnClickListener { listener.selectBank(binding.bank2.tag.toString(), gateway) }
            }
            3 -> {
                val b1 = banks[0]
                binding.bank1.visibility = View.VISIBLE
                binding.bank1.tag = b1.code
                context.let { ImageLoader.loadImage(it, binding.icon1, b1.imageUrl, bankIconSize, bankIconSize) }
                binding.name1.text = b1.name
                binding.bank1.setOnClickListener { listener.selectBank(binding.bank1.tag.toString(), gateway) }

                val b2 = banks[1]
                binding.bank2.visibility = View.VISIBLE
                binding.bank2.tag = b2.code
                context.let { ImageLoader.loadImage(it, binding.icon2, b2.imageUrl, bankIconSize, bankIconSize) }
                binding.name2.text = b2.name
                binding.bank2.setOnClickListener { listener.selectBank(binding.bank2.tag.toString(), gateway) }

                val b3 = banks[2]
                binding.bank3.visibility = View.VISIBLE
                binding.bank3.tag = b3.code
                context.let { ImageLoader.loadImage(it, binding.icon3, b3.imageUrl, bankIconSize, bankIconSize) }
                binding.name3.text = b3.name
                binding.bank3.setOnClickListener { listener.selectBank(binding.bank3.tag.toString(), gateway) }
            }
            4 -> {
                val b1 = banks[0]
                binding.bank1.visibility = View.VISIBLE
                binding.bank1.tag = b1.code
                context.let { ImageLoader.loadImage(it, binding.icon1, b1.imageUrl, bankIconSize, bankIconSize) }
                binding.name1.text = b1.name
                binding.bank1.setOnClickListener { listener.selectBank(binding.bank1.tag.toString(), gateway) }

                val b2 = banks[1]
                binding.bank2.visibility = View.VISIBLE
                binding.bank2.tag = b2.code
                context.let { ImageLoader.loadImage(it, binding.icon2, b2.imageUrl, bankIconSize, bankIconSize) }
                binding.name2.text = b2.name
                binding.bank2.setOnClickListener { listener.selectBank(binding.bank2.tag.toString(), gateway) }

                val b3 = banks[2]
                binding.bank3.visibility = View.VISIBLE
                binding.bank3.tag = b3.code
                context.let { ImageLoader.loadImage(it, binding.icon3, b3.imageUrl, bankIconSize, bankIconSize) }
                binding.name3.text = b3.name
                binding.bank3.setOnClickListener { listener.selectBank(binding.bank3.tag.toString(), gateway) }

                val b4 = banks[3]
                binding.bank4.visibility = View.VISIBLE
                binding.bank4.tag = b4.code
                context.let { ImageLoader.loadImage(it, binding.icon4, b4.imageUrl, bankIconSize, bankIconSize) }
                binding.name4.text = b4.name
                binding.bank4.setOnClickListener { listener.selectBank(binding.bank4.tag.toString(), gateway) }
            }
            5 -> {
                val b1 = banks[0]
                binding.bank1.visibility = View.VISIBLE
                binding.bank1.tag = b1.code
                context.let { ImageLoader.loadImage(it, binding.icon1, b1.imageUrl, bankIconSize, bankIconSize) }
                binding.name1.text = b1.name
                binding.bank1.setOnClickListener { listener.selectBank(binding.bank1.tag.toString(), gateway) }

                val b2 = banks[1]
                binding.bank2.visibility = View.VISIBLE
                binding.bank2.tag = b2.code
                context.let { ImageLoader.loadImage(it, binding.icon2, b2.imageUrl, bankIconSize, bankIconSize) }
                binding.name2.text = b2.name
                binding.bank2.setOnClickListener { listener.selectBank(binding.bank2.tag.toString(), gateway) }

                val b3 = banks[2]
                binding.bank3.visibility = View.VISIBLE
                binding.bank3.tag = b3.code
                context.let { ImageLoader.loadImage(it, binding.icon3, b3.imageUrl, bankIconSize, bankIconSize) }
                binding.name3.text = b3.name
                binding.bank3.setOnClickListener { listener.selectBank(binding.bank3.tag.toString(), gateway) }

                val b4 = banks[3]
                binding.bank4.visibility = View.VISIBLE
                binding.bank4.tag = b4.code
                context.let { ImageLoader.loadImage(it, binding.icon4, b4.imageUrl, bankIconSize, bankIconSize) }
                binding.name4.text = b4.name
                binding.bank4.setOnClickListener { listener.selectBank(binding.bank4.tag.toString(), gateway) }

                val b5 = banks[4]
                binding.bank5.visibility = View.VISIBLE
                binding.bank5.tag = b5.code
                context.let { ImageLoader.loadImage(it, binding.icon5, b5.imageUrl, bankIconSize, bankIconSize) }
                binding.name5.text = b5.name
                binding.bank5.setOnClickListener { listener.selectBank(binding.bank5.tag.toString(), gateway) }
            }
        }

        // Added even when no slot was filled.
        addView(binding.root)
    }

    /**
     * Returns at most five banks, walking the fetched list by index and preferring the top bank at
     * the same index when its code shares a two-character prefix with some fetched bank.
     */
    private fun mergeBankDetails(topBanks: List<NetBankingBankDetailModel>, bankDetailsMap: List<NetBankingBankDetailModel>): List<NetBankingBankDetailModel> {
        val mergedList = ArrayList<NetBankingBankDetailModel>()
        try {
            // Caps the index at 4 and at the last fetched index: 3 fetched banks gives limit 2
            // (indices 0..2), 9 gives 4, and 0 gives -1, so the range is empty and the result is
            // empty.
            val limit = minOf(bankDetailsMap.size - 1, 4)
            for (i in 0..limit) {
                val bankDetail = bankDetailsMap[i]
                if (topBanks.size > i) {
                    val topBank = topBanks[i]
                    // The top bank at this position takes over the full code of the first fetched bank whose two-character prefix its code starts with
                    val matchingBankDetail = bankDetailsMap.find { detail -> topBank.code.startsWith(detail.code.slice(0..1)) }
                    // Assigns the code on the caller's own object, so the top-bank list passed to
                    // showTopBanks keeps the new code after this returns.
                    matchingBankDetail?.let { topBank.code = it.code }
                    // Example: fetched codes ABCD, EFGH, IJKL and one top bank EF9; at i=0 EF9
                    // matches prefix EF, so it becomes EFGH and is added; i=1 and i=2 have no top
                    // bank, giving [top bank EFGH, EFGH, IJKL].
                    mergedList.add(if (matchingBankDetail != null) topBank else bankDetail)
                } else {
                    mergedList.add(bankDetail)
                }
            }
        } catch (e: Exception) {
            // A fetched code shorter than two characters makes slice throw, and then every fetched
            // bank is appended after whatever was already added.
            mergedList.addAll(bankDetailsMap)
        } finally {
            // Because the return is in finally, the method always returns this list and never lets
            // an exception escape.
            return mergedList
        }
    }

    /**
     * Adds the header immediately; banks are shown only for "paytm", or for "razorpay" with a
     * non-null client, and any other combination leaves just the header.
     */
    fun showTopBanks(listOfTopBanks: List<NetBankingBankDetailModel>, paymentProcessListener: PaymentProcessListener, preferredGateway: String, razorpay: Razorpay?) {
        addHeader()

        if (preferredGateway == "paytm") {
            renderBanks(listOfTopBanks, paymentProcessListener, preferredGateway)
        } else if (preferredGateway == "razorpay" && razorpay != null) {
            // The list row is added later from the callback, after the header added above.
            razorpay.getPaymentMethods(object : PaymentMethodsCallback {
                override fun onPaymentMethodsReceived(result: String?) {
                    if (result != null) {
                        try {
                            val bankDetails = ArrayList<NetBankingBankDetailModel>()
                            // Each key of the "netbanking" object becomes a bank, built from its
                            // string value, the key itself, and the logo URL for that key, or ""
                            // when none is returned.
                            val jsonObject = JSONObject(result).getJSONObject("netbanking")
                            val keys = jsonObject.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                // A non-string value throws here, and the catch below then skips
                                // rendering entirely.
                                val value = jsonObject.get(key) as String
                                val bankIcon = razorpay.getBankLogoUrl(key) ?: ""
                                bankDetails.add(NetBankingBankDetailModel(value, key, bankIcon))
                            }

                            val bank = mergeBankDetails(listOfTopBanks, bankDetails)
                            renderBanks(bank, paymentProcessListener, preferredGateway)
                        } catch (e: Exception) {
                            // Any parse or merge failure is only logged, so the view keeps the
                            // header with no bank list.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(RazorpayPaymentsFailedException("razorpay getPaymentMethods empty result for ${CommonLib.getUid3()}"))
                    }
                }
                override fun onError(error: String?) {
                    FirebaseCrashlytics.getInstance().recordException(RazorpayPaymentsFailedException("razorpay getPaymentMethods onError for ${CommonLib.getUid3()}"))
                }
            })
        }
    }

    companion object
}
