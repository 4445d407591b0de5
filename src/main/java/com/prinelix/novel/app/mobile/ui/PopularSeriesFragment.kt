/*
 * Shows a collapsible header above a tabbed pager of popular feed lists. `newInstance` packs the
 * arguments into a Bundle, and `onCreate` reads them back. `onCreateView` creates the binding, and
 * `onViewCreated` builds the pager only when feeds were supplied. `onViewCreated` also selects the
 * default tab and ties app bar scrolling to a cross-fade between the header and the pager frame.
 * The header is a Lottie animation loaded from a URL when one is given and the device is online;
 * otherwise it is a static image sized from the screen width and loaded with Glide.
 */
package com.prinelix.novel.app.mobile.ui

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.adapters.PopularFeedPagerAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import app.databinding.MainTabsBinding2
import app.viewmodel.ExploreViewModel
import app.share.ConnectivityHelper
import app.share.ShareHelper
import app.share.isNotNull
import kotlin.math.abs

class PopularSeriesFragment : BaseFragment() {

    /**
     * Every field filled from arguments is read in onCreate, so the values are in place before any
     * view code runs.
     */
    private var feeds: ArrayList<PopularFeedTypeModel>? = null
    private var animationUrl: String? = null
    /**
     * Holds the last app bar offset that was applied, starting at 0, so repeated offset callbacks
     * with the same value can be skipped.
     */
    private var verticalOffset = 0
    private var feedActivity: FeedActivity? = null
    private var imageWidth = 0
    private var imageHeight = 0
    private lateinit var popularBooksFragmentPagerAdapter: PopularFeedPagerAdapter
    private var topSource: TopSourceModel? = null
    private var binding: MainTabsBinding2? = null
    private var defaultTab: String? = ""
    private var scrollTo: String? = ""
    private var fallbackImage: String? = ""
    private var source: String? = ""
    /**
     * One shared listener instance is reused, so repeat header loads on this fragment always
     * register the same object.
     */
    private val attachListener = LottieAttachListener()

    /**
     * When the mini player has not crossed, 48dp of bottom padding keeps the pager's last items
     * above it; once it has crossed, the padding is removed.
     */
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {
        if (event.crossed) {
            getBinding().viewPager.setPadding(0, 0, 0, 0)
        } else {
            getBinding().viewPager.setPadding(0, 0, 0, CommonLib.dpToPx(48f).toInt())
        }
    }

    override fun isSelfLoading() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedActivity) {
            feedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // All of these reads tolerate missing arguments and leave the fields null, and
        // onViewCreated then skips all setup when feeds is null.
        feeds = arguments?.getSerializable("feeds") as ArrayList<PopularFeedTypeModel>?
        animationUrl = arguments?.getString("animation")
        defaultTab = arguments?.getString("default_tab")
        scrollTo = arguments?.getString("scroll_to")
        source = arguments?.getString("source")
        fallbackImage = arguments?.getString("fallback_image")
        topSource = arguments?.getSerializable("top_source") as TopSourceModel?

        viewModel = ViewModelProvider(requireActivity()).get(ExploreViewModel::class.java)

        // The view model and arguments are set before super.onCreate, so base class code running
        // there can already use them.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainTabsBinding2.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(feeds != null) {
            analyticsUseCase.trackScreenLoad("popular_series")
            // The forced call applies the fade state for offset 0 even though the stored offset
            // already equals it, leaving the pager frame transparent and the logo opaque.
            onAppBarOffsetChanged(getBinding().appBar, this.verticalOffset, true)
            getBinding().viewPager.offscreenPageLimit = 0
            getBinding().tabLayout.setupWithViewPager(getBinding().viewPager)

            feeds?.let {
                // With several feeds the tab strip is shown; with one feed its title goes into the
                // title text instead; with an empty list neither appears.
                if (it.size > 1) {
                    getBinding().tabLayout.visibility = View.VISIBLE
                } else {
                    if (it.size > 0) {
                        getBinding().titleText.text = it[0].tabTitle
                    }
                    getBinding().tabLayout.visibility = View.GONE
                }


                popularBooksFragmentPagerAdapter = PopularFeedPagerAdapter(
                    childFragmentManager,
                    it,
                    defaultTab,
                    scrollTo,
                    source,
                    topSource
                )

                getBinding().viewPager.adapter = popularBooksFragmentPagerAdapter

                // The load event is posted only once an adapter exists, which only happens when
                // feeds is non-null.
                EventBus.getDefault().post(ContentLoadEvent())
            }


            loadHeaderImage(animationUrl)
            getBinding().topFrame.setOnClickListener { v -> onBackButtonClicked(v) }

            getBinding().bottomFrame?.setOnClickListener { v -> onCloseClicked(v) }

            // The starting padding mirrors onMiniPlayerCrossed, covering the case where the mini
            // player is already visible before any crossing event arrives.
            feedActivity?.let {
                if (it.isMiniPlayerVisible())
                    getBinding().viewPager?.setPadding(0, 0, 0, CommonLib.dpToPx(48f).toInt())
            }

            getBinding().appBar.addOnOffsetChangedListener(object :
                AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    onAppBarOffsetChanged(getBinding().appBar, verticalOffset, false)
                }

            })

            getBinding().backgroundImage.setOnClickListener { v -> shareList(v) }


            // The outer try guards tab selection and the inner try guards logging, so a failed log
            // call does not undo the tab selection.
            try{
                val currentPosition = findDefaultTabIndex(feeds)
                getBinding().viewPager.setCurrentItem(currentPosition, false)
                try {
                    if (isNotNull(feeds)) {
                        feeds?.let{
                            // The tab title is passed as both the screen name and the module name.
                            logScreenLoad(it[currentPosition].tabTitle, it[currentPosition].tabTitle)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }catch (e : Exception){
                e.printStackTrace()
            }

        }

    }

    /**
     * Returns the index of the first feed whose topicId equals defaultTab, falling back to 0; for
     * example, a match at index 2 gives 2, and no match gives the first tab.
     */
    fun findDefaultTabIndex(feedList: ArrayList<PopularFeedTypeModel>?): Int {
        feedList ?: return 0

        // default value
        if (defaultTab.isNullOrEmpty()) return 0

        for (i in feedList.indices) {
            if (feedList[i].topicId == defaultTab) return i
        }
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun onBackButtonClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun onCloseClicked(v: View) {
        activity?.onBackPressed()
    }

    /**
     * Unless force is set, an unchanged offset returns early. Otherwise the offset is stored and
     * both alphas are updated.
     */
    fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int, force: Boolean) {
        appBarLayout ?: return

        if (this.verticalOffset == verticalOffset && !force) {
            return
        }
        this.verticalOffset = verticalOffset

        try {
            val absVerticalOffset = abs(verticalOffset)
            val scrollRange = appBarLayout.totalScrollRange


            // The app bar reports offsets from 0 down to minus its scroll range, so the absolute
            // value gives how far it has collapsed.
            if (absVerticalOffset <= 0) {
                getBinding().pagerFrame.alpha = 0f
                getBinding().logoImage.alpha = 1f
            } else if (absVerticalOffset >= scrollRange) {
                getBinding().pagerFrame.alpha = 1f
                getBinding().logoImage.alpha = 0f
            } else {
                // Example: a scroll range of 300 and an offset of -150 give 150/300 = 0.5, so both
                // the pager frame and the logo sit at half opacity.
                val alpha = (1f * absVerticalOffset) / scrollRange
                getBinding().pagerFrame.alpha = alpha
                getBinding().logoImage.alpha = 1 - alpha
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Sharing always uses the first feed in the list, not the tab currently selected; users who
     * are not logged in get a toast instead.
     */
    private fun shareList(v: View?) {
        if (CommonLib.isLoggedIn()) {
            if (feeds.isNullOrEmpty()) return
            ShareHelper.shareTopicLink(requireActivity(), fallbackImage,
                feeds!![0].topicId,
                feeds!![0].tabTitle,
                feeds!![0].requestEntityType, ""
            )
        } else {
            CommonLib.showToast("Please log in to share this list")
        }
    }

    fun loadHeaderImage(url: String?) {
        var url = url
        // The animation path needs both a URL and a live connection; if either is missing, the
        // static image is used.
        if (url != null && ConnectivityHelper.getInstance(activity).isConnected()) {
            getBinding().logoImage.visibility = View.GONE

            getBinding().loadingAnimation.setFallbackResource(R.drawable.animation_fallback)
            // The failure listener passes the error to swallowError. The fallback drawable set
            // above is shown in place of the failed animation.
            getBinding().loadingAnimation.setFailureListener { throwable ->
                swallowError(throwable)
            }
            getBinding().loadingAnimation.setAnimationFromUrl(url)
            getBinding().loadingAnimation.playAnimation()
            // The attach listener restarts the animation when the view is attached again and stops
            // it when the view is detached.
            getBinding().loadingAnimation.addOnAttachStateChangeListener(attachListener)
        } else {
            getBinding().loadingAnimation.visibility = View.GONE
            val layoutParams = getBinding().logoImage?.layoutParams as CoordinatorLayout.LayoutParams


            // The logo height is 40% of the screen width; for example, a width of 1080px gives a
            // height of 432px.
            imageWidth = CommonLib.getScreenWidth(activity)
            imageHeight = (imageWidth * 0.4).toInt()
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            getBinding().logoImage.layoutParams = layoutParams

            val linearLayoutParams = getBinding().dividerView.layoutParams as ConstraintLayout.LayoutParams


            // The divider uses the same 40% height minus 74dp, so it ends 74dp short of the logo's
            // bottom edge.
            imageWidth = CommonLib.getScreenWidth(activity)
            imageHeight =
                (imageWidth * 0.4).toInt() - CommonLib.dpToPx(74f).toInt()
            linearLayoutParams.width = imageWidth
            linearLayoutParams.height = imageHeight
            getBinding().dividerView.layoutParams = linearLayoutParams



            try {
                // When no fallback image was passed in, the built-in default URL is loaded
                // instead.
                if (TextUtils.isEmpty(fallbackImage)) {
                    url = "http://images.example/shows_leaderboard_image.webp"
                } else {
                    url = fallbackImage
                }
                // The image is loaded as a Bitmap and set directly on the logo view once ready;
                // any exception while starting the load is ignored, which leaves the logo without
                // an image.
                Glide.with(requireActivity()).asBitmap().load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            showBitmap(resource, transition)
                        }

                        private fun showBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            getBinding().logoImage
                                ?.setImageBitmap(resource)
                        }
                    })
            } catch (e: Exception) {

            }


        }
    }

    private class LottieAttachListener :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (v is LottieAnimationView) {
                v.playAnimation()
                // Each attach replays the animation and sets the repeat count to the fixed value
                // shown.
                v.repeatCount = 700

            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (v is LottieAnimationView) {
                v.cancelAnimation()
            }
        }
    }

    /**
     * A null screen or module name is sent as the text "null" rather than being left out of the
     * event map.
     */
    fun logScreenLoad(screenName: String?, moduleName: String?){
        val map = mutableMapOf<String, String>(
            "screen_name" to (screenName ?: "null"),
            "module_name" to (moduleName ?: "null")
        )
        viewModel.eventTracker.logEventWithMap("screen_load", map);
    }

    /**
     * The non-null assertion throws if this is called before onCreateView has set the binding.
     */
    fun getBinding(): MainTabsBinding2 {
        return binding!!
    }

    companion object {
        /**
         * Rethrowing inside a try discards any throwable that is an Exception; a throwable that is
         * not an Exception still escapes from this call.
         */
        private fun swallowError(e: Throwable) {
            try {
                throw e
            } catch (ignored: Exception) {
            }
        }

        fun newInstance(
            feeds: ArrayList<PopularFeedTypeModel>?,
            animationUrl: String?,
            defaultTab: String?,
            scrollTo: String?,
            source: String,
            imageFallbackUrl: String?,
            topSourceModel: TopSourceModel?
        ): PopularSeriesFragment {
            val bundle = Bundle()
            bundle.putSerializable("feeds", feeds)
            // The animation URL is stored with putSerializable but read back with getString in
            // onCreate; this works because a String is itself Serializable.
            bundle.putSerializable("animation", animationUrl)
            bundle.putString("default_tab", defaultTab)
            bundle.putString("scroll_to", scrollTo)
            bundle.putString("source", source)
            bundle.putString("fallback_image", imageFallbackUrl)
            bundle.putSerializable("top_source", topSourceModel)
            val fragment = PopularSeriesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
