/*
 * Shows a paged list of the user's library stories, with a book count, and hands story actions off
 * to other screens through EventBus. The first page is fetched through AppViewModel in setupFeed.
 * A scroll listener then asks for each later page by the feed's nextPtr, and onPageLoaded appends
 * that page to the same items list the StoryListAdapter holds. Stories published on
 * ExploreViewModel.entityData are taken out of that list. Action 1 opens the rating screen. Action
 * 2 starts a square image crop, and its result is posted, with the chosen story's showId, to open
 * the quote upload screen.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.canhub.cropper.CropImage
import com.canhub.cropper.activity
import com.canhub.cropper.getActivityResult
import com.canhub.cropper.CropImageView
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.StoryListAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.OpenQuoteUploadFragment
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.StoryModel
import app.databinding.ListContainerBinding3
import org.greenrobot.eventbus.EventBus
import app.share.IntentFactory
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel

/**
 * Registers itself as the adapter's ActionListener, so onActionSelected gets each row's action.
 */
class LibraryFeedFragment : Fragment(),
    StoryListAdapter.ActionListener {

    /**
     * Set when the rating screen is opened so that onDestroyView leaves the bottom navigation
     * hidden for that screen.
     */
    private var ratingOpened = false
    private var feedModel: LibraryFeedModel? = null
    private var selectedStory: StoryModel? = null
    lateinit var genericViewModel: AppViewModel
    lateinit var choosingViewModel: ContentViewModel
        lateinit var exploreViewModel: ExploreViewModel
    /**
     * Read from the "choosing_for" argument in onCreate and passed unchanged to every
     * StoryListAdapter this fragment builds.
     */
    private var choosingFor: Int? = 0
    private var items: ArrayList<BaseEntity<*>>? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: StoryListAdapter? = null

    /**
     * Blocks a second page request while one is in flight; it is reset only when a non-empty page
     * arrives.
     */
    var isLoadingMore = false
    private var _binding: ListContainerBinding3? = null
    val binding get() = _binding!!
    companion object {

        /**
         * Stores choosingFor in the arguments Bundle, so it can be read again when the system
         * recreates the fragment.
         */
        fun newInstance(choosingFor: Int): LibraryFeedFragment {
            val args = Bundle()
            args.putInt("choosing_for", choosingFor)
            val fragment = LibraryFeedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view models are scoped to the activity, so this fragment shares them with other
        // screens of the same activity.
        choosingFor = arguments?.getInt("choosing_for")
        choosingViewModel = ViewModelProviders.of(requireActivity())[ContentViewModel::class.java]
        exploreViewModel = ViewModelProviders.of(requireActivity())[ExploreViewModel::class.java]
        genericViewModel = ViewModelProviders.of(requireActivity())[AppViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListContainerBinding3.inflate(
            inflater, container, false
        )
        // Reset on each new view so that a rating screen opened by an earlier view does not keep
        // the navigation hidden.
        ratingOpened = false

        recyclerView = binding.itemList
        // Hides the bottom navigation while this list is shown; onDestroyView shows it again.
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the rating screen replaced this list, the bottom navigation stays hidden for it.
        if (!ratingOpened)
            EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        _binding = null
    }

    private fun setupFeed() {

        // When a feed and its items are already held, as when the view is rebuilt while the
        // fragment lives on, the list is rebuilt from them with no new fetch.
        if (feedModel != null && items != null) {
            binding.emptyText.text = "${feedModel?.libraryCount} Books"
            // The layout manager is only set once, so rebinding does not replace it.
            if (recyclerView?.layoutManager == null) {
                recyclerView?.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            adapter = StoryListAdapter(
                requireActivity(),
                items!!,
                choosingFor!!, this
            )
            recyclerView?.adapter = adapter
            // Removing the listener before adding it keeps a single scroll listener when setupFeed
            // runs more than once on the same RecyclerView.
            recyclerView?.removeOnScrollListener(scrollListener)
            recyclerView?.addOnScrollListener(scrollListener)

        } else {
            EventBus.getDefault().post(ShowLoaderEvent())
            // The first page is fetched with pointer 0, and the loader event is posted before the
            // request.
            genericViewModel.fetchContentPage(0).observe(this) { gotFeed ->
                gotFeed?.let { f ->
                    if (recyclerView?.layoutManager == null)
                        recyclerView?.layoutManager =
                            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                    feedModel = f
                    binding.emptyText.text = "${feedModel?.libraryCount} Books"
                    // items and the feed's models are the same list, so later pages and removals
                    // change what the adapter shows.
                    items = feedModel!!.models as ArrayList<BaseEntity<*>>
                    // An empty offline feed hides the list and skips the adapter and the
                    // ContentLoadEvent.
                    if (feedModel!!.isOfllineFeed && feedModel!!.models.isEmpty()) {
                        recyclerView?.visibility = View.GONE
                        return@let
                    }

                    items?.let {

                        recyclerView?.layoutManager = LinearLayoutManager(
                            activity
                        )

                        adapter = StoryListAdapter(
                            requireActivity(),
                            items!!,
                            choosingFor!!, this
                        )
                        recyclerView?.adapter = adapter
                        recyclerView?.removeOnScrollListener(scrollListener)
                        recyclerView?.addOnScrollListener(scrollListener)

                    }

                    EventBus.getDefault().post(ContentLoadEvent())
                }
            }
        }

      // Dropping earlier observers first stops a story removal from being handled once for every
      // setupFeed call.
      exploreViewModel.entityData.removeObservers(this@LibraryFeedFragment)
      exploreViewModel.entityData.observe(this@LibraryFeedFragment) {
          try {
              // Removes the published entity from the shown list by equality; the adapter then
              // redraws everything.
              items?.remove(it)
              adapter?.notifyDataSetChanged()
          } catch (e: Exception) {

          }
      }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupFeed()

        binding.containerLayout.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * The model is required; the action code picks rating (1) or image crop (2), and any other
     * code does nothing.
     */
    override fun onActionSelected(actionResId: Int, model: StoryModel?) {
        selectedStory = model!!
        when (actionResId) {
            1 -> {
                ratingOpened = true
                // ratingOpened is set before the event is posted, so onDestroyView sees it when
                // this view is torn down.
                EventBus.getDefault().post(OpenRatingScreen(selectedStory, null, "floating_button ", true, true))
            }

            2 -> {
                val activity = requireActivity()
                // Passing this fragment to start sends the crop result to this fragment's
                // onActivityResult.
                CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setOutputUri(IntentFactory.getCropOutputUri(RadioLyApplication.instance))
                    .setAspectRatio(1, 1)
                    .setAutoZoomEnabled(false)
                    .setRequestedSize(512, 512)
                    .start(activity, this)
            }

            else -> {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 203 is the request code of the crop activity
        if (requestCode == 203 && CropImage.getActivityResult(data) != null) {
            handleImageResult(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun handleImageResult(resultCode: Int, data: Intent?) {
        // With no chosen story there is no showId to send, so the result is dropped.
        selectedStory ?: return
        val bitmap = IntentFactory.getBitmapFromResult(requireActivity().applicationContext, resultCode, data)
        val imagePath = IntentFactory.getPathFromResult(requireActivity().applicationContext, resultCode, data)
        EventBus.getDefault().post(
            OpenQuoteUploadFragment(
                bitmap,
                imagePath,
                selectedStory!!.showId
            )
        )

    }


    /**
     * Loads the next page when the user scrolls down near the end of the list.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerViews: RecyclerView, dx: Int, dy: Int) {
                feedModel?.let {
                    // A nextPtr of -1 means there are no more pages, dy > 0 limits loading to
                    // downward scrolls, and the flag blocks overlapping requests.
                    if (it.nextPtr > -1 && dy > 0 && !isLoadingMore) {
                        // The check fires when five or fewer rows are left below the screen: with
                        // 10 visible children and the first visible at position 40, 10 + 40 + 5 =
                        // 55, so a list of 55 items loads more and a list of 56 does not.
                        if (recyclerViews.layoutManager!!.childCount + (recyclerViews.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 5 >= recyclerViews.layoutManager!!.itemCount) {
                            isLoadingMore = true
                            adapter?.setLoaderVisible(true)

                            if (feedModel!!.nextPtr != -1) {
                                genericViewModel.fetchContentPage(feedModel!!.nextPtr)
                                    .observe(this@LibraryFeedFragment) { nextPageModel ->
                                        onPageLoaded(nextPageModel)
                                    }
                            }

                        }
                    }
                }
            }
        }

    /**
     * Hides the loader and copies the new page's nextPtr into the held feed, so the next scroll
     * asks for the page after it.
     */
    private fun onPageLoaded(nextPageModel: LibraryFeedModel?) {
        adapter?.setLoaderVisible(false)
        nextPageModel?.let { feedModel?.nextPtr = it.nextPtr }

        // A null or empty page sets nextPtr to -1 and leaves isLoadingMore true, so no further
        // page is requested.
        if (nextPageModel != null && nextPageModel.models.isNotEmpty()) {
            isLoadingMore = false
            // New stories are appended to the shared items list and the whole adapter is redrawn.
            items?.addAll(nextPageModel.models)
            adapter?.notifyDataSetChanged()
        } else {
            feedModel?.nextPtr = -1
        }
    }
}
