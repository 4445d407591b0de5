/*
 * Plays IMA ad media on a given ExoPlayer and hands the SDK a VideoAdPlayer built from a delegate.
 * The SDK calls loadAd, playAd, pauseAd and stopAd, which store the current ad and pod info, load
 * the ad URL as a media item and start or stop a polling loop on the main thread. A player
 * listener turns state changes into SDK callbacks (buffering, ended) and into host lambdas for
 * play/pause and for the end of the last ad in a pod. While polling, the loop reports progress to
 * the host about once a second and to the SDK every 250 ms. loadAd must run before playback so
 * that progress and buffering callbacks have an ad to report.
 */
package ads

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.gson.Gson
import com.prinelix.novel.app.player.model.MediaProgressEvent
import logging.Logger as Logger2

/**
 * If the player is null, no listener is added, the load and play calls change nothing, and the
 * polling loop stops after one pass because the runnable reposts itself only inside player?.let.
 */
class ExoPlayerAdPlayback(
    context: Context,
    private val player: ExoPlayer?,
    private val onPlayingStateChange: (Boolean) -> Unit,
    private val onCompleteAllAds: () -> Unit,
    private val onProgressTick: (MediaProgressEvent) -> Unit,
) : FrameLayout(context) {

    companion object

    /**
     * Set only by loadAd and never cleared, so after a stop it still holds the last loaded ad.
     * Progress and buffering callbacks are sent only while it is non-null.
     */
    private var adMediaInfo: AdMediaInfo? = null
    private var adPodInfo: AdPodInfo? = null
    lateinit var videoAdPlayer: VideoAdPlayer
        private set
    /**
     * Reset to 0 on each loadAd, so the first host tick of a new ad fires once its position
     * reaches 1000 ms.
     */
    private var lastReportedPosition = 0L
    /**
     * Written by the polling loop and read by getAdProgress; volatile makes each read see the
     * latest write.
     */
    @Volatile private var contentPosition = 0L
    @Volatile private var contentDuration = 0L
    @Volatile private var pollingActive = false

    /**
     * Duplicates are kept, so a callback added twice receives each event twice, and one
     * removeCallback removes only one copy.
     */
    private val callbacks: MutableList<VideoAdPlayerCallback> = ArrayList(1)
    private val handler = Handler(Looper.getMainLooper())
    private val progressRunnable = object : Runnable {
        override fun run() {
            player?.let {
                contentPosition = it.currentPosition
                contentDuration = it.duration
                // Host ticks are throttled. With polls every 250 ms and a last tick at 2000, the
                // positions 2250 to 2750 are skipped and 3000 fires. After a seek backwards the
                // difference is negative, so no tick fires until the position passes the old mark
                // plus 1000.
                if(contentPosition -lastReportedPosition>=1000){
                    onProgressTick(
                        MediaProgressEvent(
                            it.currentPosition,
                            it.duration,
                            it.bufferedPosition
                        )
                    )
                    lastReportedPosition = contentPosition
                }
                // report ad progress to registered callbacks
                adMediaInfo?.let { adInfo ->
                    callbacks.forEach { cb ->
                        cb.onAdProgress(adInfo, videoAdPlayer.adProgress)
                    }
                }
                // The loop reposts itself only while the flag is set. stopPolling also removes any
                // pending run, so a pass already queued does not run once more.
                if (pollingActive) handler.postDelayed(this, 250)
            }
        }
    }

    init {
        player?.addListener(object : Player.Listener {

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // Changes caused by audio focus, audio becoming noisy or the end of the media are
                // ignored; only play/pause requests made on the player reach the host.
                if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
                    onPlayingStateChange(playWhenReady)
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        adMediaInfo?.let { adInfo ->
                            callbacks.forEach { it.onBuffering(adInfo) }
                        }
                    }

                    Player.STATE_READY -> {
                        // Polling starts on READY even before playAd. The check stops the runnable
                        // from being posted twice, which would double the tick rate.
                        if (!pollingActive) startPolling()
                    }

                    Player.STATE_ENDED -> {
                        stopPolling()
                        dispatchAdEnded()
                        // The completion lambda fires only after the pod's last ad: position 2 of
                        // 3 returns early, and 3 of 3 goes on. With no pod info it always fires.
                        if (
                            adPodInfo != null &&
                            adPodInfo?.adPosition != adPodInfo?.totalAds
                        ) return

                        // The host is told about completion 200 ms after the SDK ended callbacks,
                        // on the main thread.
                        Handler(Looper.getMainLooper())
                            .postDelayed({ onCompleteAllAds() }, 200)
                    }

                    Player.STATE_IDLE -> {
                        stopPolling()
                    }
                }
            }
        })

        // Runs after the listener is registered and assigns the lateinit videoAdPlayer before the
        // constructor returns; reading that property any earlier would throw.
        initAdPlayer()
    }

    private fun startPolling() {
        pollingActive = true
        // Posting instead of calling run directly makes the first pass run on the main looper,
        // whichever thread starts polling.
        handler.post(progressRunnable)
    }

    private fun stopPolling() {
        pollingActive = false
        handler.removeCallbacks(progressRunnable)
    }

    private fun dispatchAdEnded() {
        adMediaInfo?.let { adInfo ->
            callbacks.forEach { it.onEnded(adInfo) }
        }
    }

    private fun logMessage(message: String) {
        Log.d("ImaAds", "ExoPlayerWithAdPlayback: $message")
    }

    // ---------------- MEDIA ITEM ----------------

    private fun buildMediaItem(url: String): MediaItem {
        // Every ad gets the same fixed artwork, title and description, so this metadata never
        // depends on the ad being played.
        val metadata = MediaMetadata.Builder()
            .setArtworkUri(
                Uri.parse("https://assets.example/ad_image_64x64.jpg")
            )
            .setDescription("Advertisement")
            .setTitle("Now Playing")
            .build()

        return MediaItem.Builder()
            .setUri(url)
            .setMediaMetadata(metadata)
            .build()
    }

    // ---------------- VIDEO AD PLAYER ----------------

    private fun initAdPlayer() {

        videoAdPlayer = AdPlayerAdapter(object : AdPlayerAdapter.Delegate {

            override fun pauseAd(adMediaInfo: AdMediaInfo?) {
                logMessage("pauseAdInternal: ")
                stopPolling()
                player?.pause()
                // Callbacks get the ad passed in, not the stored one, so a null argument pauses
                // the player without sending onPause.
                adMediaInfo?.let { adInfo ->
                    callbacks.forEach { it.onPause(adInfo) }
                }
            }

            override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
                logMessage(
                    "ExoPlayerWithAdPlayback:loadAd: " +
                            " AdMediaInfo-->${Gson().toJson(adMediaInfo)}" +
                            " AdPodInfo-->${Gson().toJson(adPodInfo)}"
                )
                this@ExoPlayerAdPlayback.adMediaInfo = adMediaInfo
                this@ExoPlayerAdPlayback.adPodInfo = adPodInfo
                lastReportedPosition = 0L
                player?.setMediaItem(buildMediaItem(adMediaInfo.url))
                // prepare only loads the ad; playAd calls play, and reaching READY starts polling.
                player?.prepare()
            }

            override fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
                logMessage("removeCallback: ")
                Logger2.tag("ImaAds").verbose("removeCallback")
                callbacks.remove(videoAdPlayerCallback)
            }

            override fun getAdProgress(): VideoProgressUpdate {
                // The SDK is told the time is not ready until polling runs, and also while the
                // duration is not positive, as it is before the length is known. Otherwise it gets
                // the last polled values, which can be up to 250 ms old.
                if (!pollingActive) return VideoProgressUpdate.VIDEO_TIME_NOT_READY
                val currentPos = contentPosition
                val duration = contentDuration
                if (duration <= 0) return VideoProgressUpdate.VIDEO_TIME_NOT_READY
                return VideoProgressUpdate(currentPos, duration)
            }

            override fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
                logMessage("addCallback: ")
                Logger2.tag("ImaAds").verbose("addCallback")
                callbacks.add(videoAdPlayerCallback)
            }

            override fun stopAd(adMediaInfo: AdMediaInfo?) {
                logMessage("stopAdInternal: ")
                stopPolling()
                // stopAd sends no callbacks, and stop rather than release keeps the player usable
                // for the next loadAd.
                player?.stop()
            }

            override fun playAd(adMediaInfo: AdMediaInfo?) {
                logMessage("ExoPlayerWithAdPlayback: playAdInternal")
                if (!pollingActive) startPolling()
                logMessage("resumePlayer and exoplyer is not null ${player != null}")
                logMessage("info-->${adMediaInfo?.url}")
                // onPlay is sent right after play is requested, without waiting for the player to
                // reach READY.
                player?.play()

                adMediaInfo?.let { adInfo ->
                    callbacks.forEach { it.onPlay(adInfo) }
                }
            }

            override fun release() {
                logMessage("release: ")
                // After this, the player cannot be used for later ads; stopPolling then removes
                // any pending poll.
                player?.release()
                stopPolling()
            }
        })
    }
}
