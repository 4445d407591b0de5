/*
 * Runs a two-slot story picker: the user fills a first and a second slot from category lists in a
 * bottom sheet, and a play button saves both choices. It then either opens FeedActivity or posts
 * an event carrying the first story id. The ui_mode argument splits the flow. Mode 0 receives an
 * activated and a non-activated show from the category feed, plays a cover ripple, countdown and
 * fly-in animation that fills slot 0, and then offers the second show. Any other mode prefills
 * slots from a preselected story or the feed's suggested shows. selectionIndex decides which slot
 * the next onShowSelected call writes, so callers set it first. Delayed work checks activity and
 * _binding, and the tickers are removed in onDestroyView before the binding is cleared.
 */
package com.prinelix.novel.app.mobile.ui

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.OnboardingCategoryAdapter
import com.prinelix.novel.app.mobile.adapters.ScheduleShowSelectionAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.PromoToFeedActivityEvent
import com.prinelix.novel.app.mobile.views.ContinuousRippleView
import com.prinelix.novel.app.mobile.views.ContinuousRippleViewNonActivated
import com.prinelix.novel.app.models.ShowLikeModelEntity
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase as EventUseCase
import com.prinelix.toons.R

import app.ui2.ShowSlotWidget
import app.databinding.EpisodeCardBinding
import viewmodel.DualStoryViewModel
import viewmodel.GenericModelsViewModel
import viewmodel.ShowListViewModel
import app.share.setGone
import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

/**
 * Acts as the listener for the slot widget, the show-list adapter, the category adapter and both
 * ripple views, so every callback below reads or writes the same slot fields.
 */
class DualStoryFragment : Fragment(),
    ScheduleShowSelectionAdapter.ShowSelectionActionListener,
    ShowSlotWidget.SlotListener,
    ContinuousRippleView.RippleAnimationListener,
    ContinuousRippleViewNonActivated.ContinuousRippleAnimationListener,
    OnboardingCategoryAdapter.OnCategoryClickListener {

    lateinit var dualStoryViewModel: DualStoryViewModel
    lateinit var genericViewModel: GenericModelsViewModel
    lateinit var showListViewModel: ShowListViewModel
    private var selectorView: ShowSlotWidget? = null

    /**
     * firstShow is slot 0 and secondShow is slot 1; the play button is activated only while both
     * are non-null.
     */
    private var firstShow: ShowLikeModelEntity? = null
    private var secondShow: ShowLikeModelEntity? = null
    /**
     * onShowSelected removes a chosen show from this list and onSlotRemoved puts it back at the
     * front; every access is null-safe.
     */
    private var entityList: ArrayList<ShowLikeModelEntity>? = null
    private var showAdapter: ScheduleShowSelectionAdapter? = null

    /**
     * Read from the fragment arguments and unwrapped with !! when the slot widget is built.
     */
    private var numberOfShows: Int? = 0
    /**
     * 0 selects the editing flow, which is tracked as updating the second show; any other value,
     * including the -1 held before onCreate, selects the setup flow.
     */
    private var uiMode: Int? = -1
    private var preSelectedStory: StoryModel? = null
    /**
     * Set only in editing mode, from the category feed result; later code unwraps both with !!.
     */
    private var activatedShow: ShowLikeModelEntity? = null
    private var nonActivatedShow: ShowLikeModelEntity? = null
    private var isPreparing: Boolean = false
    private var categoryAdapter: OnboardingCategoryAdapter? = null
    /**
     * Handed to ScheduleShowSelectionAdapter each time a show list is built.
     */
    private var isSecondSlot: Boolean = false
    /**
     * Shared by both tickers and counted up to countdownLimit, so each countdown shows 1, 2 and 3
     * and stops when the value reaches 4.
     */
    private var countdownValue = 1
    private val countdownLimit = 4

    /**
     * The sheet holds the category grid (topRecycler) and the show list (bottomRecycler); its
     * state also gates onSlotClicked.
     */
    var sheetBehavior: BottomSheetBehavior<View>? = null

    @Inject
    lateinit var fireBaseEventUseCase: EventUseCase

    /**
     * Listened-episode counts, filled in setupSelectionView and compared with availableCount. For
     * example, availableCount 10 with a count of 10 means the show is fully listened.
     */
    private var activatedListenedCount: Int = 0
    private var nonActivatedListenedCount: Int = 0

    private var _binding: EpisodeCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window, which
     * is why late callbacks read _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Bound to the main looper, so ticker runs can touch views directly.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * 14dp converted to pixels once, when the fragment is constructed; used as the slot widget's
     * side and top margins.
     */
    private val margin = CommonLib.dpToPx(14f).toInt()
    private val topMargin = CommonLib.dpToPx(14f).toInt()
    /**
     * 0 targets firstShow and any other value targets secondShow; it also picks sheet titles and
     * tracking event names.
     */
    private var selectionIndex: Int? = 0
    /**
     * Last feed observed by loadCategoryFeed, kept so its observers can be removed before another
     * category is observed.
     */
    private var categoryFeed: LiveData<*>? = null

    /**
     * Writes the countdown into titleText every 1600 ms. Starting from 1, it shows 1 when posted,
     * 2 after 1.6 s and 3 after 3.2 s; the run at 4.8 s finds 4 and does not reschedule.
     */
    private val firstTicker = object : Runnable {
        override fun run() {
            if (countdownValue < countdownLimit) {
                binding.titleText?.text = countdownValue.toString()
                countdownValue++
                mainHandler.postDelayed(this, 1600)
            } else {
                // Also drops any other pending post of this runnable, so a duplicate post ends
                // here as well.
                mainHandler.removeCallbacks(this)
            }
        }
    }

    /**
     * Same countdown as firstTicker but written to priceText; it depends on countdownValue being
     * reset to 1 before posting, because firstTicker leaves it at 4.
     */
    private val secondTicker = object : Runnable {
        override fun run() {
            if (countdownValue < countdownLimit) {
                binding.priceText?.text = countdownValue.toString()
                countdownValue++
                mainHandler.postDelayed(this, 1600)
            } else {
                mainHandler.removeCallbacks(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first: fireBaseEventUseCase is a lateinit field used a few lines
        // below, and reading it before injection throws.
        RadioLyApplication.instance.appComponent.inject(this)

        // Scoped to the activity, so these view models are shared with other fragments of that
        // activity and outlive this fragment.
        dualStoryViewModel =
            ViewModelProviders.of(requireActivity()).get(DualStoryViewModel::class.java)
        genericViewModel =
            ViewModelProviders.of(requireActivity()).get(GenericModelsViewModel::class.java)
        showListViewModel =
            ViewModelProviders.of(requireActivity()).get(ShowListViewModel::class.java)

        // getInt yields null here only when arguments is null; a missing key with arguments
        // present gives 0, which for ui_mode means editing mode.
        numberOfShows = arguments?.getInt("number_of_shows")
        uiMode = arguments?.getInt("ui_mode")
        // The nullable cast turns a missing key into null; a value of another type still throws
        // ClassCastException.
        preSelectedStory = arguments?.getSerializable("pre_selected") as StoryModel?

        // Track which type of dual story screen we're showing
        if (uiMode == 0) {
            fireBaseEventUseCase.trackValueEvent("dual_story_update_second_show")
        } else {
            fireBaseEventUseCase.trackValueEvent("dual_story_setup")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment attaches the returned root.
        _binding = EpisodeCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are cleared and the handler emptied before _binding is nulled, so no ticker or
     * ripple callback can reach the throwing binding getter afterwards. The visibility event
     * restores the bottom navigation that editing mode hides.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.coverRippleView.clearListener()
        binding.inactiveRippleView.clearListener()
        mainHandler.removeCallbacks(firstTicker)
        mainHandler.removeCallbacks(secondTicker)
        // Passing null removes every pending callback and message on this handler, including both
        // tickers.
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.coverRippleView.setContinuousRippleAnimationListener(this)
        binding.inactiveRippleView.setContinuousRippleAnimationListener(this)

        // With peekHeight 0, the collapsed sheet is fully hidden; only STATE_EXPANDED shows it.
        sheetBehavior = BottomSheetBehavior.from(binding.badgeRecycler.rootLayout)
        sheetBehavior?.peekHeight = 0

        // Tapping the header leaves the show list and returns to the category grid.
        binding.badgeRecycler.headerFrame.setOnClickListener {
            resetSheetHeader()
            binding.badgeRecycler.bottomRecycler.visibility = View.GONE
            binding.badgeRecycler.topRecycler.visibility = View.VISIBLE
        }

        sheetBehavior!!.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Expanding dims the lock area and slot strip and hides the play button.
                // Collapsing clears the dim and brings the button back; in mode 0 it returns only
                // once both slots are filled.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        CommonLib.addDimOverlay(binding.lockContainer, 0.0f)
                        CommonLib.addDimOverlay(binding.tagScroll, 0.0f)
                        if (uiMode == 0) {
                            binding.actionButton.visibility = View.GONE
                        } else {
                            binding.actionButton.visibility = View.GONE
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        CommonLib.clearOverlay(binding.lockContainer)
                        CommonLib.clearOverlay(binding.tagScroll)
                        if (uiMode == 0) {
                            if (firstShow != null && secondShow != null) {
                                binding.actionButton?.visibility = View.VISIBLE
                            }
                        } else {
                            binding.actionButton?.visibility = View.VISIBLE
                        }
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        // Closing the sheet here reaches the collapsed branch above, which restores the play
        // button.
        binding.badgeRecycler.iconImage.setOnClickListener {
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        observeCategories()

        binding.badgeIcon.setOnClickListener {
            activity?.onBackPressed()
        }

        // isActivated becomes true only in onShowSelected or onSlotRemoved when both slots are
        // filled. So inside this branch storyIds always receives two ids, and storyIds[0] exists.
        binding.actionButton.setOnClickListener {
            if (it.isActivated) {
                if (uiMode != 0) {
                    val storyIds = arrayListOf<String>()
                    if (firstShow != null && secondShow != null) {
                        storyIds.add(firstShow!!.entityId)
                        storyIds.add(secondShow!!.entityId)

                        RadioLyApplication.instance.userUseCase.get().saveShowAction(
                            firstShow!!.entityId, "comic_book", 3, CommonLib.getUid3(),
                            "daily_schedule_maker"
                        )
                        RadioLyApplication.instance.userUseCase.get().saveShowAction(
                            secondShow!!.entityId, "comic_book", 3, CommonLib.getUid3(),
                            "daily_schedule_maker"
                        )
                    }
                    // The joined ids are saved as the chosen shows and, when no story was
                    // preselected, sent as the tracked order value.
                    val dualId = CommonLib.joinWithComma(storyIds)
                    CommonLib.saveThreeSelectedShows(dualId)

                    // A preselected story relaunches FeedActivity as a new task that opens the
                    // first story. Otherwise onboarding is marked done and
                    // PromoToFeedActivityEvent hands the first id to whoever listens.
                    if (preSelectedStory != null) {
                        val intent = Intent(activity, FeedActivity::class.java)
                        intent.putExtra("direct_open_promo", true)
                        intent.putExtra("entity_id_promo", storyIds[0])
                        // CLEAR_TASK with NEW_TASK wipes the current task, so Back cannot return
                        // to this screen; finish() also ends the host activity.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        activity?.finish()
                    } else {
                        fireBaseEventUseCase.trackOrderEvent(dualId)
                        CommonLib.markPersonalDetailsFilled()
                        CommonLib.markOnboardingCompleted()
                        EventBus.getDefault().post(PromoToFeedActivityEvent(storyIds[0], true))
                    }
                } else {
                    val storyIds = arrayListOf<String>()
                    if (firstShow != null && secondShow != null) {
                        storyIds.add(firstShow!!.entityId)
                        storyIds.add(secondShow!!.entityId)

                        RadioLyApplication.instance.userUseCase.get().saveShowAction(
                            firstShow!!.entityId,
                            "comic_book",
                            3,
                            CommonLib.getUid3(),
                            "daily_schedule_maker"
                        )
                        RadioLyApplication.instance.userUseCase.get().saveShowAction(
                            secondShow!!.entityId, "comic_book", 3, CommonLib.getUid3(),
                            "daily_schedule_maker"
                        )
                    }
                    CommonLib.saveThreeSelectedShows(CommonLib.joinWithComma(storyIds))
                    // Plays the second story when the activated show is fully listened. For
                    // example, availableCount 8 with activatedListenedCount 8 gives storyIds[1];
                    // with 5 of 8 listened it stays storyIds[0].
                    var entityToPlay = storyIds[0]
                    if (activatedShow!!.availableCount == activatedListenedCount) {
                        entityToPlay = storyIds[1]
                    }

                    fireBaseEventUseCase.trackUpdatePlayNowAsync()

                    val intent = Intent(activity, FeedActivity::class.java)
                    intent.putExtra("direct_open_promo", true)
                    intent.putExtra("entity_id_promo", entityToPlay)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    activity?.finish()
                }

                // Runs in both modes after the branch, even when finish() was called, because
                // finish() does not stop the current method.
                fireBaseEventUseCase.trackDetailedEvent(
                    "",
                    "",
                    "play now",
                    "button",
                    "dual_story_setup",
                    "",
                    "",
                    ""
                )
            } else {
                CommonLib.showToast("Please select two stories to Play")
            }
        }

        // Editing mode's change path: hides both ripples and opens the category sheet for slot 1
        // with isSecond false.
        binding.progressContainer.setOnClickListener {
            binding.inactiveRippleView.visibility = View.GONE
            binding.coverRippleView.visibility = View.GONE
            isPreparing = true
            binding.statsText.text = "Preparing Your Dual Story\u00ae"
            onSlotClicked(1, false)
            fireBaseEventUseCase.trackUpdateChangeAudiobookAsync()
            selectorView?.setSecondPosMidCountZero(false)
        }

        // Accepts the offered non-activated show as the second story without opening the sheet.
        binding.badgeCard.setOnClickListener {
            fireBaseEventUseCase.trackDeferredAsync()
            selectionIndex = 1
            onShowSelected(showLikeModelEntity = nonActivatedShow!!)
        }
    }

    /**
     * Fetches the category feed, passing whether this is editing mode; null emissions are ignored.
     * Every non-null emission rebuilds the slot widget and the grid adapter.
     */
    private fun observeCategories() {
        genericViewModel.fetchCategorySelectionFeed(uiMode == 0).observe(viewLifecycleOwner)
        {
            if (it == null) return@observe

            // in editing mode
            if (uiMode == 0) {
                binding.actionButton.visibility = View.GONE
                EventBus.getDefault().post(HideBottomPlayerEvent())
                EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
                binding.badgeIcon.visibility = View.GONE
                binding.statsText.text = "Preparing Your Dual Story\u00ae"
                activatedShow = it.activatedShow
                nonActivatedShow = it.nonActivatedShow
                // Starts the editing chain: the cover load leads to the ripple, the palette colour
                // and the first countdown.
                loadActivatedImage(activatedShow?.imageUrl)
                // Must follow the two assignments above, because the editing branch of
                // setupSelectionView unwraps both shows.
                setupSelectionView()
            } else {
                setupSelectionView()
                binding.actionButton.visibility = View.VISIBLE
                binding.ratingText.visibility = View.VISIBLE
                binding.progressWheel.visibility = View.VISIBLE

                // Setup-mode prefill. A preselected story goes into slot 0; otherwise the first
                // two suggested shows fill slots 0 and 1. selectionIndex is set before each
                // onShowSelected call because it picks the slot. A single suggestion fills only
                // slot 0 and leaves the button inactive.
                if (preSelectedStory != null) {
                    val show = findOrAddShowEntity(preSelectedStory!!)
                    if (show != null) {
                        selectionIndex = 0
                        onShowSelected(show)
                    }
                } else {
                    val s1 = it.addShows?.getOrNull(0)
                    if (s1 != null) {
                        selectionIndex = 0
                        onShowSelected(s1)
                    }
                    var sec: ShowLikeModelEntity? = null
                    if (it.addShows != null && it.addShows!!.size > 1) {
                        sec = it.addShows!!.getOrNull(1)
                    }

                    if (sec != null) {
                        selectionIndex = 1
                        onShowSelected(sec)
                    }
                }
            }

            // Category grid in two columns, rebuilt from the result list on each emission.
            categoryAdapter = OnboardingCategoryAdapter(
                requireActivity(),
                it.result,
                this
            )
            binding.badgeRecycler.topRecycler.layoutManager = GridLayoutManager(activity, 2)
            binding.badgeRecycler.topRecycler.adapter = categoryAdapter

            // Stop the list as soon as a fling starts settling
            binding.badgeRecycler.topRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    when (newState) {
                        // Stopping as soon as a fling starts settling removes fling momentum, so
                        // the grid moves only while it is being dragged.
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            binding.badgeRecycler.topRecycler.stopScroll()
                        }
                    }
                }
            })
        }
    }

    /**
     * Opens the show list for the tapped category, then logs which slot asked for it, using the
     * grid position as a value.
     */
    override fun onCategorySelected(moduleId: String, title: String, position: Int) {
        loadCategoryFeed(moduleId, title)

        // Track category selection for each slot
        if (selectionIndex == 0) {
            fireBaseEventUseCase.trackValueEvent("dual_story_first_show_list")
            fireBaseEventUseCase.trackDetailedEvent(moduleId, "dual_story_category", "", "", "dual_story_first_cat_list", position.toString(), "", "")
        } else {
            fireBaseEventUseCase.trackValueEvent("dual_story_second_show_list")
            fireBaseEventUseCase.trackDetailedEvent(moduleId, "dual_story_category", "", "", "dual_story_second_cat_list", position.toString(), "", "")
        }
    }

    /**
     * Ignored while the sheet is open, so the target slot cannot change mid-selection. Otherwise
     * it sets the target slot, shows the category grid with its header and expands the sheet.
     */
    override fun onSlotClicked(index: Int, isSecond: Boolean) {
        if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED)
            return
        selectionIndex = index
        isSecondSlot = isSecond
        binding.badgeRecycler.bottomRecycler.visibility = View.GONE
        binding.badgeRecycler.topRecycler.visibility = View.VISIBLE
        resetSheetHeader()
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Track which slot opened the category sheet
        if (index == 0) {
            fireBaseEventUseCase.trackValueEvent("dual_story_first_cat_list")
        } else {
            fireBaseEventUseCase.trackValueEvent("dual_story_second_cat_list")
        }
    }

    /**
     * Reads both listened counts synchronously through the user use case, then builds the slot
     * widget with mode-specific flags and adds it to tagScroll.
     */
    fun setupSelectionView() {
        if (activatedShow != null) {
            activatedListenedCount = RadioLyApplication.instance.userUseCase.get()
                .getTotalListenedEpisodesOfShowSync(activatedShow!!.entityId).toInt()
        }

        if (nonActivatedShow != null) {
            nonActivatedListenedCount = RadioLyApplication.instance.userUseCase.get()
                .getTotalListenedEpisodesOfShowSync(nonActivatedShow!!.entityId).toInt()
        }

        binding.tagScroll.isHorizontalScrollBarEnabled = false
        if (uiMode != 0) {
            // Setup mode: the three mode flags come from uiMode, and the last two flags are false.
            selectorView = ShowSlotWidget(
                requireActivity(), numberOfShows!!, this,
                uiMode != 0, uiMode == 0, uiMode != 0, false, false
            )
        } else {
            // The last two flags tell whether each show's listened count has reached its available count
            selectorView = ShowSlotWidget(
                requireActivity(), numberOfShows!!, this,
                false, true, true,
                activatedListenedCount == activatedShow!!.availableCount,
                nonActivatedListenedCount == nonActivatedShow!!.availableCount
            )
        }
        // The view is added first so that its layout params exist; the cast below assumes
        // tagScroll hands out FrameLayout.LayoutParams.
        binding.tagScroll.addView(selectorView)

        val lp = selectorView?.layoutParams as FrameLayout.LayoutParams
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
        lp.setMargins(margin, topMargin, margin, 0)

        selectorView?.layoutParams = lp
    }

    /**
     * Loads the activated cover as a bitmap and shows it with its ripple. It starts the ripple in
     * the palette's vibrant colour, with colorLowerP as the fallback, and then starts the first
     * countdown.
     */
    private fun loadActivatedImage(url: String?) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.cardContentLayout.visibility = View.VISIBLE
                    binding.coverRippleView.visibility = View.VISIBLE
                    binding.coverImage.setImageBitmap(resource)

                    Palette.Builder(resource).generate { palette ->
                        val host = activity ?: return@generate
                        if (palette != null && _binding != null) {
                            binding.coverRippleView?.startRipple(
                                host,
                                palette.getVibrantColor(host.resources.getColor(R.color.colorLowerP))
                            )
                            // Counts only while episodes remain. For example, 3 of 10 listened
                            // starts the countdown, and 10 of 10 skips it.
                            if (activatedListenedCount != activatedShow!!.availableCount) {
                                mainHandler.post(firstTicker)
                            }
                        }
                    }
                }

                // Called when Glide releases the bitmap; the image is cleared so a released bitmap
                // is not drawn, via _binding because the view may already be gone.
                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadCleared(placeholder)
                    _binding?.coverImage?.setImageBitmap(null)
                }
            })
    }

    /**
     * Fades the details panel in over one second and switches it to the loading state when the
     * fade begins.
     */
    override fun onRippleStart() {
        binding.detailsContainer.animate().alpha(1.0f).setDuration(1000)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.loadingBar.visibility = View.VISIBLE
                    binding.unlockIcon.visibility = View.GONE
                    binding.lockIcon.visibility = View.GONE
                    binding.subtitleText.text = "Checking for New Episodes"
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }

    /**
     * Switches the panel to the locked state, then moves the card layout to the second-show
     * preview.
     */
    override fun onRippleEnd() {
        binding.loadingBar.visibility = View.GONE
        binding.unlockIcon.visibility = View.GONE
        binding.lockIcon.visibility = View.VISIBLE
        binding.subtitleText.text = "You missed yesterday\u2019s episodes"
        showNonActivatedPreview()
    }

    /**
     * Fades the details out. When the fade ends, it loads the non-activated cover into playIcon,
     * starts its ripple in the palette colour and, if that show has unlistened episodes, runs the
     * second countdown.
     */
    override fun onFadeOutEnd() {
        binding.detailsContainer.animate().alpha(0.0f).setDuration(1000)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    try {
                        Glide.with(this@DualStoryFragment)
                            .asBitmap()
                            .load(nonActivatedShow!!.imageUrl)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    binding.inactiveRippleView?.visibility = View.VISIBLE
                                    binding.playIcon?.setImageBitmap(resource)
                                    Palette.Builder(resource).generate { palette ->
                                        val host = activity ?: return@generate
                                        if (palette != null && _binding != null) {
                                            binding.inactiveRippleView?.startRipple(
                                                host,
                                                palette.getVibrantColor(host.resources.getColor(R.color.colorLowerP))
                                            )
                                            if (nonActivatedListenedCount != nonActivatedShow!!.availableCount) {
                                                // Reset needed because firstTicker left the shared
                                                // counter at its limit.
                                                countdownValue = 1
                                                mainHandler.post(secondTicker)
                                            }
                                        }
                                    }
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    super.onLoadCleared(placeholder)
                                    _binding?.playIcon?.setImageBitmap(null)
                                }
                            })
                    } catch (_: Exception) {
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }

    /**
     * Clones constraints from the dual_story_preview layout and applies them to cardContentLayout
     * inside a delayed transition, so views matched by id animate into the preview positions. It
     * then shows the preview frame, the widget's select buttons and the second cover.
     */
    private fun showNonActivatedPreview() {
        try {
            val newPanel = ConstraintSet()
            newPanel.clone(activity, R.layout.dual_story_preview)
            TransitionManager.beginDelayedTransition(binding.cardContentLayout)
            newPanel.applyTo(binding.cardContentLayout)

            binding.inactiveRippleView.visibility = View.GONE
            binding.badgeFrame.visibility = View.VISIBLE
            selectorView?.showSelectButtons()

            Glide.with(this)
                .asBitmap()
                .load(nonActivatedShow!!.imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.tvMoreEpisodes.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        _binding?.tvMoreEpisodes?.setImageBitmap(null)
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * Only a fully listened activated show changes the panel here, to the locked "available soon"
     * state; otherwise nothing happens.
     */
    override fun onRippleCycleStart() {
        if (activatedShow != null && activatedShow!!.availableCount == activatedListenedCount) {
            binding.unlockIcon.visibility = View.GONE
            binding.loadingBar.visibility = View.GONE
            binding.lockIcon.visibility = View.VISIBLE
            binding.subtitleText.text = "New episodes will be available soon"
        }
    }

    /**
     * Starts the fly-in and shows the unlock icon; a fully listened activated show keeps the
     * "available soon" text.
     */
    override fun onRippleCycleEnd() {
        animateToDualCard()
        binding.lockIcon.visibility = View.GONE
        binding.loadingBar.visibility = View.GONE
        binding.unlockIcon.visibility = View.VISIBLE
        if (activatedShow != null && activatedShow!!.availableCount == activatedListenedCount)
            binding.subtitleText.text = "New episodes will be available soon"
    }

    override fun onItemSelected(position: Int) {}

    override fun onDismiss() {}

    /**
     * Moves and enlarges the cover card toward the slot widget over 1.2 s, then places the
     * activated show into slot 0 and plays the ripple's exit animation.
     */
    fun animateToDualCard() {

        // Get the target position
        val targetRect = Rect()
        selectorView?.getGlobalVisibleRect(targetRect)

        // Get the cover image position
        val initialRect = Rect()
        binding.coverCard?.getGlobalVisibleRect(initialRect)

        // Offsets use screen rectangles plus a 14dp inset. For example, cover left 300px and
        // widget left 40px at density 3 give -(260) + 42 = -218px.
        val translationX = -(initialRect.left - targetRect.left).toFloat() + CommonLib.dpToPx(14f)
        val translationY = -(initialRect.top - targetRect.top).toFloat() + CommonLib.dpToPx(14f)

        // Grows the card by 30% while it moves.
        val scaleX = 1.3f
        val scaleY = 1.3f
        // Animate the translation and scaling
        val valueHolderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translationX)
        val valueHolderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY)
        val valueHolderScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX)
        val valueHolderScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY)


        val value = ObjectAnimator.ofPropertyValuesHolder(
            binding.coverCard, valueHolderX, valueHolderY, valueHolderScaleX, valueHolderScaleY
        )
        value.duration = 1200
        value.start()
        // Added after start(), so onAnimationStart does not reach it; only the end callback
        // matters here.
        value.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                selectionIndex = 0
                onShowSelected(showLikeModelEntity = activatedShow!!)
                binding.coverCard?.visibility = View.GONE
                binding.coverRippleView?.playExitAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
    }

    /**
     * Clears the given slot, recomputes the button and footer from both slots, and puts the
     * removed entity back at the front of entityList. The entity must be non-null because of the
     * !!.
     */
    override fun onSlotRemoved(showLikeModelEntity: ShowLikeModelEntity?, index: Int) {
        if (index == 0) {
            firstShow = null
        } else {
            secondShow = null
        }

        if (firstShow != null && secondShow != null) {
            binding.actionButton.isActivated = true
            binding.footerInfo.root.visibility = View.VISIBLE
        } else {
            binding.actionButton.isActivated = false
            binding.footerInfo.root.visibility = View.GONE
        }

        entityList?.add(0, showLikeModelEntity!!)
        showAdapter?.notifyDataSetChanged()
    }

    /**
     * Writes the entity into the slot chosen by selectionIndex, fills and marks that widget slot,
     * logs the choice and closes the sheet.
     */
    override fun onShowSelected(showLikeModelEntity: ShowLikeModelEntity) {
        if (selectionIndex == 0) {
            firstShow = showLikeModelEntity
        } else {
            secondShow = showLikeModelEntity
        }

        selectorView?.fillSlot(showLikeModelEntity, selectionIndex!!)

        if (selectionIndex == 0) {
            fireBaseEventUseCase.trackDetailedEvent(
                showLikeModelEntity.entityId,
                "comic_book",
                "select",
                "button",
                "dual_story_first_show_list",
                "",
                "",
                "")
        } else {
            fireBaseEventUseCase.trackDetailedEvent(
                showLikeModelEntity.entityId,
                "comic_book",
                "select",
                "button",
                "dual_story_second_show_list",
                "",
                "",
                "")
        }



        selectorView?.showRemoveButton(selectionIndex!!)
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        // With both slots filled, every animation layer is hidden and the play button is enabled
        // with its footer.
        if (firstShow != null && secondShow != null) {
            binding.ratingText.visibility = View.GONE
            binding.progressWheel.visibility = View.GONE
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.isActivated = true
            binding.footerInfo.root.visibility = View.VISIBLE
            binding.inactiveRippleView.visibility = View.GONE
            binding.coverRippleView.visibility = View.GONE
            binding.cardContentLayout.visibility = View.GONE
            binding.badgeFrame.visibility = View.GONE
        } else {
            binding.actionButton?.isActivated = false
            binding.footerInfo?.root?.setGone()
        }

        // Taken out of the list so that it is not offered again until its slot is removed.
        entityList?.remove(showLikeModelEntity)
        showAdapter?.notifyDataSetChanged()
    }

    /**
     * Switches the sheet header to the show-list state: hides the grid, shows the category title
     * as subtitle, indents the title by 48dp and names the slot.
     */
    private fun showSheetHeader(title: String) {
        binding.badgeRecycler.topRecycler.visibility = View.GONE
        binding.badgeRecycler.headerFrame.visibility = View.VISIBLE
        binding.badgeRecycler.subtitleText.visibility = View.VISIBLE
        binding.badgeRecycler.subtitleText.text = title
        val lp = binding.badgeRecycler.titleText.layoutParams as FrameLayout.LayoutParams
        lp.marginStart = CommonLib.dpToPx(48f).toInt()
        binding.badgeRecycler.titleText.layoutParams = lp
        binding.badgeRecycler.titleText.text =
            if (selectionIndex == 0) "Select First Story" else "Select Second Story"
    }

    /**
     * Restores the grid header: hides the back header and subtitle, sets a 14dp indent and asks
     * for the category of the current slot.
     */
    private fun resetSheetHeader() {
        binding.badgeRecycler.headerFrame.visibility = View.GONE
        binding.badgeRecycler.topRecycler.visibility = View.VISIBLE
        binding.badgeRecycler.headerFrame.visibility = View.GONE
        binding.badgeRecycler.subtitleText.visibility = View.GONE
        val lp = binding.badgeRecycler.titleText.layoutParams as FrameLayout.LayoutParams
        lp.marginStart = CommonLib.dpToPx(14f).toInt()
        binding.badgeRecycler.titleText.layoutParams = lp
        binding.badgeRecycler.titleText.text =
            if (selectionIndex == 0) "Select Category of First Story" else "Select Category of Second Story"
    }

    /**
     * Shows the header and a loader, then observes the category's shows. Each emission rebuilds
     * the list adapter, with the already chosen shows separated from the rest.
     */
    private fun loadCategoryFeed(moduleId: String, title: String) {
        showSheetHeader(title)
        binding.badgeRecycler.loadingAnimation.visibility = View.VISIBLE

        // Observed with the view as owner, so this observer lasts only for the view's lifecycle.
        // The previous category's observation is removed before a new one is added.
        val feed = genericViewModel.fetchCategoryFeed(moduleId)
        // Observers of the previous category are removed so that a late emission cannot replace
        // this category's list.
        categoryFeed?.removeObservers(viewLifecycleOwner)
        categoryFeed = feed
        feed.observe(viewLifecycleOwner) {
            binding.badgeRecycler.loadingAnimation.visibility = View.GONE
            if (it?.entities == null) return@observe

            // Copied so that the removals below leave the feed's own list untouched.
            val entities = ArrayList(it.entities)
            val filteredList = ArrayList<ShowLikeModelEntity>()
            // Chosen shows move to filteredList and are removed from entities by equality. For
            // example, entities [A, B, C] with firstShow B give filteredList [B] and entities [A,
            // C].
            if (firstShow != null) {
                filteredList.add(firstShow!!)
                entities.remove(firstShow!!)
            }
            if (secondShow != null) {
                filteredList.add(secondShow!!)
                entities.remove(secondShow!!)
            }

            showAdapter = ScheduleShowSelectionAdapter(
                requireActivity(), filteredList, entities, this, isSecondSlot
            )
            binding.badgeRecycler.bottomRecycler.layoutManager = LinearLayoutManager(activity)
            binding.badgeRecycler.bottomRecycler.adapter = showAdapter
            binding.badgeRecycler.bottomRecycler.visibility = View.VISIBLE

            // Stop the list as soon as a fling starts settling
            binding.badgeRecycler.bottomRecycler.clearOnScrollListeners()
            binding.badgeRecycler.bottomRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    when (newState) {
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            binding.badgeRecycler.bottomRecycler.stopScroll()
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns the last entity in entityList whose entityId equals the story's showId. Otherwise it
     * builds a comic_book entity from the story's fields with a zero image size and inserts it at
     * the front of the list.
     */
    private fun findOrAddShowEntity(story: StoryModel): ShowLikeModelEntity? {
        // Reuse the last listed entity of this show, else create one and put it first
        val showEntity = entityList?.lastOrNull { it.entityId == story.showId }

        if (showEntity == null) {
            val newShowEntity = ShowLikeModelEntity(
                imageUrl = story.imageUrl,
                storyStats = story.storyStats.totalPlays,
                deeplinkEnabled = false,
                entityId = story.showId,
                entityType = "comic_book",
                description = story.showDescription,
                wyntkLink = null,
                title = story.title,
                availableCount = story.episodesCountOfShow,
                imageHeight = 0,
                imageWidth = 0
            )
            entityList?.add(0, newShowEntity)
            return newShowEntity
        } else {
            return showEntity
        }
    }


}
