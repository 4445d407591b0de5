/*
 * Sets up a vertical ViewPager2 with an adapter whose page holders come from an optional factory,
 * then moves playback between pages by sending integer codes to holders. bindWithoutPayload
 * receives 0 on the newly selected page and from playFromNotification, 1 on the page left behind
 * and from stop, and 2 from the pause paths; bindWithPayload receives 4 on every scroll frame. A
 * page-change callback records whether each scroll came from a user drag, a fake drag or
 * setCurrentItem. Play requests made while the bound lifecycle is below RESUMED are remembered and
 * replayed on ON_RESUME; ON_PAUSE pauses, and ON_DESTROY unhooks the observer and stops. Item
 * changes push the new list to PlayerStats.
 */
package app.playback

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.byteplus.vod.scenekit.data.model.VideoItem
import com.byteplus.vod.scenekit.data.model.ViewItem
import connection.ConnectionState
import factory.HolderCreator
import app.feed.ViewItemAdapter
import app.feed.ViewItemHolder
import pager.PageChangeCallback
import pager.PagerHelper
import player.PlayerBuilder
import app.share.unboxOrFalseSafe
import stats.LogTagProvider
import logging.PlayerLog
import stats.PlayerStats
import stats.PlaylistMapper
import app.util.DeviceInfo

/**
 * Drives a vertical [ViewPager2] of feed items and moves playback between its pages.
 *
 * Responsibilities:
 * - own the pager's adapter and track where page scrolls come from;
 * - follow the bound [Lifecycle]: update stats on resume, pause on pause, stop on destroy;
 * - expose play/pause, index, items and holders for controllers, including the
 *   notification actions [pauseFromNotification] and [playFromNotification].
 */
class VideoPlaybackPager(private val viewPager: ViewPager2) : LifecycleEventObserver, Dispatcher.EventListener {

    // region core fields

    @Volatile
    private var scrollSource: ScrollSource = ScrollSource.PROGRAMMATIC

    /**
     * USER is set on a real drag, FAKE on a fake drag, and PROGRAMMATIC by setCurrentItem or when
     * a requested scroll settles with no drag; the field is volatile so getScrollSource on another
     * thread sees the latest write.
     */
    enum class ScrollSource {
        USER, PROGRAMMATIC, FAKE
    }

    /**
     * Holder that last received code 0 from requestToggleForVisibleSelectedPage; it is kept so
     * that it can receive 1 when another page takes over.
     */
    private var currentHolder: ViewItemHolder? = null

    private val adapter: ViewItemAdapter

    /**
     * True from the start of a real drag until the pager goes idle; together with scrollRequested
     * it decides how SETTLING is classified.
     */
    private var userDragging = false
    private var scrollRequested = false

    private var holderFactory: ViewItemHolder.HolderFactory? = null

    // Lifecycle bridge
    private var lifecycle: Lifecycle? = null
    /**
     * Set when a toggle is refused because the lifecycle is below RESUMED; handleResume clears it
     * and calls play.
     */
    private var pendingToggle = false
    // endregion

    init {
        PagerHelper.configure(viewPager)
        // Keeps one page laid out on each side of the current one, so neighbouring holders exist
        // while a scroll is in progress.
        viewPager.offscreenPageLimit = 1
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        adapter = ViewItemAdapter(object : HolderCreator() {
            override fun create(parent: ViewGroup, viewType: Int): ViewItemHolder {
                // The factory is consulted each time the adapter creates a page, so it only
                // affects pages created after setHolderFactory; with no factory, the HolderCreator
                // default is used.
                return holderFactory?.create(parent, viewType) ?: super.create(parent, viewType)
            }
        })
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : PageChangeCallback(viewPager) {
            override fun onPageScrolled(
                viewPager: ViewPager2?,
                position: Int,
                targetPosition: Int
            ) {
                super.onPageScrolled(viewPager, position, targetPosition)

                // Pages without a laid-out view, or whose tag is not a ViewItemHolder, are
                // skipped.
                val holder = findHolder(viewPager, targetPosition) ?: return

                holder.bindWithPayload( 4 , viewPager, position, targetPosition)
            }

            override fun onPageScrollStateChanged(viewPager: ViewPager2?, state: Int) {
                super.onPageScrollStateChanged(viewPager, state)
                when (state) {
                    // Settling after setCurrentItem with no drag is marked PROGRAMMATIC; settling
                    // after a real drag keeps USER.
                    ViewPager2.SCROLL_STATE_SETTLING -> if (!userDragging && scrollRequested) {
                        scrollSource = ScrollSource.PROGRAMMATIC
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        userDragging = false
                        scrollRequested = false
                    }
                    // A null pager counts as a real drag and gives USER; a fake drag sets FAKE and
                    // does not count as user dragging.
                    ViewPager2.SCROLL_STATE_DRAGGING -> if (viewPager?.isFakeDragging ?: false) {
                        userDragging = false
                        scrollSource = ScrollSource.FAKE
                    } else {
                        userDragging = true
                        scrollSource = ScrollSource.USER
                    }
                    else -> {}
                }
            }

            override fun onPageSelected(viewPager: ViewPager2?, position: Int) {
                super.onPageSelected(viewPager, position)

                // When connected, hand over to the current video view instead of toggling playback
                val holder = getCurrentHolder()
                if (holder is VideoItemHolder) {
                    val videoView = holder.videoViewOrNull()
                    // J() is called on every selection of a video page; when connected, O() is
                    // called and the toggle is skipped, so currentHolder is not updated on that
                    // path.
                    videoView?.J()
                    if (ConnectionState.getInstance().isConnected()) {
                        videoView?.O()
                        return
                    }
                }

                requestToggleForVisibleSelectedPage(position, 3)
            }
        })
    }

    /** Moves playback to the given page; skipped while the lifecycle is below resumed or the device isn't ready. */
    private fun requestToggleForVisibleSelectedPage(isPageSelected: Int, version: Int) {
        // The lifecycle gate applies only when a lifecycle is bound; a refusal because the device
        // is not ready does not set pendingToggle, so that request is dropped rather than
        // replayed.
        val currentLifecycle = lifecycle
        if (currentLifecycle != null && !currentLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingToggle = true
            PlayerLog.log(this, "togglePlayback", isPageSelected, "returned", PlayerLog.describe(lifecycle?.currentState))
            return
        }
        if (!DeviceInfo.isReady()) {
            PlayerLog.log(this, "togglePlayback", isPageSelected, "returned", PlayerLog.describe(lifecycle?.currentState))
            return
        }
        PlayerLog.log(this, "togglePlayback", isPageSelected,adapter.getItem(isPageSelected))
        val holder = findHolder(viewPager, isPageSelected)
        // currentHolder is swapped before binding; the old page gets 1 only when it is a different
        // object, so reselecting the same page just resends 0, and a page not yet laid out leaves
        // currentHolder null while the old page still stops.
        val old = currentHolder
        currentHolder = holder
        if (old != null && old !== holder) {
            old.bindWithoutPayload( 1)
        }
        holder?.bindWithoutPayload( 0)
    }
    
    public fun setCurrentItem(position:Int,smooth:Boolean){
        PlayerLog.log(this,"setCurrentItem",position,smooth)
        // The flags are set before the pager call so that the scroll-state callbacks it triggers
        // already see a requested programmatic scroll.
        scrollRequested = true
        scrollSource = ScrollSource.PROGRAMMATIC
        viewPager.setCurrentItem(position,smooth)
    }

    private fun findHolder(viewPager: ViewPager2?, index: Int): ViewItemHolder? {
        // Relies on each page view carrying its ViewItemHolder as its tag.
        val view = PagerHelper.findPageView(viewPager, index)
        val tag = view?.tag
        return if (tag is ViewItemHolder) tag else null
    }

    // region Public API

    /** Attach to a lifecycle so the pager can react to onResume/onPause/onDestroy. */
    fun bindLifecycle(bindLifecycle: Lifecycle?) {
        // Switching lifecycles removes this observer from the old one first; passing null detaches
        // without adding.
        if (lifecycle != bindLifecycle) {
            lifecycle?.removeObserver(this)
            lifecycle = bindLifecycle
        }
        lifecycle?.addObserver(this)
    }

    override fun onEvent(event: Event) {}

    public fun setHolderFactory(holderFactory: ViewItemHolder.HolderFactory) {
        this.holderFactory = holderFactory
    }

    public fun setItems(items: List<ViewItem>?) {
        PlayerLog.log(this, "setItems",items?.size?:-1,items)
        adapter.replaceItems(items ,  LogTagProvider.tag())
        PlayerStats.setPlaylist(items)
    }

    public fun getViewPager(): ViewPager2 = viewPager

     override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> handleResume()
            Lifecycle.Event.ON_PAUSE -> handlePause()
            Lifecycle.Event.ON_DESTROY -> handleDestroy()
            else -> {}
        }
    }
    
    public fun getItem(index: Int): ViewItem? = adapter.getItem( index)
    public fun getItemCount(): Int = adapter.itemCount
    public fun getItems() : List<ViewItem> = adapter.getItems()
    public fun getScrollSource(): ScrollSource = scrollSource

    public fun getHolder(index: Int): ViewItemHolder? {
        // Reaches the RecyclerView that ViewPager2 holds as its first child; positions that are
        // not currently bound give null.
        val v = getViewPager().getChildAt(0)
        return if (v is RecyclerView) v.findViewHolderForAdapterPosition(index) as ViewItemHolder? else null
    }
    public fun getCurrentItem(): ViewItem? =
        adapter.getItems().getOrNull(getCurrentIndex())
    public fun getCurrentViewHolder(): ViewItemHolder? {
        val v = getViewPager().getChildAt(0)
        return if (v is RecyclerView) v.findViewHolderForAdapterPosition(getCurrentIndex()) as ViewItemHolder? else null
    }
    public fun insertItem(index: Int, item: ViewItem?) {
        if (item == null) return
        // Only indices in 0 until itemCount are accepted, so with 5 items an insert at 5 is
        // ignored and cannot append at the end.
        if (adapter.itemCount <= index || index < 0) return
        VideoItem.playScene(PlaylistMapper.toVideoItem(item), 1)
        PlayerLog.log(this, "insertItem", index, item)
        // Captured before the insert; when the insert lands on the current index, play() is
        // requested afterwards for whatever page is current at that point.
        val isPlaying = getCurrentIndex() == index
        adapter.insertItem(index, item)
        PlayerStats.setPlaylist(PlaylistMapper.toPlaylist(adapter.getItems()))
        if (isPlaying) play()
    }

    public fun deleteItem(index: Int) {
        // Out-of-range indices are ignored; deleting the current index requests play() for the
        // page that becomes current.
        if (index >= adapter.itemCount || index < 0) return
        val isPlaying = getCurrentIndex() == index
        PlayerLog.log(this, "deleteItem",index, adapter.getItem(index))
        adapter.removeItem(index)
        PlayerStats.setPlaylist(PlaylistMapper.toPlaylist(adapter.getItems()))
        if (isPlaying) play()
    }
    public fun getCurrentIndex(): Int = viewPager.getCurrentItem()
    public fun getCurrentHolder():  ViewItemHolder? {
      return  findHolder(viewPager, viewPager.currentItem)
    }

    /**
     * Notification action: pauses the current selected page.
     */
    public fun pauseFromNotification() {
        PlayerLog.log(this, "pauseFromNotification")
        // Does nothing when the current page has no holder.
        val holder =getCurrentHolder()?:return
        holder.bindWithoutPayload( 2 )

    }
    /**
     * Notification action: plays the current selected page.
     */
    public fun playFromNotification() {
        PlayerLog.log(this, "playFromNotification")
        val holder =getCurrentHolder()?:return
        holder.bindWithoutPayload(0)

    }

    /** Returns the player of the current page, if that page shows a video. */
    fun getPlayer():  PlayerBuilder? {
    val holder = getCurrentHolder()?:return null
        if (holder is VideoItemHolder) {
            val videoItem = holder.videoViewOrNull()
            return videoItem?.J()
        }
        return null
    }
    fun getActivePlayer(): PlayerBuilder? {
        val holder = getCurrentHolder()
        if (holder is VideoItemHolder) {
            val videoItem = holder.videoViewOrNull()
            return videoItem?.J()
        }
        return null
    }
    /** Seeks the prepared active player to the given millisecond and starts it. */
    fun seekTo(positionMs: Long) {
        val player = getActivePlayer()
        // Seeking happens only when the player reports it is prepared; otherwise the call does
        // nothing.
        if (player?.isPrepared() == true) {
            player.seekTo(positionMs)
            player.start()
        }
    }


    public fun stop() {
        PlayerLog.log(this, "stop")
        getCurrentHolder()?.bindWithoutPayload(1)
    }
    public fun play() {
        PlayerLog.log(this, "play")
        val index = getCurrentIndex()
        // Guards against a negative current index before toggling.
        if (index < 0) return
        requestToggleForVisibleSelectedPage(index, 3)
    }
    public fun pause() {
        PlayerLog.log(this, "pause")
        val holder = getCurrentHolder()?:return
        if (holder is VideoItemHolder) {
            val videoItemView = holder.videoViewOrNull()
            val player = videoItemView?.J()
            // A video page whose player is playing while ConnectionState reports unavailable is
            // not paused; any other holder receives 2.
            if(ConnectionState.getInstance().isAvailable().not() && player?.isPlaying()?:false) return
        }
        holder.bindWithoutPayload(2)

    }
    public fun isPlaying(): Boolean {
        val holder = getCurrentHolder()?:return false
        if (holder is VideoItemHolder) {
            val builder = holder.videoViewOrNull()?.J()
            return unboxOrFalseSafe(builder?.isActive())
        }
        return false
    }

    // endregion

    // region Lifecycle handling

    private fun handleResume() {
        PlayerLog.log(this, "onResume")
        PlayerStats.setActive(true)
        PlayerStats.setPlaylist(PlaylistMapper.toPlaylist(adapter.getItems()))
        // The replay uses the current index at resume time, not the position of the request that
        // was deferred.
        if (pendingToggle) {
            pendingToggle = false
            play()
        }
    }

    private fun handlePause() {
        PlayerLog.log(this, "onPause")
        // Stats are marked inactive before pausing, and pause follows the same connection rule as
        // a direct pause call.
        PlayerStats.setActive(false)
        pause()
    }

    private fun handleDestroy() {
        // Unhook from the lifecycle and stop playback.
        PlayerLog.log(this, "onDestroy")
        lifecycle?.removeObserver(this)
        // Clearing the lifecycle means later toggles skip the lifecycle gate and are checked only
        // against DeviceInfo.isReady.
        lifecycle = null
        stop()
    }

    // endregion

    companion object

}
