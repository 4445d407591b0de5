package com.prinelix.novel.app

import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.prefs.PrefsRegistry
import app.share.ConnectivityHelper
import com.prinelix.novel.OnBoardingStepsActivity
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.ui.splash.SplashActivity
import com.prinelix.toons.backend.BackendServer
import android.net.Uri
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.home.Home
import com.prinelix.novel.app.mobile.ui.ExploreFragment
import com.prinelix.novel.app.ui.routing.RoutingActivity
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient
import com.prinelix.novel.app.batchnetworking.GroupRegistry
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL

/** Start, session, device and attribution, each from the program's start. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun up() {
            backend = AppHarness.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun down() = AppHarness.stopBackend()

        /**
         * A fresh install on a device that is online: the app's saved user state (kept by PrefsRegistry
         * across tests) is gone, and the network the app checks (ConnectivityHelper keeps the first
         * test's manager) has internet, as a device's would.
         */
        @OptIn(ExperimentalRoomApi::class)
        fun freshInstall() {
            PrefsRegistry.getPrefs("user_pref").edit().clear().commit()
            val held = ConnectivityHelper.getInstance().javaClass.getDeclaredField("connectivityManager")
                .apply { isAccessible = true }.get(ConnectivityHelper.getInstance()) as ConnectivityManager
            val internet = ShadowNetworkCapabilities.newInstance()
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(held).setNetworkCapabilities(held.activeNetwork, internet)
            // Room's invalidation service, which the database binds when it opens.
            val app = ApplicationProvider.getApplicationContext<RadioLyApplication>()
            val room = Intent(app, MultiInstanceInvalidationService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindService(room.component,
                Robolectric.buildService(MultiInstanceInvalidationService::class.java, room).create().get().onBind(room))
        }

        /** A GET on the backend replacement with the tokens the app saved; the reply's JSON. */
        fun backendGet(backend: BackendServer, path: String, withSession: Boolean): JsonObject {
            val c = URL("http://127.0.0.1:${backend.port()}/$path").openConnection() as HttpURLConnection
            c.setRequestProperty("auth-token", CommonLib.getAuthToken())
            if (withSession) c.setRequestProperty("access-token", CommonLib.getAccessToken())
            return c.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<RadioLyApplication>()

    /** The splash as RoutingActivity starts it on a fresh install; the screen it opens next. */
    private fun splash(): Intent? {
        AppHarness.start()
        freshInstall()
        val intent = Intent(app, SplashActivity::class.java).putExtra("arg_deep_link", null as String?)
        return AppHarness.nextStarted(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
    }

    @Test
    fun registerDeviceAndObtainAuthToken() {
        splash()
        assertFalse(CommonLib.getAuthToken().isNullOrEmpty())
        // The device token alone names the device's guest user on the server: the uid the app keeps.
        val me = backendGet(backend, "user_api/user.get_profile_details", false).getAsJsonArray("result")[0].asJsonObject
        assertEquals(CommonLib.getUid(), me.get("uid").asString)
    }

    @Test
    fun autoLoginARecognisedDevice() {
        val next = splash()
        assertEquals(OnBoardingStepsActivity::class.java.name, next?.component?.className)
        assertEquals("details", next?.action)
        val me = backendGet(backend, "user_api/user.get_profile_details", true).getAsJsonArray("result")[0].asJsonObject
        assertEquals(CommonLib.getUid(), me.get("uid").asString)
    }

    @After
    fun finish() = ReaderJobsTest.finishAll()

    @Test
    fun followADeepLink() {
        Home.start("asha@example.com")
        // A shortcut's link reaches the launcher as its data; the launcher hands it to the home screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app://open?entity_type=comic_book&entity_id=c1"))
            .setClassName(app, RoutingActivity::class.java.name)
        val next = AppHarness.nextStarted(ReaderJobsTest.build(RoutingActivity::class.java, link))!!
        val sheet = NotificationJobsTest.detailOf(ReaderJobsTest.build(FeedActivity::class.java, next))
        assertEquals("c1", sheet.requireArguments().getString("arg_book_id"))
    }

    /** A link of a kind that opens nothing here (a paid title's, left unmapped): the home screen stays up. */
    @Test
    fun aLinkOfAnUnknownKindLeavesTheHomeScreen() {
        Home.start("asha@example.com")
        val feed = ReaderJobsTest.openFeed("entity_type=vip_paid&entity_id=c1")
        ReaderJobsTest.until("the home tab") { feed.supportFragmentManager.fragments.any { it is ExploreFragment } }
        AppHarness.idle(1000)
        assertFalse(feed.isFinishing)
    }

    @Test
    fun sessionAnalyticsReachTheServer() {
        AppHarness.start()
        // The batch client is a static that a new process starts empty: the groups this start registers post to its server.
        BatchNetworkClient::class.java.getDeclaredField("registry").apply { isAccessible = true }.set(BatchNetworkClient.instance, GroupRegistry())
        RadioLyApplication::class.java.getDeclaredMethod("initBatchEvents").apply { isAccessible = true }.invoke(app)
        freshInstall()
        (Home.backend(backend, "events") as MutableList<*>).clear()
        AppHarness.nextStarted(Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get())
        // The start's events go out as SyncBatchWorkRequest sends them when WorkManager runs it.
        BatchNetworkClient.instance.syncBatch("user_events")
        val batch = ReaderJobsTest.until("the batch on the server") { (Home.backend(backend, "events") as List<*>).firstOrNull() }
        assertTrue(batch.toString().contains("user_events"))
    }

    @Test
    fun loadServerConfigs() {
        splash()
        // The server's auth config (get_config): its countries' dial codes.
        assertEquals("+91", CommonLib.countryToCountryCodeMap["IN"])
    }

    @Test
    fun refreshLocaleAndCountry() {
        splash()
        // The IP lookup's country is kept, with the time of the sync.
        assertEquals("IN", CommonLib.getCountryCode())
        assertTrue(CommonLib.getLastLocaleSync() > 0)
    }
}
