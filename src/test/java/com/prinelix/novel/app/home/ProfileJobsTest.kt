package com.prinelix.novel.app.home

import android.webkit.WebView
import android.widget.TextView
import com.prinelix.novel.app.AppHarness
import com.prinelix.novel.app.mobile.events.OpenReferralHistoryEvent
import com.prinelix.novel.app.mobile.ui.ReferralFragment
import com.prinelix.novel.app.mobile.ui.UserProfileFragment2
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Profile and social (jobs L1–L7): profiles, follows and referrals from the home container. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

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

    private fun profileOf(uid: String): UserProfileFragment2 {
        val home = Home.open("entity_type=user&entity_id=$uid")
        return home.getCurrentFragment() as UserProfileFragment2
    }

    @Test
    fun viewAUserProfile() {
        Home.start()
        val profile = profileOf("u2")
        assertTrue(Home.views<TextView>(profile.view).any { it.text.toString() == "Dev Mehta" })
    }

    @Test
    fun inviteFriends() {
        Home.start("asha@example.com")
        val home = Home.open()
        Home.post(OpenReferralHistoryEvent(true, "store"))
        val referral = home.getCurrentFragment() as ReferralFragment
        val page = Home.views<WebView>(referral.view).first()
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/uid/u1"))
    }
}
