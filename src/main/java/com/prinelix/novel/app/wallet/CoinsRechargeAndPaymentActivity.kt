/*
 * Runs the coin wallet's recharge and payment screen. Intent extras either start a recharge for a
 * given plan or open the store fragment. A plan with a non-zero discountValue is priced through
 * the view model and then sent to Google Play Billing, to user choice billing or to the checkout
 * fragment. Play purchases reach the server through acknowledgement, consumption and a status
 * call. They are keyed by an order id held in stored GoogleBillingSyncModel records and in
 * PlayerDefaults.lastVideoUrl. The billing client, a deferred launch runnable and a back-press
 * gate are shared across these callbacks, while EventBus events toggle the loader and finish the
 * activity with the unlocked chapter count as its result.
 */
package com.prinelix.novel.app.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import app.share.isNull
import app.share.roundToTwoDecimals
import app.share.unboxOrFalseSafe
import billing.checkout.CheckoutViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.GoogleBillingSyncModel
import com.prinelix.novel.app.models.PaymentEventDataModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WalletRechargedExtras
import com.prinelix.novel.app.models.payment.OrderStatusModel
import com.prinelix.novel.app.models.payment.PaymentStatusModel
import com.prinelix.novel.app.models.payment.isSuccessTransaction
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.novel.app.payments.models.CashbackTxnResponse
import com.prinelix.novel.app.payments.models.CheckoutOptionGooglePlayModel
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras
import com.prinelix.novel.app.payments.models.PaymentWidgetsWrapperModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.network.exceptions.BillingClientException
import com.prinelix.novel.app.shared.showToastOnMainThread
import com.prinelix.novel.app.wallet.event.WalletRechargedEvent
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams
import com.prinelix.novel.app.wallet.model.DeductCoinApiEvent
import com.prinelix.novel.app.wallet.model.MyStoreFragmentExtras
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.novel.app.wallet.model.getDefaultIfNull
import com.prinelix.toons.R
import app.config.PlayerDefaults
import app.databinding.LottieCardBinding4
import app.dialogs.CtaTextResolver
import app.common.ResponseUtils
import logging.Logger
import org.greenrobot.eventbus.ThreadMode
import app.payment.CheckoutOptionsFragment
import app.payment.OtpVerificationFragment
import payment.PaymentStatusFragment
import app.payment.WalletRechargedSheet
import app.cyrevik.PaymentCancellationSheet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tooltip.Initializer2
import app.wallet.ui.MyStoreFragment
import app.wallet.ui.WalletHistoryFragment
import app.wallet.WalletUseCase
import app.viewmodel.AppViewModel
import java.util.Date

/**
 * Implements BillingClientProvider so hosted fragments reach the client this activity connects and
 * replaces. provideBillingClient returns whatever billingClient holds at call time, including null
 * after a disconnect.
 */
class CoinsRechargeAndPaymentActivity : AppCompatActivity(), CheckoutOptionsFragment.BillingClientProvider {

    /**
     * Inflated in onCreate before setContentView. Its animation view is the loader that the
     * EventBus handlers show and hide.
     */
    lateinit var binding: LottieCardBinding4
    @JvmField
    var billingClient: BillingClient? = null
    /**
     * Lateinit use cases are read by startRecharge, the billing callbacks and onDestroy, so they
     * must be set before any of those run. The component inject call in onCreate runs before all
     * of them.
     */
    lateinit var walletUseCase: WalletUseCase
    private lateinit var genericViewModel: AppViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Used for debug and payment analytics on almost every path, including onDestroy.
     */
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    /**
     * Copied from the INTENT_TYPE extra, with 2 as the default. A value of 1 starts a recharge for
     * the plan extra at once, 2 opens the store fragment, and any other value shows no fragment.
     * backOnOrderComplete, backOnFinish and backOnCancel go back only when it is 1.
     */
    private var intentType = 2
    /**
     * Returned to the caller as the chaptersOffered result extra by onUnlockEvent. It stays 0
     * unless onRechargeDialogResult or onUnlockRechargeResult sets it before DeductCoinApiEvent is
     * posted.
     */
    private var unlockedChapterCount = 0
    /**
     * Holds a purchase launch deferred until billing setup finishes. Both connection listeners run
     * it in onBillingSetupFinished, and onBillingFlowResult clears it so a later reconnect does
     * not launch again.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Cleared in startPurchaseFlow just before the billing flow starts. The failure, cancel,
     * pending, error and tracking paths below set it back to true. While it is false,
     * onBackPressed ignores the press unless the OTP fragment is showing.
     */
    private var backPressAllowed = true

    /**
     * One listener instance is shared by both client builders, so purchases from either billing
     * mode land in onPurchasesUpdated.
     */
    private val billingListener = PurchasesUpdatedListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases ) }


    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.transparentStatusBar(this)
        super.onCreate(savedInstanceState)
        binding = LottieCardBinding4.inflate(layoutInflater)
        setContentView(binding.content)
        // Injection must come before connectBillingClient and readIntentExtras, because those
        // paths reach fireBaseEventUseCase and walletUseCase.
        RadioLyApplication.getInstance().appComponent.inject(this)
        genericViewModel = ViewModelProvider(this).get(AppViewModel::class.java)
        checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        binding.content.fitsSystemWindows = false
        binding.content.requestFitSystemWindows()
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Registered before readIntentExtras because startRecharge can post ShowLoaderEvent
        // straight away, and onShowLoader receives it only once this subscriber is registered.
        EventBus.getDefault().register(this)
        // Starts connecting with onCleanUp false. Setup finishes asynchronously, and then
        // queryInAppProducts processes any in-app purchases Play still reports as owned.
        connectBillingClient(false)
        readIntentExtras()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onDestroy, which sets autoPlayEnabled back to true.
        PlayerDefaults.autoPlayEnabled = false
    }

    override fun onDestroy() {
        CommonLib.logDebug("CoinRechargeAndPaymentActivityDestroy: ")
        CommonLib.trackDebugEvent(fireBaseEventUseCase,"CoinRechargeActivity", "onDestroy()", "", "",)
        super.onDestroy()
        // Unregisters so EventBus stops delivering loader and unlock events to a destroyed
        // activity. The billing connection is then ended and the checkout view model is reset.
        EventBus.getDefault().unregister(this)
        PlayerDefaults.autoPlayEnabled = true
        billingClient?.endConnection()
        checkoutViewModel.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentLoadEvent(contentLoadEvent: ContentLoadEvent?) {
        hideLoader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLoader(showLoaderEvent: ShowLoaderEvent) {
        showLoader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnlockEvent(deductCoinApiEvent: DeductCoinApiEvent) {
        // Any DeductCoinApiEvent finishes the screen with RESULT_OK, whether or not a recharge
        // happened. The caller gets unlockedChapterCount, which must already be set when the event
        // is posted.
        setResult(Activity.RESULT_OK, Intent().putExtra("chaptersOffered", unlockedChapterCount))
        finish()
    }

    private fun readIntentExtras() {
        // With the default of 2, a launch without this extra opens the store.
        intentType = intent.getIntExtra("INTENT_TYPE", 2)

        if (intentType == 1) {
            val moduleName = intent.getStringExtra("moduleName")

            val plan = intent.getParcelableExtra<WalletPlan>("plan")
            val isRecharged = intent.getBooleanExtra("isRechargedFromUnlock", true)
            val bookIdToUnlock = intent.getStringExtra("bookIdToUnlock")
            val episodeCountToUnlock = intent.getIntExtra("episodeCountToUnlock", 1)
            val entityId = intent.getStringExtra("entityId")
            val entityType = intent.getStringExtra("entityType")
            val rewardsUsed = intent.getBooleanExtra("rewardsUsed", false)
            val preferredPG = intent.getStringExtra("preferredPG")

            // For type 1, a missing plan extra shows a toast and finishes before anything touches
            // billing.
            if (isNull(plan)) {
                Toast.makeText(this, "This is an Invalid plan", Toast.LENGTH_SHORT).show()
                finish()
                return
            }

            // Here chapterId takes bookIdToUnlock, while the type-2 branch below takes
            // storyIdToUnlock. Both branches start the builder with 0.
            val chapterUnlockParams = ChapterUnlockParams.Builder(0)
                .bookId(bookIdToUnlock)
                .chapterId(bookIdToUnlock)
                .chapterCountToUnlock(episodeCountToUnlock)
                .entityId(entityId)
                .entityType(entityType)
                .build()

            // isAutoUnlock is passed as false, so a checkout fragment opened for this plan is not
            // added to the back stack.
            startRecharge(moduleName, plan!!, isRecharged, chapterUnlockParams, false, rewardsUsed, preferredPG)
        } else if (intentType == 2) {
            // isRecharge defaults to true when the extra is missing.
            val isRecharge = intent.getBooleanExtra("isRecharge", true)

            val bookIdToUnlock = intent.getStringExtra("bookIdToUnlock")
            val episodeCountToUnlock = intent.getIntExtra("episodeCountToUnlock", 1)
            val storyIdToUnlock = intent.getStringExtra("storyIdToUnlock")
            val entityId = intent.getStringExtra("entityId")
            val entityType = intent.getStringExtra("entityType")
            val rewardsUsed = intent.getBooleanExtra("rewardsUsed", false)

            val chapterUnlockParams = ChapterUnlockParams.Builder(0)
                .bookId(bookIdToUnlock)
                .chapterCountToUnlock(episodeCountToUnlock)
                .chapterId(storyIdToUnlock)
                .entityId(entityId)
                .entityType(entityType)
                .build()

            val myStoreFragmentExtras = MyStoreFragmentExtras.Builder()
                .isRecharge(isRecharge)
                .chapterUnlockParams(chapterUnlockParams)
                .rewardsUsed(rewardsUsed)
                .build()
            showMyStoreFragment(myStoreFragmentExtras)
        }
    }

    /**
     * Replaces the full_screen container without adding to the back stack, so back from the store
     * leaves the activity, subject to backPressAllowed.
     */
    private fun showMyStoreFragment(myStoreFragmentExtras: MyStoreFragmentExtras) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.enter_anim,
                R.animator.exit_anim,
                R.animator.enter_anim, R.animator.exit_anim
            )
            .replace(R.id.full_screen, MyStoreFragment.newInstance(myStoreFragmentExtras))
            .commit()
    }

    /**
     * With onCleanUp true, a ready client is ended and dropped first. A new client is then built
     * in every case with the shared listener and pending purchases enabled. When setup finishes,
     * it queries owned in-app purchases and runs pendingRunnable. A disconnect nulls the field, so
     * later calls through provideBillingClient do nothing.
     */
    private fun connectBillingClient(onCleanUp: Boolean) {
        if (onCleanUp && billingClient != null && billingClient!!.isReady) {
            billingClient?.endConnection()
            billingClient = null
        }

        billingClient = BillingClient.newBuilder(applicationContext).setListener(billingListener)
            .enablePendingPurchases()
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                billingClient = null
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                queryInAppProducts()
                // Runs the launch that onCheckoutOptionsLoaded queued while the client was not yet
                // ready.
                pendingRunnable?.run()
            }
        })
    }

    /**
     * Replaces billingClient with a client that has user choice billing enabled, ending the old
     * one only if it was ready. The extras, isAutoUnlock and model passed here are the ones the
     * user-choice callback later hands to showCheckoutFragment. Setup completion queries owned
     * purchases and runs pendingRunnable, just as in connectBillingClient.
     */
    private fun connectAlternatePaymentBilling(
        extras: CheckoutOptionsFragmentExtras,
        isAutoUnlock: Boolean,
        model: PaymentWidgetsWrapperModel?
    ) {
        if (billingClient != null && billingClient!!.isReady) {
            billingClient?.endConnection()
        }

        // The user picked a non-Google payment option, so fall back to the app's checkout screen
        billingClient = BillingClient.newBuilder(applicationContext).setListener(billingListener)
            .enablePendingPurchases()
            .enableUserChoiceBilling {
                // ContentLoadEvent hides the loader that onCheckoutOptionsLoaded showed while the
                // launch was waiting.
                EventBus.getDefault().post(ContentLoadEvent())
                fireBaseEventUseCase.trackCheckoutEvent("alternate_payment_selected", extras)
                showCheckoutFragment(extras, isAutoUnlock, model)
            }
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                billingClient = null
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                queryInAppProducts()
                pendingRunnable?.run()
            }
        })
    }

    /**
     * Receives the results of purchase flows launched from this activity. On OK, each purchase
     * gets its order id resolved and its stored sync model refreshed, then branches on state.
     * PURCHASED acknowledges and consumes, updates the screen and reports success to the server.
     * PENDING records the state and reports pending, and any other state is treated as a failed
     * pending order. Cancel and all other response codes go through handlePendingOrder.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.tag("GoogleInAppBilling").log("Inside onPurchasesUpdated")
        CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "purchasesUpdatedListenerInit", "", "")
        // Both fragments are read once before the loop, so every purchase in this callback is
        // matched against the screen as it stood when the callback arrived.
        val rechargeFragment: CheckoutOptionsFragment? = this.rechargeFragment
        val paymentStatusFragment:PaymentStatusFragment? = this.paymentStatusFragment

        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "BillingResponseCode", "BillingResponseCode.OK", "",)
                if (purchases != null) {
                    for (purchase in purchases) {
                        logPurchaseDetails(purchase)
                        Logger.tag("GoogleInAppBilling")
                            .log("onPurchasesUpdated: Purchase state: " + purchase.purchaseState)
                        // Order id lookup: accountIdentifiers.obfuscatedAccountId when present, otherwise
                        // PlayerDefaults.lastVideoUrl. The stored sync model gets the state and
                        // token before branching, so later lookups by this id see them.
                        var purchaseOrderId = PlayerDefaults.lastVideoUrl
                        val accountIdentifiers = purchase.accountIdentifiers
                        if (accountIdentifiers != null
                            && accountIdentifiers.obfuscatedAccountId != null
                        ) {
                            purchaseOrderId = accountIdentifiers.obfuscatedAccountId
                        }
                        // A missing record just skips the refresh; the purchase still goes on to
                        // its state branch.
                        val orderData = CommonLib.getGoogleBillingSyncModel(purchaseOrderId)
                        if (orderData != null) {
                            orderData.purchaseState = purchase.purchaseState
                            orderData.googlePurchaseToken = purchase.purchaseToken
                            CommonLib.saveGoogleBillingSyncModel(orderData)
                        }
                        CommonLib.logDebug("PurchaseState : " + purchase.purchaseState)

                        when (purchase.purchaseState) {
                            PurchaseState.PURCHASED -> {
                                CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "getPurchaseState()", "PurchaseState.PURCHASED", "",)
                                // Passes the list with isOwned false. Each PURCHASED entry is
                                // acknowledged and then consumed, and the server update is left to
                                // updateUserTransaction below instead of handleConsumption.
                                handlePurchases(billingResult, purchases, false)
                                val purchaseProductId: String?
                                purchaseProductId =  if(purchase.products.isNotEmpty()) purchase.products[0] else null

                                // Pops the checkout fragment only when it is the current screen
                                // and its Play product id equals this purchase's first product,
                                // for example both coins_120. Otherwise, a visible
                                // PaymentStatusFragment switches to its success state.
                                if(rechargeFragment != null && purchaseProductId != null && purchaseProductId == rechargeFragment.getGooglePlayProductId()){
                                    rechargeFragment.popBackStack()
                                }else if(paymentStatusFragment != null && paymentStatusFragment.isAdded) {
                                    paymentStatusFragment.showSuccessState()
                                }
                                CommonLib.logDebug("updateUserTransaction OrderId : " + purchase.orderId)
                                updateUserTransaction(purchase, "success")
                            }
                            PurchaseState.PENDING -> {
                                CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "getPurchaseState()", "PurchaseState.PENDING", "",)
                                // A pending purchase ends the in-flight flow here. Back is
                                // re-enabled, the stored model takes the PENDING state and the
                                // server is told the order is pending.
                                backPressAllowed = true
                                updatePurchaseState(purchase)
                                updateUserTransaction(purchase, "pending")
                            }
                            else -> {
                                CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "getPurchaseState()", "PurchaseState.FAILED", "",)
                                backPressAllowed = true
                                // Any state other than PURCHASED or PENDING, for example
                                // UNSPECIFIED_STATE, goes to handlePendingOrder as failed.
                                handlePendingOrder(rechargeFragment, "failed")
                            }
                        }
                    }
                }
            }

            BillingResponseCode.USER_CANCELED -> {
                CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "BillingResponseCode", "BillingResponseCode.USER_CANCELED", "",)
                backPressAllowed = true
                // The order reported here comes from PlayerDefaults.lastVideoUrl, not from the
                // purchases list.
                handlePendingOrder(rechargeFragment, "cancelled")
                if(rechargeFragment != null){
                    // The stored payment selection is reset to an empty value with -1 only when
                    // the checkout fragment is on screen.
                    CommonLib.updatePaymentSelection("", -1)
                }
            }

            else -> {
                CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "BillingResponseCode", "BillingResponseCode.FAILED", "",)
                backPressAllowed = true
                handlePendingOrder(rechargeFragment, "failed")
            }

        }
    }

    /**
     * Queries the in-app purchases Play still holds and processes them with isOwned true. Ones
     * bought earlier but never consumed are acknowledged, consumed and then reported to the server
     * as success. Does nothing when the client is null.
     */
    private fun queryInAppProducts() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType("inapp")
            .build()

        provideBillingClient()?.queryPurchasesAsync(params) { result, purchases ->
            handlePurchases(result, purchases, true)
        }
    }

    private fun handlePurchases(result: BillingResult, purchases: List<Purchase>, isOwned: Boolean) {
        if (result.responseCode == BillingResponseCode.OK) {
            for (purchase in purchases) {
                if (purchase.purchaseState == PurchaseState.PURCHASED) {
                    val purchaseOrderId  = purchase.accountIdentifiers!!.obfuscatedAccountId
                    if (purchaseOrderId != null) {
                        val existingOrderData = CommonLib.getGoogleBillingSyncModel(purchaseOrderId)
                        if (existingOrderData != null) {
                            existingOrderData.purchaseState = purchase.purchaseState
                            existingOrderData.googlePurchaseToken = purchase.purchaseToken
                            CommonLib.saveGoogleBillingSyncModel(existingOrderData)
                        }
                    }

                    // Every PURCHASED entry is acknowledged even when no stored record was found;
                    // the chain continues in acknowledgePurchase.
                    provideBillingClient()?.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    ) { billingResult1 -> acknowledgePurchase(billingResult1, purchase, isOwned) }
                }
            }
        } else {
            Logger.tag("GoogleInAppBilling").log("handlePurchaseQueryAsync failed " + result.responseCode)
            FirebaseCrashlytics.getInstance()
                .recordException(BillingClientException("handlePurchaseQueryAsync failed " + result.responseCode))
        }
    }

    /**
     * Last step of the acknowledge-then-consume chain. isOwned true means the purchase came from
     * queryInAppProducts, where no other path reports it, so the success update is sent here.
     * Purchases from onPurchasesUpdated are reported there instead. Failures are recorded along
     * with the purchase token.
     */
    private fun handleConsumption(result: BillingResult, purchase: Purchase, isOwned: Boolean) {
        if (result.responseCode == BillingResponseCode.OK) {
            Logger.tag("GoogleInAppBilling").log("Inside handleConsumptionResponse, consumed successfully")
            if (isOwned) {
                updateUserTransaction(purchase, "success")
            }
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(BillingClientException("handleConsumptionResponse failed " + result.responseCode + " Purchase + " + purchase.purchaseToken))
        }
    }

    /**
     * Without a uid, the walkthrough opens and nothing else runs. A plan with discountValue 0 goes
     * to walletUseCase.fetchPage and onRechargeResponse, with no billing at all. Otherwise extras
     * are built from the plan and plan details are fetched, and onCheckoutOptionsLoaded then
     * chooses Google Play, user choice billing or the checkout fragment. isRecharged is handed to
     * onRechargeResponse as its isAutoUnlock argument.
     */
    fun startRecharge(
        moduleName: String?,
        plan: WalletPlan,
        isRecharged: Boolean,
        chapterUnlockParams: ChapterUnlockParams?,
        isAutoUnlock: Boolean,
        rewardsUsed: Boolean,
        preferredPG: String?
    ) {
        if (CommonLib.getUid() == null) {
            openWalkthrough()
            return
        }

        // getDefaultIfNull yields a non-null ChapterUnlockParams, so the analytics call and the
        // later steps read bookId and entityId directly.
        val safeChapterUnlockParams = chapterUnlockParams.getDefaultIfNull()
        fireBaseEventUseCase.trackPaymentStarted(moduleName, safeChapterUnlockParams.bookId, moduleName, safeChapterUnlockParams.entityId, safeChapterUnlockParams.entityType)
        if (plan.discountValue == 0f) {
            walletUseCase.fetchPage(plan.productId, plan.id).observe(this) {
                onRechargeResponse(plan, safeChapterUnlockParams, isRecharged, it as BaseResponse<*>?)
            }
        } else {
            // For example, bonusCoins 20 and coinsOffered 100 give amountOfCoins 120. With
            // amountChargeable 99, the plan name becomes "Purchase of 120 Coins for 99". The
            // amount passed is discountValue as a Double.
            val extrasBuilder = CheckoutOptionsFragmentExtras.Builder(plan.id.toString(), plan.discountValue.toDouble())
                .amountOfCoins(plan.bonusCoins + plan.coinsOffered)
                .planName("Purchase of " + (plan.bonusCoins + plan.coinsOffered) + " Coins for " + plan.helpers.amountChargeable)
                .moduleName(moduleName)
                .moduleId("")
                .screenName(moduleName)
                .currencyCode(plan.country.currency)
                .locale(CommonLib.getLocale())
                .paymentType(-1)
                .isSubscription(false)
                .isTrial(false)
                .isPremium(false)
                .isRechargedFromUnlock(isRecharged)
                .isCoinPayment(true)
                .coupon(null)
                .rewardsUsed(rewardsUsed)
                .preferredPG(preferredPG)
                .chapterUnlockParams(safeChapterUnlockParams)
                .paymentInitiatedScreen("payment_checkout_screen")
                .productId(plan.productId)

            // This later call replaces the payment_checkout_screen value set in the chain, so the
            // built extras carry payment_feed_screen.
            extrasBuilder.paymentInitiatedScreen("payment_feed_screen")
            val value = extrasBuilder.build()
            // The loader stays up until onCheckoutOptionsLoaded posts ContentLoadEvent.
            EventBus.getDefault().post(ShowLoaderEvent())
            genericViewModel.fetchPlanDetails(value.planId, value.amount, value.chapterUnlockParams?.bookId)
                ?.observe(this) {
                    onCheckoutOptionsLoaded(
                        extrasBuilder,
                        isAutoUnlock,
                        preferredPG,
                        value,
                        it as PaymentWidgetsWrapperModel?
                    )
                }
        }
    }

    /**
     * Handles the coin result from fetchPage. On success it shows WalletRechargedSheet with the
     * cashback message when the result is a CashbackTxnResponse that carries one. Otherwise the
     * sheet gets a generated message for bonusCoins + coinsOffered coins. Dismissing the sheet
     * goes to onRechargeDialogResult. A null or failed response shows its own message, or the
     * generic error when that message is empty.
     */
    private fun onRechargeResponse(
        plan: WalletPlan,
        safeChapterUnlockParams: ChapterUnlockParams,
        isAutoUnlock: Boolean,
        response: BaseResponse<*>?
    ) {
        if (response != null && ResponseUtils.isSuccess(response)) {
            val successMessage = when (val result = response.getResult()) {
                is CashbackTxnResponse -> {
                    result.successMessage ?: CommonLib.getPaymentSuccessMessage(this, plan.bonusCoins + plan.coinsOffered, "payment", null)
                }

                else -> {
                    CommonLib.getPaymentSuccessMessage(this, plan.bonusCoins + plan.coinsOffered, "payment", null)
                }
            }
            val extras = WalletRechargedExtras(successMessage, "", plan.discountValue.toString(), safeChapterUnlockParams.bookId, safeChapterUnlockParams.chapterCountToUnlock)

            WalletRechargedSheet.show(extras, supportFragmentManager)
                .setListener(object : WalletRechargedSheet.Listener {
                    override fun onDismiss(recharged: Boolean, coinBalanceAfterTopUp: Int?) {
                        onRechargeDialogResult(safeChapterUnlockParams, isAutoUnlock, recharged, coinBalanceAfterTopUp)
                    }
                })
        } else {
            if (response != null && response.message.isNotEmpty()) {
                CommonLib.showToast(response.message)
            } else {
                CommonLib.showToast(getString(R.string.generic_error))
            }
        }
    }

    /**
     * Hides the loader, then posts DeductCoinApiEvent in either case, which makes onUnlockEvent
     * finish this activity. For a recharge, the chapter count is stored before that post so the
     * result carries it. A ShowPageOpenEvent with an empty StoryModel then carries the
     * WalletRechargedEvent.
     */
    private fun onRechargeDialogResult(
        safeChapterUnlockParams: ChapterUnlockParams,
        isAutoUnlock: Boolean,
        recharged: Boolean,
        coinBalanceAfterTopUp: Int?
    ) {
        EventBus.getDefault().post(ContentLoadEvent())
        if (recharged) {
            unlockedChapterCount = safeChapterUnlockParams.chapterCountToUnlock
            EventBus.getDefault().post(DeductCoinApiEvent(true, null))
            val showPageOpenEvent = ShowPageOpenEvent(StoryModel("", null, ""), true, TopSourceModel())
            showPageOpenEvent.walletRechargedEvent = WalletRechargedEvent(isAutoUnlock, null)
            EventBus.getDefault().post(showPageOpenEvent)
        } else {
            EventBus.getDefault().post(DeductCoinApiEvent(false, null))
        }
    }

    /**
     * Opens WalletHistoryFragment on the back stack, so back returns to the fragment that was in
     * the container before.
     */
    fun showRechargeFragment() {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.animator.enter_anim,
                R.animator.exit_anim,
                R.animator.enter_anim, R.animator.exit_anim
            )
            .replace(R.id.full_screen, WalletHistoryFragment.createInstance())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Hides the loader, then routes the payment. With no model, the checkout fragment opens with
     * freshly built extras; otherwise the model's orderId becomes the view model's profileId. A
     * preferredPG of "gp" (any case) reconnects a plain client and launches Play billing.
     * ucbEnabled true connects with user choice billing instead, and anything else opens the
     * checkout fragment. A null preferredPG never equals "gp".
     */
    private fun onCheckoutOptionsLoaded(
        extrasBuilder: CheckoutOptionsFragmentExtras.Builder,
        isAutoUnlock: Boolean,
        preferredPG: String?,
        value: CheckoutOptionsFragmentExtras,
        model: PaymentWidgetsWrapperModel?
    ) {
        EventBus.getDefault().post(ContentLoadEvent())
        if (model == null) {
            showCheckoutFragment(extrasBuilder.build(), isAutoUnlock, null)
            return
        }
        checkoutViewModel.profileId = model.orderId

        if (preferredPG.equals("gp", ignoreCase = true)) {
            // The reconnect builds a new client whose setup is asynchronous, so the readiness
            // check below usually finds it not ready and defers the launch to pendingRunnable.
            connectBillingClient(true)
            if (value.productId.isNullOrEmpty() && model.checkoutOptions != null) {
                // Takes the first checkout option of type gp whose data is a
                // CheckoutOptionGooglePlayModel, and writes its googlePlayProductId into the
                // builder.
                val googlePlayProduct = model.checkoutOptions ?.find { checkoutOption -> checkoutOption.type == "gp" && checkoutOption.data is CheckoutOptionGooglePlayModel }
                if(googlePlayProduct !=null) extrasBuilder.productId((googlePlayProduct.data as CheckoutOptionGooglePlayModel).googlePlayProductId)
            }

            // Shows the loader while waiting. onBillingSetupFinished runs the runnable, and
            // onBillingFlowResult hides the loader and clears it.
            if (billingClient == null || !billingClient!!.isReady) {
                EventBus.getDefault().post(ShowLoaderEvent())
                pendingRunnable = Runnable { launchGooglePlayPurchase(value, model)}
            } else {
                launchGooglePlayPurchase(value, model)
            }
        } else if (model.ucbEnabled == true) {
            connectAlternatePaymentBilling(extrasBuilder.build(), isAutoUnlock, model)
            if (value.productId.isNullOrEmpty() && model.checkoutOptions != null) {
                val googlePlayProduct = model.checkoutOptions ?.find { checkoutOption -> checkoutOption.type == "gp" && checkoutOption.data is CheckoutOptionGooglePlayModel }
                if(googlePlayProduct !=null) extrasBuilder.productId((googlePlayProduct.data as CheckoutOptionGooglePlayModel).googlePlayProductId)
            }
            // Same deferral as the gp branch, this time for the user-choice client.
            if (billingClient == null || !billingClient!!.isReady) {
                EventBus.getDefault().post(ShowLoaderEvent())

                pendingRunnable = Runnable { launchUcbPurchase(value, model) }
            } else {
                launchUcbPurchase(value, model)
            }
        } else {
            showCheckoutFragment(extrasBuilder.build(), isAutoUnlock, model)
        }
    }

    /**
     * launchGooglePlayPurchase and launchUcbPurchase both delegate to startPurchaseFlow; the
     * billing mode differs only by which client the connect step built.
     */
    private fun launchGooglePlayPurchase(
        extras: CheckoutOptionsFragmentExtras,
        model: PaymentWidgetsWrapperModel?
    ) {
        startPurchaseFlow(extras, model)
    }

    private fun launchUcbPurchase(
        extras: CheckoutOptionsFragmentExtras,
        model: PaymentWidgetsWrapperModel?
    ) {
        startPurchaseFlow(extras, model)
    }

    /**
     * Replaces the container with CheckoutOptionsFragment. Only with isAutoUnlock is it put on the
     * back stack, so back returns to the previous fragment instead of leaving the activity.
     */
    private fun showCheckoutFragment(
        extras: CheckoutOptionsFragmentExtras,
        isAutoUnlock: Boolean,
        model: PaymentWidgetsWrapperModel?
    ) {
        val transaction = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.animator.enter_anim,
                R.animator.exit_anim,
                R.animator.enter_anim, R.animator.exit_anim
            )
            .replace(R.id.full_screen, CheckoutOptionsFragment.newInstance(extras, model))

        if (isAutoUnlock) {
            transaction.addToBackStack(null)
        }

        transaction.commit()
    }

    /**
     * Opens the walkthrough for a result with show_back and a payment_started screen name.
     * onActivityResult forwards that result to every attached fragment.
     */
    private fun openWalkthrough() {
        val intent = Intent(this, WalkthroughActivity::class.java)
        intent.putExtra("show_back", true)
        intent.putExtra("screen_name", "payment_started")
        startActivityForResult(intent, FeedActivity.feedRequestCode)
    }

    /**
     * Does nothing unless extras.productId and model are both non-null. Otherwise it copies the
     * extras into checkoutViewModel, blocks back presses and shows the loader. It then asks the
     * view model for billing parameters built against the current billingClient, which
     * onBillingFlowResult launches.
     */
    private fun startPurchaseFlow(extras: CheckoutOptionsFragmentExtras, model: PaymentWidgetsWrapperModel?) {
        if (extras.productId != null) {

            if (model != null) {
                fireBaseEventUseCase.trackPaymentMethodInitiated(extras.planId, "googleplay")
                populateCheckoutViewModel(extras)
                backPressAllowed = false
                checkoutViewModel.isSubscription = extras.isPremium.unboxOrFalseSafe()
                checkoutViewModel.lastPosition = extras.paymentType
                EventBus.getDefault().post(ShowLoaderEvent())
                checkoutViewModel.setSourceAndPosition(model.orderId, null)
                checkoutViewModel.launchBilling(extras, billingClient) { params ->
                     onBillingFlowResult(params) }
            }
        }
    }

    /**
     * planId and amount are copied only for coin payments. All the other fields are overwritten on
     * every call.
     */
    private fun populateCheckoutViewModel(extras: CheckoutOptionsFragmentExtras) {
        checkoutViewModel.moduleName = extras.moduleName
        checkoutViewModel.unlockParams = extras.chapterUnlockParams
        checkoutViewModel.isCoinPayment = extras.isCoinPayment
        if (extras.isCoinPayment) {
            checkoutViewModel.planId = extras.planId
            checkoutViewModel.amount = extras.amount
        }
        checkoutViewModel.productName = extras.planName
        checkoutViewModel.productId = extras.productId
        checkoutViewModel.currencyCode = extras.currencyCode
        checkoutViewModel.coupon = extras.coupon
        checkoutViewModel.amountOfCoins = extras.amountOfCoins
        checkoutViewModel.isRechargedFromUnlock = extras.isRechargedFromUnlock
        checkoutViewModel.rewardsUsed = extras.rewardsUsed
    }

    /**
     * Launches the Play purchase sheet and hides the loader. The listed failure codes, an
     * already-owned item and a user cancel each re-enable back and show a message. OK leaves back
     * blocked until the purchase callbacks re-enable it. A null client gives a null code, which
     * matches no branch. pendingRunnable is cleared in every case.
     */
    private fun onBillingFlowResult(params: BillingFlowParams) {
        val responseCode = billingClient?.launchBillingFlow(this, params)?.responseCode
        EventBus.getDefault().post(ContentLoadEvent())

        if (responseCode == BillingResponseCode.BILLING_UNAVAILABLE || responseCode == BillingResponseCode.ERROR
            || responseCode == BillingResponseCode.FEATURE_NOT_SUPPORTED || responseCode == BillingResponseCode.ITEM_NOT_OWNED
            || responseCode == BillingResponseCode.ITEM_UNAVAILABLE || responseCode == BillingResponseCode.SERVICE_DISCONNECTED
            || responseCode == BillingResponseCode.SERVICE_UNAVAILABLE || responseCode == BillingResponseCode.DEVELOPER_ERROR) {
            backPressAllowed = true
            // The code is non-null here because it matched one of the listed values.
            showBillingError(responseCode!!)
        } else if (responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            backPressAllowed = true
            CommonLib.showToast("You are already subscribed!")
        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            backPressAllowed = true
            CommonLib.showToast("User cancelled")
        }
        pendingRunnable = null
    }

    /**
     * Shows WalletRechargedSheet only when the model and its validationMessage are both non-null,
     * and runs onDone when that sheet is dismissed; otherwise nothing is shown and onDone never
     * runs. The local extras shadows the parameter of the same name. With no unlock params, the
     * last argument is the string "null".
     */
    private fun showValidationMessage(
        orderStatusModel: OrderStatusModel?,
        extras: CheckoutOptionsFragmentExtras,
        orderId: String?,
        onDone: () -> Unit
    ) {
        if(orderStatusModel !=null && orderStatusModel.validationMessage !=null){
            val extras = WalletRechargedExtras(
                orderStatusModel.validationMessage,
                orderId ?: "",
                extras.chapterUnlockParams?.bookId,
                extras.chapterUnlockParams?.chapterCountToUnlock.toString()
            )

            WalletRechargedSheet.show(extras, supportFragmentManager)
                .setListener(object : WalletRechargedSheet.Listener {
                    override fun onDismiss(recharged: Boolean, coinBalanceAfterTopUp: Int?) {
                        onDone()
                    }
                })
        }
    }

    private fun hideLoader() {
        binding.animation?.visibility = View.GONE
    }

    private fun showLoader() {
        binding.animation?.visibility = View.VISIBLE
    }

    /**
     * Sends the payment analytics event built from the stored order's extras, with orderId in both
     * order-id positions and google_play as the method. It then sets last purchase date and
     * amount, rounded to two decimals, as user attributes. Any failure there is recorded as
     * non-fatal rather than thrown, and back is re-enabled at the end.
     */
    private fun trackPaymentEvents(googlePlayOrderData: GoogleBillingSyncModel) {
        CommonLib.logDebug("trackFirebasePaymentEvents: " + googlePlayOrderData.orderId)
        CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "trackFirebasePaymentEvents", "Order Id--" + googlePlayOrderData.orderId, "Amount--" + googlePlayOrderData.extras.amount,)
        val params = googlePlayOrderData.extras.chapterUnlockParams.getDefaultIfNull()
        val paymentEventModel = PaymentEventDataModel(
            googlePlayOrderData.orderId,
            googlePlayOrderData.extras.moduleName,
            params.chapterId,
            googlePlayOrderData.extras.moduleName,
            params.entityId,
            params.entityType,
            googlePlayOrderData.extras.coupon,
            googlePlayOrderData.extras.amount,
            googlePlayOrderData.extras.currencyCode,
            "google_play",
            params.bookId,
            googlePlayOrderData.orderId,
            googlePlayOrderData.extras.planId,
            googlePlayOrderData.extras.planName,
            "purchase"
        )

        fireBaseEventUseCase.trackPaymentEvent(paymentEventModel)
        try {
            CommonLib.setMoEngageUserAttribute(this, "last_purchased_date", Date())
            CommonLib.setMoEngageUserAttribute(this, "last_purchased_amount", googlePlayOrderData.extras.amount.roundToTwoDecimals())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Error While Tracking Purchased Amount--" + googlePlayOrderData.extras.amount, e))
        }
        backPressAllowed = true
    }

    /**
     * Wraps the message and the order id (null becomes empty) in a PaymentStatusModel for
     * PaymentCancellationSheet. Dismissing the sheet calls onBackPressed, which still honours
     * backPressAllowed and the OTP check.
     */
    private fun showPaymentStatusDialog(paymentSuccessMessage: PaymentSuccessMessage, orderId: String?) {
        val paymentStatusModel = PaymentStatusModel(paymentSuccessMessage, orderId.orEmpty())

        val cancellationSheet = PaymentCancellationSheet.newInstance(paymentStatusModel,supportFragmentManager)
        cancellationSheet.setDismissListener(object : PaymentCancellationSheet.DismissListener {
            override fun onResult(continuePayment: Boolean) {
                // no-op
            }

            override fun onDismiss() {
                onBackPressed()
            }
        })

    }

    /**
     * The status sheet appears only when AppConfig.successMessageTwo is set; otherwise nothing is
     * shown.
     */
    private fun showPaymentFailure( orderId: String?) {
        if (AppConfig.successMessageTwo != null) {
            AppConfig.successMessageTwo?.let { showPaymentStatusDialog(it , orderId) }
        }
    }

    private fun showPaymentSuccess( orderId: String?) {
        if (AppConfig.successMessageTwo != null) {
            AppConfig.successMessageTwo?.let { showPaymentStatusDialog(it, orderId) }
            return
        }
        showPaymentFailure(orderId)
    }

    /**
     * Pops the checkout fragment if it is attached. If PlayerDefaults.lastVideoUrl holds an order
     * id with a stored sync model, it then reports the status to the server through
     * observeOrderStatus. Without both, nothing is reported.
     */
    private fun handlePendingOrder(fragment: CheckoutOptionsFragment?, status: String) {
        if(fragment !=null && fragment.isAdded) {
            fragment.popBackStack()
        }

        PlayerDefaults.lastVideoUrl?.let {
            val orderData = CommonLib.getGoogleBillingSyncModel(it)
            if(orderData != null){
                observeOrderStatus(PlayerDefaults.lastVideoUrl!!, orderData, fragment, status)
            }
        }
    }
    /**
     * Subscribes for the server status, then at once clears PlayerDefaults.lastVideoUrl and tracks
     * a payment failure. The videoUrl parameter keeps the id for the observer after the shared
     * value is cleared.
     */
    private fun observeOrderStatus(videoUrl: String, orderData: GoogleBillingSyncModel, rechargeFragment: CheckoutOptionsFragment?, status: String) {
        genericViewModel.fetchPaymentStatus(videoUrl, status, "")?.observe(this) {
            handleOrderStatus(rechargeFragment, orderData, status, videoUrl, it as OrderStatusModel?)
        }
        PlayerDefaults.lastVideoUrl = null
        fireBaseEventUseCase.trackPaymentFailed(orderData.extras.moduleName,"",orderData.extras.paymentInitiatedScreen,"","",orderData.extras.currencyCode,orderData.extras.amount, videoUrl)
    }

    /**
     * A non-null server model is shown through the checkout fragment's dialog when a fragment was
     * passed, and directly through showValidationMessage otherwise. A null model falls back to the
     * success or failure status sheet, chosen by the status string.
     */
    private fun handleOrderStatus(
        rechargeFragment: CheckoutOptionsFragment?,
        orderData: GoogleBillingSyncModel,
        status: String,
        videoUrl: String,
        orderStatusModel: OrderStatusModel?
    ) {
        if(orderStatusModel !=null){
            if(rechargeFragment !=null){
                rechargeFragment.showDialogAndInvoke {
                    handleValidatedOrder(orderStatusModel, orderData, videoUrl, rechargeFragment)
                }

            } else {
                showValidationMessage(orderStatusModel, orderData.extras, orderData.orderId) { backOnOrderComplete() }
            }
        }else if(status == "success"){
            showPaymentSuccess(videoUrl)
        }else{
            showPaymentFailure(videoUrl)
        }
    }

    /**
     * With a validation message, the sheet shows videoUrl as its order id, and dismissing it pops
     * the checkout fragment.
     */
    private fun handleValidatedOrder(
        orderStatusModel: OrderStatusModel,
        orderData: GoogleBillingSyncModel,
        videoUrl: String,
        rechargeFragment: CheckoutOptionsFragment?
    ) {
        if(orderStatusModel.validationMessage !=null){
            showValidationMessage(orderStatusModel, orderData.extras, videoUrl) { dismissDialog(rechargeFragment) }
        } else {
            showValidationMessage(orderStatusModel, orderData.extras, orderData.orderId) { backOnOrderComplete() }
        }
    }

    private fun dismissDialog(rechargeFragment: CheckoutOptionsFragment?) {
        rechargeFragment?.popBackStack()
    }

    /**
     * Only a type 1 launch, started straight from a plan, goes back once the order is done.
     */
    private fun backOnOrderComplete() {
        if (intentType == 1) {
            onBackPressed()
        }
    }

    private fun updatePurchaseState(purchase: Purchase) {
        val purchaseOrderId = purchase.accountIdentifiers!!.obfuscatedAccountId
        val orderData = CommonLib.getGoogleBillingSyncModel(purchaseOrderId.orEmpty())
        if (orderData != null) {
            orderData.purchaseState = purchase.purchaseState
            CommonLib.saveGoogleBillingSyncModel(orderData)
        }
    }

    private fun showBillingError(responseCode: Int) {
        showToastOnMainThread(
            CtaTextResolver.getErrorMessage(responseCode, this@CoinsRechargeAndPaymentActivity),
            RadioLyApplication.getInstance()
        )
    }

    private fun updateUserTransaction(purchase: Purchase, status: String) {
        CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "updateUserTransaction", status, "",)
        val purchaseOrderId = purchase.accountIdentifiers?.obfuscatedAccountId

        if (purchaseOrderId != null) {
            CommonLib.logDebug("PurchaseOrderId : $purchaseOrderId")
        }
        if (purchaseOrderId.isNullOrEmpty()) {
            CommonLib.trackDebugEvent(fireBaseEventUseCase,  "CoinRechargeActivity", "updateUserTransaction1", "NO ORDER ID", purchase.purchaseToken,)
            FirebaseCrashlytics.getInstance()
                .recordException(BillingClientException("No Order Id for purchase token " + purchase.purchaseToken))

        } else {
            val orderData = CommonLib.getGoogleBillingSyncModel(purchaseOrderId)
            CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "updateUserTransaction1", purchaseOrderId, "",)

            CommonLib.logDebug("Order Data: $orderData")
            if (orderData != null) {
                CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "updateUserTransaction2", "updateOrderStatusApiCall", "",)

                val finalStatus = status
                val token = purchase.purchaseToken
                genericViewModel.fetchPaymentStatus(purchaseOrderId, status, token)?.observe(this) { syncResult -> val googleSyncModel = syncResult as OrderStatusModel?
                    CommonLib.logDebug("OrderStatusModel Data: $googleSyncModel")
                    if (googleSyncModel != null) {
                        if (googleSyncModel.isSuccessTransaction()) {
                            CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "updateUserTransaction3", "Api Result", "Success Transaction",)
                            trackPaymentEvents(orderData)
                            handleOrderStatusResult(googleSyncModel, orderData, finalStatus)
                            CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "updateUserTransaction4", "trackFirebasePaymentEvents", "",)
                        } else {
                            // Back is re-enabled in both non-success outcomes, so the user can
                            // leave after seeing the message.
                            backPressAllowed = true

                            CommonLib.trackDebugEvent(fireBaseEventUseCase,  "CoinRechargeActivity", "updateUserTransaction3", "Api Result", "Payment State is Not Success",)
                            showValidationMessage(googleSyncModel, orderData.extras, orderData.orderId) { backOnFinish() }
                        }
                    } else {
                        backPressAllowed = true

                        CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "updateUserTransaction3", "Api Result", "Response is Null",)
                        if (finalStatus == "success") {
                            showPaymentSuccess(orderData.orderId)
                        } else {
                            showPaymentFailure(orderData.orderId)
                        }
                    }
                }
            } else {
                CommonLib.trackDebugEvent(fireBaseEventUseCase, "CoinRechargeActivity", "updateUserTransaction2", "NO RECORD FOUND FOR ORDER ID--$purchaseOrderId", purchase.purchaseToken,)
                FirebaseCrashlytics.getInstance()
                    .recordException(BillingClientException("No Record Found for Order Id $purchaseOrderId purchase token ${purchase.purchaseToken}"))
            }
        }
    }

    /**
     * Only a resultStatus of exactly TXN_SUCCESS (case-sensitive) together with a validation
     * message shows the recharge sheet, whose dismissal goes to onUnlockRechargeResult. Another
     * status with a message shows it and goes back for type 1 on dismiss. A null model uses the
     * success or failure sheet. orderData must be non-null on every branch that shows something.
     */
    private fun handleOrderStatusResult(
        googleSyncModel: OrderStatusModel?,
        orderData: GoogleBillingSyncModel?,
        status: String
    ) {
        if(googleSyncModel !=null){
            if(googleSyncModel.resultStatus.equals("TXN_SUCCESS", ignoreCase = false)){
                if(googleSyncModel.validationMessage !=null){
                    val chapterUnlockParams = orderData!!.extras.chapterUnlockParams.getDefaultIfNull()
                    // The pending order id is cleared before the success sheet is shown.
                    PlayerDefaults.lastVideoUrl = null
                    val extras = WalletRechargedExtras(googleSyncModel.validationMessage, orderData.extras.amountOfCoins.toString(), orderData.orderId,chapterUnlockParams.bookId, chapterUnlockParams.chapterCountToUnlock)
                    WalletRechargedSheet.show(extras, supportFragmentManager)
                        .setListener(object : WalletRechargedSheet.Listener {
                            override fun onDismiss(recharged: Boolean, coinBalanceAfterTopUp: Int?) {
                                onUnlockRechargeResult(orderData, chapterUnlockParams, recharged, coinBalanceAfterTopUp)
                            }
                        })
                }
            } else if(googleSyncModel.validationMessage !=null){
                showValidationMessage(googleSyncModel, orderData!!.extras, orderData.orderId) { backOnCancel() }
            }
        }else if(status == "success"){
            showPaymentSuccess(orderData!!.orderId)
        }else{
            showPaymentFailure(orderData!!.orderId)
        }
    }

    /**
     * Hides the loader, and posts WalletRechargedEvent only for a recharge. It stores the chapter
     * count before posting DeductCoinApiEvent so that onUnlockEvent returns it. Finally, it
     * removes the stored sync record for this order, even when the sheet reports no recharge.
     */
    private fun onUnlockRechargeResult(
        orderData: GoogleBillingSyncModel?,
        chapterUnlockParams: ChapterUnlockParams,
        recharged: Boolean,
        coinBalanceAfterTopUp: Int?
    ) {
        EventBus.getDefault().post(ContentLoadEvent())
        if(recharged) {
            EventBus.getDefault().post(WalletRechargedEvent(orderData!!.extras.isRechargedFromUnlock, chapterUnlockParams.chapterId))
        }
        unlockedChapterCount = chapterUnlockParams.chapterCountToUnlock
        EventBus.getDefault().post(DeductCoinApiEvent(recharged))
        CommonLib.clearGoogleBillingSyncModel(orderData!!.orderId)
    }

    private fun backOnCancel() {
        if (intentType == 1) {
            onBackPressed()
        }
    }

    /**
     * On OK, consumes the acknowledged purchase with the same token, which lets the coin product
     * be bought again. Any other code is recorded with the token and the chain stops there, so the
     * purchase stays unconsumed and a later queryInAppProducts returns it again.
     */
    private fun acknowledgePurchase(result: BillingResult, purchase: Purchase, isOwned: Boolean) {
        if (result.responseCode == BillingResponseCode.OK) {
            provideBillingClient()?.consumeAsync(ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            ) { billingResult1, token -> onPurchaseAcknowledged(purchase, isOwned, billingResult1, token ) }

        } else {
            Logger.tag("GoogleInAppBilling").log("handlePurchaseAcknowledgement failed " + result.responseCode)
            FirebaseCrashlytics.getInstance()
                .recordException(BillingClientException("handlePurchaseAcknowledgement failed " + result.responseCode + " Purchase + " + purchase.purchaseToken))
        }
    }

    /**
     * The returned token is not used; handling goes by the original purchase.
     */
    private fun onPurchaseAcknowledged(purchase: Purchase, isOwned: Boolean, billingResult1: BillingResult, token: String?) {
        handleConsumption(billingResult1, purchase, isOwned)
    }

    /**
     * Back presses are dropped while a purchase is in flight. On Paytm's OTP screen back asks
     * whether to leave the payment for its status.
     */
    override fun onBackPressed() {
        val otpScreen = currentFragment as? OtpVerificationFragment
        if (otpScreen != null) {
            otpScreen.toggleOtpDialog()
        } else if (backPressAllowed) {
            super.onBackPressed()
        }
    }

    override fun provideBillingClient(): BillingClient? {
        return billingClient
    }

    /**
     * Forwards every result to each attached fragment, including the walkthrough result requested
     * by openWalkthrough; null entries are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun backOnFinish() {
        if (intentType == 1) {
            onBackPressed()
        }
    }

    /**
     * Returns the checkout fragment only while it is the one in full_screen, and null otherwise.
     * Callers therefore treat a checkout fragment that is not on screen as absent.
     */
    private val rechargeFragment: CheckoutOptionsFragment?
        get() {
            val currentFragment = currentFragment
            if (currentFragment is CheckoutOptionsFragment) {
                return currentFragment
            }
            return null
        }

    private val paymentStatusFragment: PaymentStatusFragment?
        get() {
            val currentFragment = currentFragment
            if (currentFragment is PaymentStatusFragment) {
                return currentFragment
            }
            return null
        }

    /**
     * Whatever fragment currently occupies the full_screen container, or null when the container
     * is empty.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.full_screen)

    /**
     * Records the purchase state, token and order id as a non-fatal BillingClientException. If
     * accountIdentifiers is null, the !! throws, and the catch records that throwable instead.
     */
    private fun logPurchaseDetails(purchase: Purchase?) {
        try {
            if (purchase != null) {
                FirebaseCrashlytics.getInstance()
                    .recordException(BillingClientException("State : " + purchase.purchaseState + ", token : " + purchase.purchaseToken + " OrderId " + purchase.accountIdentifiers!!.obfuscatedAccountId))
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(BillingClientException("Purchase is null"))
            }
        } catch (ex: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
    companion object

}
