/*
 * Shows a ranked list of stories for one topic, whose settings come from the fragment arguments.
 * onViewCreated asks the activity-scoped ExploreViewModel for that topic's entities. onFeedLoaded
 * turns the first result's entities into StoryModel items, builds the adapter, and can scroll once
 * to a chosen story when this tab is the default one. The list's scroll state is saved in onPause
 * and restored in onResume. Pull to refresh only shows the spinner for a second and does not fetch
 * again.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.adapters.RankedStoryAdapter2
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.PromotionFeedModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.toons.R
import app.databinding.RefreshListBinding2
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ExploreViewModel

class PopularFeedFragment2 : BaseFragment() {

    val binding: RefreshListBinding2 get() = _binding!!
    private var _binding: RefreshListBinding2? = null

    /**
     * The same list instance is passed to every adapter built, and it is cleared and refilled in
     * place on each load.
     */
    private var stories = ArrayList<StoryModel>(0)
    private var adapter: RankedStoryAdapter2? = null
    private var feedTypeModel: PopularFeedTypeModel? = null

    private val layoutStateKey = "LAYOUT_MANAGER_STATE"
    /**
     * Layout manager state captured in onPause; while it is null, onResume skips the restore.
     */
    private var savedLayoutState: Parcelable? = null
    private var feedActivity: FeedActivity? = null
    private lateinit var popularRv: RecyclerView
    /**
     * defaultTab and scrollTo are used once: both are cleared after a successful scroll, so later
     * loads do not jump again.
     */
    private var defaultTab: String? = ""
    private var scrollTo: String? = ""
    private var source: String? = ""
    private var topSource: TopSourceModel? = null

    companion object {}

    private fun onRefreshGesture() {
        // Refreshing does not reload data; it only stops the spinner after 1000 ms.
        binding.refreshList.postDelayed({ stopRefreshing() }, 1000)
    }

    private fun stopRefreshing() {
        // Uses _binding because the posted runnable can run after the view is destroyed.
        _binding?.refreshList?.isRefreshing = false
    }

    /**
     * Reads only the first result entry, skips null entities, and casts each entity's data to
     * StoryModel, so every entity's data must be a StoryModel or the cast throws.
     */
    private fun onFeedLoaded(model: PromotionFeedModel) {
        if (popularRv.layoutManager == null) {
            popularRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // A missing or empty result, or a first entry with no entities, leaves the current stories
        // and adapter as they were.
        if (model.result != null && model.result.size > 0 && model.result[0].entities != null && model.result[0].entities?.size!! > 0) {
            stories.clear()
            model.result[0].entities?.let { widgetEntities ->
                widgetEntities.filterNotNull()
                    .forEach { stories.add(it.data as StoryModel) }
            }

            // A new adapter is built on every load, but it is attached here only when the
            // RecyclerView has none; onResume attaches the newest one when saved state exists.
            adapter = RankedStoryAdapter2(
                requireActivity(),
                stories,
                exploreViewModel,
                feedTypeModel?.tabTitle,
                source,
                topSource
            )

            if (popularRv.adapter == null) {
                popularRv.adapter = adapter
            }

            binding.animationViewMovies.visibility = View.GONE

            // Scrolls only when the default_tab argument equals this feed's topicId and the
            // scroll_to story is found. If scroll_to matches a story at index 3, the list shows
            // position 3 offset 400 px from the top. If the story is not found, neither value is
            // cleared, so the next load tries again.
            if (!TextUtils.isEmpty(defaultTab) && defaultTab == feedTypeModel!!.topicId) {
                if (!TextUtils.isEmpty(scrollTo) && findStoryIndex(scrollTo) >= 0) {
                    val manager = popularRv.layoutManager as LinearLayoutManager
                    manager.scrollToPositionWithOffset(findStoryIndex(scrollTo), 400)
                    defaultTab = ""
                    scrollTo = ""
                }
            }
        }
    }

    /**
     * Linear search by showId that returns the first matching index, or -1 when the id is null or
     * no story matches.
     */
    fun findStoryIndex(scrollTo: String?): Int {
        scrollTo ?: return -1

        stories.forEachIndexed { index, story ->
            if (story.showId == scrollTo) return index
        }
        return -1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity is not a FeedActivity.
        if (context is FeedActivity) feedActivity = context
    }

    override fun isSelfLoading() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Absent argument keys give null, and the nullable casts accept that.
        feedTypeModel = arguments?.getSerializable("type_model") as PopularFeedTypeModel?
        exploreViewModel = ViewModelProviders.of(requireActivity()).get(ExploreViewModel::class.java)
        defaultTab = arguments?.getString("default_tab")
        scrollTo = arguments?.getString("scroll_to")
        source = arguments?.getString("source")
        topSource = arguments?.getSerializable("top_source") as TopSourceModel?
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = RefreshListBinding2.inflate(inflater, container, false)
        EventBus.getDefault().post(ContentLoadEvent())
        // Set here so that onPause and onResume, which always run after view creation, can reach
        // the list.
        popularRv = binding.rvReport
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent?) = Unit

    override fun onPause() {
        super.onPause()
        // Captures scroll position so that returning to this fragment restores it instead of
        // starting at the top.
        savedLayoutState = popularRv.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // Runs only once onPause has saved state; it reattaches the latest adapter and makes sure
        // a layout manager exists before restoring.
        if (popularRv != null && savedLayoutState != null) {
            adapter?.let {
                popularRv.adapter = it
            }

            if (popularRv.layoutManager == null) {
                popularRv.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            if (popularRv.layoutManager != null) {
                popularRv.layoutManager?.onRestoreInstanceState(savedLayoutState)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshList.setColorSchemeColors(resources.getColor(R.color.brandAccent))
        binding.refreshList.setProgressBackgroundColorSchemeColor(resources.getColor(R.color.neutralLight))
        binding.refreshList.setOnRefreshListener { onRefreshGesture() }
        // Fetches page 0 of the topic with its call type; the observer is tied to
        // viewLifecycleOwner, so every new view requests the data again.
        feedTypeModel?.let { m ->
            exploreViewModel.fetchTopicEntities(m.topicId, 0, m.callType)
                .observe(viewLifecycleOwner) { onFeedLoaded(it as PromotionFeedModel) }
        }
        // Each result pair from the shared view model is handed on to showStories, with its first
        // and second values as the two arguments.
        exploreViewModel.getResult().observe(viewLifecycleOwner) { mediaSourceList ->
            showStories(mediaSourceList.first, mediaSourceList.second)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
