/*
 * Builds the carousel's view holders and connects playback events from each video holder to ad
 * callbacks, analytics and watch-progress tracking. View type 0 inflates a video card, attaches
 * one listener to its player controller and stores the holder; view type 2 creates an image
 * holder; any other type throws. The listener dispatches by event code: one code schedules a
 * delayed resume, one runs completion reporting, and progress updates go to handleProgressUpdate.
 * The progress state (current item, last ten-second bucket, reminder flag) lives across updates
 * and is reset whenever the first playlist item changes, so it follows one item at a time.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.VideoCardBinding
import app.feed.ViewItemHolder
import app.playback.AdCallbacksHandler
import app.playback.ReelPlayerViewModel
import player.PlayerBuilder

import com.byteplus.playerkit.player.event.InfoProgressUpdate
import com.byteplus.playerkit.utils.event.Event
import com.byteplus.vod.talterio.remote.model.drama.DramaFeed
import com.byteplus.vod.scenekit.data.model.VideoItem
import com.byteplus.vod.scenekit.data.model.ViewItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

class CarouselViewHolderFactory(
    private val fragment: Fragment,
    private val viewModel: ReelPlayerViewModel,
    private val controller: RepositoryModule?,
    private val remoteConfig: FirebaseRemoteConfig,
    private val eventUseCase: FirebaseEventUseCase,
    private val callbacks: AdCallbacksHandler
) : ViewItemHolder.HolderFactory {

    private var holder: VideoPlayerViewHolder? = null
    private var typeTwoHolder: ImageItemViewHolder? = null

    private var eventListener: ((Event) -> Unit)? = null

    /**
     * Optional hooks invoked right after a holder of the matching type is created and stored.
     */
    private var onHolderCreated: ((VideoPlayerViewHolder) -> Unit)? = null
    private var onTypeTwoHolderCreated: ((ImageItemViewHolder) -> Unit)? = null

    private var currentItem: ViewItem? = null
    private var reminderShown: Boolean = false
    /**
     * -1 means no bucket has been seen for the current item, so the first progress update always
     * counts as a change.
     */
    private var lastReportedSecond: Long = -1L
    /**
     * Remaining-seconds limits: 1 to 5 triggers the one-time reminder, 6 to 10 the chapter
     * callback.
     */
    private val urgentThreshold = 5
    private val warningThreshold = 10

    override fun create(parent: ViewGroup, viewType: Int): ViewItemHolder {
        when (viewType) {
            0 -> {
                val binding = VideoCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                val newHolder = VideoPlayerViewHolder(binding, viewModel, callbacks)
                val previousListener = eventListener
                if (previousListener != null) {
                    newHolder.videoView().controller()?.removePlaybackListener(previousListener)
                }
                // The lambda captures newHolder so progress handling uses that holder's itemView,
                // and reassigning the field leaves eventListener pointing at the latest video
                // holder's listener only.
                eventListener = { event ->
                    if (event.code() == 2007) {
                        // The resume is posted 200 ms later on the controller's view and is
                        // skipped when there is no controller or view.
                        controller?.view()?.postDelayed({ resumePlayback() }, 200L)
                    }
                    if (event.code() == 2008) {
                        reportCompletion(event)
                    }
                    if (event.code() == 3012) {
                        // Only events with this code are cast to InfoProgressUpdate, which
                        // supplies the position and duration used below.
                        handleProgressUpdate(event as InfoProgressUpdate, newHolder.itemView)
                    }
                }
                newHolder.videoView().controller()?.addPlaybackListener(eventListener!!)
                holder = newHolder
                onHolderCreated?.invoke(newHolder)
                return newHolder
            }

            2 -> {
                val typeTwoViewHolder = ImageItemViewHolder.create(parent)
                typeTwoHolder = typeTwoViewHolder
                onTypeTwoHolderCreated?.invoke(typeTwoViewHolder)
                return typeTwoViewHolder
            }

            else -> throw IllegalArgumentException("Unsupported view type: $viewType")

        }
    }

    /**
     * Resumes through the ad callbacks only while the fragment is attached, and any exception from
     * the call is swallowed so a post that lands after teardown cannot crash.
     */
    private fun resumePlayback() {
        try {
            if (fragment.isAdded) {
                callbacks.play()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun reportCompletion(event: Event) {
        // The player that fired the event supplies both the duration checked here and the looping
        // flag checked below.
        val sender = event.owner(PlayerBuilder::class.java)
        val duration = sender.getDuration()
        // When the remote flag is on, completions with a zero duration are skipped

        if(duration != 0L || !remoteConfig.getBoolean("byteplus_player_state_completed_duration_0_check")) {
            callbacks.onCompleted()
            // Analytics need the chapter of the item at the controller's current position; when no
            // chapter is found the event is still logged with empty ids and a zero duration.
            if (controller != null) {
                val position = controller.currentPosition()
                var chapterModel: ChapterModel? = null
                val mediaSource = controller.itemAt(position)
                val viewItem = if(mediaSource is VideoItem) mediaSource else null
                val dramaFeed = DramaFeed.of(viewItem)
                chapterModel = dramaFeed?.getExtra("source", ChapterModel::class.java)

                reportEpisodeCompleted(
                    bookId = chapterModel?.bookId,
                    episodeId = chapterModel?.chapterId,
                    duration = chapterModel?.duration ?: 0L
                )
            }

            // A looping player keeps its resources; only a non-looping one is released after
            // completion.
            if (!sender.isLooping) {
                callbacks.onRelease()
            }
        }
    }

    /**
     * Null ids are sent as empty strings and the duration as text; episodeId fills both episode_id
     * and entity_id, and the linked map keeps keys in insertion order.
     */
    private fun reportEpisodeCompleted(bookId: String?, episodeId: String?, duration: Long) {
        val eventModel = linkedMapOf<String, Any>()
        eventModel["entity_type"] = "episode"
        eventModel["comic_id"] = bookId.orEmpty()
        eventModel["episode_id"] = episodeId.orEmpty()
        eventModel["entity_id"] = episodeId.orEmpty()
        eventModel["duration"] = duration.toString()
        eventModel["source"] = "carousel_player"

        eventUseCase.logEventWithMap("episode_completed", eventModel)
    }

    private fun handleProgressUpdate(update: InfoProgressUpdate, targetView: View) {
        val seek = update.currentPosition
        val currentSecond = seek / 1000
        val totalSecond = update.duration

        // Floors the position to a ten-second bucket, e.g. 37,500 ms gives 37 s and bucket 30;
        // zero or negative positions map to 0.
        val truncatedSecond = if (currentSecond <= 0) {
            0L
        } else {
            (currentSecond / 10) * 10
        }

        val playlistItem = viewModel.getFirstPlaylistItem()
        val newItem = playlistItem?.viewItem

        // A new first playlist item restarts the reminder and bucket tracking so each item gets
        // its own events.
        if (currentItem != newItem) {
            currentItem = newItem
            lastReportedSecond = -1L
            reminderShown = false
        }

        val dramaFeed = DramaFeed.of(newItem)
        dramaFeed?.let { feed ->
            val chapterModel = feed.getExtra("source", ChapterModel::class.java)
            chapterModel?.let {
                if (!reminderShown && totalSecond > 0 && seek > 0) {
                    // Whole seconds left, e.g. duration 60,000 and position 56,200 give 3, inside
                    // the urgent range.
                    val playbackRemaining = ((totalSecond - seek) / 1000).toInt()

                    // Only the urgent branch sets reminderShown, so onProgress fires once per item
                    // while onChapterChanged fires on every update landing 6 to 10 seconds from
                    // the end.
                    if (playbackRemaining in 1..urgentThreshold) {
                        reminderShown = true
                        callbacks.onProgress(playbackRemaining)
                    } else if (playbackRemaining in 1..warningThreshold) {
                        callbacks.onChapterChanged(it)
                    }
                }

                // Each bucket is handled once as playback enters it; bucket 0 is recorded but
                // never triggers anything.
                if (lastReportedSecond != truncatedSecond) {
                    lastReportedSecond = truncatedSecond
                    if (truncatedSecond != 0L) {
                        // Positions are bucketed in 10-second steps; the event fires at the 30-second mark
                        val secondsViewed = truncatedSecond.toInt()

                        if (secondsViewed == 30) {
                            val baseEvent = viewModel.getBaseEventPayload()
                            baseEvent?.let { model ->
                                if (model.eventValues.isNullOrEmpty()) {
                                    model.eventValues = hashMapOf(
                                        "comic_id" to "${it.bookId}"
                                    )
                                } else {
                                    model.eventValues?.set("comic_id", "${it.bookId}")
                                }
                                eventUseCase.trackListEvents(listOf(model))
                            }
                        }
                    }
                }
            }
        }
    }
}
