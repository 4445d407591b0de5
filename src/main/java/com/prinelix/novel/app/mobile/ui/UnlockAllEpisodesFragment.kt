/*
 * Shows a screen where the user unlocks all episodes after listening to two scheduled shows. The
 * schedule from AppViewModel provides the first two stories, and the played-episode count of each
 * is compared against a remote-config threshold. The unlock button is activated only when both
 * counts reach it. A click on the activated button records the unlock, replaces the progress view
 * with a celebration layout and collapses the app bar. An AppBarLayout offset listener fades the
 * title and dividers in and slides the title's start margin as the header collapses. Bottom
 * navigation is hidden while the view exists and restored in onDestroyView.
 */
package com.prinelix.novel.app.mobile.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel
import app.ui2.DailyScheduleView
import app.databinding.DetailScreenBinding2
import app.share.ImageLoader
import org.greenrobot.eventbus.EventBus

class UnlockAllEpisodesFragment : BaseFragment() {

    /**
     * Valid only between onCreateView and onDestroyView, because binding is nulled when the view
     * is destroyed.
     */
    fun getBinding() = binding!!

    lateinit var genericViewModel: AppViewModel
    private var screenWidth = 0
    /**
     * Set in onCreate to 57% of the screen width, for example 1080 px wide gives a 615 px tall
     * banner.
     */
    private var imageHeight = 0

    private var firstStory: StoryModel? = null
    private var secondStory: StoryModel? = null

    /**
     * The progress view added to scrollView in onStoriesLoaded and removed again on unlock.
     */
    private var unlockView: DailyScheduleView? = null

    /**
     * Last offset handled by the app bar listener, so repeated callbacks with the same offset do
     * no work.
     */
    private var lastOffset = 0

    private var headerLayoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * While collapsing, the title margin moves from 100 dp down by up to 52 dp, which ends at the
     * 48 dp used once the header is past halfway.
     */
    private val maxMarginStart = CommonLib.dpToPx(100f).toDouble()
    private val marginRange = CommonLib.dpToPx(52f).toDouble()

    private var binding: DetailScreenBinding2? = null

    override fun isSelfLoading(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity. viewModel is a field this class inherits.
        genericViewModel = ViewModelProviders.of(activity)[AppViewModel::class.java]
        viewModel = ViewModelProviders.of(activity)[ExploreViewModel::class.java]
        screenWidth = CommonLib.getScreenWidth(activity)
        imageHeight = (screenWidth * 0.57).toInt()
        analyticsUseCase.trackScreenLoad("unlock_all_episodes")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These events are posted before inflation, so the player and navigation are hidden as the
        // screen appears.
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        EventBus.getDefault().post(ContentLoadEvent())

        binding = DetailScreenBinding2.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the hidden navigation from onCreateView.
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        genericViewModel.genericUseCase.getDailyScheduleShows().observe(viewLifecycleOwner) { storyList ->
            onStoriesLoaded(storyList)
        }

        getBinding().primaryButton.setOnClickListener {
            onUnlockClicked(it)
        }

        getBinding().actionRow.setOnClickListener {
            onBackButtonClicked(it)
        }

        getBinding().secondaryButton.setOnClickListener {
            onCloseButtonClicked(it)
        }

        viewModel.getShowListWithSource().observe(viewLifecycleOwner) { pair ->
            onSourceLoaded(pair)
        }

        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#245579"), activity.resources.getColor(R.color.colorLowerV))
        )
        getBinding().headerFrame.background = gradient
        getBinding().topDivider.background = ColorDrawable(resources.getColor(R.color.colorLowerV))

        // Add an OffsetChangedListener to the AppBarLayout
        getBinding().appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The try block below swallows any exception, including a null appBarLayout or a
                // failed layout-params cast.
                if (lastOffset != verticalOffset) {
                    lastOffset = verticalOffset
                    try {
                        // AppBarLayout reports zero when expanded and negative values while
                        // collapsing, so the absolute value measures how far it has collapsed.
                        val currentOffset = Math.abs(verticalOffset)
                        val appBarMaxOffset = appBarLayout!!.totalScrollRange

                        // Default state: totally expanded.
                        if (currentOffset <= 0) {
                            getBinding().bottomDivider.alpha = 0f
                            getBinding().topDivider.alpha = 0f
                            getBinding().titleText.alpha = 0f

                            headerLayoutParams =
                                getBinding().titleText.layoutParams as ConstraintLayout.LayoutParams
                            headerLayoutParams?.marginStart = maxMarginStart.toInt()
                            getBinding().titleText.layoutParams = headerLayoutParams

                            return
                        }

                        // Collapsed past the halfway point: header fully visible
                        if (currentOffset >= appBarMaxOffset / 2) {
                            getBinding().bottomDivider.alpha = 1f
                            getBinding().topDivider.alpha = 1f
                            getBinding().titleText.alpha = 1f

                            headerLayoutParams =
                                getBinding().titleText.layoutParams as ConstraintLayout.LayoutParams
                            headerLayoutParams?.marginStart = CommonLib.dpToPx(48f).toInt()
                            getBinding().titleText.layoutParams = headerLayoutParams
                            return
                        }

                        // In between: fade the header in and shift its start margin
                        val percentage = currentOffset.toFloat() / (appBarMaxOffset / 2)

                        getBinding().titleText.alpha = percentage
                        getBinding().bottomDivider.alpha = percentage
                        getBinding().topDivider.alpha = percentage
                        headerLayoutParams =
                            getBinding().titleText.layoutParams as ConstraintLayout.LayoutParams

                        // Current start margin of the header
                        val startMargin = headerLayoutParams?.marginStart
                        val newMargin = (
                                maxMarginStart - (marginRange * currentOffset / (appBarMaxOffset / 2)))

                        // Only apply the margin when it changed
                        if (startMargin!! != newMargin.toInt()) {
                            headerLayoutParams?.marginStart = newMargin.toInt()
                            getBinding().titleText.layoutParams = headerLayoutParams
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        })
    }

    private fun onStoriesLoaded(storyList: List<StoryModel>?) {
        // The remote value is used only when positive. Zero, a missing key or a negative value
        // falls back to 5.
        val threshold = RadioLyApplication.instance.firebaseRemoteConfig.get()
            .getLong("daily_schedule_unlock_count_threshold").takeIf { it > 0 } ?: 5L

        // Fewer than two stories leave the screen without a progress view and the button inactive.
        if (storyList.isNullOrEmpty() || storyList.size < 2) return

        firstStory = storyList[0]
        secondStory = storyList[1]

        unlockView = DailyScheduleView(activity).also { getBinding().scrollView.addView(it) }

        // A null count from the use case counts as zero plays.
        val firstCount = RadioLyApplication.instance.userUseCase.get().getPlayedEpisodeCount(firstStory?.showId) ?: 0
        val secondCount = RadioLyApplication.instance.userUseCase.get().getPlayedEpisodeCount(secondStory?.showId) ?: 0
        val played1 = firstCount >= threshold
        val played2 = secondCount >= threshold
        // isActivated is the gate onUnlockClicked checks. One show under the threshold keeps it
        // off.
        if (played1 && played2) {
            getBinding().primaryButton.isActivated = true
        }

        unlockView?.bind(
            activity,
            firstStory!!,
            secondStory!!,
            this,
            firstCount,
            secondCount,
            threshold.toInt(),
            played1,
            played2
        )
    }

    private fun onUnlockClicked(it: View) {
        if (getBinding().primaryButton.isActivated) {
            analyticsUseCase.logUnlockAllEpisodes()
            // Stores the unlocked flag, tells the view model, then swaps the progress view for the
            // unlocked layout. The cache-invalidation flag is set last.
            CommonLib.setUserUnlockedStatus(true)
            genericViewModel.updateUnlockStatus()
            getBinding().primaryButton.visibility = View.GONE
            getBinding().actionRow.visibility = View.VISIBLE
            getBinding().appBar.setExpanded(false)
            getBinding().scrollView.removeView(unlockView)
            inflateUnlockedView()
            CommonLib.setCacheInvalidationRequired(true)
        } else {
            // An inactive button only explains the requirement and changes no state.
            CommonLib.showToast("Listen to Two Audiobooks to Get All Episodes for Free")
        }
    }

    private fun onBackButtonClicked(it: View) {
        activity?.onBackPressed()
    }

    private fun onCloseButtonClicked(it: View) {
        activity.onBackPressed()
    }

    private fun onSourceLoaded(pair: Pair<MutableList<StoryModel>, TopSourceModel>) {
        showStories(pair.first, pair.second)
    }

    /**
     * Does nothing when the mini player is crossed.
     */
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {
    }

    /**
     * Inflating with a null parent drops the layout's root params. The FrameLayout params read
     * after addView are the ones scrollView generates, so the cast depends on that container type.
     */
    private fun inflateUnlockedView() {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.unlocked_all_episodes, null)
        getBinding().scrollView.addView(view)

        val params = view.layoutParams as FrameLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Full-size view placed 64 dp below the top of the scroll view.
        params.setMargins(0, CommonLib.dpToPx(64f).toInt(), 0, 0)
        view.layoutParams = params

        val imageParams =
            view.findViewById<ImageView>(R.id.bannerImage).layoutParams as ConstraintLayout.LayoutParams

        // Uses the same size as computed in onCreate, keeping the banner's ratio to screen width.
        imageParams.width = screenWidth
        imageParams.height = imageHeight

        view.findViewById<ImageView>(R.id.bannerImage).layoutParams = imageParams
        view.findViewById<ImageView>(R.id.bannerImage).setImageDrawable(resources.getDrawable(R.drawable.drawable_lower_s))

        // Both images use the stories saved in onStoriesLoaded. If those never loaded, a null URL
        // is passed.
        ImageLoader.loadImage(
            this,
            view.findViewById(R.id.firstShowImage),
            firstStory?.imageUrl,
            0,
            0
        )
        ImageLoader.loadImage(
            this,
            view.findViewById(R.id.secondShowImage),
            secondStory?.imageUrl,
            0,
            0
        )

        view.findViewById<TextView>(R.id.firstEpisodeCount).text =
            firstStory?.tabCount.toString() + " Episodes"
        view.findViewById<TextView>(R.id.secondEpisodeCount).text =
            secondStory?.tabCount.toString() + " Episodes"

        view.findViewById<LottieAnimationView>(R.id.celebrationAnimation)
            .visibility = View.VISIBLE

        // A failed animation load goes to handleLottieError instead of the default handling.
        view.findViewById<LottieAnimationView>(R.id.celebrationAnimation)
            .setFailureListener { handleLottieError(it) }
        view.findViewById<LottieAnimationView>(R.id.celebrationAnimation).playAnimation()
    }

    /**
     * Rethrows e and catches it as Exception, so an Exception ends here with no effect, while an
     * Error still propagates.
     */
    private fun handleLottieError(e: Throwable) {
        return try {
            throw e
        } catch (ignored: Exception) {
        }
    }

    companion object {

        /**
         * Takes no arguments. Everything the screen shows comes from the activity-scoped view
         * models.
         */
        fun newInstance(): UnlockAllEpisodesFragment {
            return UnlockAllEpisodesFragment()
        }
    }
}
