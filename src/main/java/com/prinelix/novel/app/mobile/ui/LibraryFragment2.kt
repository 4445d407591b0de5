/*
 * Shows one user's library as a paged list inside a swipe-refresh layout. onCreate reads the user
 * from the arguments and gets its view models from the activity. onViewCreated then either fetches
 * page 0 and passes it to onLibraryLoaded, or rebuilds the adapter around the list it already
 * holds. The scroll listener asks for the next page when the user scrolls down near the end, using
 * libraryFeedModel.nextPtr as the cursor and isLoadingMore as a guard, and appends each page to
 * the same list the adapter shows. libraryFeedModel and modelList outlive the view, so a recreated
 * view reuses them instead of fetching again.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.adapters.FeedEntityAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.SwipeListBinding
import org.greenrobot.eventbus.EventBus
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel

class LibraryFragment2 : BaseFragment() {

    private var _binding: SwipeListBinding? = null
    private var user: UserModel? = null
    private var rootView: View? = null
    private var feedActivity: FeedActivity? = null

    /**
     * Holds the model of the first page; its nextPtr is the cursor for the next page, and -1 means
     * there are no more pages to request.
     */
    private var libraryFeedModel: LibraryFeedModel? = null
    /**
     * Same list instance the adapter renders, so pages appended here appear after
     * notifyDataSetChanged without building a new adapter.
     */
    private var modelList: ArrayList<BaseEntity<*>>? = null
    private var adapter: FeedEntityAdapter? = null
    /**
     * Set to true when a page request starts and back to false only when a non-empty page arrives,
     * so scroll events do not start a second request while one is in flight.
     */
    private var isLoadingMore: Boolean = false

    lateinit var genericViewModel: AppViewModel

    companion object {

        /**
         * Stores the user under "user_model", the key onCreate reads back; a null user leaves the
         * list unloaded and the title unset.
         */
        fun newInstance(userModel: UserModel?) = LibraryFragment2().apply {
            arguments = Bundle().apply {
                putSerializable("user_model", userModel)
            }

        }
    }

    /**
     * Pull-to-refresh reloads no data; it only hides the spinner after 1000 ms.
     */
    private fun refreshDelayed(listBinding: SwipeListBinding) {
        listBinding.swipeRefresh.postDelayed(
            { stopRefresh(listBinding) },
            1000
        )
    }

    private fun stopRefresh(listBinding: SwipeListBinding) {
        listBinding.swipeRefresh.isRefreshing = false
    }

    private fun onBackClicked(fragment: LibraryFragment2, view: View?) {
        fragment.activity.onBackPressed()
    }

    /**
     * A null model is ignored. Otherwise the model's list becomes modelList, a new adapter is
     * attached, the layout is shown, and ContentLoadEvent is posted so listeners know content is
     * ready.
     */
    private fun onLibraryLoaded(fragment: LibraryFragment2, listBinding: SwipeListBinding, feedModel: LibraryFeedModel?) {
        feedModel?.let {
            libraryFeedModel = feedModel
            // The cast shares the model's own list rather than copying it, so later pages appended
            // to modelList also land in libraryFeedModel.models.
            modelList = it.models as ArrayList<BaseEntity<*>>
            if (modelList != null) {
                listBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
                listBinding.recyclerView.setHasFixedSize(true)
                adapter = FeedEntityAdapter(
                    activity,
                    modelList!!,
                    exploreViewModel,
                    analyticsUseCase,
                    user?.uid
                )
                listBinding.recyclerView.adapter = adapter

                listBinding.emptyLayout.visibility = View.VISIBLE
                EventBus.getDefault().post(ContentLoadEvent())


                // Removing before adding keeps exactly one registration, so a repeated load does
                // not make every scroll request the next page twice.
                listBinding.recyclerView.removeOnScrollListener(fragment.scrollListener)
                listBinding.recyclerView.addOnScrollListener(fragment.scrollListener)
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Hides the loader, then moves the cursor to the response's nextPtr, or to -1 when the
        // response is null. A null or empty page ends paging by forcing nextPtr to -1; otherwise
        // its items are appended and the adapter is refreshed.
        private fun onPageLoaded(fragment: LibraryFragment2, feedModel: LibraryFeedModel?) {
            fragment.adapter?.let { fragment.adapter!!.setLoaderVisible(false) }
            fragment.libraryFeedModel?.let {
                fragment.libraryFeedModel!!.nextPtr = feedModel?.nextPtr ?: -1
            }

            if (feedModel == null || feedModel.models.isEmpty()) {
                fragment.libraryFeedModel?.let {
                    fragment.libraryFeedModel!!.nextPtr = -1
                }
            } else {
                //page has get loaded
                fragment.setLoadingMore(false)
                fragment.modelList?.let {
                    fragment.modelList!!.addAll(feedModel.models)
                }
                fragment.adapter?.let { fragment.adapter!!.notifyDataSetChanged() }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            libraryFeedModel?.let {
                // Pages only while more pages exist, the user scrolls down (dy > 0) and no request
                // is already running.
                if (libraryFeedModel!!.nextPtr > -1 && dy > 0 && !isLoadingMore()) {
                    val visibleItemCount: Int =
                        recyclerView.layoutManager!!.childCount
                    val pastVisibleItems =
                        (recyclerView.layoutManager!! as LinearLayoutManager).findFirstVisibleItemPosition()
                    val total: Int =
                        recyclerView.layoutManager!!.itemCount


                    // Fires five items before the end: with the first visible item at 12, 8
                    // visible and 25 items in total, 12 + 8 + 5 = 25 >= 25 triggers a request,
                    // while a total of 26 would not.
                    if (pastVisibleItems + visibleItemCount + 5 >= total) {
                        //paginated hit
                        setLoadingMore(true)
                        adapter?.setLoaderVisible(true)

                        if (libraryFeedModel!!.nextPtr != -1) {
                            val fragment: LibraryFragment2 = this@LibraryFragment2
                            // Each request observes the returned LiveData with the fragment as
                            // lifecycle owner and passes every emission to onPageLoaded.
                            genericViewModel.fetchProfileItems(
                                user!!.uid,
                                libraryFeedModel!!.nextPtr
                            ).observe(
                                fragment
                            ) {
                                onPageLoaded(fragment,it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun isSelfLoading(): Boolean {
        return false
    }

    /**
     * Drops the bottom padding when the mini player is crossed and restores 50dp otherwise, so the
     * last rows stay clear of the player.
     */
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent?) {
        if (event!!.crossed) {
            binding.recyclerView.setPadding(0, 0, 0, 0)
        } else
            binding.recyclerView.setPadding(0, 0, 0, CommonLib.dpToPx(50f).toInt())
    }

    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    val binding get() = _binding!!
    fun isLoadingMore(): Boolean {
        return isLoadingMore
    }

    fun setLoadingMore(loadingMore: Boolean) {
        isLoadingMore = loadingMore
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // feedActivity is set only under FeedActivity, and onViewCreated dereferences it with !!,
        // so this fragment has to be hosted by FeedActivity.
        if (context is FeedActivity)
            feedActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so they are shared with other fragments of
        // the same activity and survive this fragment's view.
        exploreViewModel = ViewModelProviders.of(activity).get(
            ExploreViewModel::class.java
        )

        genericViewModel =
            ViewModelProviders.of(activity).get(AppViewModel::class.java)

        user = arguments?.getSerializable("user_model") as UserModel?

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A view kept from before is returned as is. The loader event is posted and the 48dp
        // mini-player padding is applied again instead of inflating. onDestroyView drops the view
        // with its binding, so a view made again inflates anew.
        if (rootView != null) {
            EventBus.getDefault().post(ShowLoaderEvent())

            feedActivity?.let {
                if (feedActivity!!.isMiniPlayerVisible()) {
                    binding.recyclerView.setPadding(0, 0, 0, CommonLib.dpToPx(48f).toInt())
                }
            }
            return rootView
        }

        _binding = SwipeListBinding.inflate(inflater, container, false)
        // emptyLayout, not a separate root, is returned and kept as the fragment's view.
        rootView = binding.emptyLayout

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both makes the next onCreateView inflate a fresh layout instead of returning
        // the stale view.
        _binding = null
        rootView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        var fragment = this
        var listBinding: SwipeListBinding = binding

        listBinding.swipeRefresh.setColorSchemeColors(resources.getColor(R.color.refresh_spinner))
        listBinding.swipeRefresh.setProgressBackgroundColorSchemeColor(resources.getColor(R.color.refresh_spinner_background))
        listBinding.swipeRefresh.setOnRefreshListener {
            refreshDelayed(
                listBinding
            )
        }

        listBinding.frameContainer.setOnClickListener {
            onBackClicked(
                fragment,
                it
            )
        }

        if (feedActivity!!.isMiniPlayerVisible()) {
            listBinding.recyclerView.setPadding(0, 0, 0, CommonLib.dpToPx(50f).toInt())
        }

        (if (user == null || TextUtils.isEmpty(user?.uid)) {
        } else {
            listBinding.titleText.text = "${user!!.fullName}'s Books"

            // Fetches page 0 only when nothing is held; otherwise the retained list is shown
            // without a network call.
            if (libraryFeedModel == null || modelList == null) {
                genericViewModel.fetchProfileItems(user!!.uid, 0).observe(fragment) {
                    onLibraryLoaded(fragment, listBinding,it)
                }
            } else {
                // The earlier RecyclerView went away with its binding, so a new layout manager and
                // adapter are built around the retained modelList, and the paging listener is
                // attached again.
                listBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
                listBinding.recyclerView.setHasFixedSize(true)
                adapter = FeedEntityAdapter(
                    activity,
                    modelList!!,
                    exploreViewModel,
                    analyticsUseCase,
                    user?.uid
                )
                listBinding.recyclerView.adapter = adapter

                listBinding.emptyLayout.visibility = View.VISIBLE
                EventBus.getDefault().post(ContentLoadEvent())

                listBinding.recyclerView.removeOnScrollListener(scrollListener)
                listBinding.recyclerView.addOnScrollListener(scrollListener)
            }

        })

    }
}
