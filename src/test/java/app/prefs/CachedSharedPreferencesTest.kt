/*
 * Wraps a real preferences file in CachedSharedPreferences. The test checks that the cache sees
 * values already in the file, serves its own writes at once, and passes them on to the file.
 */
package app.prefs

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The application hands every preferences file out through this cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CachedSharedPreferencesTest {

    @Test
    fun writesAreReadBackAtOnceAndReachTheFile() {
        val file = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences("user_pref_test", Context.MODE_PRIVATE)
        // Written straight to the file before the cache exists; reading it back through prefs
        // shows that the cache picks up existing contents.
        file.edit().putString("first_name", "Asha").commit()
        val prefs = CachedSharedPreferences.getOrCreate(file, "user_pref_test")

        prefs.edit().putString("auth-token", "token-1").putInt("notification_pos", 2).commit()
        // The file may receive the write after commit returns, so the test polls it for up to five
        // seconds instead of reading it once.
        val deadline = System.currentTimeMillis() + 5_000
        while (file.getString("auth-token", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals("token-1", file.getString("auth-token", null))
        assertEquals("token-1", prefs.getString("auth-token", null))
        assertEquals("Asha", prefs.getString("first_name", null))
        assertEquals(2, prefs.getInt("notification_pos", 0))
        // a value stored under another type gives the default instead of throwing
        assertEquals(7, prefs.getInt("auth-token", 7))

        // apply rather than commit: the removal must already be visible through the cache on the
        // next line.
        prefs.edit().remove("auth-token").apply()
        assertNull(prefs.getString("auth-token", null))
    }
}
