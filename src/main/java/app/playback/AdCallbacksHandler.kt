/*
 * Declares the callbacks a playback component reports to its host. They cover playback state (play
 * and pause, progress, seeking, readiness, idle, errors, completion, mute, subtitles, language)
 * and events such as acknowledgements, entity actions and ad schedule updates. Only pause, play,
 * onReady and onCompleted must be implemented. Every other member has an empty default body, and
 * isAdPlaying defaults to false, so an implementer overrides only the calls it cares about.
 */
package app.playback

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.prinelix.novel.app.ads.instream.model.InstreamAdScheduleInfo
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.InstreamAcknowledgementRequest

interface AdCallbacksHandler {
    // playback core
    fun pause()
    fun play()
    fun onFullscreenChanged(inFullscreen: Boolean) {}
    fun onProgress(progress: Int) {}
    fun onSeekStart() {}
    fun onSeekEnd() {}
    fun onChapterChanged(chapterModel: ChapterModel?) {}
    fun onReady()
    fun onPlaybackIdle() {}
    fun onPlaybackError() {}
    fun onCompleted()
    fun isAdPlaying(): Boolean = false
    fun onMuteChanged(isMuted: Boolean) {}
    fun onSubtitleChanged(original: Int?, languageName: String) {}
    fun onLanguageChanged(original: Int?, languageName: String) {}
    fun onMessage(message: String?) {}
    fun onAction(action: String) {}
    // events/acks
    fun onAcknowledgement(request: InstreamAcknowledgementRequest?) {}
    fun onEpisodesClicked() {}
    fun onBoundInPictureInPicture() {}
    fun onLoading() {}
    fun onEntityAction(entityId: String, entityType: String, code: Int) {}
    /**
     * The default body never invokes onComplete, so a caller waiting on that callback hears
     * nothing unless an implementer overrides this method.
     */
    fun onEntityToggle(entityId: String, value: Boolean, onComplete: (Boolean) -> Unit) {}
    fun onRelease() {}
    fun onEntityUpdated(entityId: String?, entityType: String?) {}
    fun onAdSchedule(adPlayed: AdEvent?, info: InstreamAdScheduleInfo?) {}
}
