/*
 * A vertical RecyclerView that moves one shared PlayerView into an item's container and back out,
 * and leaves mostly horizontal drags to its children. On ACTION_DOWN it records where the touch
 * started, and on ACTION_MOVE it compares the travel against touchSlop and scrollRatio to decide
 * whether to intercept. When scrolling goes idle it shows the poster and calls checkVisibleItems,
 * and when the clickOverlay view leaves the window it calls detachPlayer. MediaPlayerListener and
 * VideoProgressRunnable reach its private state through the internal peek and set methods.
 * releasePlayer frees the ExoPlayer and drops it, so later volume calls do nothing.
 */
package com.prinelix.novel.app.mobile.views

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import kotlin.math.abs

@UnstableApi
class MediaPlayerRecyclerView(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    /**
     * Minimum travel in pixels before a touch counts as a drag; each axis is compared against it
     * separately.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Origin of the current gesture, overwritten on every ACTION_DOWN.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f

    /**
     * Decides which direction wins: a drag counts as horizontal when dX > 0.6 × dY. For example,
     * dX 30 and dY 40 gives 30 > 24, so the horizontal branch wins even though the vertical travel
     * is larger.
     */
    private val scrollRatio = 0.6f
    private var posterImage: ImageView? = null
    private var volumeButton: ImageView? = null
    private var loadingProgress: ProgressBar? = null
    private var clickOverlay: View? = null
    private var playerContainer: FrameLayout? = null
    private var playerView: PlayerView? = null
    private var exoPlayer: ExoPlayer? = null
    var isFromVideoFeed = false
    var showId: String? = null

    private var screenWidth = 0
    private var screenHeight = 0

    // Player properties
    private var playingItemPosition = -1
    /**
     * Set only by attachPlayer and cleared only after removePlayerView actually removes the view,
     * so repeated detachPlayer calls do nothing.
     */
    private var playerAttached = false
    private var lastProgressKey: String? = null

    private var mediaTag: String? = null
    private var volumeState: VolumeState? = null

    private var handler: Handler? = null
    private var firebaseEventUseCase: AnalyticsEventTracker? = null

    fun setFirebaseEventUseCase(fireBaseEventUseCase: AnalyticsEventTracker) {
        firebaseEventUseCase = fireBaseEventUseCase
    }

    /**
     * Adds playerView to the current container, shows it, hides the poster, then makes it a square
     * whose side is the screen width (a 1080 px wide screen gives 1080×1080). The cast relies on
     * addView having given playerView FrameLayout params, so playerContainer must be set first.
     */
    private fun attachPlayer() {
        playerContainer?.addView(playerView)
        playerAttached = true
        playerView?.requestFocus()
        playerView?.visibility = VISIBLE
        playerView?.alpha = 1f
        posterImage?.visibility = GONE
        val params = playerView?.layoutParams as FrameLayout.LayoutParams
        params.width = CommonLib.getScreenWidth(context)
        params.height = CommonLib.getScreenWidth(context)
        playerView?.layoutParams = params
    }

    private val volumeClickListener = OnClickListener { onVolumeClick(it) }

    /**
     * Receives this view so the listener can reach player state through the peek methods.
     */
    private val playerListener = MediaPlayerListener(this)

    /**
     * Called from init, which is declared after the property initializers, so playerListener is
     * already built when it is registered here.
     */
    private fun initialize(context: Context) {

        // Initialize window manager and display metrics
        val windowmanager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen size is taken from the default display at construction time and is not updated
        // afterwards.
        val display = windowmanager.defaultDisplay
        val point = Point()
        display.getSize(point)
        screenWidth = point.x
        screenHeight = point.y

        // Create player view
        playerView = PlayerView(context)
        // Zoom mode fills the view and crops the video instead of letterboxing it.
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        // Add scroll listener
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    if (posterImage != null) {
                        posterImage?.visibility = VISIBLE
                    }
                    // canScrollVertically(1) returning false means the list cannot move further
                    // down, which is passed on as scrolledToBottom.
                    if (!recyclerView.canScrollVertically(1)) {
                        checkVisibleItems(context, true, false)
                    } else {
                        checkVisibleItems(context, false, false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Add child attach listener
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Child view attached to window
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Pulls the player out when its overlay view is detached, so it does not travel
                // with a recycled item.
                if (clickOverlay != null && clickOverlay == view) {
                    detachPlayer()
                }
            }
        })

        // Remove and re-add player listener
        exoPlayer?.removeListener(playerListener)
        exoPlayer?.addListener(playerListener)
    }

    /**
     * Records the state, then sets the volume to 0 or 1 and swaps the button icon to match.
     */
    private fun setVolumeControl(state: VolumeState) {
        volumeState = state

        if (state == VolumeState.OFF) {
            exoPlayer?.volume = 0f
            volumeButton?.let {
                it.setImageDrawable(resources.getDrawable(R.drawable.ic_volume_off))
            }
        } else if (state == VolumeState.ON) {
            exoPlayer?.volume = 1f
            volumeButton?.let {
                it.setImageDrawable(resources.getDrawable(R.drawable.ic_volume_on))
            }
        }
    }

    private fun removePlayerView(view: PlayerView?) {
        // The view is removed only if it has a parent and is found in it; only then are the flag
        // and the overlay's click listener cleared.
        if (view?.parent != null) {
            val parent = view.parent as ViewGroup
            val index = parent.indexOfChild(view)
            if (index >= 0) {
                parent.removeViewAt(index)
                playerAttached = false
                clickOverlay?.setOnClickListener(null)
            }
        }
    }

    private fun detachPlayer() {
        if (playerAttached) {
            removePlayerView(playerView)
            // -1 means that no item is playing.
            playingItemPosition = -1
            playerView?.visibility = INVISIBLE
            posterImage?.visibility = VISIBLE
        }
    }

    /**
     * Does nothing while there is no player or volumeState is still null, that is, before
     * setVolumeControl has been called once.
     */
    private fun toggleVolume() {
        if (exoPlayer != null) {
            if (volumeState == VolumeState.OFF) {
                setVolumeControl(VolumeState.ON)
            } else if (volumeState == VolumeState.ON) {
                setVolumeControl(VolumeState.OFF)
            }
        }
    }

    private fun onVolumeClick(view: View) {
        toggleVolume()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = e.x
                touchStartY = e.y
                return super.onInterceptTouchEvent(e)
            }

            MotionEvent.ACTION_MOVE -> {
                val dX = abs(e.x - touchStartX)
                val dY = abs(e.y - touchStartY)

                // Inside the slop the gesture falls through to super. Beyond it, a
                // horizontal-dominant move returns false so children get it, and a vertical one
                // goes to super.
                if ((dX > touchSlop || dY > touchSlop)) {
                    if (dX > scrollRatio * dY) {
                        return false
                    } else if (dY > scrollRatio * dX) {
                        return super.onInterceptTouchEvent(e)
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }

    /**
     * Reads the first and last visible positions, which requires the layout manager to be a
     * LinearLayoutManager or the cast throws.
     */
    fun checkVisibleItems(context: Context, scrolledToBottom: Boolean, isVisible: Boolean) {
        val firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        for (i in firstVisibleItem..lastVisibleItem) {
            val itemView = (layoutManager as LinearLayoutManager).findViewByPosition(i)
        }
    }

    /**
     * Stops playback before releasing the player, then clears the player and the overlay
     * references.
     */
    fun releasePlayer() {
        exoPlayer?.let {
            it.playWhenReady = false
            it.stop()
            it.release()
            exoPlayer = null
        }
        clickOverlay = null
    }

    companion object {}

    private val progressRunnable = VideoProgressRunnable(this)

    // Reached by MediaPlayerListener and VideoProgressRunnable.
    internal fun peekExoPlayer(): ExoPlayer? = exoPlayer
    internal fun peekMediaTag(): String? = mediaTag
    internal fun peekLastProgressKey(): String? = lastProgressKey
    /**
     * Lets collaborators record the key of the last progress they handled.
     */
    internal fun setLastProgressKey(key: String?) {
        lastProgressKey = key
    }
    internal fun peekFirebaseEventUseCase(): AnalyticsEventTracker? = firebaseEventUseCase
    internal fun peekHandler(): Handler? = handler
    internal fun peekProgressRunnable(): Runnable = progressRunnable
    internal fun peekLoadingProgress(): ProgressBar? = loadingProgress
    internal fun peekPlayerAttached(): Boolean = playerAttached
    internal fun invokeAttachPlayer() = attachPlayer()

    init {
        initialize(context)
    }

    /**
     * volumeState stays null until the first setVolumeControl call, and toggleVolume ignores the
     * null state.
     */
    private enum class VolumeState {
        ON, OFF
    }
}
