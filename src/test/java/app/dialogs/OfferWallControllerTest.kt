/*
 * Builds one offer row at a time through OfferWallController's adapter calls (addItems,
 * onCreateViewHolder, onBindViewHolder) and inspects the bound ShapeImageButtonBinding directly,
 * with no RecyclerView. A recording Listener keeps the arguments of each onOfferClicked call. The
 * tests can therefore check both what the earn button shows and exactly what a tap reports.
 */
package app.dialogs

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.databinding.ShapeImageButtonBinding
import com.prinelix.novel.app.ads_comics.model.EarnMoreDataModel
import com.prinelix.novel.app.common.base.BaseViewHolder
import com.prinelix.novel.app.models.EarnMoreData
import com.prinelix.novel.app.models.offerWall.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The offer wall's list: each offer row shows its earn button and reports a tap on it to the listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferWallControllerTest {

    /**
     * Each entry is one click's position, id, data and tracking, in call order.
     */
    private val clicks = mutableListOf<List<Any?>>()
    private val controller = OfferWallController.create(object : OfferWallController.Listener {
        override fun onOfferClicked(position: Int, id: String?, data: EarnMoreDataModel?, tracking: Tracking?) {
            clicks.add(listOf(position, id, data, tracking))
        }
    })

    /**
     * Each call appends another offer and binds only the newest one, at itemCount - 1. Rows from
     * earlier calls in the same test stay in the controller.
     */
    private fun row(actionType: String, props: EarnMoreDataModel?, tracking: Tracking? = Tracking()): ShapeImageButtonBinding {
        controller.addItems(arrayListOf(EarnMoreData(7, "", "Watch now", "Earn 10", "Ends in hh_mm", actionType,
            null, null, "10", props, tracking, null)))
        val position = controller.itemCount - 1
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val holder = controller.onCreateViewHolder(parent, controller.getItemViewType(position))
        controller.onBindViewHolder(holder, position)
        return (holder as BaseViewHolder).binding as ShapeImageButtonBinding
    }

    @Test
    fun tappingAnOfferReportsItToTheListener() {
        val props = EarnMoreDataModel(cta = "app://store")
        val tracking = Tracking()
        val binding = row("other", props, tracking)

        assertEquals(View.VISIBLE, binding.button.visibility)
        assertEquals("Watch now", binding.button.text.toString())
        assertEquals("Ends in hh_mm", binding.titleText.text.toString())
        binding.button.performClick()

        // The reported position is 7, the offer's own first constructor value, not the adapter
        // position 0. The id is the action type, "other".
        assertEquals(listOf(listOf(7, "other", props, tracking)), clicks)
    }

    @Test
    fun theEarnButtonHidesWhenTheOfferCannotBeActedOn() {
        // A blank cta hides the button, and so does a watch offer even with a cta. An install
        // offer hides it only when it has no data, and shows it with default data.
        assertEquals(View.GONE, row("other", EarnMoreDataModel(cta = "")).button.visibility)
        assertEquals(View.GONE, row("watch", EarnMoreDataModel(cta = "app://store")).button.visibility)
        assertEquals(View.GONE, row("install", null).button.visibility)
        assertEquals(View.VISIBLE, row("install", EarnMoreDataModel()).button.visibility)
        // Binding these rows must never call the listener.
        assertNull(clicks.firstOrNull())
    }
}
