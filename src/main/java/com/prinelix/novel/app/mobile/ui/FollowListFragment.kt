/*
 * Shows a paged list of users who follow a given user, or whom that user follows, chosen by the
 * integer mode that newInstance stores in the arguments. Mode 0 means followers and any other
 * value means following. onCreate reads the arguments and view models. onViewCreated requests the
 * first page and passes it to onFollowersLoaded or onSubscriptionsLoaded, which fill a
 * UserFollowAdapter or show an empty footer, then attach a scroll listener that fetches more
 * pages. The pagedResult, users and loadingMore fields carry paging state from the first load into
 * every later page. The adapter calls onFollowAction, which opens a confirm dialog; on confirm the
 * request goes through exploreViewModel and a successful result redraws the row.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.prinelix.novel.app.mobile.adapters.UserFollowAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.PagenatedUserModelWrapper
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.config.DrmKeyHolder
import app.databinding.RefreshListBinding3
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel

@StabilityInferred(parameters = 0)
class FollowListFragment : BaseFragment(), UserFollowAdapter.OnFollowActionListener {

    lateinit var genericViewModel: AppViewModel
    lateinit var userModel: UserModel
    /**
     * 0 selects the followers list; any other value selects following. It is also passed to the
     * adapter and decides the unfollow dialog's wording.
     */
    private var mode = 0
    lateinit var followersAdapter: UserFollowAdapter
    /**
     * Set when a further page is requested and cleared only when that page brings users, so an
     * empty page leaves it true and blocks any later request.
     */
    var loadingMore = false
    /**
     * Holds the same wrapper object the scroll listener captured, so writing nextPtr through this
     * field also changes the value the listener checks.
     */
    var pagedResult: PagenatedUserModelWrapper? = null
        private set
    /**
     * Same list object as the first page's result, because the cast does not copy; later pages are
     * appended to it in place and the adapter sees them.
     */
    var users: ArrayList<UserModel>? = null
        private set
    /**
     * Exists only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: RefreshListBinding3? = null
    val binding: RefreshListBinding3
        get() = _binding!!

    /**
     * Pull-to-refresh only hides the spinner one second later; no data is fetched again.
     */
    private fun stopRefreshDelayed(wt: RefreshListBinding3) {
        wt.refreshLayout.postDelayed({ stopRefreshing(wt) }, 1000)
    }

    private fun stopRefreshing(wt: RefreshListBinding3) {
        wt.refreshLayout.isRefreshing = false
    }

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {}

    override fun isSelfLoading(): Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so fragments of that activity share the
        // same instances.
        genericViewModel = ViewModelProviders.of(activity).get(AppViewModel::class.java)
        exploreViewModel = ViewModelProviders.of(activity).get(ExploreViewModel::class.java)
        // A missing user_model makes this cast throw, while a missing mode reads as 0 and shows
        // followers.
        userModel = arguments?.getSerializable("user_model") as UserModel
        mode = requireArguments().getInt("mode")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RefreshListBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wt = binding

        wt.refreshLayout.setColorSchemeColors(
            resources.getColor(R.color.refresh_scheme)
        )
        wt.refreshLayout.setProgressBackgroundColorSchemeColor(
            resources.getColor(R.color.refresh_background)
        )
        wt.refreshLayout.setOnRefreshListener { stopRefreshDelayed(wt) }
        wt.list.setOnClickListener { onBackButtonClicked(it) }
        wt.recyclerView.layoutManager = LinearLayoutManager(activity)

        // The third argument is the page pointer, and 0 asks for the first page.
        if (mode == 0) {
            wt.titleText.text = "Followers"
            genericViewModel.fetchByUidAction(userModel.uid, "subscribe", 0)
                .observe(viewLifecycleOwner) { wrapper -> onFollowersLoaded(wt, wrapper) }
        } else {
            wt.titleText.text = getString(R.string.following_title)
            genericViewModel.fetchByUidAction(userModel.uid, "subscriptions", 0)
                .observe(viewLifecycleOwner) { wrapper -> onSubscriptionsLoaded(wt, wrapper) }
        }
    }

    private fun onBackButtonClicked(view: View) {
        activity.onBackPressed()
    }

    /**
     * Runs on each emission of the first-page LiveData; each run rebuilds the adapter and adds one
     * more scroll listener.
     */
    private fun onFollowersLoaded(wt: RefreshListBinding3, wrapper: PagenatedUserModelWrapper) {
        pagedResult = wrapper
        users = wrapper.result as ArrayList<UserModel>
        // An empty first page hides the list and shows the footer; the footer text stays visible
        // only when CommonLib.isCurrentUser accepts the profile's uid.
        if (!users!!.isNullOrEmpty()) {
            followersAdapter =
                UserFollowAdapter(activity, users, exploreViewModel, mode, this, userModel)
            wt.recyclerView.adapter = followersAdapter
        } else {
            wt.recyclerView.visibility = View.GONE
            wt.footerContainer.visibility = View.VISIBLE
            wt.subtitleText.text = getString(R.string.no_followers)
            if (!CommonLib.isCurrentUser(userModel.uid)) {
                wt.footerText.visibility = View.GONE
            } else {
                wt.footerText.text = getString(R.string.no_followers_own_profile)
            }
        }
        // Posted whether the first page held users or not.
        EventBus.getDefault().post(ContentLoadEvent())

        wt.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads only on downward scrolls, while a next page exists (nextPtr above -1) and
                // no request is pending.
                if (wrapper.nextPtr > -1 && dy > 0 && !loadingMore) {
                    val visibleItemCount = recyclerView.layoutManager!!.childCount
                    val totalItemCount = recyclerView.layoutManager!!.itemCount
                    val pastVisibleItems = (recyclerView.layoutManager!! as LinearLayoutManager)
                        .findFirstVisibleItemPosition()

                    // Fetches when at most five rows remain below the visible ones, e.g. 8 visible
                    // rows, first visible row 12 and 25 items gives 8+12+5=25 >= 25, so it loads.
                    if (visibleItemCount + pastVisibleItems + 5 >= totalItemCount) {
                        loadingMore = true
                        followersAdapter.setShowLoader(true)
                        if (wrapper.nextPtr != -1) {
                            // Each page request adds a new observer tied to the view lifecycle.
                            genericViewModel.fetchByUidAction(userModel.uid, "subscribe", pagedResult!!.nextPtr)
                                .observe(viewLifecycleOwner) { nextWrapper ->
                                    followersAdapter.setShowLoader(false)
                                    // Stores the server's pointer for the following page on the
                                    // shared wrapper.
                                    pagedResult?.nextPtr = nextWrapper.nextPtr
                                    if (nextWrapper != null && nextWrapper.result.isNotEmpty()) {
                                        loadingMore = false
                                        users!!.addAll(nextWrapper.result)
                                        followersAdapter.notifyDataSetChanged()
                                    } else {
                                        // An empty page ends paging, because -1 fails the nextPtr
                                        // check above and loadingMore also stays true.
                                        pagedResult?.nextPtr = -1
                                    }
                                }
                        }
                    }
                }
            }
        })
    }

    /**
     * Same flow as onFollowersLoaded for the following list, with no subtitle text; the adapter
     * gets wrapper.result, which is the same list object as users.
     */
    private fun onSubscriptionsLoaded(wt: RefreshListBinding3, wrapper: PagenatedUserModelWrapper) {
        pagedResult = wrapper
        users = wrapper.result as ArrayList<UserModel>
        if (!wrapper.result.isNullOrEmpty()) {
            followersAdapter =
                UserFollowAdapter(activity, wrapper.result, exploreViewModel, mode, this, userModel)
            wt.recyclerView.adapter = followersAdapter
        } else {
            wt.recyclerView.visibility = View.GONE
            wt.footerContainer.visibility = View.VISIBLE
            if (!CommonLib.isCurrentUser(userModel.uid)) {
                wt.footerText.visibility = View.GONE
            } else {
                wt.footerText.text = getString(R.string.no_following_own_profile)
            }
        }
        EventBus.getDefault().post(ContentLoadEvent())

        wt.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (wrapper.nextPtr > -1 && dy > 0 && !loadingMore) {
                    val visibleItemCount = recyclerView.layoutManager!!.childCount
                    val totalItemCount = recyclerView.layoutManager!!.itemCount
                    val pastVisibleItems = (recyclerView.layoutManager!! as LinearLayoutManager)
                        .findFirstVisibleItemPosition()

                    if (visibleItemCount + pastVisibleItems + 5 >= totalItemCount) {
                        loadingMore = true
                        followersAdapter.setShowLoader(true)
                        if (wrapper.nextPtr != -1) {
                            val liveData = genericViewModel.fetchByUidAction(
                                userModel.uid, "subscriptions", pagedResult!!.nextPtr
                            )
                            liveData.observe(viewLifecycleOwner) { nextWrapper ->
                                followersAdapter.setShowLoader(false)
                                pagedResult!!.nextPtr = nextWrapper.nextPtr
                                if (nextWrapper.result.isNotEmpty()) {
                                    loadingMore = false
                                    users!!.addAll(nextWrapper.result)
                                    followersAdapter.notifyDataSetChanged()
                                } else {
                                    pagedResult?.nextPtr = -1
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Adapter callback; actionCode and position pass through unchanged to the request and to the
     * row redraw.
     */
    override fun onFollowAction(userModel: UserModel, actionCode: Int, position: Int) {
        showUnfollowDialog(activity, mode, userModel, actionCode, position)
    }

    private fun showUnfollowDialog(
        context: Context,
        mode: Int,
        userModel: UserModel,
        actionCode: Int,
        position: Int
    ) {
        // Inflated without a parent, because the dialog takes the view later through setView.
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_unfollow, null)

        val dialog = AlertDialog.Builder(context).setCancelable(true)
        dialog.setView(dialogView)

        val cancelButton = dialogView.findViewById<View>(R.id.cancel_button)
        val confirmButton = dialogView.findViewById<View>(R.id.confirm_button)
        val dialogText = dialogView.findViewById<TextView>(R.id.dialog_message)
        if (mode == 0) {
            dialogText.text = "Once unfollowed, you will not get any update from this user."
        } else {
            dialogText.text = "You won\u2019t be able to see their posts"
        }
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        val customDialog = dialog.create()
        if (customDialog.window != null)
            customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelButton.setOnClickListener { dismissDialog(customDialog, it) }
        confirmButton.setOnClickListener {
            unfollowUser(userModel, actionCode, customDialog, position, it)
        }

        customDialog.show()
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun unfollowUser(
        userModel: UserModel,
        actionCode: Int,
        dialog: AlertDialog,
        position: Int,
        view: View
    ) {
        // The request starts before the dialog closes. Its result redraws the row at
        // position.
        exploreViewModel.onUserClicked(userModel, "user", actionCode)
            .observe(context as LifecycleOwner) { onUnfollowResult(userModel, position, it) }
        dialog.dismiss()
        DrmKeyHolder.isInitialized = true
    }

    /**
     * When the request succeeds, marks the user as unfollowed and redraws the row.
     */
    private fun onUnfollowResult(userModel: UserModel, position: Int, success: Boolean) {
        // Only a successful result changes the model, and the row at position is redrawn from this
        // same UserModel object.
        if (followersAdapter != null && success) {
            userModel.isFollowed = false
            followersAdapter?.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Packs the user and mode into the arguments that onCreate reads back.
         */
        fun newInstance(userModel: UserModel, mode: Int): FollowListFragment {
            val bundle = Bundle()
            bundle.putSerializable("user_model", userModel)
            bundle.putInt("mode", mode)
            val fragment = FollowListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
