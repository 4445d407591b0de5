package com.prinelix.novel.app.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.BankListBinding
import app.databinding.ReadLaterPlayerBinding
import app.wallet.ui.WalletUnlockSheet
import app.databinding.ButtonRecyclerBinding
import app.store.MyStoreAdapter
import app.wallet.ui.WalletRechargeSheet
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.DeeplinkDataModel
import org.junit.Assert.assertFalse
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowDialog
import app.databinding.DualPanelBinding
import app.payment.SupportEmailFragment
import app.databinding.ListItemBinding
import app.databinding.CheckoutBinding
import app.databinding.PaymentCardBinding
import app.payment.CheckoutPaymentFragment
import app.payment.CheckoutOptionsFragment
import app.payment.OtpVerificationFragment
import app.databinding.SearchFormBinding
import payment.PaymentStatusFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prinelix.novel.app.WalletJobsTest
import com.prinelix.novel.app.mobile.events.ShowCheckoutFragmentForWalletEvent
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.ReaderJobsTest
import com.prinelix.novel.app.mobile.ui.ExploreFragment
import com.prinelix.toons.R
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import app.wallet.ui.MyStoreFragment
import com.prinelix.novel.app.common.base.BaseRecyclerAdapter

/** The coin wallet and payments, from the home container. */
@RunWith(RobolectricTestRunner::class)
class CoinJobsTest {

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppHarness.stopBackend()
    }

    @After
    fun finish() = ReaderJobsTest.finishAll()

    @Test
    fun checkTheCoinBalance() {
        val home = LibraryJobsTest.home()
        val explore = ReaderJobsTest.until("the home tab") { home.getCurrentFragment() as? ExploreFragment }
        ReaderJobsTest.until("the balance in the header") {
            explore.requireView().findViewById<View>(R.id.x5).visibility == View.VISIBLE &&
                explore.requireView().findViewById<TextView>(R.id.y5).text.toString() == "50"
        }
    }

    /** The recharge activity for the first offer plan (changed as given), started as the reader's unlock options start it. */
    private fun recharge(change: (JSONObject) -> Unit = {}): CoinsRechargeAndPaymentActivity {
        val home = LibraryJobsTest.home()
        val offer = WalletJobsTest.call("payment/coins.plans").getJSONObject("result").getJSONObject("offer_plans").getJSONArray("value").getJSONObject(0)
        val plan = Gson().fromJson(offer.also(change).toString(), WalletPlan::class.java)
        Home.post(ShowCheckoutFragmentForWalletEvent("unlock_sheet", plan, true, null, false, null))
        return ReaderJobsTest.build(CoinsRechargeAndPaymentActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    /** The checkout's activity and options screen. */
    private fun checkout(): Pair<CoinsRechargeAndPaymentActivity, View> {
        val checkout = recharge()
        return checkout to ReaderJobsTest.until("the checkout options") {
            checkout.supportFragmentManager.fragments.filterIsInstance<CheckoutOptionsFragment>().firstOrNull()?.view
        }
    }

    private fun tap(root: View, text: String) =
        Home.click(generateSequence<View>(Home.views<TextView>(root).first { it.text.toString() == text }) { it.parent as? View }.first { it.hasOnClickListeners() })

    @Suppress("UNCHECKED_CAST")
    private fun orders() = (Home.backend(backend, "orders") as Map<String, JsonObject>).values.filter { it.get("uid").asString == "u1" }


    @Test
    fun buyCoinsWithPlayBilling() {
        val (_, options) = checkout()
        assertTrue(LibraryJobsTest.texts(options).contains("Purchase of 140 Coins for ₹99"))
        // Google Play: no store answers here, so nothing is charged; the order stays open and the balance as it was.
        tap(options, "Google Play")
        assertEquals("2" to "PENDING", orders().last().let { it.get("plan_id").asString to it.get("state").asString })
        assertEquals("Balance: 50 coins", WalletJobsTest.call("payment/coins.plans").getString("message"))
    }

    @Test
    fun payThroughPaytmAndSeeTheStatus() {
        val (checkout, options) = checkout()
        // Net banking through Paytm, which refuses here: the order fails and the status screen shows the failure.
        val banks = Home.all(options).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? BankListBinding }
        Home.click(banks.bank1)
        val status = ReaderJobsTest.until("the payment status") {
            checkout.supportFragmentManager.fragments.filterIsInstance<PaymentStatusFragment>().firstOrNull()?.view
        }
        ReaderJobsTest.until("the failure shown") { DataBindingUtil.getBinding<ListItemBinding>(status)!!.row.visibility == View.VISIBLE }
        assertEquals("FAILED", orders().last().get("state").asString)
    }

    @Test
    fun askSupportByEmail() {
        val (checkout, options) = checkout()
        Home.click(Home.all(options).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? BankListBinding }.bank1)
        val status = ReaderJobsTest.until("the payment status") {
            checkout.supportFragmentManager.fragments.filterIsInstance<PaymentStatusFragment>().firstOrNull()?.view
        }
        // The status screen's contact-support button opens the support sheet; its email row opens the mail app.
        Home.click(DataBindingUtil.getBinding<ListItemBinding>(status)!!.actionButton)
        val sheet = ReaderJobsTest.until("the support sheet") { checkout.supportFragmentManager.findFragmentByTag("support") as? SupportEmailFragment }
        Home.click((sheet.bindingOrNull as DualPanelBinding).leftPanel)
        val mail = ReaderJobsTest.until("the mail app") { shadowOf(checkout).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("mailto:?to=support@app.example", mail.dataString)
    }

    @Test
    fun readTheCoinFaqOnTheUnlockSheet() {
        AppHarness.start()
        val feed = ReaderJobsTest.openFeed()
        EventBus.getDefault().post(OpenBookEvent("c1", 3, "c1e3", source = "test"))
        val reader = ReaderJobsTest.until("the reader starts") {
            generateSequence { shadowOf(feed).nextStartedActivity }.firstOrNull { it.component?.className == FolioActivity::class.java.name }
        }
        val folio = ReaderJobsTest.build(FolioActivity::class.java, reader)
        // A locked episode's unlock sheet: its FAQ icon opens the coin questions that came with its unlock options.
        val sheet = ReaderJobsTest.until("the unlock sheet") { folio.supportFragmentManager.fragments.firstOrNull { it is WalletUnlockSheet } as WalletUnlockSheet? }
        val faq = ReaderJobsTest.until("the FAQ icon") { (sheet.bindingOrNull as ReadLaterPlayerBinding?)?.ivFaq?.takeIf { it.visibility == View.VISIBLE } }
        Home.click(faq)
        ReaderJobsTest.until("the coin questions") { LibraryJobsTest.texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("Coins and unlocks") }
    }

    /** A locked episode of a series, too dear for the signed-in reader: the unlock sheet's button opens the recharge sheet with the store's plans; closing it leaves the home. */
    @Test
    fun tooFewCoinsOpenTheRechargeSheet() {
        Home.start("dev@example.com")
        val feed = ReaderJobsTest.openFeed()
        EventBus.getDefault().post(ComicDirectPlayEvent(null, null, DeeplinkDataModel("v1", null, 3, "reel")))
        val sheet = ReaderJobsTest.until("the unlock sheet") { feed.supportFragmentManager.fragments.firstOrNull { it is WalletUnlockSheet } as WalletUnlockSheet? }
        Home.click(ReaderJobsTest.until("buy coins") { (sheet.bindingOrNull as ReadLaterPlayerBinding?)?.button?.takeIf { it.text.toString() == "Buy coins" } })
        val recharge = ReaderJobsTest.until("the recharge sheet") { feed.supportFragmentManager.fragments.firstOrNull { it is WalletRechargeSheet } as WalletRechargeSheet? }
        val plans = (Home.backend(backend, "data") as JsonObject).getAsJsonArray("coin_plans").map { it.asJsonObject.get("product_id").asString }
        val shown = ReaderJobsTest.until("the plans") { (recharge.bindingOrNull as ButtonRecyclerBinding?)?.listView?.adapter as MyStoreAdapter? }
        assertEquals(plans.toSet(), shown.getItems().filterIsInstance<WalletPlan>().map { it.productId }.toSet())
        Home.click((recharge.bindingOrNull as ButtonRecyclerBinding).closeIcon)
        assertTrue(feed.supportFragmentManager.fragments.none { it is WalletRechargeSheet })
        assertFalse(feed.isFinishing)
    }

    @Test
    fun readTheCoinFaqOnTheReelUnlockSheet() {
        Home.start("dev@example.com")
        val feed = ReaderJobsTest.openFeed()
        EventBus.getDefault().post(ComicDirectPlayEvent(null, null, DeeplinkDataModel("v1", null, 3, "reel")))
        // A locked episode's unlock sheet over the series player: its FAQ icon opens the coin questions that came with its unlock options,
        // and the server's earn-more button shows beside them, as on the reader's paywall.
        val sheet = ReaderJobsTest.until("the unlock sheet") { feed.supportFragmentManager.fragments.firstOrNull { it is WalletUnlockSheet } as WalletUnlockSheet? }
        ReaderJobsTest.until("earn more") { (sheet.bindingOrNull as ReadLaterPlayerBinding?)?.earnMoreButton?.takeIf { it.isShown && it.text.toString() == "Earn more coins" } }
        val faq = ReaderJobsTest.until("the FAQ icon") { (sheet.bindingOrNull as ReadLaterPlayerBinding?)?.ivFaq?.takeIf { it.visibility == View.VISIBLE } }
        Home.click(faq)
        ReaderJobsTest.until("the coin questions") { LibraryJobsTest.texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("Coins and unlocks") }
    }

    @Test
    fun payWithRazorpay() {
        val (checkout, options) = checkout()
        // The net-banking header picks the gateway as a whole (Razorpay); its stand-in answers unpaid, and the
        // status screen keeps the order pending.
        Home.click(Home.all(options).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? BankListBinding }.header)
        val status = ReaderJobsTest.until("the payment status") {
            checkout.supportFragmentManager.fragments.filterIsInstance<PaymentStatusFragment>().firstOrNull()?.view
        }
        ReaderJobsTest.until("pending shown") { DataBindingUtil.getBinding<ListItemBinding>(status)!!.details.visibility == View.VISIBLE }
        assertEquals("PENDING", orders().last().get("state").asString)
    }

    @Test
    fun askForCashbackOnAFreePlan() {
        // A plan with nothing to pay is credited as a cashback transaction; this server grants none, and its word is shown.
        recharge { it.put("discounted_value", 0) }
        ReaderJobsTest.until("the server's answer") { ShadowToast.getTextOfLatestToast() == "No cashback for Asha Rao on this plan" }
        assertEquals("Balance: 50 coins", WalletJobsTest.call("payment/coins.plans").getString("message"))
    }

    /** The status screen that the checkout's activity shows in its place. */
    private fun statusOf(checkout: CoinsRechargeAndPaymentActivity) = DataBindingUtil.getBinding<ListItemBinding>(ReaderJobsTest.until("the payment status") {
        checkout.supportFragmentManager.fragments.filterIsInstance<PaymentStatusFragment>().firstOrNull()?.view
    })!!

    @Test
    fun payWithThePaytmWallet() {
        val (checkout, options) = checkout()
        // The wallet's Paytm row asks Paytm for a code to the user's phone; the stand-in refuses the typed code.
        tap(options, "Paytm")
        val otp = ReaderJobsTest.until("the code screen") { checkout.supportFragmentManager.fragments.filterIsInstance<OtpVerificationFragment>().firstOrNull()?.view }
        val form = DataBindingUtil.getBinding<SearchFormBinding>(otp)!!
        assertEquals("Please enter OTP sent by Paytm on 9000000001", form.errorText.text.toString())
        form.searchInput.setText("123456")
        ReaderJobsTest.until("the code refused") { form.searchInput.error?.toString() == "Incorrect OTP" }
        // Back leaves the payment for its status: the order failed, and the status screen says so.
        checkout.onBackPressed()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Leave")
        val status = statusOf(checkout)
        ReaderJobsTest.until("the failure shown") { status.row.visibility == View.VISIBLE }
        assertEquals("FAILED", orders().last().get("state").asString)
    }

    @Test
    fun payWithAUpiApp() {
        val (checkout, options) = checkout()
        // A UPI app from the server's list pays through Razorpay's UPI flow, whose stand-in answers unpaid: the order stays pending.
        tap(options, "com.phonepe.app")
        val status = statusOf(checkout)
        ReaderJobsTest.until("pending shown") { status.details.visibility == View.VISIBLE }
        assertEquals("PENDING", orders().last().get("state").asString)
    }

    @Test
    fun payByCardWithStripe() {
        val (checkout, options) = checkout()
        // The card widget (gateway Stripe): card details typed into Stripe's card input, then Pay.
        val card = Home.all(options).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? PaymentCardBinding }
        val (number, expiry, cvc) = Home.views<EditText>(card.cardInput)
        number.setText("4242424242424242"); expiry.setText("1234"); cvc.setText("123")
        Home.click(card.submitButton)
        val form = DataBindingUtil.getBinding<CheckoutBinding>(ReaderJobsTest.until("the billing form") {
            checkout.supportFragmentManager.fragments.filterIsInstance<CheckoutPaymentFragment>().firstOrNull()?.view
        })!!
        // The billing form refuses an empty required field, and asks the server for nothing.
        Home.click(form.payButton)
        assertEquals("Address is a required field", form.addressInput.error)
        assertFalse(orders().last().has("gateway"))
        form.addressInput.setText("12 Park Street"); form.zipInput.setText("700016"); form.cityInput.setText("Kolkata")
        form.stateInput.setText("West Bengal"); form.countryInput.setText("India")
        Home.click(form.payButton)
        // The order's token from the replacement, then Stripe's confirmation, which can't reach Stripe from here: its
        // relay hands the failure back, and the status screen keeps checking the unpaid order.
        val confirm = ReaderJobsTest.until("Stripe's confirmation") { shadowOf(checkout).nextStartedActivityForResult }
        val relay = ReaderJobsTest.build(Class.forName(confirm.intent.component!!.className).asSubclass(Activity::class.java), confirm.intent)
        shadowOf(checkout).receiveResult(confirm.intent, shadowOf(relay).resultCode, shadowOf(relay).resultIntent)
        val status = ReaderJobsTest.until("the payment status") {
            checkout.supportFragmentManager.fragments.filterIsInstance<PaymentStatusFragment>().firstOrNull()?.view
        }
        DataBindingUtil.getBinding<ListItemBinding>(status)!!.let { assertTrue(it.details.visibility == View.VISIBLE && it.row.visibility != View.VISIBLE) }
        val order = orders().last()
        assertEquals(listOf("stripe", "PENDING", "Kolkata"),
            listOf(order.get("gateway").asString, order.get("state").asString, order.getAsJsonObject("billing").get("city").asString))
    }

    @Test
    fun aBillingAddressWithAFlatNumberReachesTheOrder() {
        val (checkout, options) = checkout()
        val card = Home.all(options).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? PaymentCardBinding }
        val (number, expiry, cvc) = Home.views<EditText>(card.cardInput)
        number.setText("4242424242424242"); expiry.setText("1234"); cvc.setText("123")
        Home.click(card.submitButton)
        val form = DataBindingUtil.getBinding<CheckoutBinding>(ReaderJobsTest.until("the billing form") {
            checkout.supportFragmentManager.fragments.filterIsInstance<CheckoutPaymentFragment>().firstOrNull()?.view
        })!!
        form.addressInput.setText("Flat #4 & 5, 12 Park Street"); form.zipInput.setText("700016"); form.cityInput.setText("Kolkata")
        form.stateInput.setText("West Bengal"); form.countryInput.setText("India")
        Home.click(form.payButton)
        val billing = ReaderJobsTest.until("the order's billing") { orders().last().getAsJsonObject("billing") }
        assertEquals(listOf("Flat #4 & 5, 12 Park Street", "Kolkata"), listOf(billing.get("line_1")?.asString, billing.get("city")?.asString))
    }

    /** The store tab lists a monthly subscription and a one-time pack under their modules; each plan's tap starts its checkout, one after the other. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun subscribeFromTheStore() {
        val home = LibraryJobsTest.home()
        Home.click(home.findViewById(R.id.sj))
        val store = ReaderJobsTest.until("the store") { home.supportFragmentManager.fragments.filterIsInstance<MyStoreFragment>().firstOrNull()?.view }
        val list = Home.views<RecyclerView>(store).first()
        fun shown(module: String, which: (WalletPlan) -> Boolean): View = ReaderJobsTest.until(module) {
            list.scrollToPosition((list.adapter as BaseRecyclerAdapter).getItems().indexOfFirst { it is WalletPlan && which(it) })
            WalletJobsTest.rows(list).firstOrNull { (it.second as? WalletPlan)?.let(which) == true }?.first?.takeIf { LibraryJobsTest.texts(list).contains(module) }
        }
        assertTrue(LibraryJobsTest.texts(shown("One-time packs") { it.productId == "coins_1000_once" }).containsAll(listOf("1000", "+ 250 bonus")))
        val monthly = shown("Subscribe") { it.isSubscription }
        assertEquals(listOf("₹299   ₹199  /month"), LibraryJobsTest.texts(monthly))
        Home.click(monthly)
        val checkout = ReaderJobsTest.build(CoinsRechargeAndPaymentActivity::class.java, shadowOf(home).nextStartedActivity)
        val options = ReaderJobsTest.until("the checkout options") {
            checkout.supportFragmentManager.fragments.filterIsInstance<CheckoutOptionsFragment>().firstOrNull()?.view
        }
        assertTrue(LibraryJobsTest.texts(options).contains("Purchase of 400 Coins for ₹199"))
        // Google Play answers unpaid here: the subscription's order stays open.
        tap(options, "Google Play")
        assertEquals("4" to "PENDING", orders().last().let { it.get("plan_id").asString to it.get("state").asString })
        // Back from that checkout to the store, the one-time pack opens a checkout of its own.
        while (!checkout.isFinishing) checkout.onBackPressed()
        ReaderJobsTest.backTo(home)
        Home.click(shown("One-time packs") { it.productId == "coins_1000_once" })
        val again = ReaderJobsTest.build(CoinsRechargeAndPaymentActivity::class.java, shadowOf(home).nextStartedActivity)
        val pack = ReaderJobsTest.until("the pack's checkout options") {
            again.supportFragmentManager.fragments.filterIsInstance<CheckoutOptionsFragment>().firstOrNull()?.view
        }
        assertTrue(LibraryJobsTest.texts(pack).contains("Purchase of 1250 Coins for ₹499"))
    }
}
