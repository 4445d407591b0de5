/*
 * Shows a vertical list of novel carousels backed by a HomeViewModel shared with the host
 * activity, and turns taps and scroll gestures into app events. onCreate injects the factory and
 * fetches the view model. onViewCreated loads data only when the view model has none, then wires
 * the adapter and observes two LiveData streams: whole carousels, which are appended, and
 * per-carousel book lists, which are placed at their given position. Book taps post
 * OpenBookDetails and top-list taps post OpenPopularFeedFragment on the default EventBus.
 */
package app.bookdetail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.RadioLyApplication
import app.databinding.LottieListBinding
import app.explore.adapter.ExploreCarouselAdapter
import com.prinelix.novel.app.implicitplaylist.model.Novel
import com.prinelix.novel.app.implicitplaylist.model.NovelList
import com.prinelix.novel.app.implicitplaylist.model.OpenBookDetails
import com.prinelix.novel.app.mobile.events.OpenPopularFeedFragment
import com.prinelix.novel.app.mobile.utils.EndlessScrollListener
import com.prinelix.novel.app.models.PopularFeedTypeModel
import app.viewmodel.ViewModelFactory
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class PopularNovelFragment : Fragment() {

    companion object {
        fun create(): PopularNovelFragment = PopularNovelFragment()
    }

    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    private lateinit var viewModel: HomeViewModel
    private var binding: LottieListBinding? = null
    /**
     * Throws if read before onCreateView assigns binding; the scroll listener and the show methods
     * all go through it.
     */
    val nonNullBinding get() = binding!!

    // True while the list is being scrolled upwards
    var isLoadingMore = false

    private lateinit var parentAdapter: ExploreCarouselAdapter

    private val scrollListener = object : EndlessScrollListener() {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {}
        // Only the latest delta counts: any downward or zero movement clears the flag, so the flag
        // stays set only if the last scroll moved upward.
        override fun onScrolledUpdate(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                dy > 0 -> isLoadingMore = false
                dy < 0 -> isLoadingMore = true
                else -> isLoadingMore = false
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager =
                nonNullBinding.itemList.layoutManager as? LinearLayoutManager
            // Example: the user flings up to the top, so the last dy is negative and the flag is
            // true. A new drag then starts with item 0 fully visible, so the flag is cleared and
            // postSubscribeEvent runs once. Another drag at the top does nothing until a further
            // upward scroll. A layout manager that is not a LinearLayoutManager yields null here,
            // so the event never fires.
            if (isLoadingMore && newState == RecyclerView.SCROLL_STATE_DRAGGING && layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
                isLoadingMore = false
                viewModel.postSubscribeEvent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)
        // Scoping to requireActivity keeps this view model and its LiveData alive across view
        // recreation, which is what the check in onViewCreated relies on.
        viewModel = ViewModelProvider(
            requireActivity(),
            appViewModelFactory
        )[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = LottieListBinding.inflate(inflater, container, false)
        return nonNullBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view made again gets the view model's list from observeData, so it loads no second one.
        if (viewModel.getNovelListData().value.isNullOrEmpty()) viewModel.loadNovelList()
        setupRecyclerView()
        observeData()
    }

    private fun setupRecyclerView() {
        // The adapter gets getModuleList as its widget-list callback and handleNovelClick as its
        // click callback.
        parentAdapter = ExploreCarouselAdapter(
            widgetNovelListListener = viewModel::getModuleList,
            listener = ::handleNovelClick
        )
        nonNullBinding.itemList.apply {
            adapter = parentAdapter
            addOnScrollListener(scrollListener)
        }
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so a recreated view's new adapter receives the latest
        // stored value again.
        viewModel.getNovelListData().observe(viewLifecycleOwner) { showNovels(it) }
        viewModel.getWidgetNovelListData().observe(viewLifecycleOwner) { showNovelList(it) }
    }

    private fun showNovels(novelList: List<Any?>?) {
        // A null or empty list leaves the progress bar showing and the adapter untouched.
        if (!novelList.isNullOrEmpty()) {
            nonNullBinding.genericMainProgressbar.visibility = View.GONE
            parentAdapter.appendCarousels(novelList)
        }
    }

    private fun showNovelList(novelList: NovelList?) {
        novelList?.let {
            parentAdapter.appendBooksToCarousel(novelList.books, novelList.position)
        }
    }

    private fun handleNovelClick(item: Novel, position: Int) {
        when (item) {
            is Novel.Book -> openBook(item.chapter.bookId, position)
            is Novel.PocketTop50 -> openTopFeed(item)
        }
    }

    private fun openBook(bookId: String, position: Int) {
        // Progress is recorded before the event is posted, so it is updated even when nothing
        // handles the event.
        viewModel.updateProgress(bookId, position)
        EventBus.getDefault().post(OpenBookDetails(bookId, true))
    }

    private fun openTopFeed(model: Novel.PocketTop50) {
        // Builds a one-entry feed list with the fixed type "topic", and passes empty sub text,
        // image and deeplink.
        EventBus.getDefault().post(
            OpenPopularFeedFragment(
                arrayListOf(
                    PopularFeedTypeModel(
                        model.topicId, model.tabText, model.requestEntityType, "topic"
                    )
                ),
                subText = "",
                topImage = "",
                continueLastBook = null,
                deeplinkUrl = "",
                leaderBoardImage = model.leaderBoardImage,
                topSource = model.topSourceModel
            )
        )
    }

}
