/*
 * Binds one feed module (a WidgetModel) onto a RecyclerScreenBinding. bind reads the module's
 * layoutInfo with defaults, sets header visibility and click handling, then builds a WidgetAdapter
 * for the first itemCount entities and installs it on itemList with a layout manager from the
 * caller. Between binds the instance keeps its adapter, two ExploreViewModel observers, scroll
 * listener and countdown state, and each bind detaches the previous ones before adding new ones,
 * so the binder can be reused when the binding is rebound. For the free-novels module,
 * startCountdown drives startTimerLoop on the main looper until the remainder reaches zero, then
 * posts a RemoveFeedModuleEvent; release and cancelTimer stop that loop.
 */
package feed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.RecyclerScreenBinding
import app.share.CenterSnapHelper
import app.viewmodel.EngagementViewModel
import app.viewmodel.ExploreViewModel
import com.bumptech.glide.Glide
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.WidgetAdapter
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent
import com.prinelix.novel.app.mobile.events.RemoveFeedModuleEvent
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import d2.i_2
import e2.d_2
import java.text.DecimalFormat
import m1.b_2
import org.greenrobot.eventbus.EventBus

class FeedWidgetBinder(
    private val postMusicViewModel: EngagementViewModel,
    private val exploreViewModel: ExploreViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val enabled: Boolean,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
) {

    /**
     * Rebuilt on each bind; the observers and scroll listener read this field when they run, so
     * they act on the adapter of the latest bind.
     */
    private var adapter: WidgetAdapter? = null
    /**
     * Kept together with recyclerView, the list it was added to, so the next bind or release can
     * remove it from that same list.
     */
    private var scrollListener: b_2? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Held so the next bind can remove it from trendingData before registering a new one;
     * continueObserver does the same for continueData.
     */
    private var trendingObserver: Observer<Any>? = null
    private var continueObserver: Observer<Any>? = null

    /**
     * Two-digit formatter for each countdown field, created when a countdown starts.
     */
    private var timeFormat: DecimalFormat? = null
    private var handler: Handler? = null
    private var timerRunnable: Runnable? = null
    /**
     * Milliseconds left until the module's end time; each tick lowers it by 1000.
     */
    private var remainingMillis = 0L

    fun bind(
        context: Context,
        widgetModel: WidgetModel,
        feedCategory: String,
        topSourceModel: TopSourceModel,
        index: Int,
        binding: RecyclerScreenBinding,
        setLayoutManager: (RecyclerView, String?, Boolean, String, Int) -> RecyclerView.LayoutManager,
    ) {

        // The last bind's countdown stops first, so that it ticks no older module's remainder
        // down and asks for no older module's removal.
        cancelTimer()
        val layoutInfo = widgetModel.layoutInfo

        // Each setting falls back when layoutInfo or its field is null: title shown,
        // horizontal_list, no new-episode count, not large, 10 items, 3 spans.
        val showTitle = layoutInfo?.isShowWidgetTitle ?: true
        val orientation = layoutInfo?.orientation ?: "horizontal_list"
        val viewMoreOrientation = layoutInfo?.viewMoreOrientation.orEmpty()
        val showNewEpisode = layoutInfo?.isNewEpisodeCount ?: false
        val isLarge = layoutInfo?.isLarge ?: false
        val itemsToShow = layoutInfo?.itemToShow ?: 10
        val gridSpanCount = layoutInfo?.spanCount ?: 3

        val gridSpanConfig = layoutInfo?.gridSpan ?: 0
        // A nonzero gridSpan wins over spanCount: gridSpan 2 with spanCount 3 gives 2, while
        // gridSpan 0 gives 3.
        val resolvedGridSpan = if (gridSpanConfig != 0) gridSpanConfig else gridSpanCount

        val bgImage = layoutInfo?.bgImageUrl

        if (widgetModel.isIs_clickable) {
            binding.actionsLayout.setOnClickListener {
                val event = OpenModuleFragmentEvent(
                    widgetModel, null, topSourceModel, viewMoreOrientation, false
                )
                // The event carries the feed category so the opened module screen knows which feed
                // it came from.
                event.setFeedCategory(feedCategory)
                EventBus.getDefault().post(event)
            }
        } else {
            binding.iconImage.visibility = View.GONE
        }

        // The free-novels module uses the count text, footer and avatar in place of the title and
        // icon; every other module resets those views, since this binding may have shown a
        // free-novels module before.
        if (widgetModel.moduleAliasName == "free_novels_this_week") {

            binding.countText.text = widgetModel.moduleName
            binding.countText.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.VISIBLE
            binding.iconImage.visibility = View.GONE

            widgetModel.freeNovelsModuleInfo?.let { info ->

                Glide.u(context).e()
                    .S0(info.freeImageBackground)
                    .J0(BackgroundImageTarget(binding, context))

                Glide.u(context)
                    .u(info.moduleImageUrl)
                    .M0(binding.avatarImage)

                Glide.u(context)
                    .u(info.timerImage)
                    .M0(binding.backImage)

                // An epochTimer containing "day" is shown as plain text; otherwise it is parsed as
                // epoch seconds, and a value that is not a number is swallowed by the catch, so no
                // countdown starts.
                info.epochTimer?.let {
                    if (it.contains("day")) {
                        binding.subtitleText.text = "$it "
                    } else {
                        try {
                            startCountdown(it.toLong(), binding, topSourceModel)
                        } catch (_: Exception) {
                        }
                    }
                }
            }

        } else {
            binding.countText.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.GONE
        }

        binding.titleText.text = widgetModel.moduleName

        // A hidden title or a background image hides both title and icon, overriding what the
        // branches above set.
        if (!showTitle || !bgImage.isNullOrEmpty()) {
            binding.titleText.visibility = View.GONE
            binding.iconImage.visibility = View.GONE
        }

        // At most itemsToShow entities are shown: a limit of 10 with 4 entities gives 4, and a
        // null list gives 0.
        val itemCount = minOf(itemsToShow, widgetModel.entities?.size ?: 0)

        try {
            val pos = topSourceModel.modulePosition?.toIntOrNull() ?: 0
            // In a non-horizontal layout the icon and title click go away when all entities
            // already fit or this is the last module; a missing or non-numeric modulePosition
            // counts as 0, so with totalModules 1 the module counts as last.
            if ((itemCount >= (widgetModel.entities?.size ?: 0) || topSourceModel.totalModules == pos + 1)
                && orientation != "horizontal_list"
            ) {
                binding.iconImage.visibility = View.GONE
                binding.titleText.setOnClickListener(null)
            }
        } catch (_: Exception) {
        }

        binding.itemList.layoutManager =
            setLayoutManager(
                binding.itemList,
                bgImage,
                showNewEpisode,
                orientation,
                resolvedGridSpan,
            )

        try {
            // A zero change duration keeps item updates from animating.
            binding.itemList.itemAnimator?.changeDuration = 0
        } catch (_: Exception) {
        }

        // Center snapping needs both the app config flag and the large horizontal variant.
        if (RadioLyApplication.instance.appConfigLiveData().get().k("snap_items_in_feed_recyclerview")) {
            if (layoutInfo?.isHorizontalListLargeVariant == true) {
                try {
                    val snapHelper = CenterSnapHelper()
                    snapHelper.attachToRecyclerView(binding.itemList)
                } catch (_: Exception) {
                }
            }
        }

        // The adapter receives its own ArrayList of the first itemCount entities, not
        // widgetModel.entities itself.
        adapter = WidgetAdapter(
            this.lifecycleOwner,
            context,
            ArrayList(widgetModel.entities?.take(itemCount) ?: emptyList()),
            widgetModel.moduleAliasName,
            postMusicViewModel,
            orientation,
            topSourceModel,
            isLarge,
            resolvedGridSpan,
            layoutInfo?.isHorizontalListLargeVariant ?: false,
            showNewEpisode,
            bgImage,
            feedCategory,
        )

        // The last bind's observers go first, so that they push no older module's items into
        // this adapter.
        trendingObserver?.let { exploreViewModel.trendingData.removeObserver(it) }
        continueObserver?.let { exploreViewModel.continueData.removeObserver(it) }
        trendingObserver = Observer<Any> {

            try {

                // Items are appended only for this module's id, and only when the result holds at
                // least one entity missing from widgetModel.entities; a null entities list misses
                // them all.
                if (widgetModel.moduleId == it?.result?.moduleId &&
                    it.result?.entities?.let { entities -> widgetModel.entities?.containsAll(entities) != true } == true
                ) {
                    adapter?.appendItems(it.result?.entities!!)
                    adapter?.setLoading(false)
                }

                if (!it?.nextUrl.isNullOrEmpty()) {
                    adapter?.setLoading(true)
                    if (widgetModel.moduleId != widgetModel.moduleId) return@Observer
                    adapter?.setLoading(false)
                }

            } catch (_: Exception) {
            }
        }
        // Registered with lifecycleOwner, so delivery follows that owner's lifecycle.
        exploreViewModel.trendingData.observe(lifecycleOwner, trendingObserver!!)

        continueObserver = Observer<Any> {

            // Unlike trending results, continue results replace the adapter's items through
            // submitItems, and only for this module's id when they hold an entity not already in
            // widgetModel.entities.
            if (widgetModel.moduleId != it?.result?.moduleId) return@Observer

            it?.result?.entities?.let { entity ->
                if (widgetModel.entities?.containsAll(entity) != true) {
                    adapter?.submitItems(entity)
                    adapter?.setLoading(false)
                }
            }
        }
        exploreViewModel.continueData.observe(lifecycleOwner, continueObserver!!)

        // Stats are hidden when isShowProgress is true; a null layoutInfo leaves them shown.
        adapter?.setHideStats(layoutInfo?.isShowProgress ?: false)

        with(binding.itemList) {
            // re-applies the list's own pool, not the one passed to the constructor
            setRecycledViewPool(this.recycledViewPool)
            // Keeps four off-screen item views ready and tells the list its size does not change
            // with its content.
            setItemViewCacheSize(4)
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        binding.itemList.adapter = adapter

        // Removes the previous bind's listener from the list it was attached to, which need not be
        // this binding's list.
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }

        // A new listener is built around the current adapter and added to itemList, and the list
        // is remembered so it can be removed later.
        adapter?.let { adapter ->
            scrollListener = b_2(
                Glide.u(context),
                adapter,
                adapter,
                10
            )
            binding.itemList.addOnScrollListener(scrollListener!!)
            recyclerView = binding.itemList
        }
    }

    /**
     * seconds is an end time in epoch seconds, and the remainder is that time in milliseconds
     * minus now; an end 90 s ahead gives 90000 and a first tick of 00h : 01m : 30s, while an end
     * already past starts nothing.
     */
    private fun startCountdown(
        seconds: Long,
        binding: RecyclerScreenBinding,
        topSourceModel: TopSourceModel,
    ) {
        if (seconds > 0) {
            timeFormat = DecimalFormat("00")
            remainingMillis = seconds * 1000 - System.currentTimeMillis()
            if (remainingMillis > 0) {
                startTimerLoop(binding, topSourceModel)
            }
        }
    }

    private fun startTimerLoop(
        binding: RecyclerScreenBinding,
        topSourceModel: TopSourceModel,
    ) {
        // A new handler is made per loop; cancelTimer removes only the latest timerRunnable from
        // the latest handler.
        handler = Handler(Looper.getMainLooper())
        timerRunnable = object : Runnable {
            override fun run() {
                try {
                    // For 3725000 ms this gives 5 s, 2 min and 1 h, shown as 01h : 02m : 05s.
                    val seconds = (remainingMillis / 1000 % 60).toInt()
                    val minutes = (remainingMillis / (60 * 1000) % 60).toInt()
                    // Hours do not wrap at 24, so days stay in them: a 25-hour remainder shows 25h.
                    val hours = (remainingMillis / (60 * 60 * 1000)).toInt()

                    binding.subtitleText.text =
                        "${timeFormat?.format(hours)}h : ${timeFormat?.format(minutes)}m : ${
                            timeFormat?.format(
                                seconds
                            )
                        }s "

                    // The stop test compares the rendered text, so the loop ends on the tick whose
                    // remainder is below one second; the module position is posted for removal
                    // only when it parses as an Int.
                    if (binding.subtitleText.text == "00h : 00m : 00s ") {
                        handler?.removeCallbacks(this)
                        topSourceModel.modulePosition?.toIntOrNull()?.let {
                            EventBus.getDefault().post(RemoveFeedModuleEvent(it))
                        }
                    } else {
                        remainingMillis -= 1000
                        handler?.postDelayed(this, 1000)
                    }
                } catch (_: Exception) {
                }
            }
        }

        // The first tick is queued with no delay, so the text appears without waiting a second.
        handler?.postDelayed(timerRunnable!!, 0)
    }

    /**
     * Sets the loaded bitmap as contentLayout's background, wrapped in a BitmapDrawable built with
     * the context's resources.
     */
    class BackgroundImageTarget(
        private val binding: RecyclerScreenBinding,
        private val context: Context,
    ) : i_2<Bitmap>() {
        override fun a(resource: Bitmap, transition: d_2<in Bitmap>?) {
            binding.contentLayout.background =
                BitmapDrawable(context.resources, resource)
        }
    }

    /**
     * Stops the countdown and drops the scroll listener; the ExploreViewModel observers and the
     * adapter stay until the next bind replaces them.
     */
    fun release() {
        cancelTimer()
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = null
        recyclerView = null
    }

    /**
     * Removes pending ticks but leaves remainingMillis as it is; does nothing when no countdown
     * has started, since both fields are still null.
     */
    fun cancelTimer() {
        timerRunnable?.let { handler?.removeCallbacks(it) }
    }
}
