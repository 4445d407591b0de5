package com.prinelix.novel.app.home

import android.view.View
import android.widget.TextView
import app.payment.CheckoutOptionsFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prinelix.novel.app.WalletJobsTest
import com.prinelix.novel.app.mobile.events.ShowCheckoutFragmentForWalletEvent
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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

/** The coin wallet and payments (jobs I2–I15), from the home container. */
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

    @Test
    fun buyCoinsWithPlayBilling() {
        val home = LibraryJobsTest.home()
        val offers = WalletJobsTest.call("payment/coins.plans").getJSONObject("result").getJSONObject("offer_plans").getJSONArray("value")
        val plan = Gson().fromJson(offers.getJSONObject(0).toString(), WalletPlan::class.java)
        // The reader's unlock options ask for a recharge with this plan; the home screen starts the checkout.
        Home.post(ShowCheckoutFragmentForWalletEvent("unlock_sheet", plan, true, null, false, null))
        val checkout = ReaderJobsTest.build(CoinsRechargeAndPaymentActivity::class.java, shadowOf(home).nextStartedActivity)
        val options = ReaderJobsTest.until("the checkout options") {
            checkout.supportFragmentManager.fragments.filterIsInstance<CheckoutOptionsFragment>().firstOrNull()?.view
        }
        assertTrue(LibraryJobsTest.texts(options).contains("Purchase of 140 Coins for ₹99"))
        // Google Play: no store answers here, so nothing is charged; the order stays open and the balance as it was.
        val play = Home.views<TextView>(options).first { it.text.toString() == "Google Play" }
        Home.click(generateSequence<View>(play) { it.parent as? View }.first { it.hasOnClickListeners() })
        @Suppress("UNCHECKED_CAST")
        val orders = (Home.backend(backend, "orders") as Map<String, JsonObject>).values.filter { it.get("uid").asString == "u1" }
        assertEquals(listOf("2" to "PENDING"), orders.map { it.get("plan_id").asString to it.get("state").asString })
        assertEquals("Balance: 50 coins", WalletJobsTest.call("payment/coins.plans").getString("message"))
    }
}
