/*
 * Drives ExoPlayerAdPlayback's VideoAdPlayer on a real ExoPlayer under Robolectric, in the order
 * the IMA SDK would: load an ad, play it, then pause it. A recording VideoAdPlayerCallback keeps
 * the play and pause notifications in order. The test therefore checks both the player's own state
 * (its current media item and playWhenReady) and what IMA would hear back. The three lambdas
 * passed to the playback are empty, since only the ad player path is exercised.
 */
package ads

import android.app.Application
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An in-stream ad that IMA hands the reel player: it loads on the player, and play and pause reach IMA's callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoPlayerAdPlaybackTest {

    /**
     * A fixed pod describing the first of two ads at time offset 0, passed to loadAd the way IMA
     * passes one.
     */
    private val pod = object : AdPodInfo {
        override fun getTotalAds() = 2
        override fun getAdPosition() = 1
        override fun isBumper() = false
        override fun getMaxDuration() = 30.0
        override fun getPodIndex() = 0
        override fun getTimeOffset() = 0.0
    }

    @Test
    fun loadsPlaysAndPausesTheAdThroughIma() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val player = ExoPlayer.Builder(context).build()
        val events = mutableListOf<String>()
        val playback = ExoPlayerAdPlayback(context, player, {}, {}, {})
        // Only onPlay and onPause record anything; the other callbacks stay empty, so the list
        // compared at the end holds just those two calls.
        playback.videoAdPlayer.addCallback(object : VideoAdPlayerCallback {
            override fun onPlay(info: AdMediaInfo) { events += "play ${info.url}" }
            override fun onPause(info: AdMediaInfo) { events += "pause ${info.url}" }
            override fun onVolumeChanged(info: AdMediaInfo, volume: Int) {}
            override fun onAdProgress(info: AdMediaInfo, progress: VideoProgressUpdate) {}
            override fun onLoaded(info: AdMediaInfo) {}
            override fun onResume(info: AdMediaInfo) {}
            override fun onEnded(info: AdMediaInfo) {}
            override fun onContentComplete() {}
            override fun onError(info: AdMediaInfo) {}
            override fun onBuffering(info: AdMediaInfo) {}
        })
        val ad = AdMediaInfo("https://ads.test/creative.mp4")

        playback.videoAdPlayer.loadAd(ad, pod)
        // Loading alone must already make the ad's URL the player's current media item.
        assertEquals("https://ads.test/creative.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())

        playback.videoAdPlayer.playAd(ad)
        assertTrue(player.playWhenReady)
        // Nothing has played yet, so IMA is told the time is not known.
        assertEquals(VideoProgressUpdate.VIDEO_TIME_NOT_READY, playback.videoAdPlayer.adProgress)

        playback.videoAdPlayer.pauseAd(ad)
        assertFalse(player.playWhenReady)
        assertEquals(listOf("play ${ad.url}", "pause ${ad.url}"), events)
        // Released so the player's resources do not carry over into later tests in the same JVM.
        player.release()
    }
}
