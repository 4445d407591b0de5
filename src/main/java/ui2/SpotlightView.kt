/*
 * Renders a two-step daily schedule card as a vertical stack: a row for each of two stories, then
 * a summary card that shows both covers. The host calls bind, which stores both stories, their
 * play progress and lock flags in fields. bind then clears the children and rebuilds every view,
 * so the row builders and the summary builder read only that stored state. Each row loads its
 * cover through its own Glide target, which also tints the row's unlock area from the cover's
 * vibrant colour. Taps post EventBus events; a row tap first looks up the show's saved state
 * through two LiveData lookups.
 */
package ui2

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.OpenDailyScheduleMakerFragment
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import app.databinding.CardGridBindingBase
import app.databinding.ComicPageBindingBase
import app.databinding.EpisodeItemBinding
import app.share.ImageLoader

/**
 * A vertical LinearLayout whose children exist only after bind. Before that call the view is
 * empty, and the build methods must not run on their own because they dereference the stories with
 * !!.
 */
class SpotlightView(context: Context) : LinearLayout(context) {
    /**
     * Set only by bind. Read by the first row, its click handlers and the summary card's left
     * thumbnail.
     */
    private var firstStory: StoryModel? = null
    /**
     * Set only by bind. Read by the second row, its click handlers and the summary card's right
     * icon.
     */
    private var secondStory: StoryModel? = null
    private var screenWidth = 0
    private var coverHeight = 0

    /**
     * Count of played episodes for the first row. Values 0 to 5 pick a matching slot layout, and
     * any other value, negative ones included, shows all five slots as played.
     */
    private var firstProgress: Int = 0
    private var secondProgress: Int = 0
    /**
     * Chooses which of the two badges the first row shows. The other badge is set to GONE, so
     * exactly one of the pair is visible.
     */
    private var firstRowLocked: Boolean = false
    private var secondRowLocked: Boolean = false

    /**
     * Fixed layout setup for every bind. LayoutTransition animates the children that bind removes
     * and adds each time it runs.
     */
    init {
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        screenWidth = CommonLib.getScreenWidth(context)
        coverHeight = (screenWidth * 0.57).toInt()
    }

    /**
     * Builds the footer card holding both covers and both episode counts. Both stories must
     * already be set, so this runs only from bind, after the fields are assigned.
     */
    private fun buildSummaryCard() : View {
        val binding = EpisodeItemBinding.inflate(LayoutInflater.from(context), null, false)

        // The first story's image goes into the thumbnail and the second story's image into the
        // icon, which keeps the left/right order the same as the two rows above.
        ImageLoader.loadImage(context, binding.thumbnailImage, firstStory!!.imageUrl, 0, 0)
        ImageLoader.loadImage(context, binding.iconImage, secondStory!!.imageUrl, 0, 0)

        // Both containers post the same "Daily schedule unlock" source with the flag set to true.
        // They differ only in which story they pass: the overlay opens the first story and the
        // badge opens the second.
        binding.overlayContainer.setOnClickListener {
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = "Daily schedule unlock"

            EventBus.getDefault().post(ShowPageOpenEvent(firstStory, true, topSourceModel))
        }

        binding.badgeContainer.setOnClickListener {
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = "Daily schedule unlock"

            EventBus.getDefault().post(ShowPageOpenEvent(secondStory, true, topSourceModel))
        }

        // tabCount is shown as a plain count, so a value of 7 reads "7 Episodes".
        binding.titleText.text = firstStory!!.tabCount.toString() + " Episodes"
        binding.captionText.text = secondStory!!.tabCount.toString() + " Episodes"

        // Colours run left to right from gradientStart to gradientEnd with 4dp rounded corners.
        // This background is fixed, unlike the rows' unlock areas, whose gradients come from the
        // cover.
        val lowerToUpper = intArrayOf(
            context.resources.getColor(R.color.gradientStart),
            context.resources.getColor(R.color.gradientEnd)
        )

        val gradientDrawable3 =
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                lowerToUpper
            )
        gradientDrawable3.cornerRadius = CommonLib.dpToPx(4f)
        binding.rootLayout.background = gradientDrawable3

        return binding.root
    }


    /**
     * Builds the first step row. episodeProgress is the target episode count shared by both rows,
     * while firstProgress counts what has been played; the two drive separate parts of the view.
     */
    private  fun buildFirstRow(episodeProgress : Int) : View {
        val binding = CardGridBindingBase.inflate(LayoutInflater.from(context), null, false)

        // Exactly one badge stays visible. The branch sets both views, so a reused layout default
        // cannot leave both badges showing.
        if (firstRowLocked) {
            binding.unlockedBadge.visibility = GONE
            binding.lockedBadge.visibility = View.VISIBLE
        } else {
            binding.lockedBadge.visibility = View.GONE
            binding.unlockedBadge.visibility = VISIBLE
        }

        binding.makeScheduleButton.setOnClickListener {
            if (firstStory != null) {
                EventBus.getDefault().post(OpenDailyScheduleMakerFragment(firstStory!!))
            }
        }
        // With episodeProgress 5 and a title "T", the text is "Step 1 - Play  5 Episodes  of T".
        // The fixed prefix is 30 characters before the title, so the span below always falls
        // inside the string.
        val step1title = "Step 1 - Play" + "  " +episodeProgress + " Episodes " + " of "+ firstStory!!.getTitle()

        // highlight the episode count in the step title
        val spannableString : Spannable = SpannableString(step1title)
        // Offsets 13 to 27 (end exclusive) cover "  5 Episodes  ", which starts right after "Step
        // 1 - Play" (13 characters). The offsets are constant, so they line up with the count text
        // only when episodeProgress has a single digit.
        spannableString.setSpan(
            BackgroundColorSpan(
                resources.getColor(R.color.stepHighlight)
            ), 13,
            27,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.stepLabel?.setText(spannableString, TextView.BufferType.SPANNABLE)


        // AUTOMATIC disk caching lets Glide pick what to store for this remote URL. The custom
        // target receives the bitmap so that one download fills five image views and drives the
        // palette tint.
        Glide.with(context).asBitmap().load(firstStory?.getImageUrl()).apply(
                RequestOptions.diskCacheStrategyOf(
                    DiskCacheStrategy.AUTOMATIC)
            )
            .into(FirstCoverTarget(binding, this))


        // Each branch sets visible only the played slots it needs. Played slots it does not touch
        // keep the visibility from the inflated layout, which is why case 0 sets only the five
        // episode slots.
        when (firstProgress) {
            0 -> {
                binding.episodeSlot1.visibility = VISIBLE
                binding.episodeSlot2.visibility = VISIBLE
                binding.episodeSlot3.visibility = VISIBLE
                binding.episodeSlot4.visibility = VISIBLE
                binding.episodeSlot5.visibility = VISIBLE
            }
            // Example: firstProgress 2 reaches the case below, which shows played slots 1–2, hides
            // episode slots 1–2 and keeps episode slots 3–5. Slot n flips from episode to played
            // once n ≤ firstProgress.
            1 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = VISIBLE
                binding.episodeSlot3.visibility = VISIBLE
                binding.episodeSlot4.visibility = VISIBLE
                binding.episodeSlot5.visibility = VISIBLE
            }
            2 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = VISIBLE
                binding.episodeSlot4.visibility = VISIBLE
                binding.episodeSlot5.visibility = VISIBLE
            }
            3 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.playedSlot3.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = GONE
                binding.episodeSlot4.visibility = VISIBLE
                binding.episodeSlot5.visibility = VISIBLE
            }
            4 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.playedSlot3.visibility = VISIBLE
                binding.playedSlot4.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = GONE
                binding.episodeSlot4.visibility = GONE
                binding.episodeSlot5.visibility = VISIBLE
            }
            5 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.playedSlot3.visibility = VISIBLE
                binding.playedSlot4.visibility = VISIBLE
                binding.playedSlot5.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = GONE
                binding.episodeSlot4.visibility = GONE
                binding.episodeSlot5.visibility = GONE
            }
            else -> {
                // Values above 5 or below 0 land here and show the same state as 5, with every
                // slot played.
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.playedSlot3.visibility = VISIBLE
                binding.playedSlot4.visibility = VISIBLE
                binding.playedSlot5.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = GONE
                binding.episodeSlot4.visibility = GONE
                binding.episodeSlot5.visibility = GONE
            }
        }

        // Shows one dot fewer than the count; for example, 3 shows dots 1 and 2. The rail is shown
        // for any value from 1 to 5. Values outside 1 to 5 match no branch, so the rail and dots
        // keep their layout defaults.
        when (episodeProgress) {
            1 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = GONE
                binding.progressDot2.visibility = GONE
                binding.progressDot3.visibility = GONE
                binding.progressDot4.visibility = GONE
            }
            2 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = VISIBLE
                binding.progressDot2.visibility = GONE
                binding.progressDot3.visibility = GONE
                binding.progressDot4.visibility = GONE
            }
            3 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = VISIBLE
                binding.progressDot2.visibility = VISIBLE
                binding.progressDot3.visibility = GONE
                binding.progressDot4.visibility = GONE
            }
            4 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = VISIBLE
                binding.progressDot2.visibility = VISIBLE
                binding.progressDot3.visibility = VISIBLE
                binding.progressDot4.visibility = GONE
            }
            5 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = VISIBLE
                binding.progressDot2.visibility = VISIBLE
                binding.progressDot3.visibility = VISIBLE
                binding.progressDot4.visibility = VISIBLE
            }
        }

        // play the show from its last played story, or force-play it when there is none
        binding.rowContainer.setOnClickListener {
            // A guard that returns early. Every later access uses firstStory!!, so this is the
            // only null check on the tap path.
            if (firstStory == null) return@setOnClickListener
            // This source differs from the unlock taps: it uses the "For You" screen name plus a
            // module and entity type. It is passed into whichever event is posted below.
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = "For You"
            topSourceModel.moduleName = "daily_schedule"
            topSourceModel.entityType = "comic_book"

            // One-slot arrays that carry the resolved id and the looked-up story from the nested
            // observer callbacks. Each is written once per tap, before it is read.
            val ss : Array<Array<String ?>> = arrayOf(arrayOfNulls(1))
            val pair : Array<StoryModel ?> = arrayOfNulls(1)

            // The view's context is cast to LifecycleOwner here, so hosting this view in a context
            // that is not one throws ClassCastException on tap. Each observer removes itself on its
            // first delivery, so a tap posts one event and later emissions post none.
            val liveData = (RadioLyApplication.getInstance().userUseCase.get() as UserUseCase).resolveShowState(
                firstStory!!.getShowId()
            )
            liveData.observe(
                (context as LifecycleOwner),
                Observer<Any?> { resource ->
                    liveData.removeObservers(context as LifecycleOwner)
                    // The result is cast to android.util.Pair and its first element is read as a
                    // nullable String. Any other result type throws ClassCastException inside the
                    // callback.
                    ss[0][0] = (resource as android.util.Pair<*, *>).first as String?
                    if (!TextUtils.isEmpty(ss[0][0])) {
                        val userUseCase = RadioLyApplication.getInstance().userUseCase
                        // The second lookup runs only for a non-empty id. It is nested inside the
                        // first observer, so the two lookups always run in sequence, never in
                        // parallel.
                        val liveData = (userUseCase.get() as UserUseCase).getFirstLocal(
                            ss[0][0]!!
                        )
                        liveData.observe(
                            (context as LifecycleOwner)
                        ) { resource ->
                            liveData.removeObservers(context as LifecycleOwner)
                            // A null result here still posts an event below, with
                            // isDirectPlayBasedOnHistory false.
                            pair[0] = resource as StoryModel?
                            var localCheck = false
                            // History is used when a story was found and the show is either not
                            // recency-based, or recency-based with a non-empty list whose first
                            // entry has storyType "radio". A recency-based show with an empty or
                            // non-radio list keeps its own list.
                            if (pair[0] != null && (!firstStory!!.isRecencyBased || (firstStory!!.isRecencyBased && firstStory!!.storyModelList != null && firstStory!!.storyModelList
                                    .isNotEmpty() && firstStory!!.storyModelList[0]!!
                                    .storyType == "radio"))
                            ) {
                                // Changes the shared StoryModel in place: its list becomes just
                                // the found story, and nextPtr 0 points at that single entry. Any
                                // other holder of firstStory sees the new list.
                                firstStory!!.storyModelList.clear()
                                firstStory!!.storyModelList.add(pair[0])
                                firstStory!!.nextPtr = 0
                                localCheck = true
                            }
                            // The flag is false when the found story was null or the recency rule
                            // rejected it. In that case the event carries the list unchanged.
                            val showPageOpenEvent =
                                ShowPageOpenEvent(firstStory!!, false, topSourceModel)
                            showPageOpenEvent.isDirectPlayBasedOnHistory = localCheck
                            EventBus.getDefault().post(showPageOpenEvent)
                        }
                    } else {
                        // An empty or null id skips the second lookup entirely. The event is
                        // marked force-play instead of history-based.
                        val showPageOpenEvent = ShowPageOpenEvent(firstStory!!, false, topSourceModel)
                        showPageOpenEvent.isForcePlayFromLongClick = true
                        EventBus.getDefault().post(showPageOpenEvent)
                    }
                })

        }

        // Posts the same unlock event as the summary card's overlay. Unlike the row tap, it passes
        // firstStory without a null check.
        binding.unlockArea.setOnClickListener {
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = "Daily schedule unlock"

            EventBus.getDefault().post(ShowPageOpenEvent(firstStory, true, topSourceModel))
        }
        return binding.root
    }



    /**
     * A Glide target owned by one first-row binding. It holds the binding and the parent view so
     * it can fill the covers and tint the unlock area once the bitmap arrives.
     */
    class FirstCoverTarget(
        private val binding: CardGridBindingBase, spotlightView : SpotlightView
    ) : CustomTarget<Bitmap>() {

        /**
         * Used only to reach a Context for colour resources in applyPalette.
         */
        private val spotlightView : SpotlightView = spotlightView

        /**
         * Glide calls this on the main thread when the load finishes. Everything is delegated to
         * showBitmap.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            showBitmap(resource, transition)
        }

        /**
         * Puts one decoded bitmap into all five cover views, then starts palette extraction. The
         * tint is applied later than the images, once the extraction completes.
         */
        fun showBitmap(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {

            binding.coverImage1.apply {
                setImageBitmap(resource)
            }

            binding.coverImage2.apply {
                setImageBitmap(resource)
            }

            binding.coverImage3.apply {
                setImageBitmap(resource)
            }
            binding.coverImage4.apply {
                setImageBitmap(resource)
            }

            binding.coverImage5.apply {
                setImageBitmap(resource)
            }

            // Palette.Builder.generate with a listener runs the extraction in the background and
            // calls back on the main thread. The unlock area keeps its earlier background until
            // that callback fires.
            Palette.Builder(resource).generate { p: Palette? ->
                applyPalette(spotlightView, binding, p)
            }
        }

        /**
         * Builds the unlock area's gradient. A non-null palette is the only case that changes the
         * background.
         */
        private fun applyPalette(
            spotlightView : SpotlightView,
            binding: CardGridBindingBase,
            p: Palette?
        ) {
            p?.let {
                // When the palette finds no vibrant colour, the fallback is gradientEnd, so both
                // stops are the same colour and the result is a flat fill with 4dp corners.
                val colors = intArrayOf(
                    p.getVibrantColor(spotlightView.context.resources.getColor(R.color.gradientEnd)),
                    spotlightView.context.resources.getColor(R.color.gradientEnd)
                )

                val gradientDrawable3 =
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colors
                    )

                gradientDrawable3.cornerRadius =
                    CommonLib.dpToPx(4f)
                binding.unlockArea.background = gradientDrawable3
            }
        }

        /**
         * Glide calls this when the request is cleared, and the bitmap may then be reused.
         * Dropping it from all five views stops them from drawing a recycled bitmap.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            binding.coverImage1?.apply {
                setImageBitmap(null)
            }

            binding.coverImage2.apply {
                setImageBitmap(null)
            }

            binding.coverImage3.apply {
                setImageBitmap(null)
            }
            binding.coverImage4.apply {
                setImageBitmap(null)
            }

            binding.coverImage5.apply {
                setImageBitmap(null)
            }
        }
    }

    /**
     * Builds the second step row with ComicPageBindingBase. It follows buildFirstRow line for
     * line, reading secondStory, secondProgress and secondRowLocked, and it shares the same
     * episodeProgress.
     */
    private fun buildSecondRow(episodeProgress : Int) : View {
        val binding = ComicPageBindingBase.inflate(LayoutInflater.from(context), null, false)

        if (secondRowLocked) {
            binding.unlockedBadge.visibility = GONE
            binding.lockedBadge.visibility = View.VISIBLE
        } else {
            binding.lockedBadge.visibility = View.GONE
            binding.unlockedBadge.visibility = VISIBLE
        }

        // Like the first row's button, this one passes its own row's story to the schedule maker.
        binding.makeScheduleButton.setOnClickListener {
            if (secondStory != null) {
                EventBus.getDefault().post(OpenDailyScheduleMakerFragment(secondStory!!))
            }
        }

        // Same fixed 30-character prefix as step 1, with "Step 2" in place of "Step 1", so the
        // offsets 13 to 27 below highlight the same count text.
        val step2title = "Step 2 - Play" + "  " +episodeProgress + " Episodes " + " of "+ secondStory!!.getTitle()

        // highlight the episode count in the step title
        val spannableString : Spannable = SpannableString(step2title)
        spannableString.setSpan(
            BackgroundColorSpan(
                resources.getColor(R.color.stepHighlight)
            ), 13,
            27,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.stepLabel?.setText(spannableString, TextView.BufferType.SPANNABLE)


        // Uses SecondCoverTarget because this binding type differs from the first row's. The load,
        // caching and palette flow are otherwise the same.
        Glide.with(context).asBitmap().load(secondStory?.getImageUrl()).apply(
            RequestOptions.diskCacheStrategyOf(
                DiskCacheStrategy.AUTOMATIC)
        )
            .into(SecondCoverTarget(binding, this))


        // Same mapping as the first row: slot n shows as played once n ≤ secondProgress. Untouched
        // played slots keep their layout visibility, and out-of-range values show all five as
        // played.
        when (secondProgress) {
            0 -> {
                binding.episodeSlot1.visibility = VISIBLE
                binding.episodeSlot2.visibility = VISIBLE
                binding.episodeSlot3.visibility = VISIBLE
                binding.episodeSlot4.visibility = VISIBLE
                binding.episodeSlot5.visibility = VISIBLE
            }
            1 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = VISIBLE
                binding.episodeSlot3.visibility = VISIBLE
                binding.episodeSlot4.visibility = VISIBLE
                binding.episodeSlot5.visibility = VISIBLE
            }
            2 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = VISIBLE
                binding.episodeSlot4.visibility = VISIBLE
                binding.episodeSlot5.visibility = VISIBLE
            }
            3 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.playedSlot3.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = GONE
                binding.episodeSlot4.visibility = VISIBLE
                binding.episodeSlot5.visibility = VISIBLE
            }
            4 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.playedSlot3.visibility = VISIBLE
                binding.playedSlot4.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = GONE
                binding.episodeSlot4.visibility = GONE
                binding.episodeSlot5.visibility = VISIBLE
            }
            5 -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.playedSlot3.visibility = VISIBLE
                binding.playedSlot4.visibility = VISIBLE
                binding.playedSlot5.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = GONE
                binding.episodeSlot4.visibility = GONE
                binding.episodeSlot5.visibility = GONE
            }
            else -> {
                binding.playedSlot1.visibility = VISIBLE
                binding.playedSlot2.visibility = VISIBLE
                binding.playedSlot3.visibility = VISIBLE
                binding.playedSlot4.visibility = VISIBLE
                binding.playedSlot5.visibility = VISIBLE
                binding.episodeSlot1.visibility = GONE
                binding.episodeSlot2.visibility = GONE
                binding.episodeSlot3.visibility = GONE
                binding.episodeSlot4.visibility = GONE
                binding.episodeSlot5.visibility = GONE
            }
        }

        // Same dot rule as the first row: n shows n-1 dots, and values outside 1 to 5 change
        // nothing.
        when (episodeProgress) {
            1 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = GONE
                binding.progressDot2.visibility = GONE
                binding.progressDot3.visibility = GONE
                binding.progressDot4.visibility = GONE
            }
            2 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = VISIBLE
                binding.progressDot2.visibility = GONE
                binding.progressDot3.visibility = GONE
                binding.progressDot4.visibility = GONE
            }
            3 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = VISIBLE
                binding.progressDot2.visibility = VISIBLE
                binding.progressDot3.visibility = GONE
                binding.progressDot4.visibility = GONE
            }
            4 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = VISIBLE
                binding.progressDot2.visibility = VISIBLE
                binding.progressDot3.visibility = VISIBLE
                binding.progressDot4.visibility = GONE
            }
            5 -> {
                binding.progressRail?.visibility = VISIBLE
                binding.progressDot1.visibility = VISIBLE
                binding.progressDot2.visibility = VISIBLE
                binding.progressDot3.visibility = VISIBLE
                binding.progressDot4.visibility = VISIBLE
            }
        }

        // play the show from its last played story, or force-play it when there is none
        binding.rowContainer.setOnClickListener {
            // Mirrors the first row's tap handler, with secondStory in place of firstStory. That
            // includes the LifecycleOwner casts and each observer removing itself on first
            // delivery.
            if (secondStory == null) return@setOnClickListener
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = "For You"
            topSourceModel.moduleName = "daily_schedule"
            topSourceModel.entityType = "comic_book"

            // Single-slot holders for the id and the found story, written by the nested callbacks
            // below.
            val ss : Array<Array<String ?>> = arrayOf(arrayOfNulls(1))
            val pair : Array<StoryModel ?> = arrayOfNulls(1)

            val liveData = (RadioLyApplication.getInstance().userUseCase.get() as UserUseCase).resolveShowState(
                secondStory!!.getShowId()
            )
            liveData.observe(
                (context as LifecycleOwner),
                Observer<Any?> { resource ->
                    liveData.removeObservers(context as LifecycleOwner)
                    // The Pair's first element is the id that decides between the history lookup
                    // and force-play.
                    ss[0][0] = (resource as android.util.Pair<*, *>).first as String?
                    if (!TextUtils.isEmpty(ss[0][0])) {
                        val userUseCase = RadioLyApplication.getInstance().userUseCase
                        val liveData = (userUseCase.get() as UserUseCase).getFirstLocal(
                            ss[0][0]!!
                        )
                        liveData.observe(
                            (context as LifecycleOwner)
                        ) { resource ->
                            liveData.removeObservers(context as LifecycleOwner)
                            pair[0] = resource as StoryModel?
                            var localCheck = false
                            // Same rule as the first row: a found story is used unless the show is
                            // recency-based with an empty list or a non-radio first entry.
                            if (pair[0] != null && (!secondStory!!.isRecencyBased || (secondStory!!.isRecencyBased && secondStory!!.storyModelList != null && secondStory!!.storyModelList
                                    .isNotEmpty() && secondStory!!.storyModelList[0]!!
                                    .storyType == "radio"))
                            ) {
                                // Changes secondStory in place: its list is replaced by the found
                                // story and playback restarts at index 0.
                                secondStory!!.storyModelList.clear()
                                secondStory!!.storyModelList.add(pair[0])
                                secondStory!!.nextPtr = 0
                                localCheck = true
                            }
                            val showPageOpenEvent =
                                ShowPageOpenEvent(secondStory!!, false, topSourceModel)
                            showPageOpenEvent.isDirectPlayBasedOnHistory = localCheck
                            EventBus.getDefault().post(showPageOpenEvent)
                        }
                    } else {
                        // A null or empty id posts force-play without any second lookup.
                        val showPageOpenEvent = ShowPageOpenEvent(secondStory!!, false, topSourceModel)
                        showPageOpenEvent.isForcePlayFromLongClick = true
                        EventBus.getDefault().post(showPageOpenEvent)
                    }
                })

        }

        // Posts the second story with the unlock flag, matching the summary card's badge tap.
        binding.unlockArea.setOnClickListener {
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = "Daily schedule unlock"

            EventBus.getDefault().post(ShowPageOpenEvent(secondStory, true, topSourceModel))
        }
        return binding.root
    }


    /**
     * The second row's Glide target. It matches FirstCoverTarget but is typed to
     * ComicPageBindingBase, so it fills that binding's five covers and unlock area.
     */
    class SecondCoverTarget(
        private val binding: ComicPageBindingBase, spotlightView : SpotlightView
    ) : CustomTarget<Bitmap>() {

        private val spotlightView : SpotlightView = spotlightView

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            showBitmap(resource, transition)
        }

        fun showBitmap(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {

            binding.coverImage1.apply {
                setImageBitmap(resource)
            }

            binding.coverImage2.apply {
                setImageBitmap(resource)
            }

            binding.coverImage3.apply {
                setImageBitmap(resource)
            }
            binding.coverImage4.apply {
                setImageBitmap(resource)
            }

            binding.coverImage5.apply {
                setImageBitmap(resource)
            }

            // The palette callback arrives after the covers are set, and only then is this row's
            // unlock area retinted.
            Palette.Builder(resource).generate { p: Palette? ->
                applyPalette(spotlightView, binding, p)
            }
        }

        /**
         * Leaves the background unchanged when the palette is null. Otherwise it draws a
         * vibrant-to-gradientEnd gradient, falling back to a flat gradientEnd when no vibrant
         * colour is found.
         */
        private fun applyPalette(
            spotlightView : SpotlightView,
            binding: ComicPageBindingBase,
            p: Palette?
        ) {
            p?.let {
                val colors = intArrayOf(
                    p.getVibrantColor(spotlightView.context.resources.getColor(R.color.gradientEnd)),
                    spotlightView.context.resources.getColor(R.color.gradientEnd)
                )

                val gradientDrawable3 =
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colors
                    )
                gradientDrawable3.cornerRadius = CommonLib.dpToPx(4f)
                binding.unlockArea.background = gradientDrawable3
            }
        }

        /**
         * Clears the five cover views so none keeps drawing the bitmap after Glide releases it.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            binding.coverImage1?.apply {
                setImageBitmap(null)
            }

            binding.coverImage2.apply {
                setImageBitmap(null)
            }

            binding.coverImage3.apply {
                setImageBitmap(null)
            }
            binding.coverImage4.apply {
                setImageBitmap(null)
            }

            binding.coverImage5.apply {
                setImageBitmap(null)
            }
        }
    }



    /**
     * Stores the state, then rebuilds every child. Calling it again discards the old rows and
     * builds new ones with new click listeners and new Glide targets. Both stories must be
     * non-null, because the builders dereference them.
     */
    fun bind(
        context: Context,
        firstBook: StoryModel,
        secondBook: StoryModel,
        observeableScope: Fragment,
        firstProgress: Int,
        secondProgress: Int,
        episodeProgress: Int,
        firstRowLocked: Boolean,
        secondRowLocked: Boolean,
    ) {
        // Fields are assigned before any build method runs, because the builders and the click
        // lambdas read these fields rather than the parameters.
        firstStory = firstBook
        secondStory = secondBook
        this.firstRowLocked = firstRowLocked
        this.secondRowLocked = secondRowLocked
        this.firstProgress = firstProgress
        this.secondProgress = secondProgress

        // Drops the previous rows and summary card, so repeated binds never stack duplicates. With
        // the LayoutTransition set in init, the change is animated.
        removeAllViews()

        // row 1
        val gridRow1Container = buildFirstRow(episodeProgress)
        // The views were inflated with a null parent, so they have no layout params until addView
        // assigns LinearLayout defaults. That ordering is what makes the cast on the next line
        // succeed.
        addView(gridRow1Container)
        var lparam = gridRow1Container.layoutParams as LinearLayout.LayoutParams
        lparam.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Row height is fixed at 264dp whatever the content; the summary card gets 244dp.
        lparam.height = CommonLib.dpToPx(264f).toInt()
        gridRow1Container!!.layoutParams = lparam

        // row 2
        val gridRow2Container = buildSecondRow(episodeProgress)
        // Added after row 1, so the vertical order is step 1, then step 2, then the summary card.
        addView(gridRow2Container)
        lparam = gridRow2Container.layoutParams as LinearLayout.LayoutParams
        lparam.width = ViewGroup.LayoutParams.MATCH_PARENT
        lparam.height = CommonLib.dpToPx(264f).toInt()
        // A top margin of -20dp pulls this row up 20dp over the bottom of row 1, while the other
        // margins are kept.
        lparam.setMargins(
            lparam.leftMargin, CommonLib.dpToPx(-20f).toInt(), lparam.rightMargin,
            lparam.bottomMargin
        )
        gridRow2Container!!.layoutParams = lparam

        // summary card
        val summaryCard = buildSummaryCard()
        // Built last because it needs both stories. Its -20dp top margin overlaps it 20dp onto the
        // bottom of row 2, in the same way.
        addView(summaryCard)
        lparam = summaryCard.layoutParams as LinearLayout.LayoutParams
        lparam.width = ViewGroup.LayoutParams.MATCH_PARENT
        lparam.height = CommonLib.dpToPx(244f).toInt()
        lparam.setMargins(
            lparam.leftMargin, CommonLib.dpToPx(-20f).toInt(), lparam.rightMargin,
            lparam.bottomMargin
        )

        summaryCard!!.layoutParams = lparam

    }
}
