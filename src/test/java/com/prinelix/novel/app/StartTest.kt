package com.prinelix.novel.app

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LottieListBinding7
import com.prinelix.novel.OnBoardingStepsActivity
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
 * to the splash, which goes on with the backend replacement's answers to the onboarding; the user picks
 * a first comic there and goes on to the home. Each screen reached is saved as target/start/N-Screen.png
 * (the README's start command), at a phone's size, and so is the home once its feed has loaded.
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
        // A device that is online, on a fresh install.
        StartJobsTest.freshInstall()
        assertSame(app, RadioLyApplication.instance)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(RoutingActivity::class.java.name, launch.component!!.className)

        val screens = follow(launch, 3)
        assertEquals(SplashActivity::class.java.name, screens[1])
        assertEquals(OnBoardingStepsActivity::class.java.name, screens[2])
        // The onboarding's first comics: the user picks the first one and goes on to the home.
        val steps = last!!
        val list = ReaderJobsTest.until("the comics to pick") {
            Home.views<RecyclerView>(steps.window.decorView).firstOrNull { it.childCount > 0 }
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        DataBindingUtil.findBinding<LottieListBinding7>(list)!!.actionButton.performClick()
        follow(AppHarness.nextStarted(steps)!!, 4, screens)
        println("START reached: $screens")
        // The home once its feed's first rows are laid out.
        val home = last as FeedActivity
        ReaderJobsTest.until("the home's feed rows") {
            Home.views<RecyclerView>((home.getCurrentFragment() as? ExploreFragment)?.view).firstOrNull { it.isShown && it.childCount > 0 }
        }
        AppHarness.idle(1000)
        AppHarness.save(home, "${screens.size + 1}-FeedActivity")
    }

    private var last: Activity? = null

    /** Starts the intent's activity, then each one that it starts in turn, until max screens are reached. */
    private fun follow(first: Intent, max: Int, reached: MutableList<String> = mutableListOf()): MutableList<String> {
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
