/*
 * Shows one chart topic as a pull-to-refresh list of novels that loads one page at a time.
 * Arguments are read in onCreate. onViewCreated then sets up the list, the refresh listener and
 * the first page request, and starts observing the view model's sources result. Page 1 goes
 * through loadFeed to onFeedLoaded, which appends novels, may cache them and may scroll to a
 * requested book. Later pages come from PopularScrollListener.loadMore through onChartLoaded. The
 * fragment and its listener share the page, isLoading, endReached and adapter state, and a refresh
 * clears the adapter and starts again at page 1.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.DrmKeyHolder
import app.databinding.RefreshListBinding2
import app.engage.cache.EngageNovelsCache
import app.viewmodel.ExploreViewModel
import app.share.isNotNull
import app.share.isNull
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.adapters.PopularNovelAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.NovelChartModel
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class PopularFeedFragment3 : BaseFragment() {

    /**
     * Set true by loadMore before a page request, then cleared in onChartLoaded and by
     * resetAndLoad.
     */
    private var isLoading: Boolean = false
    /**
     * Set when a later-page response has a null or empty next value; only resetAndLoad clears it.
     */
    private var endReached: Boolean = false
    private val items: ArrayList<ExitRecommendationData.ExitBookModelData> = ArrayList(0)

    private val LAYOUT_STATE_KEY = "LAYOUT_MANAGER_STATE"

    private var topSource: TopSourceModel? = null
    private var _binding: RefreshListBinding2? = null

    /**
     * Valid only between onCreateView and onDestroyView and throws otherwise, so callbacks that
     * can outlive the view read _binding instead.
     */
    val binding: RefreshListBinding2
        get() = _binding!!

    private lateinit var recyclerView: RecyclerView

    private var feedActivity: FeedActivity? = null
    private var feedType: PopularFeedTypeModel? = null

    private var adapter: PopularNovelAdapter? = null
    private var layoutState: Parcelable? = null
    private var defaultTab: String? = ""
    private var scrollTarget: String? = ""
    private var source: String? = ""
    /**
     * One-based number of the last page requested: resetAndLoad sets 1 and each loadMore adds one
     * before fetching, so the first scroll load asks for page 2.
     */
    private var page = 1

    override fun isSelfLoading(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedActivity) {
            feedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate; the view model comes from the activity's
        // provider, so it is shared with other fragments of the same activity.
        feedType = arguments?.getSerializable("type_model") as PopularFeedTypeModel?
        exploreViewModel = ViewModelProvider(requireActivity()).get(ExploreViewModel::class.java)
        defaultTab = arguments?.getString("default_tab")
        source = arguments?.getString("source")
        scrollTarget = arguments?.getString("scroll_to")
        topSource = arguments?.getSerializable("top_source") as TopSourceModel?
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = RefreshListBinding2.inflate(inflater, container, false)
        // Posted on every view creation, before the list is set up.
        EventBus.getDefault().post(ContentLoadEvent())

        recyclerView = binding.rvReport
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Keeps the list's scroll state in layoutState whenever the fragment pauses.
        layoutState = recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshList.setColorSchemeColors(resources.getColor(R.color.refreshIndicator))
        binding.refreshList.setProgressBackgroundColorSchemeColor(resources.getColor(R.color.refreshBackground))

        setupRecyclerView()

        // Pull-to-refresh clears the adapter and reloads from page 1.
        binding.refreshList.setOnRefreshListener { onRefresh(this) }

        // Requests page 1; does nothing when no feed type argument was given.
        resetAndLoad()

        // Observed with the view lifecycle, so updates stop after onDestroyView and each new view
        // registers its own observer.
        exploreViewModel.getResult().observe(viewLifecycleOwner) { pair ->
            onSourcesLoaded(this, pair)
        }
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Resets paging state so the scroll listener can request again, then fetches page 1; without
     * feedType it returns before touching that state.
     */
    private fun resetAndLoad() {
        feedType ?: return

        endReached = false
        isLoading = false
        page = 1

        loadFeed()
    }

    private fun loadFeed() {
        // Page 1 responses go to onFeedLoaded rather than onChartLoaded, so they also stop the
        // refresh spinner and handle scrollTarget; a value that is not a NovelChartModel makes the
        // cast throw.
        exploreViewModel.fetchNovelChartDetails(
            feedType!!.topicId,
            0,
            feedType!!.callType,
            page
        )
            .observe(viewLifecycleOwner) { value -> val feedWidgetModel = value as NovelChartModel
                onFeedLoaded(
                    this,
                    feedWidgetModel
                )
            }
    }

    /**
     * The base class receives the manager cast to LinearLayoutManager, so any other manager type
     * throws when the listener is built.
     */
    class PopularScrollListener(
        private val fragment: PopularFeedFragment3,
        manager: RecyclerView.LayoutManager?
    ) :
        EndlessScrollListener(manager as LinearLayoutManager) {

        override fun isLoading(): Boolean {
            return fragment.endReached
        }

        override fun isLastPage(): Boolean {
            return fragment.isLoading
        }

        /**
         * Shows the loading animation if a view exists, raises the page and fetches it;
         * onChartLoaded clears isLoading. Each call adds another observer bound to the view
         * lifecycle.
         */
        override fun loadMore() {
            fragment.isLoading = true
            fragment._binding?.animationViewMovies?.visibility = View.VISIBLE
            fragment.page++
            fragment.exploreViewModel.fetchNovelChartDetails(
                fragment.feedType?.topicId,
                0,
                fragment.feedType?.callType,
                fragment.page
            ).observe(fragment.viewLifecycleOwner) { value -> val feedWidgetModel = value as NovelChartModel
                onChartLoaded(fragment, feedWidgetModel)
            }
        }
    }

    /**
     * The adapter gets the shared view model plus the tab title, source and top source from the
     * arguments, so onCreate must have read them first.
     */
    private fun setupRecyclerView() {
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        adapter = PopularNovelAdapter(

            activity,
            exploreViewModel,
            feedType?.tabTitle,
            source,
            topSource
        )

        recyclerView.adapter = adapter

        // Added after the layout manager is set, because the listener's constructor casts that
        // manager.
        attachScrollListener()

    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Logs a screen load with the tab title as both screen and module name each time the
        // fragment becomes visible with a feed type.
        if (menuVisible && isNotNull(feedType)) {
            trackScreenLoad(feedType?.tabTitle, feedType?.tabTitle)
        }
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(
            PopularScrollListener(
                this, recyclerView.layoutManager
            )
        )
    }

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {

    }

    companion object {

        fun newInstance(
            feedTypeModel: PopularFeedTypeModel,
            tabTitle: String?,
            scrollToItem: String?,
            source: String?,
            topSource: TopSourceModel?
        ): PopularFeedFragment3 {
            // The keys written here must match those read in onCreate.
            val args = Bundle()
            args.putSerializable("type_model", feedTypeModel)
            args.putString("source", source)
            args.putString("scroll_to", scrollToItem)
            args.putSerializable("top_source", topSource)
            return PopularFeedFragment3().apply {
                arguments = args
            }
        }

        private fun onFeedLoaded(fragment: PopularFeedFragment3, feedWidgetModel: NovelChartModel) {
            // Results are observed with the view as owner, so they stop with onDestroyView; a
            // result without a binding is dropped here.
            if (!isNull(fragment._binding)) {
                fragment.binding.refreshList.isRefreshing = false

                // Restores a linear manager if none is set, since the scroll-to step below casts
                // it.
                if (fragment.recyclerView.layoutManager == null) {
                    fragment.recyclerView.layoutManager =
                        LinearLayoutManager(
                            fragment.context, RecyclerView.VERTICAL, false
                        )
                }

                // A response without a result returns here after the spinner stops, leaving the
                // loading animation as it was.
                if (feedWidgetModel.result == null || !isNotNull(
                        feedWidgetModel.result
                    )
                ) {
                    return
                }

                // Only a non-empty page is appended; when DrmKeyHolder.publishToEngage is on, the
                // same entities are also saved to EngageNovelsCache as featured.
                if (!feedWidgetModel.result?.entities.isNullOrEmpty()) {
                    feedWidgetModel.result?.entities?.let {
                        fragment.adapter?.addNovels(it)

                        if (DrmKeyHolder.publishToEngage) {
                            EngageNovelsCache.saveFeatured(it)
                        }
                    }

                    fragment._binding?.animationViewMovies?.visibility = View.GONE

                    // Scroll to the requested book once it is in the list
                    if (!TextUtils.isEmpty(fragment.scrollTarget)) {
                        val pos = fragment.findBookPosition(fragment.scrollTarget)
                        if (pos >= 0) {
                            val lm =
                                fragment.recyclerView.layoutManager as LinearLayoutManager
                            // With the target at index 5, item 5 is placed 400 pixels below the
                            // list's top; both targets are then cleared so later loads don't
                            // scroll again, while a target not yet in the list is kept for the
                            // next page-1 load.
                            lm.scrollToPositionWithOffset(pos, 400)
                            fragment.scrollTarget = ""
                            fragment.defaultTab = ""
                        }
                    }


                }

            }
        }

        private fun onRefresh(fragment: PopularFeedFragment3) {
            // The list is cleared first, so the reloaded page 1 doesn't append to the old items.
            fragment.adapter?.clear()
            fragment.resetAndLoad()
        }

        private fun onSourcesLoaded(
            fragment: PopularFeedFragment3, mediaSourceList: Pair<List<*>, TopSourceModel>
        ) {
            // Hands the list and top source from the view model's pair to showStories.
            val topSource = mediaSourceList.second
            val items: List<*>? = mediaSourceList.first
            fragment.showStories(items, topSource)
        }

        private fun onChartLoaded(fragment: PopularFeedFragment3, feedWidgetModel: NovelChartModel) {
            // The flag and animation are cleared before any checks, so even an empty response lets
            // scrolling request again unless endReached is set.
            fragment.isLoading = false

            fragment._binding?.animationViewMovies?.visibility = View.GONE

            // A null result also yields a null next, so it ends paging too.
            if (feedWidgetModel.result?.next.isNullOrEmpty()) {
                fragment.endReached = true
            }

            if (feedWidgetModel.result == null || !isNotNull(feedWidgetModel.result)) {
                return
            }

            if (!feedWidgetModel.result?.entities.isNullOrEmpty()) {
                val list = feedWidgetModel.result?.entities ?: emptyList()
                fragment.adapter?.addNovels(list)

            }
        }

    }

    /**
     * Linear search over the adapter's novels that returns the first index whose bookId matches,
     * or -1; a null id returns -1 before the adapter is read, and otherwise the adapter must
     * exist.
     */
    fun findBookPosition(bookId: String?): Int {
        if (bookId == null) return -1
        val list = adapter?.getNovels()!!
        for (i in 0 until list.size) {
            if (list[i].bookId == bookId) {
                return i
            }
        }
        return -1
    }

    fun trackScreenLoad(screenName: String?, moduleName: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // Null names are logged as the text "null" so both keys are always present, and
        // LinkedHashMap keeps screen_name ahead of module_name.
        map["screen_name"] = screenName ?: "null"
        map["module_name"] = moduleName ?: "null"

        exploreViewModel.eventTracker.logEventWithMap("screen_load", map)
    }
}
