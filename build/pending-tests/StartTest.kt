package com.prinelix.novel.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.prinelix.novel.app.ui.routing.RoutingActivity
import com.prinelix.novel.app.ui.splash.SplashActivity
import com.prinelix.toons.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, through the manifest: its application starts, and its launcher routes a fresh install
 * to the splash, which goes on with the backend replacement's answers. Each screen reached is saved
 * as target/start/N-Screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("toons.api.base.url", "127.0.0.1:${backend.port()}")
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty("toons.api.base.url")
        }
    }

    @Test
    fun launcherRoutesAFreshInstallToTheSplash() {
        val app = ApplicationProvider.getApplicationContext<RadioLyApplication>()
        // The manifest's startup initialisers (WorkManager, process lifecycle, VOD SDK): Robolectric
        // runs no provider by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinelix.toons.androidx-startup")
        assertSame(app, RadioLyApplication.instance)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(RoutingActivity::class.java.name, launch.component!!.className)

        val screens = follow(launch, 4)
        assertEquals(SplashActivity::class.java.name, screens[1])
    }

    /** Starts the intent's activity, then each one that it starts in turn, up to max screens. */
    private fun follow(first: Intent, max: Int): List<String> {
        val reached = mutableListOf<String>()
        var intent: Intent? = first
        while (intent != null && reached.size < max) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            reached += type.name
            intent = nextStarted(activity)
            save(activity, reached.size, type.simpleName)
        }
        return reached
    }

    private fun nextStarted(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun save(activity: Activity, index: Int, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/start").apply { mkdirs() }
        File(dir, "$index-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
