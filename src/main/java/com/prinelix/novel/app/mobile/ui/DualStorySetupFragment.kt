/*
 * Runs a two-slot story picker: the user fills slot 0 and slot 1 of a ShowSlotWidget, and the play
 * button then starts FeedActivity or posts an event. The "ui_mode" argument picks the flow. When
 * it is 0, the view model's wrapper supplies an activated and a non-activated show. The activated
 * cover loads, its palette colour starts a ripple and a main-thread countdown, and when a ripple
 * ends the cover card animates into the widget and the non-activated show fills slot 1. In any
 * other mode, slots are prefilled from the "pre_selected" story or from the wrapper's addShows,
 * and tapping a slot opens a bottom sheet with a category grid and then a show list. Every
 * selection goes through onShowSelected, which writes the slot named by selectingIndex, so each
 * caller sets that index first.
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
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.EpisodeCardBinding
import app.share.gone
import app.ui2.ShowSlotWidget
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import javax.inject.Inject

/**
 * Acts as the listener for the slot widget, the show list adapter, both ripple views and the
 * category adapter, so every user or animation callback lands here and updates the shared slot
 * state.
 */
class DualStorySetupFragment :
    Fragment(),
    ScheduleShowSelectionAdapter.ShowSelectionActionListener,
    ShowSlotWidget.SlotListener,
    ContinuousRippleView.RippleAnimationListener,
    ContinuousRippleViewNonActivated.ContinuousRippleAnimationListener,
    OnboardingCategoryAdapter.OnCategoryClickListener {

    /**
     * Created in setupCardView once the view model emits and added to tagScroll; until then it is
     * null, which is why every call goes through a safe call.
     */
    private var dualCardView: ShowSlotWidget? = null

    lateinit var sharedViewModel: ContentViewModel

    lateinit var genericViewModel: AppViewModel

    lateinit var storyViewModel: ExploreViewModel

    /**
     * Contents of slot 0 and slot 1; the play button is activated only while both are non-null.
     */
    private var firstShow: ShowLikeModelEntity? = null
    private var secondShow: ShowLikeModelEntity? = null
    private var showList: ArrayList<ShowLikeModelEntity>? = null
    private var showAdapter: ScheduleShowSelectionAdapter? = null
    /**
     * Set from the view model wrapper in mode 0; the activated show goes into slot 0 and the
     * non-activated one into slot 1 after the card animation.
     */
    private var activatedShow: ShowLikeModelEntity? = null
    private var nonActivatedShow: ShowLikeModelEntity? = null
    private var preparing: Boolean = false
    /**
     * Read from the "pre_selected" argument; when present it takes slot 0 and makes the setup-mode
     * play button open FeedActivity directly instead of posting an event.
     */
    private var preSelectedStory: StoryModel? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var categoryAdapter: OnboardingCategoryAdapter? = null
    /**
     * Copied from onSlotClicked's isFromRemoved and handed to the next
     * ScheduleShowSelectionAdapter built in fetchShowsForCategory.
     */
    private var categoryLoadFlag: Boolean = false

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    private var _binding: EpisodeCardBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding: EpisodeCardBinding get() = _binding!!
    /**
     * Margins applied to the slot widget in setupCardView, converted from 14dp to pixels once at
     * construction.
     */
    private val horizontalMargin = CommonLib.dpToPx(14f).toInt()
    private val verticalMargin = CommonLib.dpToPx(14f).toInt()
    /**
     * Filled from arguments in onCreate; getInt yields 0 for a missing key but the whole value is
     * null when there are no arguments, and setupCardView then fails on its !!.
     */
    private var numberOfShows: Int? = 0
    /**
     * 0 selects the update flow, any other value (including null when arguments are absent) the
     * setup flow.
     */
    private var uiMode: Int? = -1
    /**
     * Slot that the next onShowSelected call writes: 0 writes firstShow, any other value writes
     * secondShow.
     */
    private var selectingIndex: Int? = 0
    /**
     * Shared by both countdown runnables: starting at 1 with limit 4, the label shows 1, 2, 3 at
     * 1.6 s intervals, then the fourth run sees 4 < 4 fail and stops.
     */
    private var countdownLimit = 4
    private var countdownValue = 1
    /**
     * Episode counts from getAvailableEpisodes, captured in setupCardView and compared with each
     * show's availableCount to decide which show plays and whether the second countdown runs.
     */
    private var activatedAvailable: Int? = 0
    private var nonActivatedAvailable: Int? = 0

    /**
     * Created on first use and bound to the main looper so the countdowns can touch views;
     * onDestroyView clears everything queued on it.
     */
    private val mainHandler: Handler by lazy(::createMainHandler)

    /**
     * Maps a StoryModel positionally into a ShowLikeModelEntity, filling the non-model positions
     * with a literal "comic_book" string, a false flag, a null and two zeros.
     */
    private fun buildShowEntity(model: StoryModel): ShowLikeModelEntity {
        return ShowLikeModelEntity(
            model.imageUrl,
            model.storyStats.totalPlays,
            false,
            model.showId,
            "comic_book",
            model.showDescription,
            null,
            model.title,
            model.episodesCountOfShow,
            0,
            0,
        )
    }

    /**
     * Loads the activated cover as a bitmap with automatic disk caching; the ripple and first
     * countdown start only after both the image and its Palette are ready.
     */
    private fun loadBackgroundImage(url: String?) {
        val requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
        Glide.with(this).asBitmap().load(url).apply(requestOptions).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                showCoverBitmap(resource, transition)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                super.onLoadCleared(placeholder)
                // Glide calls this when the request is cleared, so the bitmap is dropped from the
                // view rather than kept after Glide may reuse it.
                binding.coverImage?.setImageBitmap(null)
            }

            private fun showCoverBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.cardContentLayout.visibility = View.VISIBLE
                binding.coverRippleView.visibility = View.VISIBLE
                binding.coverImage.setImageBitmap(resource)
                // Palette.Builder.generate with a listener computes the swatches off the main
                // thread and delivers the result back on it.
                Palette.Builder(resource).generate { updatePaletteColor(it) }
            }

            private fun updatePaletteColor(palette: Palette?) {
                // With a null palette neither the ripple nor the countdown starts; otherwise the
                // vibrant colour is used, falling back to ripple_default.
                if (palette != null) {
                    binding.coverRippleView?.startRipple(
                        activity!!,
                        palette.getVibrantColor(resources.getColor(R.color.ripple_default)),
                    )
                    // post rather than postDelayed, so "1" appears at once and later numbers
                    // follow every 1600 ms.
                    mainHandler.post(countdownTask)
                }
            }
        })
    }

    /**
     * Reuses the last entry in showList whose entityId matches the story's showId, otherwise
     * builds a new entity and inserts it at the front; while showList is null, orEmpty makes the
     * lookup miss and the insert does nothing, so a fresh entity is returned each time.
     */
    private fun findOrCreateShowEntity(model: StoryModel): ShowLikeModelEntity {
        return showList.orEmpty().lastOrNull { it.entityId == model.showId } ?: buildShowEntity(model).also { entity ->
            showList?.add(0, entity)
        }
    }

    private fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

    // Counts up on the first card until the limit is reached
    private val countdownTask = object : Runnable {
        // Reposts itself while below the limit; it does not reset countdownValue, so it continues
        // from wherever the shared counter stands.
        override fun run() {
            if (countdownValue < countdownLimit) {
                binding.priceText?.text = countdownValue.toString()
                countdownValue++
                mainHandler.postDelayed(this, 1600)
            } else {
                // Reached once countdownValue equals countdownLimit; not reposting ends the chain
                // and the removal drops any copy still queued.
                mainHandler.removeCallbacks(this)
            }
        }
    }

    // Counts up on the second card until the limit is reached
    private val countdownTick = object : Runnable {
        // Same counting rule as countdownTask but writes titleText; its starter resets
        // countdownValue to 1 before posting, so it restarts at "1" even after the first countdown
        // used the counter.
        override fun run() {
            if (countdownValue < countdownLimit) {
                binding.titleText?.text = countdownValue.toString()
                countdownValue++
                mainHandler.postDelayed(this, 1600)
            } else {
                mainHandler.removeCallbacks(this)
            }
        }
    }

    /**
     * Moves the cover card onto the slot widget: both global rects are measured, and the card is
     * translated by the negated right-edge and top-edge gaps plus a further 42dp left and 14dp up,
     * while scaling to 1.3 over 1200 ms. For example, an image right of 900 px and a card right of
     * 1000 px give rightDiff -100, so translationX ends at 100 px minus 42dp.
     */
    private fun animateSelectedCard() {
        val cardRect = Rect()
        val imageRect = Rect()

        // With dualCardView still null, cardRect stays at all zeros and the offsets are measured
        // from the screen origin.
        dualCardView?.getGlobalVisibleRect(cardRect)
        binding.coverCard?.getGlobalVisibleRect(imageRect)

        val rightDiff = imageRect.right - cardRect.right
        val topDiff = imageRect.top - cardRect.top

        // TRANSLATION_X and TRANSLATION_Y are end values relative to the card's laid-out position,
        // not increments on any translation already applied.
        val translateX = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_X,
            -rightDiff.toFloat() - CommonLib.dpToPx(42f),
        )
        val translateY = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y,
            -topDiff.toFloat() - CommonLib.dpToPx(14f),
        )

        val scaleX = PropertyValuesHolder.ofFloat(
            View.SCALE_X,
            1.3f,
        )
        val scaleY = PropertyValuesHolder.ofFloat(
            View.SCALE_Y,
            1.3f,
        )

        val animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.coverCard,
            translateX,
            translateY,
            scaleX,
            scaleY,
        )

        val durationMs = 1200L
        animator.duration = durationMs
        animator.start()

        // Attaching the listener right after start still catches the end, because the animation
        // finishes on a later frame.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            // selectingIndex must be set to 1 before onShowSelected so the non-activated show
            // lands in slot 1; the !! throws here if nonActivatedShow was never set.
            override fun onAnimationEnd(animation: Animator) {
                selectingIndex = 1
                onShowSelected(nonActivatedShow!!)
                binding.coverCard?.visibility = View.GONE
                binding.inactiveRippleView?.stopRipple()
            }
        })
    }

    /**
     * Header click in show-list mode goes back to the category grid; the view parameter exists
     * only so the function fits setOnClickListener as a reference.
     */
    private fun showShowListPanel(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.badgeRecycler.subtitleText.visibility = View.GONE
        binding.badgeRecycler.bottomRecycler.visibility = View.GONE
        binding.badgeRecycler.topRecycler.visibility = View.VISIBLE
        binding.badgeRecycler.headerFrame.visibility = View.GONE
    }

    /**
     * Collapsing fires the sheet callback, which clears the dim overlays and shows the action
     * button again.
     */
    private fun collapseBottomSheet(@Suppress("UNUSED_PARAMETER") view: View) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun goBack(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    /**
     * isActivated is set by onShowSelected and onSlotRemoved only when both slots hold a show, so
     * a single-slot press ends at the toast.
     */
    private fun onPlayClick(view: View) {
        if (!view.isActivated) {
            CommonLib.showToast("Please select two stories to Play")
            return
        }

        // Update flow: saves both ids, reports each show through changeBgMusic with the same fixed
        // arguments, and opens FeedActivity on the show chosen below.
        if (uiMode == 0) {
            val arrayList = ArrayList<String?>()
            if (firstShow != null && secondShow != null) {
                arrayList.add(firstShow?.entityId)
                arrayList.add(secondShow!!.entityId)

                RadioLyApplication.instance.userUseCase.get()
                    .changeBgMusic(firstShow!!.entityId, "comic_book", 3, CommonLib.getUid(), "daily_schedule_maker")
                RadioLyApplication.instance.userUseCase.get()
                    .changeBgMusic(secondShow!!.entityId, "comic_book", 3, CommonLib.getUid(), "daily_schedule_maker")
            }

            // joinWithComma stores the ids in slot order, for example "a,b".
            val saveValue = CommonLib.joinWithComma(arrayList)
            CommonLib.saveThreeSelectedShows(saveValue)
            // Defaults to slot 0; when the activated show's availableCount equals the count read
            // in setupCardView, slot 1 is opened instead, e.g. availableCount 5 and
            // activatedAvailable 5 opens the second id.
            var playableShowId: String? = arrayList[0]
            if (activatedShow!!.availableCount == activatedAvailable) {
                playableShowId = arrayList[1]
            }

            fireBaseEventUseCase.trackUpdatePlayNowAsync()
            startActivity(
                Intent(
                    activity,
                    FeedActivity::class.java,
                ).apply {
                    putExtra("direct_open_promo", true)
                    putExtra("entity_id_promo", playableShowId)
                    // NEW_TASK with CLEAR_TASK discards the current task so FeedActivity starts as
                    // the new root, and finish closes this host as well.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
            )
            activity?.finish()
            // finish only schedules the close, so this tracking call still runs.
            fireBaseEventUseCase.trackDetailedEvent(
                "",
                "",
                "play now",
                "button",
                "dual_story_setup",
                "",
                "",
                "",
            )
            return
        }

        // Setup flow: the ids and changeBgMusic calls are the same as above, but the outcome
        // depends on whether a story was pre-selected.
        val arrayList = ArrayList<String?>()
        if (firstShow != null && secondShow != null) {
            arrayList.add(firstShow?.entityId)
            arrayList.add(secondShow!!.entityId)

            RadioLyApplication.instance.userUseCase.get().changeBgMusic(
                firstShow!!.entityId,
                "comic_book",
                3,
                CommonLib.getUid(),
                "daily_schedule_maker",
            )

            RadioLyApplication.instance.userUseCase.get().changeBgMusic(
                secondShow!!.entityId,
                "comic_book",
                3,
                CommonLib.getUid(),
                "daily_schedule_maker",
            )
        }

        val saveValue = CommonLib.joinWithComma(arrayList)
        CommonLib.saveThreeSelectedShows(saveValue)

        // With a pre-selected story, FeedActivity opens on slot 0's id. Without one, onboarding is
        // marked complete and a PromoToFeedActivityEvent carries slot 0's id, and no activity is
        // started here.
        if (preSelectedStory != null) {
            startActivity(
                Intent(
                    activity,
                    FeedActivity::class.java,
                ).apply {
                    putExtra("direct_open_promo", true)
                    putExtra("entity_id_promo", arrayList[0])
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
            )
            activity?.finish()
        } else {
            fireBaseEventUseCase.trackOrderEvent(saveValue)
            CommonLib.markPersonalDetailsFilled()
            CommonLib.markOnboardingCompleted()

            EventBus.getDefault().post(
                PromoToFeedActivityEvent(arrayList[0], true),
            )
        }

        // Runs for both setup branches after the navigation step.
        fireBaseEventUseCase.trackDetailedEvent(
            "",
            "",
            "play now",
            "button",
            "dual_story_setup",
            "",
            "",
            "",
        )
    }

    /**
     * Fills slot 0 with the activated show and slot 1 with the non-activated one, then clears slot
     * 0 and opens the category sheet for it, so the user picks a replacement first story. Each
     * selectingIndex assignment must precede its onShowSelected call, and both shows must be
     * non-null or the !! throws.
     */
    private fun onStartDualStoryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        binding.inactiveRippleView.visibility = View.GONE
        binding.coverRippleView.visibility = View.GONE

        preparing = true
        binding.subtitleText.text = "Preparing Your Dual Story®"

        selectingIndex = 0
        onShowSelected(activatedShow!!)
        selectingIndex = 1
        onShowSelected(nonActivatedShow!!)
        dualCardView?.clearSlot(0)
        onSlotClicked(0, false)

        dualCardView?.showSelectButtons()
        dualCardView?.setFirstPosMidCountZero(false)
        fireBaseEventUseCase.trackUpdateChangeAudiobookAsync()
    }

    /**
     * Puts the activated show back into slot 0 through resetSelection, then restores the widget's
     * select buttons.
     */
    private fun onResetClick(@Suppress("UNUSED_PARAMETER") v: View) {
        resetSelection()
        dualCardView?.showSelectButtons()
    }

    /**
     * Swaps cardContentLayout's constraints to those of dual_story_missed_episodes with an
     * animated transition, shows the more-episodes text and loads the activated cover into
     * badgeIcon; any exception, such as a null activatedShow, is swallowed and leaves the layout
     * partly changed.
     */
    private fun showMissedEpisodesCover() {
        try {
            val constraintSet = ConstraintSet()
            constraintSet.clone(activity, R.layout.dual_story_missed_episodes)
            // beginDelayedTransition has to come before applyTo so the constraint change is
            // captured and animated.
            TransitionManager.beginDelayedTransition(binding.cardContentLayout)
            constraintSet.applyTo(binding.cardContentLayout)
            binding.coverRippleView.visibility = View.GONE
            binding.tvMoreEpisodes.visibility = View.VISIBLE
            Glide.with(this).asBitmap().load(activatedShow!!.imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.badgeIcon.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        binding.badgeIcon?.setImageBitmap(null)
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
     * every non-null emission rebuilds the slot widget and the category grid.
     */
    private fun setupCategoryGridRow() {
        genericViewModel.r0(uiMode == 0)
            .observe(viewLifecycleOwner) { wrapper ->
                if (wrapper != null) {
                    // Update flow: hides the action button, back icon, bottom player and bottom
                    // navigation (the navigation is shown again in onDestroyView). It stores the
                    // two shows before loadBackgroundImage and setupCardView, since both read
                    // them.
                    if (uiMode == 0) {
                        binding.actionButton.visibility = View.GONE
                        EventBus.getDefault().post(HideBottomPlayerEvent())
                        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))

                        binding.shareIcon.visibility = View.GONE
                        binding.subtitleText.text = "Preparing Your Dual Story®"

                        activatedShow = wrapper.activatedShow
                        nonActivatedShow = wrapper.nonActivatedShow
                        loadBackgroundImage(activatedShow?.imageUrl)

                        setupCardView()
                    } else {
                        // setupCardView runs first so dualCardView exists when onShowSelected
                        // calls fillSlot; otherwise the safe call would drop the fill.
                        setupCardView()
                        binding.actionButton.visibility = View.VISIBLE

                        // A pre-selected story takes precedence, and only slot 0 is filled;
                        // otherwise the first two addShows entries fill slots 0 and 1, and
                        // getOrNull tolerates a list shorter than two.
                        if (preSelectedStory != null) {
                            selectingIndex = 0
                            onShowSelected(findOrCreateShowEntity(preSelectedStory!!))
                        } else {
                            wrapper.addShows?.getOrNull(0)?.let { entity ->
                                selectingIndex = 0
                                onShowSelected(entity)
                            }
                            wrapper.addShows?.getOrNull(1)?.let { entity ->
                                selectingIndex = 1
                                onShowSelected(entity)
                            }
                        }
                    }

                    // Two-column grid of categories; taps come back through onCategorySelected.
                    categoryAdapter = OnboardingCategoryAdapter(
                        requireActivity(),
                        wrapper.result,
                        this,
                    )
                    binding.badgeRecycler.topRecycler.layoutManager =
                        GridLayoutManager(requireActivity(), 2)
                    binding.badgeRecycler.topRecycler.adapter = categoryAdapter
                    binding.badgeRecycler.topRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int,
                        ) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // Calling stopScroll when the list starts settling cancels the fling,
                            // so the grid stops as soon as the finger lifts.
                            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                binding.badgeRecycler.topRecycler.stopScroll()
                            }
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                        }
                    })
                }
            }
    }

    /**
     * Switches the sheet to show-list mode, shows the loading animation and observes the show list
     * with the fragment itself as owner. It then splits the entities into the shows already chosen
     * and the rest: with entities [A, B, C] and firstShow B, the first list is [B] and the rest is
     * [A, C]. A chosen show is put in the first list even if the category does not contain it.
     */
    private fun fetchShowsForCategory(moduleId: String, moduleTitle: String) {
        showShowListTitle(moduleTitle)
        binding.badgeRecycler.loadingAnimation.visibility = View.VISIBLE
        genericViewModel.b0(moduleId)
            .observe(this) {
                binding.badgeRecycler.loadingAnimation.visibility = View.GONE
                // A null result only hides the loading animation and leaves any previous list in
                // place.
                if (it?.entities == null) return@observe
                val remainingList = ArrayList<ShowLikeModelEntity>(it.entities!!)
                val messagedList = ArrayList<ShowLikeModelEntity>()
                firstShow?.let { showLikeModelEntity ->
                    messagedList.add(showLikeModelEntity)
                    remainingList.remove(showLikeModelEntity)
                }

                secondShow?.let { showLikeModelEntity ->
                    messagedList.add(showLikeModelEntity)
                    remainingList.remove(showLikeModelEntity)
                }

                showAdapter = ScheduleShowSelectionAdapter(
                    requireActivity(),
                    messagedList,
                    remainingList,
                    this,
                    categoryLoadFlag,
                )

                binding.badgeRecycler.bottomRecycler.layoutManager =
                    LinearLayoutManager(activity)
                binding.badgeRecycler.bottomRecycler.adapter = showAdapter
                binding.badgeRecycler.bottomRecycler.visibility = View.VISIBLE
                // Clearing first keeps repeated category loads from stacking several
                // fling-stopping listeners on the same list.
                binding.badgeRecycler.bottomRecycler.clearOnScrollListeners()
                binding.badgeRecycler.bottomRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            binding.badgeRecycler.bottomRecycler.stopScroll()
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
            }
    }

    /**
     * Category mode: the grid and the "Select a category" title, indented 14dp, with no header
     * frame or subtitle.
     */
    private fun showCategoryList() {
        binding.badgeRecycler.topRecycler.visibility = View.VISIBLE
        binding.badgeRecycler.headerFrame.visibility = View.GONE
        binding.badgeRecycler.subtitleText.visibility = View.GONE

        val layoutParams = binding.badgeRecycler.titleText.layoutParams as FrameLayout.LayoutParams
        layoutParams.marginStart = CommonLib.dpToPx(14f).toInt()
        binding.badgeRecycler.titleText.layoutParams = layoutParams
        binding.badgeRecycler.titleText.text = "Select a category"
    }

    /**
     * Show-list mode: the grid is hidden, the header frame and category subtitle are shown, and
     * the title moves to a 48dp indent and names the slot from selectingIndex.
     */
    private fun showShowListTitle(title: String?) {
        binding.badgeRecycler.topRecycler.visibility = View.GONE
        binding.badgeRecycler.headerFrame.visibility = View.VISIBLE
        binding.badgeRecycler.subtitleText.visibility = View.VISIBLE
        binding.badgeRecycler.subtitleText.text = title

        val layoutParams = binding.badgeRecycler.titleText.layoutParams as FrameLayout.LayoutParams
        layoutParams.marginStart = CommonLib.dpToPx(48f).toInt()
        binding.badgeRecycler.titleText.layoutParams = layoutParams

        if (selectingIndex == 0) {
            binding.badgeRecycler.titleText.text = "Select First Story"
        } else {
            binding.badgeRecycler.titleText.text = "Select Second Story"
        }
    }

    /**
     * Both ripple views share this listener, so the card animation runs whenever either reports
     * its ripple end.
     */
    override fun onRippleEnd() = animateSelectedCard()

    /**
     * Fades animationFrame to full opacity over one second; at the fade's start the lock container
     * and the "Checking for New Episodes" text appear, with both lock icons hidden.
     */
    override fun onRippleStart() {
        binding.animationFrame.visibility = View.VISIBLE
        binding.animationFrame.animate()
            .alpha(1f)
            .setDuration(1000)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    binding.animationFrame.visibility = View.VISIBLE
                    binding.lockContainer.visibility = View.VISIBLE
                    binding.unlockIcon.visibility = View.GONE
                    binding.lockIcon.visibility = View.GONE
                    binding.loadingBar.text = "Checking for New Episodes"
                }

                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationCancel(p0: Animator) = Unit
                override fun onAnimationRepeat(p0: Animator) = Unit
            }).start()
    }

    /**
     * Fades out statsText and detailsContainer. When the details fade ends, the non-activated
     * cover loads into playIcon and its palette colour starts the inactive ripple, following the
     * same image-then-palette order as loadBackgroundImage.
     */
    override fun onFadeOutEnd() {
        binding.statsText.animate()
            .alpha(0f)
            .setDuration(1000)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    binding.statsText?.visibility = View.GONE
                }

                override fun onAnimationCancel(p0: Animator) = Unit
                override fun onAnimationRepeat(p0: Animator) = Unit
            })

        binding.detailsContainer.animate()
            .alpha(0f)
            .setDuration(1000)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // Local helper, called once right after its declaration; load failures in it
                    // are swallowed.
                    fun setupNonActivatedCard() {
                        binding.detailsContainer?.visibility = View.GONE
                        try {
                            Glide.with(this@DualStorySetupFragment).asBitmap().load(nonActivatedShow!!.imageUrl)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .into(object : SimpleTarget<Bitmap>() {

                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        showCoverBitmap(resource, transition)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        super.onLoadCleared(placeholder)
                                        binding.coverImage?.setImageBitmap(null)
                                    }

                                    private fun showCoverBitmap(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?,
                                    ) {
                                        binding.inactiveRippleView.visibility = View.VISIBLE
                                        binding.playIcon.setImageBitmap(resource)
                                        Palette.Builder(resource)
                                            .generate { palette ->
                                                updatePaletteColor(palette)
                                            }
                                    }

                                    private fun updatePaletteColor(palette: Palette?) {
                                        if (palette != null) {
                                            binding.inactiveRippleView.startRipple(
                                                activity!!,
                                                palette.getVibrantColor(resources.getColor(R.color.ripple_default)),
                                            )
                                            // The second countdown runs only when the stored
                                            // episode count differs from the show's
                                            // availableCount: 3 against 3 skips it, while 2
                                            // against 3 resets the counter and shows 1 to 3 on
                                            // titleText.
                                            if (nonActivatedAvailable != nonActivatedShow!!.availableCount) {
                                                countdownValue = 1
                                                mainHandler.post(countdownTick)
                                            }
                                        }
                                    }
                                })
                        } catch (e: Exception) {
                        }
                    }
                    setupNonActivatedCard()
                }

                override fun onAnimationCancel(p0: Animator) = Unit
                override fun onAnimationRepeat(p0: Animator) = Unit
            })
    }

    /**
     * Loads the chosen category's shows and logs the event under the first or second list name
     * according to the slot being filled.
     */
    override fun onCategorySelected(moduleId: String, title: String, position: Int) {
        fetchShowsForCategory(moduleId, title)

        if (selectingIndex != 0) {
            fireBaseEventUseCase.trackValueEvent("dual_story_second_show_list")
            fireBaseEventUseCase.trackDetailedEvent(
                moduleId,
                "dual_story_category",
                "",
                "",
                "dual_story_second_cat_list",
                position.toString(),
                "",
                "",
            )
        } else {
            fireBaseEventUseCase.trackValueEvent("dual_story_first_show_list")
            fireBaseEventUseCase.trackDetailedEvent(
                moduleId,
                "dual_story_category",
                "",
                "",
                "dual_story_first_cat_list",
                position.toString(),
                "",
                "",
            )
        }
    }

    /**
     * Reads both shows' available-episode counts, then builds a ShowSlotWidget whose boolean flags
     * follow uiMode and adds it to tagScroll. A repeat call adds another widget, and numberOfShows
     * must be non-null.
     */
    fun setupCardView() {
        if (activatedShow != null) {
            activatedAvailable = RadioLyApplication.instance.userUseCase.get()
                .getAvailableEpisodes(activatedShow!!.entityId)
        }
        if (nonActivatedShow != null) {
            nonActivatedAvailable = RadioLyApplication.instance.userUseCase.get()
                .getAvailableEpisodes(nonActivatedShow!!.entityId)
        }
        binding.tagScroll.isHorizontalScrollBarEnabled = false
        dualCardView =
            ShowSlotWidget(
                requireActivity(),
                numberOfShows!!,
                this,
                uiMode != 0,
                uiMode == 0,
                false,
                false,
                false,
            )
        binding.tagScroll.addView(dualCardView)
        // The cast requires tagScroll to give its children FrameLayout.LayoutParams on addView;
        // the widget then wraps its content with 14dp margins on the left, top and right.
        val dualCardLayoutParams = dualCardView?.layoutParams as FrameLayout.LayoutParams
        dualCardLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
        dualCardLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT

        dualCardLayoutParams.setMargins(
            horizontalMargin,
            verticalMargin,
            horizontalMargin,
            0,
        )

        dualCardView?.layoutParams = dualCardLayoutParams
    }

    /**
     * Records which slot is being filled and whether the tap came from a removal, resets the sheet
     * to the category grid and expands it, which also dims the content and hides the action
     * button.
     */
    override fun onSlotClicked(slotIndex: Int, isFromRemoved: Boolean) {
        selectingIndex = slotIndex
        this.categoryLoadFlag = isFromRemoved

        binding.badgeRecycler.bottomRecycler.visibility = View.GONE
        binding.badgeRecycler.topRecycler.visibility = View.VISIBLE
        showCategoryList()

        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        if (slotIndex == 0) {
            fireBaseEventUseCase.trackValueEvent("dual_story_first_cat_list")
        } else {
            fireBaseEventUseCase.trackValueEvent("dual_story_second_cat_list")
        }
    }

    override fun onSlotChanged(showLikeModelEntity: Int) = Unit

    override fun onScaleOutEnd() = Unit

    /**
     * Central selection step. It writes the slot chosen by selectingIndex, fills it in the widget,
     * logs, shows that slot's remove button, collapses the sheet and updates the play button. With
     * both slots filled it also hides the ripples, cover and more-episodes text. Any exception,
     * such as a null selectingIndex, ends the method silently with the earlier steps already
     * applied.
     */
    override fun onShowSelected(showLikeModelEntity: ShowLikeModelEntity) {
        try {
            if (selectingIndex == 0) {
                firstShow = showLikeModelEntity
            } else {
                secondShow = showLikeModelEntity
            }

            dualCardView?.fillSlot(showLikeModelEntity, selectingIndex!!)

            if (selectingIndex == 0) {
                fireBaseEventUseCase.trackDetailedEvent(
                    showLikeModelEntity.entityId,
                    "comic_book",
                    "select",
                    "button",
                    "dual_story_first_show_list",
                    "",
                    "",
                    "",
                )
            } else {
                fireBaseEventUseCase.trackDetailedEvent(
                    showLikeModelEntity.entityId,
                    "comic_book",
                    "select",
                    "button",
                    "dual_story_second_show_list",
                    "",
                    "",
                    "",
                )
            }

            dualCardView?.showRemoveButton(selectingIndex!!)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (firstShow != null && secondShow != null) {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.isActivated = true
                binding.footerInfo.root.visibility = View.VISIBLE
                binding.inactiveRippleView.visibility = View.GONE
                binding.coverRippleView.visibility = View.GONE
                binding.cardContentLayout.visibility = View.GONE
                binding.tvMoreEpisodes.visibility = View.GONE
            } else {
                binding.actionButton?.isActivated = false
                binding.footerInfo?.root?.gone()
            }
            // Takes the chosen show out of showList and refreshes the adapter.
            showList?.remove(showLikeModelEntity)
            showAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the slot variable, re-evaluates the play button and footer, and returns the model to
     * the front of showList; a null model throws at the !!, outside any try.
     */
    override fun onSlotRemoved(model: ShowLikeModelEntity?, slotIndex: Int) {
        if (slotIndex == 0) firstShow = null
        else secondShow = null

        if (firstShow != null && secondShow != null) {
            binding.actionButton.isActivated = true
            binding.footerInfo.root.visibility = View.VISIBLE
        } else {
            binding.actionButton.isActivated = false
            binding.footerInfo.root.visibility = View.GONE
        }

        showList?.add(0, model!!)
        showAdapter?.notifyDataSetChanged()
    }

    /**
     * After a ripple cycle, shows the lock icon and the missed-episodes message, then swaps in the
     * missed-episodes cover.
     */
    override fun onRippleCycleEnd() {
        binding.lockContainer.visibility = View.GONE
        binding.unlockIcon.visibility = View.GONE
        binding.lockIcon.visibility = View.VISIBLE
        binding.loadingBar.text = "You missed yesterday’s episodes"

        showMissedEpisodesCover()
    }

    override fun onRippleCycleStart() = Unit

    /**
     * Puts the activated show back into slot 0 and stops the cover ripple; throws if activatedShow
     * is null.
     */
    fun resetSelection() {
        selectingIndex = 0
        onShowSelected(activatedShow!!)
        binding.tvMoreEpisodes?.visibility = View.GONE
        binding.coverRippleView?.stopRipple()
    }

    /**
     * Injection must run before the tracking call at the end, since fireBaseEventUseCase is
     * lateinit. The view models come from the activity's scope, so they are shared with other
     * fragments of the same activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RadioLyApplication.instance.appComponent.inject(this)

        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
        genericViewModel = ViewModelProviders.of(requireActivity()).get(AppViewModel::class.java)
        storyViewModel = ViewModelProviders.of(requireActivity()).get(ExploreViewModel::class.java)
        this.numberOfShows = this.arguments?.getInt("number_of_shows")
        this.uiMode = this.arguments?.getInt("ui_mode")
        // The cast yields null when the key is absent, leaving the fragment in its
        // non-pre-selected path.
        this.preSelectedStory = this.arguments?.getSerializable("pre_selected") as StoryModel?

        if (uiMode == 0) {
            fireBaseEventUseCase.trackValueEvent("dual_story_update_first_show")
        } else {
            fireBaseEventUseCase.trackValueEvent("dual_story_setup")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container.
        _binding = EpisodeCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Releases both ripples and drops every queued runnable so no countdown touches the view after
     * this point, then shows the bottom navigation again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding.coverRippleView.releaseRipple()
        binding.inactiveRippleView.releaseRipple()
        mainHandler.removeCallbacks(countdownTask)
        mainHandler.removeCallbacks(countdownTick)
        mainHandler.removeCallbacksAndMessages(null)

        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
    }

    /**
     * Wires the ripple listeners and the bottom sheet before setupCategoryGridRow, because the
     * observer's onShowSelected calls set the sheet's state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.coverRippleView.setContinuousRippleAnimationListener(this)

        binding.inactiveRippleView.setContinuousRippleAnimationListener(this)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.badgeRecycler.rootLayout)
        // A peek height of 0 hides the sheet completely when collapsed, so it is visible only
        // while expanded by onSlotClicked.
        bottomSheetBehavior?.peekHeight = 0

        binding.badgeRecycler.headerFrame.setOnClickListener(::showShowListPanel)
        bottomSheetBehavior!!.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, newState: Int) {
                    // Expanded adds dim overlays and hides the action button, and collapsed
                    // removes the overlays and shows it again; both modes behave the same.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            CommonLib.addDimOverlay(binding.badgeFrame, 0f)
                            CommonLib.addDimOverlay(binding.tagScroll, 0f)

                            if (uiMode == 0) {
                                binding.actionButton?.visibility = View.GONE
                            } else {
                                binding.actionButton?.visibility = View.GONE
                            }
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            CommonLib.clearOverlay(binding.badgeFrame)
                            CommonLib.clearOverlay(binding.tagScroll)
                            if (uiMode == 0) {
                                binding.actionButton?.visibility = View.VISIBLE
                            } else {
                                binding.actionButton?.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onSlide(view: View, slideOffset: Float) {}
            },
        )
        binding.badgeRecycler.iconImage.setOnClickListener(::collapseBottomSheet)
        setupCategoryGridRow()

        binding.shareIcon.setOnClickListener(::goBack)
        binding.actionButton.setOnClickListener(::onPlayClick)
        binding.progressContainer.setOnClickListener(::onStartDualStoryClick)
        binding.badgeCard.setOnClickListener(::onResetClick)
    }

    companion object
}
