package com.prinelix.novel.app.home

import android.net.Uri
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.mobile.ui.WebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings, support, reports, feedback and web pages (jobs N1–N7). */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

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

    @Test
    fun openAWebPage() {
        Home.start()
        val home = Home.open("entity_type=webview&entity_id=https://portal.example/write")
        val page = AppHarness.nextStarted(home)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The app's page host, with the link as its id.
        assertEquals("https://portal.example/write", Uri.parse(page.getStringExtra("url")).getQueryParameter("id"))
    }
}
