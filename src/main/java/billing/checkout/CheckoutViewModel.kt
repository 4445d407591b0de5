/*
 * Holds the mutable state of a checkout or chapter-unlock flow and starts a Google Play purchase
 * for it. Callers must set profileId through setSourceAndPosition before launchBilling, because
 * both syncPurchase and the billing builder dereference it with !!. launchBilling builds a product
 * query and runs it asynchronously. buildBillingParams then turns the first returned product into
 * BillingFlowParams, saves the transaction through syncPurchase and passes the params to the
 * caller's callback. reset clears the show and unlock fields between flows, and clearStaleEntries
 * prunes recorded transactions in the background.
 */
package billing.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.PlayerDefaults
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.prinelix.novel.app.mobile.events.SingleLiveEvent
import com.prinelix.novel.app.models.GoogleBillingSyncModel
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckoutViewModel : ViewModel() {
    var episodeTitle: String = ""
    var chapterId : String = ""
    var unlockPosition : Int =0
    var isAutoUnlock: Boolean = false
    var isPendingVerify: Boolean = false
    var source: String = ""
    var showId: String = ""
    var hasShow = false
    var unlockParams: ChapterUnlockParams? = null
    var isLoading: Boolean = false
    var isSubscription = false
    var lastPosition: Int? = -1
    var sourceId: String? = null
    var profileId: String? = null
    var productName: String? = null
    var amount: Double = 0.0
    var orderId: String? = null
    var currencyCode: String? = null
    var unlockEvents = SingleLiveEvent<Any>()
    var billingEvents = SingleLiveEvent<Any>()
    var isUnlocking = false
    var isLocked = false
    var moduleName: String? = null
    var isCoinPayment = false
    var planId: String? = null
    var productId: String? = null
    var coupon: String? = null
    var amountOfCoins = 0
    var isRechargedFromUnlock = false
    var rewardsUsed = false

    private fun syncPurchase(transaction: CheckoutOptionsFragmentExtras) {
        // Stores profileId into PlayerDefaults.lastVideoUrl, then saves the transaction under that
        // id with an empty string and 0. Throws if profileId is null.
        PlayerDefaults.lastVideoUrl = profileId!!
        CommonLib.saveGoogleTransaction(
            GoogleBillingSyncModel(
                profileId!!,
                "",
                0,
                transaction
            )
        )
    }

    fun selectShow(showId: String) { this.showId = showId; hasShow = true }
    /**
     * Clears only show and unlock state. Payment fields such as profileId, productId, amount and
     * coupon keep their values.
     */
    fun reset() { showId = ""; hasShow = false; unlockParams = null
        source = ""
        isLocked = false
        episodeTitle = ""
        chapterId = ""
        unlockPosition = 0
        isPendingVerify = false
        isAutoUnlock = false
    }

    // Removes the entries recorded within the last seven days
    fun clearStaleEntries() {
        // Runs on the IO dispatcher in viewModelScope, so it is cancelled when the ViewModel is
        // cleared. Values must be Long and keys String, or the casts throw inside the coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            val iterator = CommonLib.getRecordedTransactions().entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val savedTime = entry.value as Long

                // For example, an entry saved three days ago is at or after the seven-day cutoff
                // and is removed, while one saved eight days ago stays.
                if (savedTime >= System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)) {
                    // Removing through the iterator lets the loop delete from the map it is
                    // walking without a concurrent modification error.
                    iterator.remove()
                    CommonLib.removeRecordedTransaction(entry.key as String)
                }
            }
        }
    }

    fun setSourceAndPosition(profileId: String?, sourceId: String?) {
        this.profileId = profileId
        this.sourceId = sourceId
        // lastPosition defaults to -1, and a null lastPosition is also sent as -1.
        CommonLib.setLastKnownPaytmOrder(this.profileId,lastPosition?: -1)
    }

    fun launchBilling(extras: CheckoutOptionsFragmentExtras,mBillingClient: BillingClient?,cbLaunchBilling: (BillingFlowParams) -> Unit) {
        // A null productId returns at once, with no query and no callback.
        val productId = extras.productId ?: return
        val productItem =
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
        val selectedProduct = QueryProductDetailsParams.newBuilder()

        // A null isCoinPayment counts as false. Coin payments pick SUBS or INAPP from
        // isSubscription, which must then be non-null, and every other payment is queried as SUBS.
        if(extras.isCoinPayment == true){
            if(extras.isSubscription!!){
                productItem.setProductType(BillingClient.ProductType.SUBS)
            } else {
                productItem.setProductType(BillingClient.ProductType.INAPP)
            }
        }
        else
            productItem.setProductType(BillingClient.ProductType.SUBS)


        selectedProduct.setProductList(listOf(productItem.build()))
        // This scope isn't viewModelScope, so clearing the ViewModel doesn't cancel the query.
        // With a null client nothing runs and the callback never fires.
        CoroutineScope(Dispatchers.IO).launch{
            mBillingClient?.queryProductDetailsAsync(selectedProduct.build()) { billingResult, productDetailsResult ->
                buildBillingParams(productDetailsResult!!,extras,cbLaunchBilling)

            }
        }
    }

    // Builds the billing flow params from the first queried product
    private fun buildBillingParams(productDetails: List<ProductDetails>,transaction: CheckoutOptionsFragmentExtras,cbLaunchBilling: (BillingFlowParams) -> Unit) {
        // An empty result returns without calling cbLaunchBilling, so the caller gets no params.
        if (productDetails.isEmpty()) return
        val product = productDetails[0]

        // Only the first subscription offer's token is used.
        val offerToken = product.subscriptionOfferDetails?.get(0)?.offerToken

        val productDetailsParamsList = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)

        // For One-time products, offerToken is null
        if (offerToken != null) {
            productDetailsParamsList.setOfferToken(offerToken)
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsList.build()))
        // The account id is profileId, which must already be set, and the profile id comes from
        // CommonLib.getUid3().
        val billingFlowBuilder = billingFlowParams.setObfuscatedAccountId(profileId!!).setObfuscatedProfileId(CommonLib.getUid3())
        // The transaction is saved before the params are built and handed to the callback, so it
        // is recorded whatever the callback later does.
        syncPurchase(transaction)
        val billingParams = billingFlowBuilder.build()
        cbLaunchBilling(billingParams)
    }

}
