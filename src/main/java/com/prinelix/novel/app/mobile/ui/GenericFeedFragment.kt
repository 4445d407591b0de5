/*
 * Shows one module's feed as a vertical widget list and plays a video for a premier widget sitting
 * first in that list. The first page arrives through FeedViewModel2.userFeedState into
 * displayFeedFromModel. Later pages, asked for by the endless scroll listener, arrive through
 * detailState into handleFeedResponse, which appends them to feedWidgets. The activity-scoped
 * ExploreViewModel holds widgets, layout state, scroll percent and header state, keyed by module
 * id, language or feed name, so a recreated view can redraw without a request. onCreate must run
 * before the view callbacks, which use the view models, and onDestroyView releases the player,
 * progress thread and adapter.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.media3.common.Player
import androidx.media3.common.Player.STATE_BUFFERING
import androidx.media3.common.Player.STATE_ENDED
import androidx.media3.common.Player.STATE_IDLE
import androidx.media3.common.Player.STATE_READY
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.WidgetAdapter2
import com.prinelix.novel.app.mobile.events.PauseCalloutPlayerEvent
import com.prinelix.novel.app.mobile.events.RemoveFeedModuleEvent
import com.prinelix.novel.app.mobile.utils.EndlessScrollListener
import com.prinelix.novel.app.mobile.views.MediaPlayerRecyclerView
import com.prinelix.novel.app.models.FeedDataModel
import com.prinelix.novel.app.models.FeedDomainModel
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.ToonsBaseState
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.UserFeedRequest
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import app.databinding.MediaFeedBinding
import app.share.ConnectivityHelper
import app.share.dpToPixelsInt
import app.share.isNotNull
import app.cache.PlayerCache
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui2.PremierViewLayout
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel
import app.viewmodel.FeedViewModel2
import app.viewmodel.ViewModelFactory
import viewutils.ViewVisibilityUtils
import java.util.Timer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/*
*   GenericFeedFragment displays different types of feeds
* */

@UnstableApi
class GenericFeedFragment : Fragment(), PremierViewLayout.PlaybackListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * showLoading and hideLoading check this field first.
     */
    private var feedBinding: MediaFeedBinding? = null
    /**
     * Read from the is_tab_visible argument, defaulting to 0 when the argument is absent.
     */
    private var isTabVisible: Int = 0
    /**
     * Set by loadMore and cleared by either detailState outcome or by a refresh, so at most one
     * next-page request is in flight.
     */
    private var pagingInProgress = false
    /**
     * Set to true by requestFeed and back to false once displayFeedFromModel has drawn the result.
     */
    private var feedLoading = false
    /**
     * Started in onCreate by startLoadTrace; being lateinit, reading it before onCreate throws.
     */
    lateinit var trace: Trace
    /**
     * When true and both widgets and an adapter already exist, loadFeed only reveals the list
     * instead of fetching; the refresh paths reset it to false.
     */
    private var forceReload = false
    /**
     * Next-page link from the last response; null or empty means no more pages. onLoadMore clears
     * it before asking, so further scroll events cannot request again until a response sets it.
     */
    private var nextPageUrl: String? = null
    /**
     * Feed module key taken from the module argument; it keys requests and every ExploreViewModel
     * cache, and the loaders return early while it is null.
     */
    var moduleId: String? = null
        private set
    private var feedCategory: String? = null
    var feedName: String? = null
        private set
    private var feedActivity: FeedActivity? = null
    private lateinit var feedGenericRv: MediaPlayerRecyclerView
    private var feedAdapter: WidgetAdapter2? = null
    private lateinit var exploreViewModel: ExploreViewModel
    private lateinit var feedViewModel: FeedViewModel2
    /**
     * Layout manager state taken in onPause; onResume falls back to it when ExploreViewModel has
     * no cached state for this module.
     */
    private var savedLayoutState: Parcelable? = null
    /**
     * Handed to WidgetAdapter2, cancelled in onDestroyView and made anew in onCreateView or
     * onViewCreated; being lateinit, it must be set before any adapter is built.
     */
    private lateinit var timer: Timer
    /**
     * Widgets currently shown, the first page plus appended pages, keeping only widgets with
     * entities. It outlives the view, so a new view can rebind without fetching.
     */
    private var feedWidgets: MutableList<WidgetModel>? = null
    /**
     * Set in onCreate once injection has run.
     */
    private var viewModelsReady = false
    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker
    @Inject
    lateinit var appViewModelFactory: ViewModelFactory
    lateinit var sharedViewModel: AppViewModel
    /**
     * Created by initPlayer the first time a premier video plays; released and set to null in
     * onDestroyView.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Mirrors setUserVisibleHint; onPauseCalloutPlayerEvent tracks impressions only while this is
     * true.
     */
    private var userVisible: Boolean = false
    /**
     * Built in initPlayer over the OkHttp factory and the shared PlayerCache. playPremierVideo
     * needs it non-null, which holds because initPlayer runs whenever exoPlayer is null.
     */
    private var cacheDataSourceFactory: CacheDataSource.Factory? = null
    private var okHttpDataSourceFactory: OkHttpDataSource.Factory? = null
    private var okHttpClient: OkHttpClient? = null

    /**
     * Last PremierViewLayout attached to the list, set by attachStateListener and cleared in
     * onDestroyView. playPremierVideo does nothing while it is null, and progressRunnable reads
     * its book model.
     */
    private var currentPremierView: PremierViewLayout? = null
    /**
     * Last progress bucket key seen, so an event is sent only when the bucket changes.
     */
    private var currentProgressKey: String? = null

    /**
     * Handler on progressThread's looper, made by startProgressThread. progressRunnable runs here,
     * off the main thread, and every pause path removes it.
     */
    private var progressHandler: Handler? = null
    private var progressThread: HandlerThread? = null

    /**
     * Shared with the adapter; displayFeedFromModel fills in screen name, category and total
     * module count before the adapter is built or updated.
     */
    private val topSourceModel = TopSourceModel()

    /**
     * Throws if read while feedBinding is null, that is, before onCreateView or after
     * onDestroyView.
     */
    val binding: MediaFeedBinding
        get() = feedBinding!!

    /**
     * Drives paging and the premier video from scroll events. It is a field kept across views,
     * re-added in onViewCreated and reset on refresh.
     */
    private val scrollListener = object : EndlessScrollListener() {
        override fun onLoadMore(page: Int, totalItemCount: Int) {
            // Takes the page number from the page_no query parameter of the next link, falling
            // back to the listener's page count when that parameter is missing or not a number.
            // Example: a link with page_no=3 loads page 3 even if the listener counted 2.
            if (nextPageUrl != null && nextPageUrl!!.isNotEmpty()) {
                val uri = Uri.parse(nextPageUrl)
                var nextPageNo = uri.getQueryParameter("page_no")
                var pageNo = page
                try {
                    pageNo = nextPageNo!!.toInt()
                } catch (ignored: Exception) {
                }
                // Cleared before the request so that further scroll events skip paging until
                // handleFeedResponse stores the next link.
                nextPageUrl = null
                loadMore(pageNo)
            }
        }

        // Runs on each scroll. With a banner first it only updates the header; with a premier
        // first it also starts, resumes or pauses the video. Any exception, such as a layout
        // manager that is not linear, is swallowed.
        override fun onScrolledUpdate(recyclerView: RecyclerView, dx: Int, dy: Int) {
            try {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // findViewByPosition(0) is null once adapter position 0 has scrolled off screen,
                // so neither branch runs then.
                val firstChild = manager.findViewByPosition(0)

                if (firstChild is BannerViewV2) {
                    val visibilityPercent = getVisibilityPercentOf(firstChild)
                    if (visibilityPercent > 0) {
                        // Turns the percentage into a fraction, so a banner 60% visible gives 0.6.
                        // At 0.8 or below the header is opaque and its posted state is true; above
                        // that its alpha is 1 minus the fraction, for example 0.1 at 90%.
                        val currPercentage = (visibilityPercent / 100).toFloat()
                        exploreViewModel.getScrollPercentMap()[feedName.toString()] =
                            currPercentage

                        binding.textView76.setBackgroundColor(resources.getColor(R.color.feed_header_bg))
                        if (currPercentage <= 0.8) {
                            binding.textView76.alpha = 1f
                            exploreViewModel.getHeaderStateLiveData()
                                .postValue(Pair(feedName.toString(), true))
                        } else {
                            binding.textView76.alpha = 1 - currPercentage
                            exploreViewModel.getHeaderStateLiveData()
                                .postValue(Pair(feedName.toString(), false))
                        }
                    }
                    // A banner is not a premier, so the video handling below is skipped.
                    return
                }

                if (firstChild is PremierViewLayout) {
                    val premierModel = firstChild.getPremierModel()
                    if (premierModel != null) {

                        // Playback needs a video URL and the view's canStartPlayback flag, which
                        // the ended state turns off so a finished video does not restart.
                        if (!TextUtils.isEmpty(premierModel.videoUrl)
                            && firstChild.canStartPlayback
                        ) {

                            // A video is prepared only when no player exists yet or the player is
                            // idle, so scrolling while a video plays or loads does not prepare it
                            // again.
                            if (exoPlayer == null || exoPlayer?.playbackState == STATE_IDLE) {
                                playPremierVideo(
                                    premierModel.videoUrl,
                                    activity!!,
                                    firstChild
                                )
                            }
                        }
                    }

                    val inViewPercent = getVisibilityPercentOf(firstChild)

                    // At 99% or more visible, a buffering or ready player is told to play; below
                    // that, a buffering or ready player is paused and progress tracking stops. An
                    // idle or ended player is left alone either way.
                    if (exoPlayer != null) {
                        if (inViewPercent >= 99) {
                            if (exoPlayer!!.playbackState == STATE_BUFFERING) {
                                updatePlayback(firstChild, true)
                            } else if (exoPlayer!!.playbackState == STATE_READY) {
                                updatePlayback(firstChild, true)
                            }
                        } else if (exoPlayer != null && (exoPlayer!!.playbackState == STATE_BUFFERING
                                    || exoPlayer!!.playbackState == STATE_READY)
                        ) {
                            pausePlayer()
                            progressHandler?.removeCallbacks(progressRunnable)
                        }
                    }

                    // Same header fade as for banners but with a 0.5 cutoff: at 40% visible the
                    // header is opaque, and at 70% its alpha is 0.3.
                    if (inViewPercent > 0) {
                        val currPercentage = (inViewPercent / 100).toFloat()
                        exploreViewModel.getScrollPercentMap()[feedName.toString()] =
                            currPercentage

                        binding.textView76.setBackgroundColor(resources.getColor(R.color.feed_header_bg))
                        if (currPercentage <= 0.5) {
                            binding.textView76.alpha = 1f
                            exploreViewModel.getHeaderStateLiveData()
                                .postValue(Pair(feedName.toString(), true))
                        } else {
                            binding.textView76.alpha = 1 - currPercentage
                            exploreViewModel.getHeaderStateLiveData()
                                .postValue(Pair(feedName.toString(), false))
                        }
                    }
                }
            } catch (ignored: Exception) {

            }
        }
    }

    /**
     * Sets playWhenReady and restarts progress tracking. The played value is whether both the
     * player and feedActivity exist, since isPlaying is overwritten and v is not read. It returns
     * early, leaving the player as it is, when the activity reports player state 3. feedActivity
     * must be set, as the state check dereferences it.
     */
    private fun updatePlayback(
        v: PremierViewLayout?,
        isPlaying: Boolean
    ) {
        var isPlaying = isPlaying
        isPlaying = exoPlayer != null && feedActivity != null
        if (feedActivity!!.getPlayerState() > 0
            && feedActivity!!.getPlayerState() == 3) {
            return
        }

        exoPlayer?.playWhenReady = isPlaying

        // Removing before posting keeps a single progressRunnable chain on the progress thread.
        progressHandler?.removeCallbacks(progressRunnable)
        progressHandler?.post(progressRunnable)

    }

    /**
     * Resumes an existing player only when the first attached child is a premier at least 99%
     * visible; it never creates a player.
     */
    private fun autoPlayIfVisible() {
        if (exoPlayer == null) return

        val visibleView = getCurrentPremierView()
        if (visibleView != null) {
            val inViewPercent = getVisibilityPercentOf(visibleView)
            if (inViewPercent >= 99) {
                updatePlayback(null, false)
            }
        }
    }

    /**
     * Starts a new Firebase Performance trace each time onCreate runs.
     */
    private fun startLoadTrace() {
        trace = FirebasePerformance.getInstance().newTrace("ComicGenericFeed-FeedLoadTime")
        trace.start()
    }

    /**
     * Renders the first page. It drops widgets without entities, stores the next link, records the
     * continue-reading module, caches the widgets in ExploreViewModel, and then builds the adapter
     * or submits the list to the existing one. It finishes by hiding loading and restoring any
     * cached scroll position. A null result returns before any UI change, while a result with no
     * usable widget only hides the shimmer.
     */
    private fun displayFeedFromModel(feedObj: FeedDomainModel, feedCategory: String?) {
        Log.d("FeedDebug", "displayFeedFromModel: 1")
        val finalWidgets: List<WidgetModel> = feedObj.result?.filter { widget ->

            !widget.entities.isNullOrEmpty()
        }?: return
        val widgets = finalWidgets.toMutableList()

        if(widgets.isEmpty()) {
            hideLoading()
            return
        }

        nextPageUrl = feedObj.nextUrl

        // Store continue reading model id if present
        val continueReadingModel = widgets.find {

            // Matched ignoring case and surrounding spaces, so " Continue_Reading " counts.
            it.moduleType?.trim()?.lowercase() == "continue_reading"

        }

        continueReadingModel?.moduleId?.let { moduleId ->
            exploreViewModel.setContinueReadingModuleId(moduleId)
        }

        // Kept as this fragment's own mutable list, which handleFeedResponse later appends pages
        // to.
        feedWidgets = widgets.toMutableList()

        if (moduleId != null) {
            exploreViewModel.cacheFeedModels(
                moduleId!!, CommonLib.getSelectedLanguage(), feedWidgets!!
            )
        }

        topSourceModel.screenName = feedName ?: ""
        topSourceModel.feedCategory = feedCategory ?: ""
        // The total is known only when there is no next page; -1 marks a feed with more pages.
        // Example: 7 widgets and an empty nextUrl give 7.
        topSourceModel.totalModules = if (feedObj.nextUrl.isNullOrEmpty()) widgets.size else -1

        Log.d("FeedDebug", "displayFeedFromModel: 2")

        // The first load builds the adapter and wires the list; a refresh reuses the adapter, and
        // submitList replaces the rows.
        if (feedAdapter == null) {
            setupFeedAdapter(widgets, feedCategory)
        } else {
            feedAdapter?.submitList(widgets)
        }
        hideLoading()

        binding.swipeRefreshLayout.isRefreshing = false
        feedLoading = false
        feedGenericRv.visibility = View.VISIBLE
        exploreViewModel.getLoadedFeedName().postValue(feedName)

        // Assumes moduleId is set, which holds for requests from loadFeed and requestFeed since
        // both return without one. The cached state from onPause puts the list back where it was.
        val state = exploreViewModel.getCachedParcelable(moduleId!!, CommonLib.getSelectedLanguage())
        if (state != null) {
            feedGenericRv.layoutManager?.onRestoreInstanceState(state)
        }
    }

    /**
     * Builds the adapter, a vertical linear layout manager without item prefetch, and the list's
     * top padding, and publishes the top-gap flag for the host. It returns without changes for a
     * null or empty list. Change animations are turned off so a rebound row does not cross-fade.
     */
    private fun setupFeedAdapter(widgets: List<WidgetModel>?, feedCategory: String?) {
        if (widgets.isNullOrEmpty()) return
        val widgetModels: MutableList<WidgetModel> = widgets.toMutableList()

        val context = context
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManager.isItemPrefetchEnabled = false

        feedAdapter = WidgetAdapter2(
            this, widgetModels,
            context, exploreViewModel, topSourceModel, moduleId, feedName, feedCategory,
            timer, fireBaseEventUseCase, exploreViewModel, this, recycledViewPool
        )

        // Uses the first flag, whether feedWidgets holds any widget, and stores it under the feed
        // name both in a map and as a LiveData post.
        val shouldAddGap = getTopWidgetFlags().first
        exploreViewModel.getTopGapMap()[feedName.toString()] = shouldAddGap
        exploreViewModel.getTopGapLiveData()
            .postValue(Pair(feedName.toString(), shouldAddGap))
        // Only the top padding changes, to FEED_PADDING_DP converted to pixels; the other sides
        // keep their values.
        feedGenericRv.setPadding(
            feedGenericRv.paddingLeft, FEED_PADDING_DP.dpToPixelsInt(),
            feedGenericRv.paddingRight, feedGenericRv.paddingBottom
        )
        feedGenericRv.layoutManager = layoutManager
        feedGenericRv.adapter = feedAdapter
        feedGenericRv.setFirebaseEventUseCase(fireBaseEventUseCase)
        val itemAnimator = feedGenericRv.itemAnimator

        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    /**
     * Lighter variant used by onCreateView when widgets are already held. It builds the adapter
     * and layout manager but skips the padding, top-gap flag and event tracker, which
     * restoreFeedView sets afterwards in onViewCreated.
     */
    private fun bindFeedAdapter(widgets: List<WidgetModel>, feedCategory: String?) {
        val widgetModels: MutableList<WidgetModel> = widgets.toMutableList()

        val context = context
        feedAdapter = WidgetAdapter2(
            this, widgetModels,
            context, exploreViewModel, topSourceModel, moduleId, feedName, feedCategory,
            timer, fireBaseEventUseCase, exploreViewModel, this, recycledViewPool
        )

        val layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        layoutManager.isItemPrefetchEnabled = false
        feedGenericRv.layoutManager = layoutManager
        feedGenericRv.adapter = feedAdapter

        val itemAnimator = feedGenericRv.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    /**
     * The list is made invisible rather than gone, so it keeps its layout while the shimmer runs;
     * like hideLoading, it does nothing without a view.
     */
    private fun showLoading() {
        if (feedBinding == null) return
        binding.audioItemCommentShimmer.visibility = View.VISIBLE
        binding.audioItemCommentShimmer.startShimmer()
        feedGenericRv.visibility = View.INVISIBLE
    }

    private fun hideLoading() {
        if (feedBinding == null) return
        binding.audioItemCommentShimmer.stopShimmer()
        binding.audioItemCommentShimmer.visibility = View.GONE
        feedGenericRv.visibility = View.VISIBLE
    }

    /**
     * Refresh path that asks for page 1 through updateUserFeed, sending the personalised category
     * as an empty string. While offline it only stops the refresh spinner and keeps the current
     * list.
     */
    private fun requestFeed() {
        val moduleId = moduleId ?: return
        val language = CommonLib.getSelectedLanguage()
        val feedCategory = if (feedCategory != "personalised") feedCategory else ""
        
        if (!ConnectivityHelper.getInstance(activity).isConnected()) {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        
        feedLoading = true
        feedViewModel.updateUserFeed(UserFeedRequest(moduleId, language, feedCategory, 1))
    }

    /**
     * Returns the share of the view's measured height inside its local visible rect, from 0 to
     * 100; -1 for null and 0 when no part is visible. Example: 300 of 400 px shown gives 75.0. A
     * measured height of 0 gives a double division by zero, not an exception.
     */
    private fun getVisibilityPercentOf(view: View?): Double {
        if (view == null) return -1.0

        val visibleRect = Rect()
        val isVisible: Boolean = view.getLocalVisibleRect(visibleRect)
        val totalHeight: Int = view.getMeasuredHeight()
        val visibleHeight: Int = visibleRect.height()
        val visibilityPercentage = visibleHeight.toDouble() / totalHeight * 100

        return if (isVisible) visibilityPercentage else 0.0
    }

    /**
     * Created on first use and passed to each WidgetAdapter2 this fragment builds.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        WidgetAdapter2.Companion.createRecycledPool()
    }

    /**
     * Used for the delayed visibility check in setUserVisibleHint.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Creates the progress thread and its handler once; a call made while the handler exists does
     * nothing. onDestroyView quits the thread and nulls the handler, so the next initPlayer makes
     * a new one.
     */
    private fun startProgressThread() {
        if (progressHandler != null) return
        progressThread = HandlerThread("billboard_progress_thread")
        progressThread!!.start()
        if (progressThread != null) {
            progressHandler = Handler(progressThread!!.looper)
        }
    }

    /**
     * Compares against the first attached child, not adapter position 0, so a premier counts while
     * it is the topmost row on screen.
     */
    private fun isPremierAtTop(v: PremierViewLayout?): Boolean {
        if (v == null) return false

        val firstChild = feedGenericRv[0]

        return v == firstChild
    }

    /**
     * Runs on the progress thread every 5 seconds while the player wants to play, sending a
     * billboard event per 5-second bucket of position. Example: at 12,300 ms posSec is 12, the
     * bucket is 2 and the key is video_progress_10. It stops rescheduling once the premier, its
     * book, the player or playWhenReady is missing, and it swallows exceptions.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            try {
                if (currentPremierView == null
                    || currentPremierView?.getBookModel() == null || exoPlayer == null
                    || !exoPlayer!!.playWhenReady
                ) return

                val posSec = exoPlayer!!.currentPosition / 1000
                val bucketSec = posSec / 5
                val newKey = "video_progress_" + bucketSec * 5

                // Sent only when the bucket changes, so several ticks in one bucket, or a pause
                // and resume inside it, do not repeat the event.
                if (newKey != currentProgressKey) {
                    fireBaseEventUseCase.trackNavigationEvent(
                        "billboard", currentPremierView?.getBookModel()?.bookId,
                        "video_progress_" + bucketSec * 5, "comic_book"
                    )
                }

                progressHandler?.postDelayed(this, 5000)
                currentProgressKey = newKey
            } catch (_: Exception) {
            }
        }
    }

    /**
     * First-load path. With forceReload set and both widgets and an adapter present it only
     * reveals the list, and with widgets but no adapter it builds one. Otherwise it asks for page
     * 1 through fetchUserFeed, with the personalised category sent as an empty string.
     */
    private fun loadFeed() {
        val moduleId = moduleId ?: return
        val language = CommonLib.getSelectedLanguage()
        val feedCategory = if (feedCategory != "personalised") feedCategory else ""

        if (forceReload && (feedWidgets != null && feedWidgets!!.isNotEmpty() && feedAdapter != null)) {
            hideLoading()
            feedGenericRv.visibility = View.VISIBLE
            return
        }

        if ((feedWidgets != null && feedWidgets!!.isNotEmpty()) && feedAdapter == null) {
            setupFeedAdapter(feedWidgets, feedCategory)
            hideLoading()
            feedGenericRv.visibility = View.VISIBLE
            exploreViewModel.getLoadedFeedName().postValue(feedName)
            return
        }

        feedViewModel.fetchUserFeed(UserFeedRequest(moduleId, language, feedCategory, 1, 10))
    }

    // Shows an already loaded feed again
    private fun showLoadedFeed() {
        // Called from onResume; with no widgets held it does nothing, leaving the shimmer to the
        // pending request.
        if (feedAdapter != null && !feedWidgets.isNullOrEmpty()) {
            hideLoading()
            feedGenericRv.visibility = View.VISIBLE
            exploreViewModel.getLoadedFeedName().postValue(feedName)
            return
        }

        // Covers widgets kept from an earlier view that has no adapter yet, building one here.
        if (!feedWidgets.isNullOrEmpty() && feedAdapter == null) {
            val feedCategory = if (feedCategory != "personalised") feedCategory else ""
            setupFeedAdapter(feedWidgets, feedCategory)
            hideLoading()
            feedGenericRv.visibility = View.VISIBLE
            exploreViewModel.getLoadedFeedName().postValue(feedName)
        }
    }

    /**
     * Subscribed against viewLifecycleOwner from onViewCreated, so each new view registers its own
     * observers.
     */
    private fun observeViewModels() {
        feedViewModel.userFeedState.observe(viewLifecycleOwner, FunctionObserver { handleFeedState(it as ToonsBaseState<*>) })
        feedViewModel.detailState.observe(viewLifecycleOwner, FunctionObserver { handleFeedResponse(it as NetworkResponse<*>) })
    }

    /**
     * Loading shows the shimmer and success renders the first page. Any other state only hides the
     * shimmer and keeps what is already shown.
     */
    private fun handleFeedState(state: ToonsBaseState<*>) {
        when (state) {
            is ToonsBaseState.Loading -> showLoading()
            is ToonsBaseState.Success<*> -> {
                hideLoading()
                Log.d("FeedDebug", "observeFeed: ")
                displayFeedFromModel(
                    state.data as FeedDomainModel,
                    feedCategory
                )
            }
            else -> hideLoading()
        }
    }

    /**
     * Appends a next page. It keeps the widgets with entities, adds them to feedWidgets and hands
     * the grown list to the adapter. An empty or non-list result returns before storing the next
     * link, so paging stays off until a refresh. Both success and failure clear pagingInProgress.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleFeedResponse(response: NetworkResponse<*>) {
        when (response) {

            is NetworkResponse.Success<*> -> {

                pagingInProgress = false

                val newData = response.result as FeedDataModel

                val newWidgets = newData.result as? List<WidgetModel>
                if (newWidgets.isNullOrEmpty()) return

                nextPageUrl = newData.nextUrl

                val validWidgets =
                    (newData.result as Collection<WidgetModel>)
                        .filter { !it.entities.isNullOrEmpty() }

                if (validWidgets.isNotEmpty()) {

                    feedWidgets?.addAll(validWidgets)

                    feedAdapter?.setWidgets(feedWidgets)
                }
            }

            is NetworkResponse.Failure -> {

                pagingInProgress = false
            }
        }
    }

    /**
     * Ignored while a page is in flight or without a module id. Otherwise it marks paging and asks
     * for the given page through loadFeedDetail, whose answer arrives in handleFeedResponse.
     */
    private fun loadMore(pageNo: Int) {
        if (pagingInProgress) return
        val moduleId = moduleId ?: return
        val language = CommonLib.getSelectedLanguage()
        val feedCategory = if (feedCategory != "personalised") feedCategory else ""
        pagingInProgress = true
        feedViewModel.loadFeedDetail(UserFeedRequest(moduleId, language, feedCategory, pageNo))
    }

    /**
     * Returns the first attached child when it is a premier, and null otherwise, including for an
     * empty list.
     */
    private fun getCurrentPremierView(): PremierViewLayout? {
        if (feedGenericRv.childCount > 0) {
            val child = feedGenericRv[0]
            if (child is PremierViewLayout) {
                return child
            }
        }
        return null
    }

    /**
     * Acts only once a player exists.
     */
    private fun pauseAll() {
        if (exoPlayer != null) {
            pausePlayer()
            progressHandler?.removeCallbacks(progressRunnable)
        }
    }

    /**
     * Stops play without releasing the player, and lets the screen sleep again.
     */
    private fun pausePlayer() {
        exoPlayer?.playWhenReady = false
        if (activity != null) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Prepares the URL in the shared player, reading through the cache, and plays it only if the
     * premier is at least 99% visible. It returns early when no premier is attached, the URL is
     * null, the activity reports player state 3, or currentPremierView is not the top child. The
     * player is created on first use, and progress tracking restarts when play is wanted and stops
     * otherwise.
     */
    fun playPremierVideo(
        url: String?,
        context: Context,
        premierViewLayout: PremierViewLayout
    ) {
        if (currentPremierView == null) return
        
        val isPaused = (url == null 
            || (feedActivity?.getPlayerState() ?: 0) > 0 
            && feedActivity?.getPlayerState() == 3)
        if (isPaused) {
            return
        }

        if (!isPremierAtTop(currentPremierView)) return

        if (exoPlayer == null) {
            initPlayer(context)
        }

        val videoSource = CommonLib.buildMediaSource(url, cacheDataSourceFactory!!)
        // The view shows this player zoomed to fill, without on-screen controls.
        premierViewLayout.getPlayerView()?.player = exoPlayer
        premierViewLayout.getPlayerView()?.resizeMode = RESIZE_MODE_ZOOM
        premierViewLayout.getPlayerView()?.useController = false

        // Keeps the screen on while ready. At the end it stops progress tracking, blocks replay
        // through canStartPlayback and restarts the premier's auto-scroll.
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(
                playWhenReady: Boolean, playbackState: Int
            ) {
                when (playbackState) {
                    STATE_BUFFERING -> {
                    }

                    STATE_READY -> {
                        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                    STATE_ENDED -> {
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        progressHandler?.removeCallbacks(progressRunnable)
                        currentPremierView?.canStartPlayback = false
                        currentPremierView?.restartAutoScroll()
                    }

                    else -> {
                    }
                }
            }
        })

        exoPlayer?.prepare(videoSource)
        // The video plays only when the premier is at least 99% visible and the activity is known.
        // Otherwise it stays prepared and paused until a scroll, resume or visibility change
        // starts it.
        val canControlPlayer =
            ViewVisibilityUtils.getVisiblePercent(
                currentPremierView
            ) >= 99 && feedActivity != null
        exoPlayer?.playWhenReady = canControlPlayer
        if (exoPlayer != null && exoPlayer!!.playWhenReady) {
            progressHandler?.removeCallbacks(progressRunnable)
            progressHandler?.post(progressRunnable)
        } else progressHandler?.removeCallbacks(progressRunnable)
    }

    /**
     * Builds the player, an OkHttp source with 8-second connect and read timeouts and a user agent
     * from the given context, a cache source over the shared PlayerCache, and the progress thread.
     * It must run before playPremierVideo builds a media source.
     */
    fun initPlayer(context: Context) {

        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        createHttpClient()
        okHttpDataSourceFactory = OkHttpDataSource.Factory(okHttpClient!!)
            .setUserAgent(
                Util.getUserAgent(context, "com.prinelix.toons")
            )
        cacheDataSourceFactory =
            CacheDataSource.Factory().setCache(PlayerCache.getOrCreateCache())
                .setUpstreamDataSourceFactory(
                    okHttpDataSourceFactory!!
                )
        startProgressThread()
    }

    /**
     * Each call builds a fresh client; initPlayer makes one for each new player.
     */
    private fun createHttpClient() {
        val builder = OkHttpClient.Builder()
        okHttpClient = builder
            .connectTimeout(
                8000L,
                TimeUnit.MILLISECONDS
            )
            .readTimeout(
                8000L,
                TimeUnit.MILLISECONDS
            )
            .build()
    }

    // First flag: feed has widgets; second flag: top widget is a pager or premier
    fun getTopWidgetFlags(): Pair<Boolean, Boolean> {
        val widgets = feedWidgets
        if (!widgets.isNullOrEmpty()) {
            val model: WidgetModel? = widgets[0]
            if (model != null) {
                // Example: a first widget with orientation pager or premier gives (true, true);
                // any other orientation, or none, gives (true, false); and an empty list gives
                // (false, false).
                if (model.layoutInfo?.orientation != "pager"
                    && model.layoutInfo?.orientation != "premier"
                ) {
                    return Pair(true, false)
                }
                return Pair(true, true)
            }
        }
        return Pair(false, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Under any other host feedActivity stays null, and playPremierVideo then never sets
        // playWhenReady to true.
        if (context is FeedActivity) {
            feedActivity = context
        }
    }

    /**
     * Injection must come first because the view-model factory is injected. ExploreViewModel and
     * AppViewModel are scoped to the activity and shared with other tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        RadioLyApplication.instance.appComponent.inject(this)
        viewModelsReady = true
        
        exploreViewModel = ViewModelProviders.of(requireActivity(), appViewModelFactory)
            .get(ExploreViewModel::class.java)
        // Each tab's own: its feed state and pages are this tab's feed alone.
        feedViewModel = ViewModelProviders.of(this, appViewModelFactory)
            .get(FeedViewModel2::class.java)
        sharedViewModel = ViewModelProviders.of(requireActivity(), appViewModelFactory)
            .get(AppViewModel::class.java)
        
        // Registered for the fragment's whole life and unregistered in onDestroy, so events also
        // arrive while there is no view.
        EventBus.getDefault().register(this)
        startLoadTrace()
        
        // With exactly two fragments in the activity's manager a fully visible premier resumes;
        // any other count pauses the video. Exceptions, such as from requireActivity after detach,
        // are swallowed.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener {
            try {
                val fragments = requireActivity().supportFragmentManager.fragments
                if (fragments.size == 2) {
                    autoPlayIfVisible()
                    return@addOnBackStackChangedListener
                }
                pauseAll()
            } catch (_: Exception) {
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the view and shows the shimmer. If widgets are held, or cached in ExploreViewModel
     * for this module and language, it draws them at once instead of waiting for a request.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        feedBinding = MediaFeedBinding.inflate(inflater, container, false)
        feedGenericRv = binding.recyclerView
        
        showLoading()
        
        // The arguments are read here only while moduleId is unset; onViewCreated reads them again
        // in every case.
        if (moduleId == null) {
            moduleId = arguments?.getString("module")
            feedName = arguments?.getString("name")
            feedCategory = arguments?.getString("arg_feed_category")
            isTabVisible = arguments?.getInt("is_tab_visible") ?: 0
        }
        
        if ((feedWidgets == null || feedWidgets!!.isEmpty()) && moduleId != null
            && ::exploreViewModel.isInitialized
        ) {
            val language = CommonLib.getSelectedLanguage()
            // The cache result is cast to a mutable list, and the selected language must be
            // non-null here.
            feedWidgets = exploreViewModel.getCachedFeedModels(moduleId!!, language!!) as MutableList<WidgetModel>?
        }
        
        if (feedWidgets != null && feedWidgets!!.isNotEmpty()) {
            binding.audioItemCommentShimmer.visibility = View.GONE
            feedGenericRv.visibility = View.VISIBLE
            
            // A new timer each view: onDestroyView cancelled the last view's one.
            timer = Timer()
            val feedCategory = if (feedCategory != "personalised") feedCategory else ""
            
            if (feedAdapter == null) {
                bindFeedAdapter(feedWidgets!!, feedCategory)
            } else {
                feedGenericRv.adapter = feedAdapter
            }
        }
        
        return binding.root
    }

    /**
     * Drops the stored scroll fraction, so a later fragment with the same feed name starts with
     * the default header.
     */
    override fun onDestroy() {
        exploreViewModel.getScrollPercentMap().remove(feedName)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tears down everything tied to the view: timer, the list's player, progress thread and
     * handler, player, keep-screen-on flag, adapter and binding. feedWidgets and the
     * ExploreViewModel caches stay, so the next view can redraw without a request.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer.cancel()
        
        if (activity != null) {
            exploreViewModel.activityLiveData?.removeObservers(requireActivity())
        }
        
        try {
            feedGenericRv.releasePlayer()
        } catch (ignored: Exception) {
        }

        // Pending progress ticks are dropped before the thread quits.
        progressHandler?.removeCallbacksAndMessages(null)
        if (progressThread != null) {
            progressThread!!.quitSafely()
        }
        progressHandler = null
        
        if (exoPlayer != null) {
            exoPlayer?.stop()
            exoPlayer?.release()
        }
        // The next view's premier builds a new player, with its progress thread, in initPlayer.
        exoPlayer = null
        
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        currentPremierView = null
        feedAdapter = null
        feedBinding = null
    }

    /**
     * Saves the scroll state both locally and in ExploreViewModel under module and language, stops
     * the premier's auto-scroll, and pauses the video.
     */
    override fun onPause() {
        super.onPause()
        
        val layoutManager = feedGenericRv.layoutManager
        savedLayoutState = layoutManager?.onSaveInstanceState()
        
        if (moduleId != null) {
            exploreViewModel.cacheParcelable(moduleId!!, CommonLib.getSelectedLanguage(), savedLayoutState)
        }
        
        // firstPremierIndex is used as an index into the attached children, and the cast happens
        // only when that child is a premier.
        val premierIndex = feedAdapter?.firstPremierIndex()
        if (premierIndex.isNotNull()) {
            val firstView = feedGenericRv.getChildAt(premierIndex ?: 0)
            if (firstView is PremierViewLayout) {
                val premier = feedGenericRv.getChildAt(premierIndex ?: 0) as PremierViewLayout
                premier.stopAutoScroll()
            }
        }
        
        pauseAll()
    }

    /**
     * Pauses the video on request. When the tab is visible and the event only reports a state
     * change, a top premier with a nonzero attach time that is over half visible records one
     * impression. Zeroing the attach time keeps the next event from recording it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseCalloutPlayerEvent(event: PauseCalloutPlayerEvent) {
        if (exoPlayer != null) {
            pausePlayer()
            progressHandler?.removeCallbacks(progressRunnable)
        }
        
        if (userVisible && event.onlyStateChange) {
            val visibleItem = getCurrentPremierView()
            if (visibleItem != null) {
                if (visibleItem.viewAttachedTimeInMillis > 0) {
                    if (ViewVisibilityUtils.getVisiblePercent(visibleItem) > 50) {
                        visibleItem.trackImpression(
                            visibleItem.getBookModel(),
                            visibleItem.getCampaignModel(),
                            null
                        )
                        visibleItem.viewAttachedTimeInMillis = 0
                    }
                }
            }
        }
    }

    /**
     * Same reset as a pull-to-refresh: paging state is cleared and page 1 is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveFeedModuleEvent(removeFeedModuleEvent: RemoveFeedModuleEvent) {
        scrollListener.reset()
        nextPageUrl = null
        pagingInProgress = false
        forceReload = false
        requestFeed()
    }

    /**
     * Redraws held widgets and restores the scroll from ExploreViewModel, or else from the local
     * copy saved in onPause. It makes the header opaque if its stored scroll fraction is 0.8 or
     * less, then resumes a fully visible premier.
     */
    override fun onResume() {
        super.onResume()
        showLoadedFeed()
        
        var layoutState = if (moduleId != null) {
            exploreViewModel.getCachedParcelable(moduleId!!, CommonLib.getSelectedLanguage()!!)
        } else null
        
        if (layoutState == null) {
            layoutState = savedLayoutState
        }
        
        if (layoutState != null) {
            if (feedGenericRv.layoutManager != null) {
                feedGenericRv.layoutManager?.onRestoreInstanceState(layoutState)
            }
        }
        
        if (exploreViewModel.getScrollPercentMap().containsKey(feedName)) {
            val percentage = exploreViewModel.getScrollPercentMap()[feedName]!!
            if (percentage.toFloat() <= 0.8f) {
                binding.textView76.setBackgroundColor(resources.getColor(R.color.feed_header_bg))
                binding.textView76.alpha = 1f
            }
        }
        
        autoPlayIfVisible()
    }

    /**
     * Adds nothing of its own, since the scroll state is kept in ExploreViewModel instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Reads the arguments, then either finishes a view already bound in onCreateView or starts
     * loadFeed. observeViewModels runs last, after these decisions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An adapter that onCreateView built keeps the timer it was handed there.
        if (feedAdapter == null) timer = Timer()
        
        moduleId = arguments?.getString("module")
        feedName = arguments?.getString("name")
        feedCategory = arguments?.getString("arg_feed_category")
        isTabVisible = arguments?.getInt("is_tab_visible") ?: 0
        
        // Feed already loaded with an adapter: restore the view state
        if (feedWidgets != null && feedWidgets!!.isNotEmpty() && feedAdapter != null) {
            exploreViewModel.getLoadedFeedName().postValue(feedName)
            restoreFeedView()
        } else if (moduleId != null) {
            loadFeed()
        }
        
        // Both listeners are fields reused across views; removing before adding keeps a single
        // copy of each on the list.
        feedGenericRv.removeOnScrollListener(scrollListener)
        feedGenericRv.addOnScrollListener(scrollListener)

        feedGenericRv.removeOnChildAttachStateChangeListener(attachStateListener)
        feedGenericRv.addOnChildAttachStateChangeListener(attachStateListener)
        
        binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.refresh_indicator))
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(resources.getColor(R.color.refresh_background))
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshFeed()
        }
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    /**
     * Completes what bindFeedAdapter skipped, the top-gap flag, top padding and event tracker, and
     * then restores the cached scroll position.
     */
    private fun restoreFeedView() {
        val shouldAddGap = getTopWidgetFlags().first
        exploreViewModel.getTopGapMap()[feedName.toString()] = shouldAddGap
        exploreViewModel.getTopGapLiveData()
            .postValue(Pair(feedName.toString(), shouldAddGap))
        feedGenericRv.setPadding(
            feedGenericRv.paddingLeft, FEED_PADDING_DP.dpToPixelsInt(),
            feedGenericRv.paddingRight, feedGenericRv.paddingBottom
        )
        feedGenericRv.setFirebaseEventUseCase(fireBaseEventUseCase)

        val layoutState = if (moduleId != null) {
            exploreViewModel.getCachedParcelable(moduleId!!, CommonLib.getSelectedLanguage()!!)
        } else null
        if (layoutState != null) {
            feedGenericRv.layoutManager?.onRestoreInstanceState(layoutState)
        }
    }

    /**
     * Pull-to-refresh handler that resets the endless listener and paging state, so the refreshed
     * feed pages from the start.
     */
    private fun refreshFeed() {
        scrollListener.reset()
        nextPageUrl = null
        pagingInProgress = false
        forceReload = false
        requestFeed()
    }

    /**
     * A hidden tab pauses the video and stops progress tracking. A shown tab with a player
     * rechecks the premier 300 ms later and plays it if it is at least 99% visible. Every time the
     * tab becomes visible, the adapter's impression schedule fires.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        
        if (!isVisibleToUser) {
            if (exoPlayer != null) {
                pausePlayer()
                progressHandler?.removeCallbacks(progressRunnable)
            }
        } else if (exoPlayer != null) {
            val premierViewLayout = getCurrentPremierView()
            if (premierViewLayout != null) {
                mainHandler.postDelayed({
                    if (getVisibilityPercentOf(premierViewLayout) >= 99) {
                        updatePlayback(null, false)
                    }
                }, 300)
            }
        }

        if (isVisibleToUser) {
            feedAdapter?.fireImpressionSchedule()
        }
    }

    /**
     * Follows the premier as it enters and leaves the list. On attach it becomes
     * currentPremierView and gets the player and keep-screen-on flag; on detach it loses the
     * player, the video pauses and the screen may sleep. A premier attached before any player
     * exists gets one later from playPremierVideo.
     */
    private val attachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (view is PremierViewLayout) {
                currentPremierView = view

                if (exoPlayer != null) {
                    currentPremierView?.getPlayerView()?.player = exoPlayer
                    if (exoPlayer!!.playbackState != STATE_READY) {
                        if (exoPlayer!!.playbackState == STATE_BUFFERING) {
                        }
                    }
                }

                val window = activity?.window
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            if (view is PremierViewLayout) {
                if (exoPlayer != null) {
                    view.getPlayerView()?.player = null
                    pausePlayer()
                    progressHandler?.removeCallbacks(progressRunnable)
                }

                val window = activity?.window
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Exceptions are swallowed, including the one from reading the uninitialized list before
     * onCreateView.
     */
    fun scrollToTop() {
        try {
            feedGenericRv.scrollToPosition(0)
        } catch (ignored: Exception) {
        }
    }

    abstract inner class BaseFeedRunnable : Runnable

    companion object {
        /**
         * Top padding of the list in dp, converted to pixels with dpToPixelsInt.
         */
        private const val FEED_PADDING_DP = 8
        
        /**
         * The argument keys match those read in onCreateView and onViewCreated; feedType is stored
         * as the module id.
         */
        fun newInstance(feedType: String, feedName: String, feedCategory: String?, isTabVisible: Int): GenericFeedFragment {
            val args = Bundle()
            args.putString("module", feedType)
            args.putString("name", feedName)
            args.putInt("is_tab_visible", isTabVisible)
            args.putString("arg_feed_category", feedCategory)
            val fragment = GenericFeedFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
