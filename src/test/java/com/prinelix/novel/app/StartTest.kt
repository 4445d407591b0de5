package com.prinelix.novel.app

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.home.Home
import com.prinelix.novel.app.mobile.ui.ExploreFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start, through the manifest: its application starts, and its launcher routes a fresh install
 * to the splash, which goes on with the backend replacement's answers. Each screen reached is saved
 * as target/start/N-Screen.png (the README's start command), at a phone's size, and so is the home once
 * its feed has loaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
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
        // On past the first home screen: the home once its feed's first rows are laid out.
        val home = last as FeedActivity
        ReaderJobsTest.until("the home's feed rows") {
            Home.views<RecyclerView>((home.getCurrentFragment() as? ExploreFragment)?.view).firstOrNull { it.isShown && it.childCount > 0 }
        }
        AppHarness.idle(1000)
        AppHarness.save(home, "${screens.size + 1}-FeedActivity")
    }

    private var last: Activity? = null

    /** Starts the intent's activity, then each one that it starts in turn, up to max screens. */
    private fun follow(first: Intent, max: Int): List<String> {
        val reached = mutableListOf<String>()
        var intent: Intent? = first
        while (intent != null && reached.size < max) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            last = activity
            reached += type.name
            intent = AppHarness.nextStarted(activity)
            AppHarness.save(activity, "${reached.size}-${type.simpleName}")
        }
        return reached
    }
}
