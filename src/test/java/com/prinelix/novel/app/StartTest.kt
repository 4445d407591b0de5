package com.prinelix.novel.app

import android.app.Activity
import android.content.Intent
import com.prinelix.novel.app.ui.routing.RoutingActivity
import com.prinelix.novel.app.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start, through the manifest: its application starts, and its launcher routes a fresh install
 * to the splash, which goes on with the backend replacement's answers. Each screen reached is saved
 * as target/start/N-Screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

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
    fun launcherRoutesAFreshInstallToTheSplash() {
        val app = AppHarness.start()
        assertSame(app, RadioLyApplication.instance)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(RoutingActivity::class.java.name, launch.component!!.className)

        val screens = follow(launch, 4)
        assertEquals(SplashActivity::class.java.name, screens[1])
        println("START reached: $screens")
    }

    /** Starts the intent's activity, then each one that it starts in turn, up to max screens. */
    private fun follow(first: Intent, max: Int): List<String> {
        val reached = mutableListOf<String>()
        var intent: Intent? = first
        while (intent != null && reached.size < max) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            reached += type.name
            intent = AppHarness.nextStarted(activity)
            AppHarness.save(activity, "${reached.size}-${type.simpleName}")
        }
        return reached
    }
}
