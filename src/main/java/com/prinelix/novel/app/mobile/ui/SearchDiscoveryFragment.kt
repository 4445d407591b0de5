/*
 * Shows a search discovery screen made of a collapsing app bar and a list built from the
 * activity-scoped view model's hierarchical feed. As the bar collapses, a toolbar overlay fades in
 * and slides toward the start edge. onCreate fetches the shared view model; onCreateView inflates
 * the binding and posts ContentLoadEvent. onViewCreated sets bottom padding for the mini player,
 * installs the offset listener, starts observing the feed and wires the search bar. Tapping the
 * search bar or calling clearSearch posts UserSearchEvent on the default EventBus. The binding
 * exists only between onCreateView and onDestroyView, so every binding access must fall inside
 * that window.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.adapters.SearchCollectionAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.mobile.events.UserSearchEvent
import com.prinelix.novel.app.models.HierarchicalFeedModelWrapper
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.CoordinatorBinding2
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs
import app.viewmodel.AppViewModel

class SearchDiscoveryFragment : BaseFragment() {
    /**
     * Taken from requireActivity() in onCreate, so fragments of the same activity share one
     * instance and its feed LiveData.
     */
    lateinit var genericViewModel: AppViewModel

    /**
     * Set only when the attached context is a FeedActivity and cleared in onDetach; onViewCreated
     * reads it to check whether the mini player is showing.
     */
    private var feedActivity: FeedActivity? = null
    private var rootView: View? = null
    var searchQuery: String? = null
        private set

    private var _binding: CoordinatorBinding2? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: CoordinatorBinding2
        get() = _binding!!

    /**
     * Block A – Animation vars
     */
    private val maxLeftMargin = CommonLib.dpToPx(100f)
    /**
     * The toolbar margin slides from maxLeftMargin down by at most marginRange, so at half scroll
     * it reaches 100 - 52 = 48 dp, the same value the collapsed branch sets.
     */
    private val marginRange = CommonLib.dpToPx(52f)
    private var toolbarParams: ConstraintLayout.LayoutParams? = null
    /**
     * Starts at 0, so a first callback reporting the fully expanded offset 0 is skipped as
     * unchanged.
     */
    private var scrollOffset = 0
    private fun setupAppBarListener() {
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#245579"),
                resources.getColor(R.color.screenBackground)
            )
        )
        // The listener keeps working on the views bound at setup time
        val viewBinding = binding
        viewBinding.backgroundView.background = gradient
        viewBinding.statusBarView.background = ColorDrawable(resources.getColor(R.color.screenBackground))

        binding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Repeated callbacks with the same offset return early, so no layout work is
                // repeated for them.
                if (scrollOffset == verticalOffset) {
                    return
                } else {
                    scrollOffset = verticalOffset
                }
                try {
                    val abVOffset = abs(verticalOffset)
                    val totalScrollRange = appBarLayout!!.totalScrollRange

                    // Because the offset is taken as an absolute value, this branch runs only at
                    // exactly 0, the fully expanded state.
                    if (abVOffset <= 0) {
                        // Expanded — hide toolbar overlay
                        viewBinding.titleView.alpha = 0f
                        viewBinding.statusBarView.alpha = 0f
                        viewBinding.toolbarView.alpha = 0f
                        toolbarParams = viewBinding.toolbarView.layoutParams as ConstraintLayout.LayoutParams
                        toolbarParams?.marginStart = maxLeftMargin.toInt()
                        viewBinding.toolbarView.layoutParams = toolbarParams
                        return
                    }

                    // Integer division, so the overlay is fully shown once the bar has scrolled
                    // half of its total range.
                    val halfRange = totalScrollRange / 2
                    if (abVOffset >= halfRange) {
                        // Collapsed — show toolbar overlay
                        viewBinding.titleView.alpha = 1f
                        viewBinding.statusBarView.alpha = 1f
                        viewBinding.toolbarView.alpha = 1f
                        toolbarParams = viewBinding.toolbarView.layoutParams as ConstraintLayout.LayoutParams
                        toolbarParams?.marginStart = CommonLib.dpToPx(48f).toInt()
                        viewBinding.toolbarView.layoutParams = toolbarParams
                        return
                    }

                    // Animate toolbar alpha and margin as user scrolls
                    val alpha = abVOffset.toFloat() / halfRange
                    viewBinding.toolbarView.alpha = alpha
                    viewBinding.titleView.alpha = alpha
                    viewBinding.statusBarView.alpha = alpha

                    toolbarParams = viewBinding.toolbarView.layoutParams as ConstraintLayout.LayoutParams
                    // The layout params are reassigned only when the computed margin changes, so
                    // scrolling within the same pixel value triggers no new layout request.
                    if (toolbarParams?.marginStart!! != (maxLeftMargin - ((abVOffset * marginRange) / halfRange)).toInt()) {
                        toolbarParams?.marginStart =
                            (maxLeftMargin - ((abVOffset * marginRange) / halfRange)).toInt()
                        viewBinding.toolbarView.layoutParams = toolbarParams
                    }
                } catch (e: Exception) {
                    // silent
                }
            }

        })
    }

    /**
     * Its screenName is set in onCreateView, and it is handed to every adapter that bindFeed
     * creates.
     */
    private val topSource = TopSourceModel()

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedActivity) {
            feedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        genericViewModel =
            ViewModelProviders.of(requireActivity()).get(AppViewModel::class.java)

        sourceName = "58"
        super.onCreate(savedInstanceState)
        fireBaseEventUseCase?.trackValueEvent("search_discovery")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Posted on every onCreateView call, including calls that return the cached view.
        EventBus.getDefault().post(ContentLoadEvent())
        topSource.screenName = "search_discovery"

        // Later calls while the view is alive return the view already inflated instead of inflating a new one.
        if (rootView != null) {
            return rootView
        }

        _binding = CoordinatorBinding2.inflate(inflater, container, false)
        rootView = binding.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both lets the next onCreateView inflate a fresh binding instead of returning
        // the destroyed view.
        _binding = null
        rootView = null
    }

    override fun onDetach() {
        super.onDetach()
        feedActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reserves 48 dp at the bottom only when the host is a FeedActivity showing the mini
        // player; otherwise there is no padding.
        if (feedActivity != null) {
            if (feedActivity!!.isMiniPlayerVisible())
                binding.recyclerView.setPadding(0, 0, 0, CommonLib.dpToPx(48f).toInt())
            else
                binding.recyclerView.setPadding(0, 0, 0, 0)
        } else {
            binding.recyclerView.setPadding(0, 0, 0, 0)
        }

        setupAppBarListener()
        observeFeed()

        binding.searchBar.setOnClickListener { onSearchBarClicked(it) }
    }

    private fun onSearchBarClicked(view: View) {
        // Posts whatever searchQuery currently holds, which may be null.
        EventBus.getDefault().post(UserSearchEvent(searchQuery))
        fireBaseEventUseCase.trackDetailedEvent(
            "", "",
            "search_bar",
            "search_bar",
            "search_discovery", "", "", ""
        )
    }

    private fun observeFeed() {
        // This observes with the view as the lifecycle owner, so updates stop once the view is
        // destroyed and a recreated view adds the only observer.
        genericViewModel.fetchHierarchicalFeedLiveData()!!.observe(viewLifecycleOwner) { feedWrapper: Any? ->
            bindFeed(feedWrapper as HierarchicalFeedModelWrapper?)
        }
    }

    /**
     * A null emission leaves the current adapter in place; each non-null one installs a new layout
     * manager and a new adapter over a mutable copy of the list.
     */
    private fun bindFeed(feedWrapper: HierarchicalFeedModelWrapper?) {
        if (feedWrapper == null) return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = SearchCollectionAdapter(
            requireActivity(),
            feedWrapper.listOfHierarchicalFeedModel.toMutableList(),
            topSource,
            fireBaseEventUseCase
        )
    }

    /**
     * crossed true removes the bottom padding and false restores 48 dp. A null event throws, and
     * binding access requires the view to still exist.
     */
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent?) {
        if (event!!.crossed)
            binding.recyclerView.setPadding(0, 0, 0, 0)
        else
            binding.recyclerView.setPadding(0, 0, 0, CommonLib.dpToPx(48f).toInt())
    }

    override fun isSelfLoading(): Boolean = false

    /**
     * Posts an empty query rather than null.
     */
    fun clearSearch() {
        EventBus.getDefault().post(UserSearchEvent(""))
    }
}
