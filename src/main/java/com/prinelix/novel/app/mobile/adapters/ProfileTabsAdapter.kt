/*
 * Builds the two pages of a profile ViewPager: a paginated library feed of the profile user's
 * items, and a list of that user's reviews. instantiateItem picks a page builder by position. Each
 * builder inflates a layout, adds it to the container at once, and observes LiveData from
 * AppViewModel with the context cast to LifecycleOwner, so the context must implement
 * LifecycleOwner. The library page keeps the first feed response and its item list; its scroll
 * listener then fetches the page at nextPtr and appends it to that same list. Both scroll
 * listeners share one isLoading flag that gates requests, and a nextPtr of -1 means there are no
 * further pages.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.share.ConnectivityHelper
import app.share.setGone
import app.share.setVisible
import app.share.withoutShows
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.EngagementViewModel
import app.viewmodel.EpisodeUploadViewModel
import app.viewmodel.ExploreViewModel
import com.airbnb.lottie.LottieAnimationView
import com.prinelix.novel.app.mobile.events.GoToExploreEvent
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.CommunityUpdatesResponseWrapper
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class ProfileTabsAdapter(
    private val hasAccess: Boolean,
    val context: Context,
    val userModel: UserModel,
    private val uId: String,
    private val postMusicViewModel: EngagementViewModel,
    private val topSourceModel: TopSourceModel,
    private val showIdMapping: MutableMap<String?, Boolean>,
    private val uploadViewModel: EpisodeUploadViewModel,
    val genericViewModel: AppViewModel,
    private val exploreViewModel: ExploreViewModel,
    private val userViewModel: ContentViewModel,
    private val sourceName: String?,
    private var libraryUpdatesCommentActionsListener: CommentAdapter.CommentActionListener,
    private var updatesActionsListener: UpdatesAdapterActions,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : PagerAdapter() {
    /**
     * Assigned when the reviews page is built and stays null until then; outside code can read it
     * but not replace it.
     */
    var commentsRecycler: RecyclerView? = null
        private set
    var postsRecycler: RecyclerView? = null
        private set
    var updatesRecycler: RecyclerView? = null
        private set

    /**
     * Replaced by a new adapter on every non-empty reviews response.
     */
    private var commentsAdapter: CommentReviewsAdapter? = null
    private var libraryAdapter: LibraryFeedAdapter? = null

    private var libraryRecycler: RecyclerView? = null
    private var libraryScrollView: NestedScrollView? = null

    /**
     * Created once per adapter so that removeOnScrollListener and addOnScrollListener target the
     * same object, and a repeat feed emission does not register the listener twice.
     */
    private val libraryScrollListener: RecyclerView.OnScrollListener = LibraryScrollListener()
    private val updatesScrollListener: RecyclerView.OnScrollListener = UpdatesScrollListener()
    /**
     * The exact list passed to LibraryFeedAdapter; later pages are appended to it in place, so the
     * adapter sees them after notifyDataSetChanged.
     */
    private var libraryItems: ArrayList<BaseEntity<*>>? = null
    /**
     * Holds the first library response; later pages overwrite its nextPtr, so it acts as the
     * paging cursor.
     */
    private var libraryFeed: LibraryFeedModel? = null
    private var updatesResponse: CommunityUpdatesResponseWrapper? = null
    @JvmField
    var updatesList: ArrayList<Any>? = null
    /**
     * Shared by both scroll listeners; while true, no new page request starts.
     */
    private var isLoading: Boolean = false

    private fun createLibraryPage(
        container: ViewGroup,
        layoutInflater: LayoutInflater
    ): View {
        // Fires every time the pager builds this page, not only on the first visit.
        fireBaseEventUseCase.trackValueEvent("my_profile_library")
        val layout: View = layoutInflater.inflate(
            R.layout.L8, container, false
        )

        libraryRecycler = layout.findViewById(R.id.Dn)
        libraryScrollView = layout.findViewById(R.id.ia)

        val headerText: TextView = layout.findViewById(R.id.SB)

        val exploreButton: Button = layout.findViewById(R.id.r)


        val layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        // The library page pages downward in a vertical list, which is what the scroll listener's
        // position maths assumes.
        libraryRecycler?.layoutManager = layoutManager
        (genericViewModel.fetchProfileItems(userModel.uid, 0) as LiveData<LibraryFeedModel?>)
            .observe(context as LifecycleOwner) { feedModel: LibraryFeedModel? ->
                if (feedModel == null || feedModel.models.isEmpty()) {
                    // An empty or null feed shows the empty-state view and hides the list.
                    libraryScrollView?.let { setVisible(it) }
                    //check if the user is current user or not
                    if (!CommonLib.isCurrentUser(userModel.uid)) {
                        // On another user's profile the explore prompt is hidden and the header
                        // gets different text.
                        exploreButton.visibility = View.GONE
                        //change the text
                        headerText.text = context.getString(R.string.p0)
                    }
                    val connectivityHelper = ConnectivityHelper.getInstance(
                        context
                    )
                    // The click handler is attached only if the device is online when the feed
                    // arrives; otherwise the button gets no listener.
                    if (connectivityHelper.isConnected()) {
                        layout.findViewById<Button>(R.id.r).setOnClickListener {
                            // Posted on the default EventBus, so whatever subscribes to
                            // GoToExploreEvent performs the navigation.
                            EventBus.getDefault().post(GoToExploreEvent(true, true))
                        }
                    }
                    libraryRecycler?.let { setGone(it) }
                } else {
                    // This local object shadows the constructor's topSourceModel; it is built
                    // fresh from the feed's module fields, with any null field becoming an empty
                    // string.
                    val topSourceModel = TopSourceModel()
                    topSourceModel.screenName = "my_profile_library"

                    libraryFeed = feedModel
                    // The feed models pass through withoutShows, and the result becomes both what
                    // the adapter shows and the list later pages extend.
                    libraryItems = withoutShows(
                        feedModel.models
                    )


                    topSourceModel.moduleName =
                        feedModel.moduleName ?: ""
                    topSourceModel.moduleId =
                        feedModel.moduleId ?: ""
                    topSourceModel.modulePosition =
                        feedModel.modulePosition ?: ""
                    topSourceModel.algoName =
                        feedModel.algoName ?: ""

                    libraryAdapter = LibraryFeedAdapter(
                        context,
                        libraryItems,
                        userViewModel,
                        null,
                        feedModel.animationUrl,
                        exploreViewModel,
                        feedModel.libraryCount,
                        fireBaseEventUseCase,
                        true,
                        topSourceModel,
                        if (CommonLib.isCurrentUser(userModel.uid)) "my profile library" else "others profile library",true
                    )


                    libraryRecycler?.adapter = libraryAdapter
                    // Removing before adding keeps exactly one library listener attached each time
                    // the observer runs.
                    libraryRecycler?.removeOnScrollListener(libraryScrollListener)
                    libraryRecycler?.addOnScrollListener(libraryScrollListener)
                }
            }

        // The page is attached before any data arrives; the observers fill it in later.
        container.addView(layout)
        return layout
    }

    private fun createCommentsPage(
        container: ViewGroup,
        layoutInflater: LayoutInflater
    ): View {
        val layout: View = layoutInflater.inflate(
            R.layout.G8, container, false
        )
        commentsRecycler = layout.findViewById(R.id.hb)
        val scrollView: NestedScrollView = layout.findViewById(R.id.ka)
        val headerText: TextView = layout.findViewById(R.id.TB)
        val subText: TextView = layout.findViewById(R.id.SB)
        val loader: LottieAnimationView = layout.findViewById(R.id.pr)
        commentsRecycler?.layoutManager = LinearLayoutManager(
            context
        )
        // The loader stays visible until the first reviews response arrives.
        loader.visibility = View.VISIBLE

        (genericViewModel.fetchUserReviews(userModel.uid) as LiveData<CommentModelWrapper?>)
            .observe(context as LifecycleOwner) { response: CommentModelWrapper? ->
                if (response == null || response.commentModelList == null || response.commentModelList!!.isEmpty()) {
                    // For another user's profile, the header is formatted with their full name, or
                    // "They" when the name is null.
                    if (!CommonLib.isCurrentUser(userModel.uid)) {
                        headerText.text = context.getString(
                            R.string.r0,
                            userModel.fullName ?: "They"
                        )
                        subText.text = context.getString(R.string.q0)
                    }

                    // The empty state shows the placeholder view and hides both the list and the
                    // loader.
                    scrollView.visibility = View.VISIBLE
                    commentsRecycler?.visibility = View.GONE
                    loader.visibility = View.GONE
                } else {
                    // Each non-empty response builds a new adapter over the returned list with an
                    // empty TopSourceModel.
                    commentsAdapter = CommentReviewsAdapter(
                        context,
                        response.commentModelList as ArrayList<CommentModel>,
                        TopSourceModel(),
                        postMusicViewModel,
                        userModel,
                        showIdMapping,
                        uploadViewModel,
                        exploreViewModel,
                        userViewModel,
                        updatesActionsListener
                    )
                    commentsRecycler?.adapter = commentsAdapter
                    loader.visibility = View.GONE
                }
            }

        container.addView(layout)
        return layout
    }

    /**
     * The object is the View that instantiateItem returned, so it can be removed directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // The pager holds exactly two pages: the library at position 0 and reviews at position 1.
        return 2
    }

    /**
     * Page 0's title depends on the user's show count. A null or empty shows list gives a count of
     * 0 and the title "Comics", while three shows give "Uploads".
     */
    override fun getPageTitle(position: Int): CharSequence? {
        var count = 0
        if (userModel.shows != null && !userModel.shows!!.isEmpty()) {
            count = userModel.shows!!.size
        }
        when (position) {
            0 -> if (count < 1) {
                return "Comics"
            } else {
                return "Uploads"
            }
            1 -> return "Reviews"

            else -> return null
        }
    }

    /**
     * Returns the page View itself as the key object, which is why isViewFromObject can compare
     * the two for equality.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        val view: View?

        when (position) {
            0 -> view = createLibraryPage(container, layoutInflater!!)
            1 -> view = createCommentsPage(container, layoutInflater!!)
            2 -> view = createCommentsPage(container, layoutInflater!!)
            else -> return 0
        }
        return view
    }

    /**
     * Works because instantiateItem returns the page View as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Pages through community updates using the nextPtr of updatesResponse, and only acts while
     * that response is set and its pointer is not negative.
     */
    private inner class UpdatesScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (updatesResponse != null && updatesResponse!!.nextPtr > -1) {
                // Only downward scrolls with no request in flight count.
                if (dy > 0 && !isLoading) {
                    // request the next page once the list is within five items of its end
                    if ((recyclerView.layoutManager!!.childCount + (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition() + 5
                                >= recyclerView.layoutManager!!.itemCount)
                    ) {
                        // Set before the request so that further scroll events do not start
                        // duplicate fetches.
                        isLoading = true
                        if (updatesResponse!!.nextPtr != -1) {
                            (genericViewModel.fetchProfile(updatesResponse!!.nextPtr, userModel.uid) as LiveData<CommunityUpdatesResponseWrapper?>)
                                .observe(
                                    context as LifecycleOwner
                                ) { communityUpdatesResponseWrapper: CommunityUpdatesResponseWrapper? ->
                                    loadMoreUpdates(
                                        communityUpdatesResponseWrapper
                                    )
                                }
                        }
                    }
                }
            }
        }

        /**
         * Copies the new pointer into the cursor, using -1 when the response is null. An empty
         * result also sets -1, which ends paging. Only a non-empty page clears isLoading and
         * appends its results.
         */
        fun loadMoreUpdates(communityUpdatesWrapper: CommunityUpdatesResponseWrapper?) {
            updatesResponse?.nextPtr = communityUpdatesWrapper?.nextPtr ?: -1
            if (communityUpdatesWrapper == null || communityUpdatesWrapper.result.isEmpty()) {
                updatesResponse?.nextPtr = -1
            } else {
                isLoading = false
                updatesList?.addAll(communityUpdatesWrapper.result)
            }
        }
    }

    /**
     * Uses the same threshold as the updates listener, for example 8 visible children starting at
     * position 10, plus 5, gives 23, which is at least an itemCount of 22, so the next page is
     * requested.
     */
    private inner class LibraryScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (libraryFeed != null && libraryFeed!!.nextPtr > -1) {
                if (dy > 0 && !isLoading) {
                    // request the next page once the list is within five items of its end
                    if ((recyclerView.layoutManager!!.childCount + (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition() + 5
                                >= recyclerView.layoutManager!!.itemCount)
                    ) {
                        isLoading = true
                        // Shows the adapter's loading state while the next page is fetched;
                        // loadMoreLibrary turns it off.
                        libraryAdapter?.setLoading(true)
                        // The page at libraryFeed's current nextPtr is requested for this
                        // profile's user.
                        if (libraryFeed!!.nextPtr != -1) {
                            (genericViewModel.fetchProfileItems(userModel.uid, libraryFeed!!.nextPtr) as LiveData<LibraryFeedModel?>)
                                .observe(
                                    context as LifecycleOwner
                                ) { model: LibraryFeedModel? ->
                                    loadMoreLibrary(
                                        model
                                    )
                                }
                        }
                    }
                }
            }
        }

        /**
         * Always clears the adapter's loading state first. It then moves the cursor to the
         * response's nextPtr, or to -1 when the response is null or has no models. A non-empty
         * page clears isLoading and appends its models after passing them through withoutShows.
         */
        fun loadMoreLibrary(model: LibraryFeedModel?) {
            libraryAdapter?.setLoading(false)
            libraryFeed?.nextPtr = model?.nextPtr ?: -1
            if (model == null || model.models.isEmpty()) {
                libraryFeed?.nextPtr = -1
            } else {
                isLoading = false
                libraryItems?.addAll(withoutShows(model.models))
                // Rebinds the whole list because items were appended to the shared list without
                // position-level notifications.
                libraryAdapter?.notifyDataSetChanged()
            }
        }
    }
}
