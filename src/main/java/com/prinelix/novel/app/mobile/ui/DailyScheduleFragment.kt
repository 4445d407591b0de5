/*
 * Runs a screen where the user fills a fixed number of schedule slots from a list of shows, or,
 * when the ui_mode argument is 0, first plays an animated activated/non-activated show sequence
 * before the same slot filling. onCreate reads the arguments, onViewCreated observes
 * fetchShowLikes, and each emission goes to handleEntitiesResult, which builds the candidate list,
 * the ShowLikeWidget slot row and the adapter. Selection callbacks move entities between entities
 * and selectedEntities and toggle the action button. In mode 0, ripple callbacks chain poster
 * loads, header fades, the card-to-slot animation and two 1600 ms countdowns that share
 * countdownValue on one main-thread Handler. onConfirmClicked persists the picks and hands off to
 * the feed.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.ScheduleShowSelectionAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.PromoToFeedActivityEvent
import com.prinelix.novel.app.mobile.views.ContinuousRippleView
import com.prinelix.novel.app.mobile.views.ContinuousRippleViewNonActivated
import com.prinelix.novel.app.models.ShowLikeModel
import com.prinelix.novel.app.models.ShowLikeModelEntity
import com.prinelix.novel.app.models.ShowLikeModelWrapper
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R
import app.viewmodel.ExploreViewModel
import app.viewmodel.ContentViewModel
import app.ui2.ShowLikeWidget
import app.databinding.FeedCardBinding
import org.greenrobot.eventbus.EventBus

class DailyScheduleFragment : Fragment(),
    ScheduleShowSelectionAdapter.ShowSelectionActionListener, ShowLikeWidget.WidgetChangeListener,
    ContinuousRippleView.RippleAnimationListener,
    ContinuousRippleViewNonActivated.ContinuousRippleAnimationListener {

    /**
     * Set in onCreateView; stays null until then.
     */
    private var binding: FeedCardBinding? = null

    /**
     * Throws NullPointerException if used before onCreateView has assigned binding.
     */
    fun getBinding(): FeedCardBinding = binding!!

    /**
     * Converted once at construction; rebuildScheduleView applies these as the slot widget's left,
     * right and top margins.
     */
    private val marginHorizontal = CommonLib.dpToPx(14f).toInt()
    private val marginTop = CommonLib.dpToPx(14f).toInt()

    /**
     * lateinit: reading it before the inject call in onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    lateinit var userViewModel: ContentViewModel
    lateinit var dailyViewModel: ExploreViewModel
    /**
     * Slot capacity; onShowSelected stops adding once selectedEntities reaches it, and every
     * comparison unwraps it with !!.
     */
    private var numberOfShows: Int? = 0
    /**
     * 0 selects the update flow, anything else or null the choose flow. Bundle.getInt returns 0
     * for a missing key, so it is null only when arguments is null.
     */
    private var uiMode: Int? = -1
    /**
     * Candidates shown by the adapter: an entity is removed when picked and reinserted at index 0
     * when taken out of a slot.
     */
    private var entities: ArrayList<ShowLikeModelEntity>? = null

    /**
     * Same list instance is handed to the adapter, so both see every add and remove.
     */
    private val selectedEntities = ArrayList<ShowLikeModelEntity>()
    private var adapter: ScheduleShowSelectionAdapter? = null
    /**
     * Both shows are assigned only in the update branch of handleEntitiesResult.
     */
    private var activatedShow: ShowLikeModelEntity? = null
    private var nonActivatedShow: ShowLikeModelEntity? = null
    /**
     * Compared with availableCount to decide whether a countdown runs and which update widgets
     * rebuildScheduleView activates.
     */
    private var activatedListenedCount = 0
    private var nonActivatedListenedCount = 0

    /**
     * Set by onUpdateClicked so that onShowSelected shows the list again in update mode.
     */
    private var updateRequested = false
    private var preSelectedStory: StoryModel? = null

    /**
     * Lazy, so the main-looper Handler is built on first use; every runnable and countdown here is
     * posted to it.
     */
    private val mainHandler: Handler by lazy {
        createMainHandler()
    }

    /**
     * Writes countdownValue into countText and reposts itself every 1600 ms until it reaches
     * countdownLimit. From 1 with limit 4 it shows "1", "2", "3" and leaves the value at 4. It
     * shares countdownValue with CountdownTicker and does not reset it.
     */
    private val tickRunnable = object: Runnable{
        override fun run() {
            if(countdownValue<countdownLimit){
                getBinding().countText?.text = "$countdownValue"
                countdownValue++
                mainHandler.postDelayed(this, 1600L)
            } else {
                // Not reposting already ends the loop; removeCallbacks also drops any other queued
                // copy of this runnable.
                mainHandler.removeCallbacks(this)
            }
        }
    }
    /**
     * Same counting loop as tickRunnable, but writes to captionText.
     */
    private val countdownRunnable   = CountdownTicker(this)
    private var scheduleView: ShowLikeWidget? = null
    private var countdownLimit = 4
    private var countdownValue = 1

    /**
     * Builds a slot entity from the story's image URL, total plays, show id, description, title
     * and episode count, with type "comic_book" and the remaining positional values fixed.
     */
    private fun createShowLikeEntity(model: StoryModel): ShowLikeModelEntity {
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
            0
        )
    }


    /**
     * On load, reveals the poster area, sets the banner, and derives the ripple color from the
     * bitmap's palette. The countdown starts only when the listened count differs from
     * availableCount; with 5 available and 5 listened, no countdown runs. activatedShow must be
     * non-null by the time the palette returns.
     */
    private fun loadActivatedPoster(url: String?) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    getBinding().constraintSub.visibility=View.VISIBLE
                    getBinding().rippleButton.visibility = View.VISIBLE
                    getBinding().imageBanner.setImageBitmap(resource)
                    val palette = Palette.Builder(resource)
                    // Palette generation runs asynchronously, so the ripple and countdown start
                    // only after this callback arrives.
                    palette.generate { palette ->
                        if (palette == null) {
                            return@generate
                        }
                        getBinding().rippleButton?.start(
                            activity!!,
                            palette.getVibrantColor(
                                resources.getColor(R.color.colorLowerP)
                            )
                        )
                        if (activatedListenedCount != activatedShow!!.availableCount) {
                            mainHandler.post(tickRunnable)
                        }
                    }
                }

                // Clearing the ImageView stops it from showing a bitmap Glide may reuse once the
                // request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadCleared(placeholder)
                    getBinding().imageBanner?.setImageBitmap(null)
                }
            })
    }

    /**
     * Returns the last entity whose id matches the story; otherwise creates one and inserts it at
     * the front. When entities is null, the new entity is returned without being stored.
     */
    private fun findOrAddEntity(model: StoryModel): ShowLikeModelEntity? {
        var entity = entities?.lastOrNull { it.entityId == model.showId }
        if (entity == null) {
            // Add story as first item if not present
            entity = createShowLikeEntity(model)
            entities?.add(0, entity)
        }
        return entity
    }


    /**
     * Ignores a null or empty result and reads only element 0. Its entities are copied into a new
     * ArrayList, so later removals leave the source untouched. Each emission replaces entities,
     * while selectedEntities keeps the earlier picks.
     */
    private fun handleEntitiesResult(result: ShowLikeModelWrapper?) {
        if (result != null && result.result.size >= 1) {
            entities = ArrayList((result.result[0] as ShowLikeModel).entities!!)

            // for choosing daily schedule
            if (uiMode == null || uiMode != 0) {
                // In the choose flow activatedShow is normally unset, so only the plain widget
                // variant is built.
                rebuildScheduleView()

                if (preSelectedStory != null) {
                    findOrAddEntity(preSelectedStory!!)?.let { onShowSelected(it) }
                } else {
                    // Each call removes its pick from entities via onShowSelected, so the second
                    // call takes the next-last default. With defaults A and B, the first picks B
                    // and the second picks A; with one default, the second finds nothing.
                    entities?.lastOrNull { it.selectedByDefault }?.let { onShowSelected(it) }
                    entities?.lastOrNull { it.selectedByDefault }?.let { onShowSelected(it) }
                }

                // Hides the list when the pre-selection already filled every slot.
                if (selectedEntities.size >= numberOfShows!!) {
                    getBinding().recyclerList.visibility = View.GONE
                } else {
                    getBinding().recyclerList.visibility = View.VISIBLE
                }
                // for updating daily schedule
            } else {
                // The update flow takes over the screen: the bottom player and navigation are
                // hidden, and onDestroyView shows the navigation again.
                EventBus.getDefault().post(HideBottomPlayerEvent())
                EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
                getBinding().iconPrimary.visibility = View.GONE
                getBinding().frameTop.visibility=View.GONE
                getBinding().titleText.text = "Preparing your Daily Schedule"
                activatedShow = result.activatedShow
                nonActivatedShow = result.nonActivatedShow
                loadActivatedPoster(activatedShow?.imageUrl)
                rebuildScheduleView()
            }
            // Created after the pre-selection calls, so the adapter?.notifyDataSetChanged inside
            // them does nothing on first load, and this new adapter starts from the current lists.
            adapter = ScheduleShowSelectionAdapter(
                requireActivity(),
                selectedEntities,
                entities,
                this,
                false
            )
            getBinding().recyclerList.layoutManager = LinearLayoutManager(activity)
            getBinding().recyclerList.adapter = adapter
        }
    }

    /**
     * Listened counts come from synchronous calls on the calling thread. Each call replaces the
     * scroll row's content with a new widget. The update branch unwraps both activatedShow and
     * nonActivatedShow. Example: with availableCount 3 and 3 listened,
     * active2ndDailyScheduleUpdateWidget is true.
     */
    fun rebuildScheduleView() {
        if (activatedShow != null) {
            activatedListenedCount =
                (RadioLyApplication.instance
                    .userUseCase.get() as UserUseCase).getTotalListenedEpisodesOfShowSync(
                    activatedShow!!.entityId
                ).toInt()
        }
        if (nonActivatedShow != null) {
            nonActivatedListenedCount = (RadioLyApplication.instance
                .userUseCase.get() as UserUseCase).getTotalListenedEpisodesOfShowSync(nonActivatedShow!!.entityId).toInt()
        }

        getBinding().scrollRow.isHorizontalScrollBarEnabled = false
        if(uiMode==null || uiMode != 0){
            // In this branch uiMode != 0, so the remove button is off and updatedNeeded is true.
            scheduleView = ShowLikeWidget(
                requireActivity(), numberOfShows!!,
                this,
                updatedNeeded = true, removeButtonVisibility = (uiMode == 0),
                active2ndDailyScheduleUpdateWidget = false,
                active1stDailyScheduleUpdateWidget = false
            )
        } else {
            // In this branch uiMode == 0, so updatedNeeded evaluates to false and the remove
            // button is shown.
            scheduleView = ShowLikeWidget(
                requireActivity(), numberOfShows!!,
                this,
                updatedNeeded = (uiMode==null || uiMode != 0), removeButtonVisibility = (uiMode == 0),
                active2ndDailyScheduleUpdateWidget = (activatedListenedCount == activatedShow!!.availableCount),
                active1stDailyScheduleUpdateWidget = (nonActivatedListenedCount==nonActivatedShow!!.availableCount)
            )
        }
        getBinding().scrollRow.removeAllViews()
        getBinding().scrollRow.addView(scheduleView)
        // Depends on scrollRow giving the added child FrameLayout.LayoutParams; any other type
        // throws ClassCastException.
        val layoutParams   = scheduleView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height= FrameLayout.LayoutParams.WRAP_CONTENT
        layoutParams.setMargins(marginHorizontal, marginTop, marginHorizontal, 0)

        scheduleView?.layoutParams = layoutParams
    }

    /**
     * Adds the entity only while below capacity, but removes it from entities either way. With
     * numberOfShows 3 and two already chosen, the third add brings the size to 3, activates the
     * action button and swaps the list for the completion layout.
     */
    override fun onShowSelected(showLikeModelEntity: ShowLikeModelEntity) {
        val b = getBinding()
        if (selectedEntities.size < numberOfShows!!) {
            selectedEntities.add(showLikeModelEntity)
            scheduleView?.addShow(showLikeModelEntity)
        }
        if (selectedEntities.size >= numberOfShows!!) {
            b.actionButton.isActivated=true
           b.frameTop.visibility = View.GONE

            b.recyclerList.visibility = View.GONE
            b.selectionCompleteLayout.root.visibility = View.VISIBLE
            b.rippleStatic.visibility = View.GONE
            b.rippleButton.visibility = View.GONE
            b.constraintSub.visibility = View.GONE
            b.cardSecondary.visibility = View.GONE
        } else {
            b.actionButton.isActivated=false
            // In update mode the list and header come back only after onUpdateClicked has set
            // updateRequested.
            if (uiMode == null||uiMode != 0||updateRequested) {
                b.recyclerList.visibility = View.VISIBLE
                b.frameTop.visibility = View.VISIBLE
            }
            b.selectionCompleteLayout.root.visibility = View.GONE
        }
        entities?.remove(showLikeModelEntity)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Mirror of onShowSelected: the action button stays active only while the count is still at
     * capacity. The removed entity goes back to the top of the list, and a null argument throws at
     * the !! below.
     */
    override fun onShowRemoved(showLikeModelEntity: ShowLikeModelEntity?) {
        val b = getBinding()
        selectedEntities.remove(showLikeModelEntity)
        if (selectedEntities.size >= numberOfShows!!) {
            b.actionButton.isActivated=true
            b.frameTop.visibility = View.GONE
            b.recyclerList.visibility = View.GONE
            b.selectionCompleteLayout.root.visibility = View.VISIBLE
        } else {
            b.actionButton.isActivated=false
            b.frameTop.visibility = View.VISIBLE
            b.recyclerList.visibility = View.VISIBLE
            b.selectionCompleteLayout.root.visibility = View.GONE
        }
        entities?.add(0, showLikeModelEntity!!)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Handles only positions 0 to 2; any other value leaves the text unchanged.
     */
    override fun onEmptyPositionChanged(pos: Int) {
        val b = getBinding()
        // Update the add button texts
        when (pos) {
            0 -> b.addShowText.text = "Add Your First Show"
            1 -> b.addShowText.text = "Add Your Second Show"
            2 -> {
                b.addShowText.text = "Add Your Third Show"
                // Scrolls the row to its end so the third slot comes into view.
                b.scrollRow.fullScroll(View.FOCUS_RIGHT)
            }
        }
    }

    /**
     * Moves cardPrimary by the gap between its on-screen top-left and the widget's, plus 14 dp,
     * while scaling it to 1.3 over 1200 ms. Example: card left 200 px and widget left 20 px give
     * xDiff 180, so translationX ends at -180 plus 14 dp in px.
     */
    fun animateActivatedToSlot() {
        val rootViewRec = Rect()
        val childViewRect = Rect()

        scheduleView?.getGlobalVisibleRect(rootViewRec)
        getBinding().cardPrimary?.getGlobalVisibleRect(childViewRect)

        val xDiff = childViewRect.left - rootViewRec.left
        val yDiff = childViewRect.top - rootViewRec.top

        val movement = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_X,
            (-xDiff + CommonLib.dpToPx(14f))
        )
        val movement2 = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y,
            (-yDiff + CommonLib.dpToPx(14f))
        )
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f)

        val animator =
            ObjectAnimator.ofPropertyValuesHolder(getBinding().cardPrimary, movement, movement2, scaleX, scaleY)
        animator.duration = 1200
        animator.start()

        // Attached after start, yet it still receives onAnimationEnd because the end comes 1200 ms
        // later on the same thread.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // At the end, the activated show enters the next slot through the normal selection
                // path.
                onShowSelected(activatedShow!!)
                getBinding().cardPrimary?.visibility = View.GONE
                getBinding().rippleButton?.playExitAnimation()

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun onBackButtonClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * isActivated is the capacity flag set by onShowSelected and onShowRemoved. Both flows mark
     * each pick with status 3 and save the comma-joined ids. entityIds[0] is the earliest
     * selection and becomes the promo to open.
     */
    private fun onConfirmClicked(view: View) {

        if (view.isActivated) {

            if (uiMode == null || uiMode != 0) {
                val entityIds = arrayListOf<String>()

                selectedEntities.forEach {
                    entityIds.add(it.entityId)
                    (RadioLyApplication.instance.userUseCase.get() as UserUseCase)
                        .updateShowStatus(
                            it.entityId,
                            "comic_book",
                            3, CommonLib.getUid3(), "daily_schedule_maker"
                        )
                }

                val showIds = CommonLib.joinWithComma(entityIds)
                CommonLib.saveThreeSelectedShows(showIds)

                // Without a pre-selected story, the choose flow completes onboarding and lets an
                // event receiver open the feed. Otherwise it starts the feed directly.
                if (preSelectedStory == null) {

                    fireBaseEventUseCase.trackOrderEvent(showIds)
                    CommonLib.markPersonalDetailsFilled()
                    CommonLib.markOnboardingCompleted()

                    EventBus.getDefault().post(PromoToFeedActivityEvent(entityIds[0], true))
                } else {
                    val intent = Intent(activity, FeedActivity::class.java).apply {
                        putExtra("direct_open_promo", true)
                        putExtra("entity_id_promo", entityIds[0])
                        // CLEAR_TASK with NEW_TASK makes FeedActivity the only activity of a fresh
                        // task; finish then closes the host.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                    activity?.finish()
                }
            } else {
                val entityIds = arrayListOf<String>()

                selectedEntities.forEach {
                    entityIds.add(it.entityId)
                    (RadioLyApplication.instance.userUseCase.get() as UserUseCase)
                        .updateShowStatus(
                            it.entityId,
                            "comic_book",
                            3, CommonLib.getUid3(), "daily_schedule_maker"
                        )
                }

                CommonLib.saveThreeSelectedShows(CommonLib.joinWithComma(entityIds))
                fireBaseEventUseCase.trackUpdatePlayNowAsync()

                val intent = Intent(activity, FeedActivity::class.java).apply {
                    putExtra("direct_open_promo", true)
                    putExtra("entity_id_promo", entityIds[0])
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
                activity?.finish()
            }
        } else {
            CommonLib.showToast("Please select $numberOfShows shows to Play")
        }
    }

    /**
     * Leaves the animated activated/non-activated view for manual selection. updateRequested keeps
     * the list visible through later selections.
     */
    private fun onUpdateClicked(view: View) {
        // Update logic: Hide current common components, enable second daily schedule
        val b = getBinding()
        b.rippleStatic.visibility = View.GONE
        b.rippleButton.visibility = View.GONE
        b.constraintSub.visibility = View.GONE
        b.recyclerList.visibility = View.VISIBLE
        b.cardSecondary.visibility = View.GONE
        updateRequested = true
        b.titleText.text = "Update your daily schedule"
        b.frameTop.visibility=View.VISIBLE
        b.addShowText.text="Update your second book"
        scheduleView?.setSecondPosMidCountZero(false)
        fireBaseEventUseCase.trackUpdateChangeAudiobookAsync()
    }

    /**
     * Puts the non-activated show into the next slot; throws if nonActivatedShow is null.
     */
    private fun onReplaceClicked(view: View) {
        // Replace the non-activated audiobook logic
        fireBaseEventUseCase.trackDeferredAsync()
        onShowSelected(nonActivatedShow!!)
    }

    /**
     * Animates constraintSub to the constraints of daily_schedule_replace_constraints and loads
     * the non-activated cover into imageAvatar. Any exception during setup, including a null
     * nonActivatedShow, is caught and dropped.
     */
    private fun loadNonActivatedPoster() {
        try {
            val constraintSet = ConstraintSet()
            constraintSet.clone(activity, R.layout.daily_schedule_replace_constraints)
            TransitionManager.beginDelayedTransition(getBinding().constraintSub)
            constraintSet.applyTo(getBinding().constraintSub)


            getBinding().rippleStatic.visibility = View.GONE
            getBinding().cardSecondary.visibility = View.VISIBLE

            Glide.with(this@DailyScheduleFragment)
                .asBitmap()
                .load(nonActivatedShow!!.imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        getBinding().imageAvatar.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        super.onLoadCleared(placeholder)
                        getBinding().imageAvatar?.setImageBitmap(null)
                    }
                })

        } catch (ignored: Exception) {

        }
    }

    override fun onCycleStart() {

    }

    override fun onScaleOutEnd() {

    }

    /**
     * After the header fades out over 1 s, loads the non-activated cover into
     * NonActivatedPosterTarget, which starts the static ripple and second countdown.
     */
    override fun onFadeOutEnd() {
        getBinding().headerContainer.animate()?.alpha(0f)?.setDuration(1000)?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                try {
                    Glide.with(this@DailyScheduleFragment)
                        .asBitmap()
                        .load(nonActivatedShow!!.imageUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .into(NonActivatedPosterTarget(this@DailyScheduleFragment))

                } catch (ignored: Exception) {

                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })?.start()
    }

    /**
     * Ends the ripple stage by sending the activated card to its slot and switching the header to
     * the new-episodes state.
     */
    override fun onRippleCycleEnd() {
        animateActivatedToSlot()
        getBinding().imageBadge?.visibility = View.GONE
        getBinding().frameBottom?.visibility = View.GONE
        getBinding().spacerView?.visibility = View.VISIBLE
        getBinding().labelText?.text = "New episodes available"
    }

    /**
     * Fades the header in over 1 s. At animation start it shows the progress frame and the
     * "Checking" label.
     */
    override fun onRippleStart() {
        getBinding().headerContainer.animate()?.alpha(1f)?.setDuration(1000)?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                getBinding().frameBottom.visibility = View.VISIBLE
                getBinding().spacerView.visibility = View.GONE
                getBinding().imageBadge.visibility = View.GONE
                getBinding().labelText?.text = "Checking for New Episodes"
            }
        })?.start()
    }

    /**
     * Shows the missed-episodes badge and label, then starts bringing in the non-activated poster.
     */
    override fun onRippleEnd() {
        getBinding().frameBottom?.visibility = View.GONE
        getBinding().spacerView?.visibility = View.GONE
        getBinding().imageBadge?.visibility = View.VISIBLE
        getBinding().labelText?.text = "You missed yesterday\u2019s episodes"
        loadNonActivatedPoster()
    }

    /**
     * Stops both ripple views from calling back and empties the handler queue, so no countdown
     * writes to the binding once the view is gone. It also restores the bottom navigation hidden
     * by the update flow.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getBinding().rippleButton.clearListener()
        getBinding().rippleStatic.clearListener()
        mainHandler.removeCallbacks(tickRunnable)
        mainHandler.removeCallbacks(countdownRunnable)
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
    }

    /**
     * The view models come from the activity scope, so other fragments of the same activity share
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)
        userViewModel =
            ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
        dailyViewModel =
            ViewModelProviders.of(requireActivity()).get(ExploreViewModel::class.java)

        numberOfShows = arguments?.getInt("number_of_shows")
        uiMode = arguments?.getInt("ui_mode")
        // getSerializable returns null when no story was passed, which selects the onboarding path
        // in onConfirmClicked.
        preSelectedStory = arguments?.getSerializable("pre_selected") as StoryModel?

        if (uiMode == null || uiMode != 0) {
            fireBaseEventUseCase.trackValueEvent("daily_schedule_show_selection")
        } else {
            fireBaseEventUseCase.trackValueEvent("daily_schedule_update")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedCardBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * The fragment listens to both ripple views. Observing with viewLifecycleOwner stops delivery
     * of showLikes results once the view is destroyed. The uiMode == 0 flag asks for update-mode
     * data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        getBinding().rippleButton.setContinuousRippleAnimationListener(this)
        getBinding().rippleStatic.setContinuousRippleAnimationListener(this)

        userViewModel.fetchShowLikes(uiMode == 0).observe(viewLifecycleOwner) {
            handleEntitiesResult(it)
        }

        getBinding().iconPrimary.setOnClickListener { onBackButtonClicked(it) }
        getBinding().actionButton.setOnClickListener { onConfirmClicked(it) }
        getBinding().frameRight.setOnClickListener { onUpdateClicked(it) }
        getBinding().frameLeft.setOnClickListener { onReplaceClicked(it) }
    }

    private fun createMainHandler() = Handler(Looper.getMainLooper())



    /**
     * Nested rather than inner, so it holds the fragment explicitly. Its countdownValue is reset
     * to 1 before each posting in NonActivatedPosterTarget.
     */
    class CountdownTicker(private val fragment: DailyScheduleFragment): Runnable {
        override fun run() {
            if(fragment.countdownValue<fragment.countdownLimit){
                fragment.getBinding().captionText?.text = "${fragment.countdownValue}"
                fragment.countdownValue++
                fragment.mainHandler.postDelayed(this, 1600L)
            } else {
                fragment.mainHandler.removeCallbacks(this)
            }
        }

    }

    /**
     * Shows the static ripple with the cover image and colors it from the bitmap's palette. Unless
     * every available episode is listened, it restarts countdownValue at 1; with limit 4 the
     * caption shows 1, 2, 3.
     */
    class NonActivatedPosterTarget(private val fragment: DailyScheduleFragment): SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            fragment.getBinding().rippleStatic.visibility=View.VISIBLE
            fragment.getBinding().coverImage.setImageBitmap(resource)
            val palette = Palette.Builder(resource)
            palette.generate { palette ->
                if (palette == null) {
                    return@generate
                }

                fragment.getBinding().rippleStatic.startRipple(
                    fragment.activity!!,
                    palette.getVibrantColor(
                        fragment.resources.getColor(R.color.colorLowerP)
                    )

                )

                if(fragment.nonActivatedListenedCount!=fragment.nonActivatedShow!!.availableCount){
                    fragment.countdownValue=1
                    fragment.mainHandler.post(fragment.countdownRunnable)
                }

            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            super.onLoadCleared(placeholder)
            fragment.getBinding().coverImage?.setImageBitmap(null)
        }
    }

    /**
     * The keys must match those read in onCreate; uiMode 0 opens the update flow.
     */
    companion object {
        fun newInstance(
            numberOfShows: Int,
            uiMode: Int,
            preSelectedStory: StoryModel?
        ): DailyScheduleFragment {
            val bundle = Bundle().apply {
                putInt("number_of_shows", numberOfShows)
                putInt("ui_mode", uiMode)
                putSerializable("pre_selected", preSelectedStory)
            }
            val fragment = DailyScheduleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
