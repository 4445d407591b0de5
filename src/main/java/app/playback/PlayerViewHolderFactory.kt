/*
 * Builds the list holders for the reel player: view type 0 gets a video holder whose player events
 * and UI layers are wired to callbacksHandler, analytics and the view model, and view type 1 gets
 * an in-stream ad holder. One event handler lambda routes player events by code to the play,
 * pause, start, completion and progress routines. Progress is throttled to 10-second buckets per
 * playing item, and each new bucket saves progress, the last played episode and analytics, with
 * extra server work at every 30-second mark. State shared across holders lives in the factory
 * itself: the handler, the bucket and last item, a once-only 30-second flag, the host and the
 * latest video holder. The controller's pager supplies the active player and current item for
 * completion handling and for the speed and resolution labels.
 */
package app.playback

import app.galvizo.ActionBarLayer
import app.galvizo.AudioLanguageSheet
import app.galvizo.AudioTrackPlugin
import app.galvizo.ChapterInfoView
import app.galvizo.SubtitleOverlay
import app.galvizo.SubtitleSheet
import app.galvizo.TooltipLayer
import app.dialogs.PlayerBottomSheetClickEvent
import app.feed.ViewItemHolder
import app.ads.InstreamAdViewHolder
import k3.VideoScene
import app.share.integerOrZero
import app.share.notEmpty
import app.share.unboxOrFalse
import app.util.ReelPlayerManager
import app.config.PlayerSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.work_requests.SendActionWork
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.WINDOW_STATE
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.byteplus.playerkit.player.event.InfoProgressUpdate
import com.byteplus.playerkit.utils.event.Event
import com.byteplus.vod.talterio.remote.model.drama.DramaFeed
import com.byteplus.vod.scenekit.data.model.VideoItem
import com.byteplus.vod.scenekit.data.model.ViewItem
import i00.Logger2
import i2.PlayerBuilder
import o2.QualityInfo
import o2.TrackInfo
import y3.ConnectionState
import androidx.fragment.app.Fragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.greenrobot.eventbus.EventBus

class PlayerViewHolderFactory(
    private val fragment: Fragment,
    private var controller: ReelController?,
    private val viewModel: ReelPlayerViewModel,
    private val playerManager: ReelPlayerManager,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val userUseCase: UserUseCase,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val callbacksHandler: AdCallbacksHandler,
) : ViewItemHolder.HolderFactory {

    /**
     * Rebuilt on every video holder creation, so its lambda captures the most recently created
     * holder; it is shared by every event subscription made here.
     */
    private var eventHandler: Function1<Event, Unit>? = null
    /**
     * Last 10-second bucket sent for the current item; -1 means nothing has been reported yet, so
     * the next progress event always reports.
     */
    private var lastReportedBucket = -1L
    /**
     * Refreshed on every create call from the fragment's context; stays null when that context
     * does not implement ReaderCallbacks, and each host call below is then skipped.
     */
    private var host: ReaderCallbacks? =null
    /**
     * Compared on each progress event to detect that another item started playing.
     */
    private var lastViewItem: ViewItem? = null

    /**
     * Returns a video holder for viewType 0, an in-stream ad holder for 1, and throws
     * IllegalArgumentException for any other value.
     */
    override fun create(viewGroup: ViewGroup, viewType: Int): ViewItemHolder {
        try {
            // The as? cast yields null rather than throwing when the context is not a
            // ReaderCallbacks.
            host = fragment.context as? ReaderCallbacks
        } catch (e: ClassCastException) {
        }

        return when (viewType) {
            0 -> {
                val holder = VideoItemHolder(
                    FrameLayout(viewGroup.context),
                    VideoScene.Type.DETAIL,
                    viewModel,
                    callbacksHandler,
                )
                // On the first creation eventHandler is still null, so this step is skipped; on
                // later creations it passes the handler built for the previous holder.
                eventHandler?.let { h ->
                    holder.videoView?.y()?.m { event -> h(event) }
                }
                eventHandler = { event ->
                    if (event.code() == 2007) {
                        // For code 2007, playback is resumed 200 ms later through the pager's
                        // view; nothing happens if the pager or its view is null, and any
                        // exception thrown by play is swallowed.
                        controller?.getPager()?.getView()?.postDelayed({
                            try {
                                // Checked when the delayed task runs, because the fragment may
                                // have been detached during the 200 ms wait.
                                if (fragment.isAdded) {
                                    callbacksHandler.play()
                                }
                            } catch (e: Exception) {
                            }
                        }, 200L)
                    }
                    if(event.code() == 3004) {
                        callbacksHandler.onPlaybackIdle()
                    }

                    if (event.code() == 2004) {
                        onPlayStarted(event)
                    }
                    if (event.code() == 2008) {
                        onVideoCompleted(event)
                    }
                    if (event.code() == 3012) {
                        // Code 3012 events are cast to InfoProgressUpdate, and the holder's root
                        // view is passed along for the library event.
                        onProgressUpdate(event as InfoProgressUpdate, holder.itemView)
                    }
                    if (event.code() == 2005) {
                        onPauseAction(event)
                    }
                    if (event.code() == 2003 || event.code() == 2004) {
                        val episode = viewModel.getCurrentEpisode()
                        // unboxOrFalse turns a null lock flag into false, so episodes with an
                        // unknown lock state keep playing.
                        if (episode?.isLocked.unboxOrFalse() && fragment.isAdded) {
                            callbacksHandler.pause()
                        }
                    }
                }
                eventHandler?.let { h ->
                    holder.videoView?.y()?.d { event -> h(event) }
                }
                // Each optional UI layer is looked up by class and wired only when present; a
                // missing layer is skipped without error.
                holder.videoView?.H()?.g(ChapterInfoView::class.java)?.let {
                    (it as ChapterInfoView).setTagClickListener {
                        callbacksHandler.onMessage(it)
                    }
                    it.setController {
                        callbacksHandler.onEpisodesClicked()
                    }
                }
                holder.videoView?.H()?.g(ActionBarLayer::class.java)?.let {
                    (it as ActionBarLayer).setOnEpisodesClicked {
                        callbacksHandler.onEpisodesClicked()
                    }
                }
                holder.videoView?.H()?.g(TooltipLayer::class.java)?.let {
                    (it as TooltipLayer).setOnClickAction {
                        showMenuOptions() // this function opens the menu options
                    }
                }
                // The sheet's setters chain through nullable returns, so one null return skips the
                // rest of the chain.
                holder.videoView?.H()?.g(SubtitleSheet::class.java)?.let {
                    (it as SubtitleSheet).setOnSubtitleChanged { index, name ->
                        reportSubtitleSelection(index, name)
                    }?.setOnDialogShown { state ->
                        onWindowStateChanged(state, "subtitle_options_sheet")
                    }?.setOnClick {
                        openBookOptions()
                    }
                }
                holder.videoView?.H()?.g(AudioLanguageSheet::class.java)?.let {
                    (it as AudioLanguageSheet).setOnAudioChangedListener { index, name ->
                        reportAudioSelection(index, name)
                    }?.setOnDialogShownListener { state ->
                        onWindowStateChanged(state, "audio_options_sheet")
                    }?.setOnRetryListener {
                        openBookOptions()
                    }
                }
                // Unlike the subtitle sheet, the overlay forwards the change directly, with no
                // analytics event.
                holder.videoView?.H()?.g(SubtitleOverlay::class.java)?.let {
                    (it as SubtitleOverlay).setOnSubtitleChangedListener { index, name ->
                        callbacksHandler.onSubtitleChanged(index, name)
                    }
                }
                holder.videoView?.H()?.g(AudioTrackPlugin::class.java)?.let {
                    (it as AudioTrackPlugin).setOnAudioChanged { index, name ->
                        callbacksHandler.onLanguageChanged(index, name)
                    }
                }
                // Only the latest video holder is kept; earlier holders are no longer referenced
                // here.
                playerHolder = holder
                // Only a callback set through setViewHolderCallback before this call receives the
                // new holder.
                viewHolderCallback?.invoke(holder)
                return holder
            }

            1 -> {
                Logger2.withTag("PlayerViewHolderFactory")
                    .log("Creating AdViewHolder for in-stream ad")
                // Ad holders bypass the event handler entirely, so none of the progress, lock or
                // completion logic above applies to them.
                return InstreamAdViewHolder.create(
                    viewGroup,
                    viewModel,
                    playerManager,
                    callbacksHandler,
                    fragment.viewLifecycleOwner,
                    fireBaseEventUseCase
                )
            }

            else -> {
                throw IllegalArgumentException("unsupported type: " + viewType)
            }
        }
    }

    /**
     * Analytics fire only for the BOTTOM_ONLY state with a window name, while the host is told
     * about every state change.
     */
    private fun onWindowStateChanged(state: WINDOW_STATE, windowName : String?) {
        if(state == WINDOW_STATE.BOTTOM_ONLY && windowName!=null)
            fireBaseEventUseCase.trackValueEvent(windowName)
        host?.onWindowStateChanged(state)
    }

    /**
     * Holds the newest video holder created by create.
     */
    private var playerHolder: VideoItemHolder? = null
    private var viewHolderCallback: Function1<VideoItemHolder, Unit>? = null

    /**
     * Set once the first item passes 30 seconds and never reset, so the event is tracked at most
     * once per factory instance, even across items.
     */
    private var ldauReported = false

    /**
     * Does nothing unless both a current show and a current episode exist; otherwise it tracks the
     * menu event and asks the host to open the show.
     */
    private fun showMenuOptions() {
        val book = viewModel.getCurrentShow() ?: return
        val episode = viewModel.getCurrentEpisode() ?: return
        fireBaseEventUseCase.trackEventWithExtras(
            "menu_options",
            Pair("screen_name", "reel_player"),
            Pair("module_name", "player_panel"),
            Pair("comic_id", book.bookId),
            Pair("episode_id", episode.chapterId)
        )
        host?.onBookOpened(book)
    }

    private fun onVideoCompleted(event: Event) {
            // A zero-duration early return skips onCompleted, both reports and the release or
            // pause that follows.
            val player = event.owner(PlayerBuilder::class.java)

            // Skip completion handling for zero-duration playback when the remote flag is on
            if (player != null && player.getDuration() == 0L &&
                firebaseRemoteConfig.getBoolean("byteplus_player_state_completed_duration_0_check")
            ) {
                return
            }
            callbacksHandler.onCompleted()

            val controller = this.controller
            val pager = controller?.getPager()
            // The finished item is read from the pager's current index; if the item is not a
            // VideoItem or carries no source chapter, the report is sent with empty ids and a
            // duration of 0.
            if (pager != null) {
                val index = pager.getCurrentIndex()
                val item = pager.getItem(index)
                val feed = DramaFeed.of(item as? VideoItem)
                val chapter = feed?.getExtra("source", ChapterModel::class.java)
                val resolved = chapter?.let { resolveChapter(it) }

                reportEpisodeCompleted(
                    bookId = resolved?.bookId,
                    episodeId = resolved?.chapterId,
                    duration = resolved?.duration ?: 0L
                )
                viewModel.onEpisodeFinished(
                    currentEpisodeId = resolved?.chapterId,
                    currentBookId = resolved?.bookId,
                    type = resolved?.type,
                    preferenceType = resolved?.preferenceType ?: resolved?.type,
                )
            }
            // The player is released only when it is known not to loop and there is no connection;
            // a null player or any other case ends in a pause.
            if (player?.isLooping() == false && !ConnectionState.getInstance().isConnected()) {
                callbacksHandler.onRelease()
            }
            else {
                    callbacksHandler.pause()
            }
    }

    private fun onPauseAction(event: Event) {
        callbacksHandler.onAction("action_pause")
    }

    private fun onProgressUpdate(event: InfoProgressUpdate, view: View) {
        // Integer division drops the milliseconds, so 47,900 ms counts as 47 seconds.
        val secondsPlayed = (event.currentPosition / 1000)
        val completionPercentage = getCompletionPercentage(
            event.currentPosition,
            event.duration
        )

        val playbackItem = viewModel.getCurrentPlaybackItem()
        val currentViewItem = playbackItem?.viewItem
        val book = viewModel.getCurrentShow()
        // Items are compared with !=, so the throttle resets whenever the playing item differs
        // from the last one seen.
        val itemChanged = lastViewItem != currentViewItem
        if(itemChanged) {
            // Reset throttle when the playing item changes
            lastViewItem = currentViewItem
            lastReportedBucket = -1L
        }
        val current = DramaFeed.of(currentViewItem as? VideoItem) // will be used to report means current playing video
        val chapter = current?.getExtra("source", ChapterModel::class.java)
        val episode = chapter?.let { resolveChapter(it) }
        // Progress work runs only when the resolved chapter has a non-empty id.
        if(episode?.chapterId?.isNotEmpty()==true) {
            // pause when less than 2 seconds of the video remain
            if (event.duration > 0 && event.currentPosition > 0 &&
                ConnectionState.getInstance().isConnected()
            ) {
                val timeDifference = event.duration - event.currentPosition
                // Example: duration 60,000 and position 58,500 give 1,500, which is in range, so
                // playback pauses; at the exact end the difference is 0 and nothing happens here.
                if (timeDifference in 1..2000)
                    callbacksHandler.pause()
            }
            if (!ldauReported && secondsPlayed.toInt() >= 30) {
                ldauReported = true
                fireBaseEventUseCase.trackBookEpisodeEvent("is_ldau_user", book)
            }
            // Example: 47 seconds falls in bucket 40, and 0 or negative seconds fall in bucket 0.
            // Seeking back into an earlier bucket reports that bucket again.
            val bucket = if (secondsPlayed <= 0L) {
                0L
            } else {
                10L * (secondsPlayed / 10L)
            }
            // Throttle for performance (bucketed to 10s)
            if (lastReportedBucket != bucket) {
                lastReportedBucket = bucket
                viewModel.updatePlaybackProgress(
                    currentPosition = event.currentPosition.toInt(),
                    bookId = book?.bookId ?: "",
                    chapterId = episode.chapterId,
                    chapterType = episode.type ?: "",
                    progressPercentage = completionPercentage.toString(),
                    preferenceType = episode.preferenceType,
                )

                // send server event
                if (bucket != 0L && bucket.toInt() % 30 == 0) {
                    postMyLibraryEvent(view)
                    enqueueSendActionWork()
                }

                viewModel.saveLastPlayedEpisode(
                    bookId = episode.bookId,
                    episodeId = episode.chapterId,
                    episodeNumber = episode.naturalSequenceNumber.integerOrZero(),
                    episodeTitle = episode.chapterTitle,
                    chapterType = episode.type,
                    preferenceType = episode.preferenceType,
                )
                CommonLib.setLastPlayedChapterId(episode.chapterId)
                // Called only once per bucket, with the same integer percentage sent to
                // updatePlaybackProgress above.
                saveCompletionPercentage(episode, completionPercentage)
                reportEpisodeProgress(bucket, episode)
            }
        }
    }

    /**
     * Start handling runs only for VideoItem entries whose feed carries a source ChapterModel, and
     * it records the current speed and resolution labels in PlayerSettings.
     */
    private fun onPlayStarted(event: Event) {
        val playbackItem = viewModel.getCurrentPlaybackItem()
        val c = playbackItem?.viewItem as? VideoItem
        if (c != null) {
            val current = DramaFeed.of(c) // will be used to report means current playing video
            val chapter = current?.getExtra("source", ChapterModel::class.java)
            if(chapter!=null) {
                event.owner(PlayerBuilder::class.java)?.getCurrentPosition()
                callbacksHandler.onAction("action_play")
                PlayerSettings.playbackSpeedLabel = getPlaybackSpeedLabel()
                PlayerSettings.resolutionLabel = getResolutionLabel()
            }
        }
    }

    fun setViewHolderCallback(callback: Function1<VideoItemHolder, Unit>?) {
        this.viewHolderCallback = callback
    }

    private fun openBookOptions() {
        val book = viewModel.getCurrentShow()
        book?.let { host?.onBookOpened(it) }
    }

    /**
     * Returns the view model's copy of the chapter with the same id if one exists, then the
     * current episode if its id matches, and otherwise the given chapter; a chapter with a null id
     * is returned unchanged.
     */
    private fun resolveChapter(relativeChapter: ChapterModel): ChapterModel {
        val targetId = relativeChapter.chapterId ?: return relativeChapter
        return viewModel.findChapterById(targetId)
            ?: viewModel.getCurrentEpisode()?.takeIf { it.chapterId == targetId }
            ?: relativeChapter
    }

    private fun reportSubtitleSelection(
        index: Int,
        languageName: String
    ) {
        // Without a current show and episode this returns before
        // callbacksHandler.onSubtitleChanged, so the change is not forwarded either.
        val book = viewModel.getCurrentShow() ?: return
        val episode = viewModel.getCurrentEpisode() ?: return
        // The language name is written under two keys in props and also sent as its own extra.
        val props = JsonObject().apply {
            addProperty("language_selected", languageName)
            addProperty("selected_language", languageName)
        }
        fireBaseEventUseCase.trackEventWithExtras(
            "subtitle_options",
            Pair("screen_name", "reel_player"),
            Pair("module_name", "player_panel"),
            Pair("comic_id", book.bookId),
            Pair("episode_id", episode.chapterId),
            Pair("props", props.toString()),
            Pair("selected_language", languageName)
        )
        callbacksHandler.onSubtitleChanged(index, languageName)
    }

    private fun reportAudioSelection(
        index: Int,
        languageName: String
    ) {
        // As with subtitles, a missing show or episode stops the audio change from reaching
        // callbacksHandler.
        val book = viewModel.getCurrentShow() ?: return
        val episode = viewModel.getCurrentEpisode() ?: return
        val props = JsonObject().apply {
            addProperty("language_selected", languageName)
            addProperty("selected_language", languageName)
        }
        fireBaseEventUseCase.trackEventWithExtras(
            "audio_options",
            Pair("screen_name", "reel_player"),
            Pair("module_name", "player_panel"),
            Pair("comic_id", book.bookId),
            Pair("episode_id", episode.chapterId),
            Pair("props", props.toString()),
            Pair("selected_language", languageName)
        )
        callbacksHandler.onLanguageChanged(index, languageName)
    }

    private fun saveCompletionPercentage(
        episode: ChapterModel,
        completionPercentage: Int
    ) {
        // A percentage of 0, which includes the zero-duration case, is never stored, and any
        // failure while updating is swallowed.
        if (completionPercentage != 0) {
            try {
                userUseCase.updateChapterProgress(episode.chapterId, completionPercentage)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Queues one SendActionWork for the current episode; it returns early when there is no episode
     * or its chapter id is null or empty, and it logs exceptions only when they carry a message.
     */
    private fun enqueueSendActionWork() {
        try {
            val episode = viewModel.getCurrentEpisode() ?: return
            val chapterId = episode.chapterId
            if (chapterId.isNullOrEmpty()) return
            val workRequest = OneTimeWorkRequest.Builder(SendActionWork::class.java)
                .setInputData(
                    CommonLib.createInputDataForUri(
                    episode.chapterId,
                    "episode",
                    10,
                    "",
                    "30",
                    "reel_player"
                )
                )
                .build()
            WorkManager.getInstance(RadioLyApplication.getInstance()).enqueue(workRequest)
        } catch (e: Exception) {
            if (e.message != null) Logger2.logError(e)
        }
    }

    private fun postMyLibraryEvent(view: View) {
        // Skipped while the episode detail LiveData holds true; a null value still posts the
        // event.
        if (viewModel.getEpisodeDetailLiveData().value == true) return
        EventBus.getDefault().post(PlayerBottomSheetClickEvent("MY_LIBRARY", view))
    }

    /**
     * streamTime is the 10-second bucket, so bucket 40 is tracked as reader_progress_40.
     */
    private fun reportEpisodeProgress(
        streamTime: Long,
        episode: ChapterModel
    ) {
        val currentEpisodeId = episode.chapterId
        if(currentEpisodeId.isNullOrEmpty()) return
        val currentItem = viewModel.getCurrentPlaybackItem()
        val isLocked = episode.isLocked.unboxOrFalse()
        // Locked episodes, a missing playback item, a null book id and a detached fragment each
        // end the report before tracking.
        if (isLocked || currentItem == null) return
        val bookId = episode.bookId ?: return
        val props = hashMapOf<String, Boolean>()
        props["is_last_unlocked_episode"] = currentItem.viewItem == currentItem.lastUnlockedItem
        if (!fragment.isAdded || fragment.context == null) return
        fireBaseEventUseCase.trackChapterDetails(
            episode,
            bookId,
            "reader_progress_$streamTime",
            getScreenName5(),
            "reel_player",
            0,
            PlayerSettings.secondaryStream?.first as String?
        )
    }

    /**
     * Uses the top source's screen name, and falls back to reel_player when notEmpty rejects it.
     */
    fun getScreenName5(): String {
        return viewModel.getTopSourceOrDefault().screenName
            .takeIf { notEmpty(it) }
            ?: "reel_player"
    }
    private fun getCompletionPercentage(mediaPlayerPosition: Long, totalTime: Long): Int {
        if (totalTime == 0L) {
            // Log and handle the case where totalTime is zero, which should normally never happen
            FirebaseCrashlytics.getInstance()
                .log("Episode duration is zero in getCompletionPercentage. mediaPlayerPosition: $mediaPlayerPosition")
            return 0
        }
        // The value is truncated toward zero: position 45,500 of 90,000 gives 50.
        val percentage = (mediaPlayerPosition * 100 / totalTime).toInt()
        return percentage
    }

    private fun reportEpisodeCompleted(
        bookId: String?,
        episodeId: String?,
        duration: Long
    ) {
        // linkedMapOf keeps the parameters in insertion order, and null ids are sent as empty
        // strings.
        val params = linkedMapOf<String, String>()
        params["entity_type"] = "episode"
        params["comic_id"] = bookId.orEmpty()
        params["episode_id"] = episodeId.orEmpty()
        params["entity_id"] = episodeId.orEmpty()
        params["duration"] = duration.toString()
        params["source"] = "reel_player"
        fireBaseEventUseCase.logEventWithMap("episode_completed", params)
    }

    fun getPlaybackSpeedLabel(): String {
        // Falls back to 1x when there is no controller, pager or active player; otherwise the
        // speed value is written followed by x.
        val player: PlayerBuilder = controller?.getPager()?.getActivePlayer() ?: return "1x"
        val speed = player.getSpeed()
        return "${speed}x"
    }

    fun getResolutionLabel(): String {
        val player = controller?.getPager()?.getActivePlayer()
        val htlsInfo: TrackInfo? = player?.getSelectedTrack(1)
        val definition: QualityInfo? = htlsInfo?.getQuality()
        // A height of 0 is shown as Auto, for example 1080 becomes 1080p, and 720 is used when any
        // link in the player, track or quality chain is null.
        val height: Int = definition?.getResolution() ?: 720
        return if (height == 0) "Auto" else "${height}p"
    }
}
