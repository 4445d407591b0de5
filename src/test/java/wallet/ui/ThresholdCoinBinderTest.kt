/*
 * Robolectric tests of ThresholdCoinAdapter with ThresholdCoinBinder: bind puts the coins into the
 * adapter, creates and binds one holder per position and returns each row's RadioOptionBinding. A
 * listener records each callback as a string in events, so the tests compare what binding and
 * clicks reported, in order, along with the rows' texts and visibilities.
 */
package wallet.ui

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.databinding.RadioOptionBinding
import app.wallet.adapter.ThresholdClickListener
import app.wallet.adapter.ThresholdCoinAdapter
import com.prinelix.novel.app.common.base.BaseViewHolder
import com.prinelix.novel.app.wallet.model.ThresholdCoin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The unlock sheet's options: each row shows its price and reports the picked row and the coins it redeems. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThresholdCoinBinderTest {

    /**
     * JUnit makes a new instance per test, so events starts empty for each.
     */
    private val events = mutableListOf<String>()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val adapter = ThresholdCoinAdapter(ThresholdCoinBinder(context, object : ThresholdClickListener {
        override fun onItemSelected(position: Int) {
            events.add("selected $position")
        }

        override fun onRedeemAmountChanged(redeemAmount: Int) {
            events.add("redeem $redeemAmount")
        }
    }))

    /**
     * Only selection, the two price strings and the disabled flag vary; the title, counts and
     * other fields are fixed.
     */
    private fun coin(selected: Boolean, original: String?, discounted: String?, disabled: Boolean = false) =
        ThresholdCoin("Unlock 3 episodes", null, 3, original, 30, selected, discounted, 25, null, null, isDisabled = disabled)

    private fun bind(vararg coins: ThresholdCoin): List<RadioOptionBinding> {
        adapter.replaceItems(arrayListOf(*coins))
        return coins.indices.map { position ->
            val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            (holder as BaseViewHolder).binding as RadioOptionBinding
        }
    }

    @Test
    fun aPreselectedDiscountedRowReportsItsCoinsAndShowsBothPrices() {
        val row = bind(coin(true, "30 coins", "1,200 coins")).single()

        // Binding alone reports the selected row's amount, taken from the discounted "1,200 coins"
        // as 1200 rather than from the original 30; no selected event is sent.
        assertEquals(listOf("redeem 1200"), events)
        assertEquals("1,200 coins", row.priceText.text.toString())
        assertEquals("30 coins", row.oldPriceText.text.toString())
        assertEquals(View.VISIBLE, row.oldPriceText.visibility)
        assertEquals("Unlock 3 episodes", row.statusText.text.toString())
    }

    @Test
    fun tappingARowReportsItsPositionAndAmountUnlessItIsDisabled() {
        val rows = bind(coin(false, "30 coins", null), coin(false, "12.5", null, disabled = true))
        // With no discounted price, the old price is hidden with GONE.
        assertEquals(View.GONE, rows[0].oldPriceText.visibility)

        rows[0].root.performClick()
        rows[1].root.performClick()

        // The first row's click gives its position, then 30 from "30 coins"; the disabled second
        // row reports nothing.
        assertEquals(listOf("selected 0", "redeem 30"), events)
        // INVISIBLE, not GONE: the disabled row's radio still takes its space.
        assertEquals(View.INVISIBLE, rows[1].radioButton.visibility)
    }
}
