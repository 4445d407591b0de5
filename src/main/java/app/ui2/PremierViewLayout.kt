/*
 * Shows a horizontal ViewPager2 carousel of premier items inside a FrameLayout. It pads a
 * multi-item list with edge copies so paging loops, advances pages on a 4-second main-thread
 * timer, and drives a Compose page indicator through a shared CounterViewModel. It also resizes
 * the pager to the current page's height, reports one impression per pager position, and splits
 * touch gestures with an enclosing RecyclerView. bind must run before any method that reads
 * parentView, since that field is lateinit and is only set there; the window attach and detach
 * hooks check for this, while the other methods assume it.
 */
package app.ui2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.billboard.ComposePageIndicator
import app.databinding.ComposePagerBinding
import app.dialogs.UiUtils.scaleViewPagerTouchSlop
import app.share.setGone
import app.share.smoothScrollToPage
import app.viewmodel.CounterViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.PremierModel
import com.prinelix.novel.app.models.PremierModelWrapper
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.wallet.model.CampaignModel
import kotlin.math.abs

/**
 * The adapter reports item updates back through OnActionListener, which restarts the auto-scroll
 * timer.
 */
class PremierViewLayout @JvmOverloads constructor(
    context: Context,
    val fireBaseEventUseCase: FirebaseEventUseCase,
    val feedName: String,
    val widgetModel: WidgetModel,
    private val isLooping: Boolean
) : FrameLayout(context), PremierItemAdapter.OnActionListener {

    interface PlaybackListener {}

    private lateinit var adapter: PremierItemAdapter
    private lateinit var parentView: ComposePagerBinding
    private var handler: Handler? = null
    private var callback: PlaybackListener? = null
    var viewAttachedTimeInMillis: Long = 0
    /**
     * While true, scheduleAutoScroll posts nothing and a pending tick does nothing; onPageSelected
     * resets it to false on every real page change.
     */
    var canStartPlayback: Boolean = false
    /**
     * Pager positions that have already sent an impression; nothing in this class clears it, so
     * each position reports at most once per instance.
     */
    private val shownPositions = mutableSetOf<Int>()
    val viewModel: CounterViewModel by lazy {
        // The cast requires the context to be a ViewModelStoreOwner, and the indicator reads the
        // same instance, so both share one count.
        ViewModelProvider(context as ViewModelStoreOwner).get(CounterViewModel::class.java)
    }

    /**
     * Starts at 1, the page bind opens a looped list on, so a repeated selection of that page is
     * ignored by onPageSelected.
     */
    private var currentPosition: Int = 1

    // Advances the pager to the next page; near the end it jumps back to the first real item.
    private val autoScrollRunnable = Runnable {
        if (parentView.pager != null && adapter.itemCount > 1 && !canStartPlayback) {
            if (parentView.pager.isAttachedToWindow) {
                val currentItem = parentView.pager.currentItem
                if (currentItem >= adapter.itemCount - 2) {
                    parentView.pager.setCurrentItem(1, false)
                } else {
                    parentView.pager.smoothScrollToPage(currentItem + 1, 500)
                    // Input stays off during the slide and is turned back on in onPageSelected or
                    // stopAutoScroll.
                    parentView.pager.isUserInputEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({ viewModel.setCount(currentItem) }, 100)
                }
            }
        }
    }

    fun getBookModel(): BookModel? {
        return currentViewHolder?.binding?.book
    }

    fun getCampaignModel(): CampaignModel? {
        return currentViewHolder?.binding?.campaign
    }

    fun getPremierModel(): PremierModel? {
        return currentViewHolder?.binding?.premier
    }

    fun getPlayerView(): PlayerView? {
        return currentViewHolder?.binding?.playerView
    }

    fun stopAutoScroll() {
        handler?.removeCallbacks(autoScrollRunnable)
        handler = null
        parentView.pager.isUserInputEnabled = true
    }

    /**
     * Creates the main-looper Handler only when stopAutoScroll has dropped it, then posts one tick
     * 4000 ahead.
     */
    private fun scheduleAutoScroll() {
        if (!canStartPlayback) {
            if (handler == null) handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(autoScrollRunnable, 4_000)
        }
    }

    override fun onAttachedToWindow() {
        // If bind returned early on an empty list, parentView is never set, so both hooks do
        // nothing.
        if (::parentView.isInitialized) {
            restartAutoScroll()
            parentView.pager.setCurrentItem(1, false)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        if (::parentView.isInitialized) stopAutoScroll()
        super.onDetachedFromWindow()
    }

    /**
     * Walks up the parent chain and returns the nearest RecyclerView ancestor, or null if there is
     * none.
     */
    fun findParentRecyclerView(view: View): RecyclerView? {
        var parent = view.parent
        while (parent != null) {
            if (parent is RecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    fun bind(
        lifecycleOwner: LifecycleOwner?,
        context: Context,
        list: ArrayList<PremierModelWrapper>?,
        exploreViewModel: ExploreViewModel,
        cb: PlaybackListener?,
        screenName: String?,
        topSourceModel: TopSourceModel,
    ) {
        // With nothing to show, no view is inflated and parentView stays uninitialised.
        if (list.isNullOrEmpty()) {
            return
        }
        val layoutInflater = LayoutInflater.from(context)
        val composePagerBinding = ComposePagerBinding.inflate(layoutInflater, null, false)
        this.parentView = composePagerBinding
        addView(composePagerBinding.root)

        // Wrap the list with copies of the last and first items so paging can loop around.
        if (list.size > 1) {
            // The list is changed in place: a copy of its first item is appended and a copy of its
            // last item is put at index 0, so [A,B,C] becomes [C',A,B,C,A']. Only the copies are
            // flagged fake. The real items sit at 1..3 and itemCount is 5.
            val fakeLastItem = list.first().copy()
            fakeLastItem.isFake = true
            val fakeFirstItem = list.last().copy()
            fakeFirstItem.isFake = true
            list.add(0, fakeFirstItem)
            list.add(fakeLastItem)
        }

        adapter = PremierItemAdapter(
            lifecycleOwner,
            context,
            list,
            fireBaseEventUseCase,
            exploreViewModel,
            feedName,
            widgetModel,
            isLooping,
            screenName,
            this,
            topSourceModel
        )

        callback = cb

        // Child 0 of a ViewPager2 is its internal RecyclerView, which the later touch code relies
        // on.
        val childAt = parentView.pager.getChildAt(0)
        (childAt as RecyclerView).overScrollMode = OVER_SCROLL_NEVER

        parentView.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        parentView.pager.adapter = adapter
        parentView.pager.scaleViewPagerTouchSlop(1)

        parentView.composeHost.setContent {
            ComposePageIndicator(
                count = if (list.size > 1) adapter.itemCount - 2 else 0,
                reserved = 0,
                pageIndicatorSharedViewModel = viewModel
            )
        }

        viewModel.setCount(0)

        if (list.size <= 1) {
            parentView.composeHost.setGone()
        }
        if (list.size > 1) {
            parentView.pager.setCurrentItem(1, false)
        }

        // Scheduled before the page callback is registered, so the first tick comes from here and
        // not from a page change.
        restartAutoScroll()
        parentView.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    currentViewHolder?.binding?.root?.let{ root ->
                        postHeightUpdate(root)
                    }
                }


                // Measures the page at its exact width with unbounded height, then sets the
                // pager's height to fit. Posting defers the change until after the layout pass
                // that triggered it.
                private fun postHeightUpdate(v: View) {
                    v.post {
                        v.measure(
                            View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        val p = parentView.pager.layoutParams
                        p.height = v.measuredHeight
                        parentView.pager.layoutParams = p
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (currentPosition != position) {
                        currentPosition = position
                        canStartPlayback = false
                        restartAutoScroll()

                        // Landing on a padding copy jumps without animation to the real item it
                        // copies: with five entries, 0 goes to 3 and 4 goes to 1. The jump selects
                        // a real page, and that selection sets the count.
                        if (list.size > 1 && position == 0) {
                            parentView.pager.setCurrentItem(list.size - 2, false)
                        } else if (list.size > 1 && position == list.size - 1) {
                            parentView.pager.setCurrentItem(1, false)
                        } else {
                            viewModel.setCount(position - 1)
                        }
                        parentView.pager.isUserInputEnabled = true
                        // The listener is removed before it is added so the same root never holds
                        // it twice.
                        currentViewHolder?.binding?.root?.let { root ->
                            root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                            root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                            trackImpressionOnce(getBookModel(), getCampaignModel(), topSourceModel, position)
                        }
                    }
                }
            },
        )
        parentView.pager.getChildAt(0).setOnTouchListener { _, event ->
            parentView.pager.requestDisallowInterceptTouchEvent(true)
            false
        }

        // This listener replaces any earlier touch listener on the same view, because a View keeps
        // only one.
        var rv = (parentView.pager.getChildAt(0) as RecyclerView)
        val parentRv = findParentRecyclerView(parentView.pager)
        val touchSlop = ViewConfiguration.get(parentView.pager.context).scaledTouchSlop
        val horizontalRatio = 0.6f

        var startX = 0f
        var startY = 0f

        rv.setOnTouchListener { _, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                    // Claims the gesture at first touch; the move branch may hand it back to the
                    // outer list.
                    parentRv?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(e.x - startX)
                    val dy = abs(e.y - startY)
                    // Only take over if clearly more horizontal than vertical:
                    if (dx > touchSlop && dx > dy * horizontalRatio) {
                        parentRv?.requestDisallowInterceptTouchEvent(true)
                    } else if (dy > touchSlop && dy > dx / horizontalRatio) {
                        parentRv?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parentRv?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false // let ViewPager2 handle the horizontal drag
        }
    }

    /**
     * Null when the page at currentItem has no laid-out holder or its holder is of another type.
     */
    private val currentViewHolder: PremierItemAdapter.BillboardViewHolder?
        get() {
            val childAt = parentView.pager.getChildAt(0)
            val viewHolder =
                (childAt as? RecyclerView)?.findViewHolderForAdapterPosition(parentView.pager.currentItem)
            return (viewHolder as? PremierItemAdapter.BillboardViewHolder)
        }

    /**
     * Clears any pending tick before posting a new one, so at most one tick waits at a time.
     */
    fun restartAutoScroll() {
        stopAutoScroll()
        scheduleAutoScroll()
        parentView.pager.isUserInputEnabled = true
    }

    override fun onItemUpdated() {
        restartAutoScroll()
    }

    fun trackImpression(
        bookModel: BookModel?,
        campaignModel: CampaignModel?,
        source: TopSourceModel?
    ) {
        if (bookModel == null) return
        // Fallback source, used only when the caller passes none.
        val topSourceModel = TopSourceModel()
        topSourceModel.screenName = feedName
        topSourceModel.moduleName = widgetModel.moduleName.toString()
        topSourceModel.moduleId = widgetModel.moduleId.toString()
        // A rank of 0 is reported as position "1".
        topSourceModel.modulePosition = (widgetModel.rank + 1).toString()
        // This is the padded pager index, so the first real item reports as 1.
        topSourceModel.entityPosition = parentView.pager.currentItem.toString()
        fireBaseEventUseCase.trackBillboardImpression(
            bookModel,
            parentView.pager.currentItem,
            source ?: topSourceModel,
            (System.currentTimeMillis() - viewAttachedTimeInMillis) / 1000,
            widgetModel.props,
            isLooping,
            campaignModel?.name
        )
    }

    fun trackImpressionOnce(
        bookModel: BookModel?,
        campaignModel: CampaignModel?,
        source: TopSourceModel?,
        position: Int
    ) {
        // The key is the pager position, so an item reached at a different position can be
        // reported again.
        if (position in shownPositions) return
        shownPositions.add(position)

        trackImpression(bookModel, campaignModel, source)
    }

    companion object
}
