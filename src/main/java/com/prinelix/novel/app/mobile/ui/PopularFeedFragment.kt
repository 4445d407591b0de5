/*
 * Shows a ranked list of users for the topic passed in the arguments, inside a swipe-to-refresh
 * list. onCreate reads the arguments and the activity-scoped view models, onCreateView inflates
 * the binding and keeps the RecyclerView, and onViewCreated observes fetchTopicEntities for the
 * topic and feeds each result to onPopularFeedLoaded, which builds a fresh UserRankingAdapter. The
 * scroll position is saved in onPause and restored in onResume. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.adapters.UserRankingAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.ChartFeedUserModel
import com.prinelix.novel.app.models.ChartFeedUserModelWrapper
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.toons.R
import app.databinding.RefreshListBinding2
import org.greenrobot.eventbus.EventBus
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel

class PopularFeedFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; onPause dereferences it, so it must not run before a view has been
     * created.
     */
    private lateinit var popularRv: RecyclerView
    private var popularAdapter: UserRankingAdapter? = null
    private var _binding: RefreshListBinding2? = null
    /**
     * Replaced with a new list on every successful load rather than being updated in place.
     */
    private var popularItems = ArrayList<com.prinelix.novel.app.models.UserModel>(0)
    private var feedActivity: FeedActivity? = null
    private var feedTypeModel: PopularFeedTypeModel? = null
    /**
     * Null until the first onPause, which is what lets onResume skip restoring on the first
     * resume.
     */
    private var layoutManagerState: Parcelable? = null


    private var defaultTab: String? = ""
    private var scrollTo: String? = ""
    private var source: String? = ""
    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    val binding: RefreshListBinding2 get() = _binding!!

    lateinit var genericViewModel: AppViewModel


    override fun isSelfLoading(): Boolean = false

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Left null when the host is any other activity.
        if (context is FeedActivity)
            feedActivity = context as FeedActivity
    }

    /**
     * Arguments are read before super.onCreate; a missing type_model leaves feedTypeModel null and
     * no data is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel =
            ViewModelProviders.of(requireActivity()).get(ExploreViewModel::class.java)
        genericViewModel = ViewModelProviders.of(requireActivity()).get(AppViewModel::class.java)
        feedTypeModel = arguments?.getSerializable("type_model") as PopularFeedTypeModel?

        defaultTab = arguments?.getString("default_tab")
        scrollTo = arguments?.getString("scroll_to")
        this.source = arguments?.getString("source")

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RefreshListBinding2.inflate(inflater, container, false)
        println(savedInstanceState)
        EventBus.getDefault().post(ContentLoadEvent())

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

    override fun onPause() {
        super.onPause()
        // Saves the list's scroll position while the adapter and layout manager still hold it.
        layoutManagerState = popularRv.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()

        // After a return from pause, reattaches the kept adapter and, if needed, a vertical layout
        // manager, so a RecyclerView inflated again after onDestroyView can restore its position.
        if (layoutManagerState != null) {

            if (popularAdapter != null) {
                popularRv.adapter = popularAdapter
            }

            if (popularRv.layoutManager == null) {
                popularRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            popularRv.layoutManager?.onRestoreInstanceState(layoutManagerState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    private val layoutManagerStateKey = "LAYOUT_MANAGER_STATE"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refreshList.setColorSchemeColors(resources.getColor(R.color.k0))
        binding.refreshList.setProgressBackgroundColorSchemeColor(resources.getColor(R.color.u))
        binding.refreshList.setOnRefreshListener { onRefreshRequested() }
        if (feedTypeModel != null) {
            // topicId must be non-null, or the !! throws; observing with viewLifecycleOwner stops
            // delivery once the view is destroyed, so a recreated view subscribes again.
            genericViewModel.fetchTopicEntities(feedTypeModel!!.topicId!!, "user")
                .observe(viewLifecycleOwner) { model: ChartFeedUserModelWrapper? ->
                    onPopularFeedLoaded(
                        model
                    )
                }
        }

        super.onViewCreated(view, savedInstanceState)


    }

    private fun onRefreshRequested() {
        // Pull-to-refresh requests no new data; it only clears the spinner after 1000 ms.
        binding.refreshList.postDelayed({ hideRefreshing() }, 1000)
    }

    private fun hideRefreshing() {
        // A safe call, because the view can be destroyed during the delay and the binding is then
        // null.
        _binding?.refreshList?.isRefreshing = false
    }

    private fun onPopularFeedLoaded(model: ChartFeedUserModelWrapper?) {

        // The layout manager is created here only when onResume has not already set one.
        if (popularRv.layoutManager == null) {
            val layoutManager: LinearLayoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )
            popularRv.layoutManager = layoutManager
        }

        val result = model?.result
        // Only the first result element is used, cast to ChartFeedUserModel; for example, a result
        // holding one model with three entities shows three rows, while a null or empty result or
        // empty entities leaves the current list and the loading animation as they were.
        if (result != null && result.isNotEmpty() && result[0] != null) {
            val entities = (result[0] as ChartFeedUserModel).entities
            if (entities != null && entities.isNotEmpty()) {
                popularItems= ArrayList(entities)
                popularAdapter =
                    UserRankingAdapter(requireActivity(), popularItems, this)
                // A new adapter is created and attached on every load.
                popularRv.adapter = popularAdapter
                binding.animationViewMovies.visibility = View.GONE
            }
        }

    }

    companion object {
        /**
         * Packs the feed type and the three optional strings under the keys that onCreate reads.
         */
        fun newInstance(
            feedTypeModel: PopularFeedTypeModel,
            defaultTab: String?,
            scrollTo: String?,
            source: String?,
        ): PopularFeedFragment {
            val bundle = Bundle()
            bundle.putSerializable("type_model", feedTypeModel)

            bundle.putString("default_tab", defaultTab)
            bundle.putString("scroll_to", scrollTo)
            bundle.putString("source", source)

            val fragment = PopularFeedFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
