/*
 * Lets an object that implements only Delegate act as IMA's video ad player. Each VideoAdPlayer
 * call except getVolume is passed on with its arguments unchanged, and the delegate's result comes
 * back as it is. Nothing is held besides the delegate fixed at construction, so call order and ad
 * state are the delegate's to track.
 */
package ads

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * The VideoAdPlayer that ExoPlayerAdPlayback hands to IMA: every call goes to its delegate, and
 * ads play at full volume.
 */
class AdPlayerAdapter(private val delegate: Delegate) : VideoAdPlayer {

    /**
     * Mirrors VideoAdPlayer without getVolume; play, pause and stop accept a nullable AdMediaInfo,
     * though the overrides below always pass IMA's non-null one.
     */
    interface Delegate {
        fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo)
        fun playAd(adMediaInfo: AdMediaInfo?)
        fun pauseAd(adMediaInfo: AdMediaInfo?)
        fun stopAd(adMediaInfo: AdMediaInfo?)
        fun release()
        fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback)
        fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback)
        fun getAdProgress(): VideoProgressUpdate
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) = delegate.loadAd(adMediaInfo, adPodInfo)
    override fun playAd(adMediaInfo: AdMediaInfo) = delegate.playAd(adMediaInfo)
    override fun pauseAd(adMediaInfo: AdMediaInfo) = delegate.pauseAd(adMediaInfo)
    override fun stopAd(adMediaInfo: AdMediaInfo) = delegate.stopAd(adMediaInfo)
    override fun release() = delegate.release()
    override fun addCallback(callback: VideoAdPlayerCallback) = delegate.addCallback(callback)
    override fun removeCallback(callback: VideoAdPlayerCallback) = delegate.removeCallback(callback)
    override fun getAdProgress(): VideoProgressUpdate = delegate.getAdProgress()
    /**
     * A constant 100, on IMA's 0 to 100 scale, so ads never report as muted.
     */
    override fun getVolume(): Int = 100
}
