package com.prinelix.novel.app.home

import android.view.View
import android.widget.TextView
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
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppHarness.startBackend()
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
}
