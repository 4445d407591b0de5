package app.tooltip

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The tap guard the comment, profile and unlock screens put on their buttons: a second tap within a second is dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebouncedClickListenerTest {

    @Test
    fun tapsWithinASecondOfTheLastTapAreDropped() {
        var taps = 0
        val listener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                taps++
            }
        }
        val button = View(ApplicationProvider.getApplicationContext<Application>())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        listener.onClick(button)
        ShadowSystemClock.advanceBy(Duration.ofMillis(800))
        listener.onClick(button)
        // The dropped tap starts the window again, so this one is dropped too.
        ShadowSystemClock.advanceBy(Duration.ofMillis(800))
        listener.onClick(button)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001))
        listener.onClick(button)

        assertEquals(2, taps)
    }
}
