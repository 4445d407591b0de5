/*
 * Builds a horizontal row of show cards, one per StoryModel, and keeps each card's episode labels,
 * paywall badge and progress bar in step with LiveData from the application's user use case.
 * populateShows inflates a card per show through createShowView. That method starts a Glide poster
 * load into PosterPaletteTarget for tinting and observes the show's read-episode count, and each
 * emission runs bindShowSlot. bindShowSlot picks the current episode number, stores the slot's
 * read count in the slot fields, then calls refreshSlots and checkEpisodeCounts, which fires
 * onAllSlotsReady once every slot of a two- or three-show row has read its whole show. Per-slot
 * observer maps let a rebind detach earlier subscriptions, and the Context passed in must be a
 * LifecycleOwner because every observation casts it to one.
 */
package app.ui2

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.OpenShowOptionsEvent
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.LottieCardBinding3
import app.viewmodel.EngagementViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Base row that binds [listOfShows] into [LottieCardBinding3] cards, tracks the read progress of
 * each slot, and calls [onAllSlotsReady] once every slot has read all episodes of its show.
 */
abstract class ExploreShowsRow(
    context: Context,
    val listOfShows: List<StoryModel>,
    val exploreViewModel: EngagementViewModel,
    val source: Int
) : LinearLayout(context) {

    /**
     * Read count last reported for slot 0, with Int.MAX_VALUE meaning the slot has not reported
     * yet, which checkEpisodeCounts treats as not ready. The next two fields work the same way for
     * slots 1 and 2, and slots beyond 2 have no field.
     */
    private var firstSlotSequence: Int = Int.MAX_VALUE
    private var secondSlotSequence: Int = Int.MAX_VALUE
    private var thirdSlotSequence: Int = Int.MAX_VALUE
    /**
     * Read in bindShowSlot: when it holds a show with the same showId as the slot's show, its
     * naturalSequenceNumber becomes the current episode and no LiveData lookup is made.
     */
    private var lastBoundShow: StoryModel? = null
    /**
     * Per slot, the show-state LiveData and the observer attached to it, kept so clearObserver can
     * detach that observer when the slot is bound again and the slot does not end up with two live
     * subscriptions.
     */
    private val showStateObservers = HashMap<Int, Pair<LiveData<*>, Observer<Any?>>>()
    /**
     * Per slot, the last-read-episode LiveData and its observer; cleared both on rebind and
     * whenever the show state emits a new episode id.
     */
    private val lastReadObservers = HashMap<Int, Pair<LiveData<*>, Observer<Any?>>>()

    init {
        orientation = HORIZONTAL
        // Animates cards as populateShows removes and adds them.
        layoutTransition = LayoutTransition()
    }

    /**
     * Called after a slot records its read count, just before checkEpisodeCounts runs.
     */
    abstract fun refreshSlots()
    /**
     * Called by checkEpisodeCounts when every slot of a two- or three-show row has a read count at
     * or above its show's episodesCountOfShow; it runs again on each later update that still meets
     * that condition.
     */
    abstract fun onAllSlotsReady()

    /**
     * Removes the slot's entry and detaches its observer from its LiveData; does nothing when the
     * slot has no entry.
     */
    private fun clearObserver(observers: HashMap<Int, Pair<LiveData<*>, Observer<Any?>>>, slot: Int) {
        observers.remove(slot)?.let { it.first.removeObserver(it.second) }
    }

    /**
     * Rebuilds the row with one card per show.
     */
    fun populateShows(context: Context) {
        // Clears old cards first so a repeated call does not append a second set; each card's slot
        // index equals its position in listOfShows.
        removeAllViews()
        listOfShows.forEachIndexed { index, storyModel ->
            createShowView(context, storyModel, index).also { view ->
                addView(view, index)
                (view.layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                    // The negative end margin pulls the next card 20dp over this one, so the cards
                    // overlap in the row.
                    marginEnd = CommonLib.dpToPx(-20f).toInt()
                    view.layoutParams = this
                }
            }
        }
    }

    /**
     * Inflates a card for [storyModel], tints it from its poster and binds its read progress
     * once the number of read episodes is known.
     */
    fun createShowView(context: Context, storyModel: StoryModel, slot: Int): View {
        // Inflated with no parent, so the root has no layout params until addView in populateShows
        // generates a LinearLayout.LayoutParams for it, which is what the cast there relies on.
        val binding = LottieCardBinding3.inflate(LayoutInflater.from(context), null, false)
        // Rows of three or more shows use a narrower card: cardThree is hidden, bottomFrame is
        // fixed at 180dp, and the price badge and media frame move to start offsets of 44dp and
        // 72dp instead of end margins.
        if (listOfShows.size > 2) {
            binding.cardThree.visibility = View.GONE
            val params = binding.bottomFrame.layoutParams as ConstraintLayout.LayoutParams
            params.width = CommonLib.dpToPx(180f).toInt()
            binding.bottomFrame.layoutParams = params

            val badgeParams = binding.priceText.layoutParams as FrameLayout.LayoutParams
            badgeParams.gravity = Gravity.START or Gravity.CENTER
            badgeParams.marginEnd = 0
            badgeParams.marginStart = CommonLib.dpToPx(44f).toInt()
            binding.priceText.layoutParams = badgeParams

            val contentParams = binding.mediaFrame.layoutParams as FrameLayout.LayoutParams
            contentParams.marginEnd = 0
            contentParams.marginStart = CommonLib.dpToPx(72f).toInt()
            binding.mediaFrame.layoutParams = contentParams

        } else {
            // Rows of one or two shows keep the third preview card, though bindShowSlot may still
            // hide it later.
            binding.cardThree.visibility = View.VISIBLE
        }

        // The poster at imageUrl is delivered to PosterPaletteTarget as a Bitmap.
        Glide.with(context)
            .asBitmap()
            .load(storyModel.imageUrl)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(PosterPaletteTarget(binding, context))

        // Every emission of the read-episode count rebinds the slot, so bindShowSlot runs again
        // each time the count changes. The context must be a LifecycleOwner or this cast throws
        // ClassCastException, and the emitted value must be an Int.
        RadioLyApplication.getInstance().userUseCase.get().getStoryCount(storyModel.showId).observe(context as LifecycleOwner) {
            bindShowSlot(storyModel, slot, binding, context, it as Int)
        }

        return binding.root
    }

    /**
     * Binds the slot's episode labels, progress and tap/long-press handlers. The current episode
     * comes from the last bound show when it matches, else from the last read story of the show.
     */
    private fun bindShowSlot(storyModel: StoryModel, slot: Int, binding: LottieCardBinding3, context: Context, episodesRead: Int) {
        // Current episode number used for the three labels and the paywall badge; the observers
        // below capture it and reassign it.
        var next = 0

        // When lastBoundShow is the same show, its naturalSequenceNumber is the current episode
        // and nothing is observed.
        if (lastBoundShow != null && lastBoundShow!!.showId == storyModel.showId) {
            val modeColumns = lastBoundShow!!.naturalSequenceNumber
            next = modeColumns
            when (slot) {
                0 -> firstSlotSequence = episodesRead
                1 -> secondSlotSequence = episodesRead
                2 -> thirdSlotSequence = episodesRead
            }
            // The slot's own field was just written (for slots 0 to 2), so this holds unless
            // episodesRead is Int.MAX_VALUE, and refreshSlots and checkEpisodeCounts run on nearly
            // every bind.
            if (firstSlotSequence < Int.MAX_VALUE || secondSlotSequence < Int.MAX_VALUE || thirdSlotSequence < Int.MAX_VALUE) {
                refreshSlots()
                checkEpisodeCounts()
            }
            val totalEpisodes = storyModel.episodesCountOfShow
            val buffer = 3
            // Paywall math: 20 episodes give a threshold of 17, and with 5 read,
            // episodesToNextPaywall is 12.
            val paywallThreshold = totalEpisodes - buffer
            val episodesToNextPaywall = paywallThreshold - episodesRead
            // Labels count up from next, so next 8 gives Ep 8, Ep 9 and Ep 10.
            binding.titleText.text = "Ep ${next}"
            binding.subtitleText.text = "Ep ${next + 1}"
            binding.metaText.text = "Ep ${next + 2}"
            binding.progressBar.max = totalEpisodes
            binding.progressBar.progress = episodesRead
            // A read count above totalEpisodes matches neither branch, so the card keeps its
            // previous look.
            if (episodesRead < totalEpisodes) {
                // When episodesToNextPaywall is 0 or less, mediaFrame keeps whatever visibility it
                // had.
                if (episodesToNextPaywall > 0) {
                    binding.mediaFrame.visibility = View.VISIBLE
                    // The badge shows how far the current episode is from the threshold: threshold
                    // 17 and next 8 give +9, a gap of 150 is shown at 8sp without the plus sign,
                    // and 0 or less hides the frame while keeping its space.
                    val progressDelta = paywallThreshold - next
                    if (progressDelta > 0) {
                        if (progressDelta > 99) {
                            binding.priceText.textSize = 8f
                            binding.priceText.text = "$progressDelta"
                        } else {
                            binding.priceText.text = "+${progressDelta}"
                        }
                    } else {
                        binding.mediaFrame.visibility = View.INVISIBLE
                    }
                }

                // Episodes left from the current one decide how many preview cards stay: next 19
                // of 20 leaves 1 and hides cardThree, next 20 leaves 0 and hides both extra cards,
                // and a next past the end switches to the thumbnail with a dimmed first badge.
                val episodesUnlocked = totalEpisodes - next
                if (episodesUnlocked < 0) {
                    binding.cardTwo.visibility = View.GONE
                    binding.cardThree.visibility = View.GONE
                    binding.thumbImage.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                    binding.badgeOne.alpha = 0.2f
                } else if (episodesUnlocked == 0) {
                    binding.cardTwo.visibility = View.GONE
                    binding.cardThree.visibility = View.GONE
                    binding.titleText.text = "Ep ${next}"
                } else if (episodesUnlocked == 1) {
                    binding.cardThree.visibility = View.GONE
                }
            } else if (episodesRead == totalEpisodes) {
                binding.cardTwo.visibility = View.GONE
                binding.cardThree.visibility = View.GONE
                binding.thumbImage.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                binding.badgeOne.alpha = 0.2f
            }
            // A tap opens the show page, tagging the source as the For You screen's daily_schedule
            // module with entity type comic_book.
            binding.root.setOnClickListener {
                val topSourceModel = TopSourceModel()
                topSourceModel.screenName = "For You"
                topSourceModel.moduleName = "daily_schedule"
                topSourceModel.entityType = "comic_book"
                EventBus.getDefault()
                    .post(ShowPageOpenEvent(storyModel, true, topSourceModel))
            }

            // A long press opens the show options, and returning true consumes it so the tap
            // listener does not also fire.
            binding.root.setOnLongClickListener {
                val topSourceModel = TopSourceModel()
                topSourceModel.screenName = "For You"
                topSourceModel.moduleName = "daily_schedule"
                topSourceModel.entityType = "comic_book"
                EventBus.getDefault()
                    .post(OpenShowOptionsEvent(storyModel, topSourceModel))

                true
            }
        } else {
            // One-element holder for the episode id that the show state reports.
            val episodeIds = arrayOf<String?>(null)
            var lastReadEpisode: StoryModel? = null
            // Detaches this slot's earlier subscriptions before subscribing again, because
            // bindShowSlot runs on every count emission.
            clearObserver(showStateObservers, slot)
            clearObserver(lastReadObservers, slot)
            // The show state emits an android.util.Pair whose first value is the last-read episode
            // id; its Boolean is not read here.
            val showState = RadioLyApplication.getInstance().userUseCase.get()
                .resolveShowState(storyModel.showId)
            val showStateObserver = Observer<Any?> {
                    // A new show state replaces any lookup started for the previous episode id.
                    clearObserver(lastReadObservers, slot)
                    episodeIds[0] = (it as android.util.Pair<String?, Boolean>).first
                    // A null or empty id means no episode is recorded as last read, so next stays
                    // 0.
                    if (TextUtils.isEmpty(episodeIds[0])) {
                        next = 0
                        when (slot) {
                            0 -> firstSlotSequence = episodesRead
                            1 -> secondSlotSequence = episodesRead
                            2 -> thirdSlotSequence = episodesRead
                        }
                        if (firstSlotSequence < Int.MAX_VALUE || secondSlotSequence < Int.MAX_VALUE || thirdSlotSequence < Int.MAX_VALUE) {
                            refreshSlots()
                            checkEpisodeCounts()
                        }
                        val totalEpisodes = storyModel.episodesCountOfShow
                        val buffer = 3
                        val paywallThreshold = totalEpisodes - buffer
                        val episodesToNextPaywall = paywallThreshold - episodesRead
                        // Labels here are offset by one from the other branches, so next 0 gives
                        // Ep 1, Ep 2 and Ep 3.
                        binding.titleText.text = "Ep ${next + 1}"
                        binding.subtitleText.text = "Ep ${next + 2}"
                        binding.metaText.text = "Ep ${next + 3}"
                        binding.progressBar.max = totalEpisodes
                        binding.progressBar.progress = episodesRead
                        if (episodesRead < totalEpisodes) {
                            if (episodesToNextPaywall > 0) {
                                binding.mediaFrame.visibility = View.VISIBLE
                                val progressDelta = paywallThreshold - next
                                if (progressDelta > 0) {
                                    if (progressDelta > 99) {
                                        binding.priceText.textSize = 8f
                                        binding.priceText.text = "$progressDelta"
                                    } else {
                                        binding.priceText.text = "+${progressDelta}"
                                    }
                                } else {
                                    binding.mediaFrame.visibility = View.INVISIBLE
                                }
                            }

                            val episodesUnlocked = totalEpisodes - next
                            if (episodesUnlocked < 0) {
                                binding.cardTwo.visibility = View.GONE
                                binding.cardThree.visibility = View.GONE
                                binding.thumbImage.visibility = View.VISIBLE
                                binding.titleText.visibility = View.GONE
                                binding.badgeOne.alpha = 0.2f
                            } else if (episodesUnlocked == 0) {
                                binding.cardTwo.visibility = View.GONE
                                binding.cardThree.visibility = View.GONE
                                binding.titleText.text = "Ep ${next}"
                            } else if (episodesUnlocked == 1) {
                                binding.cardThree.visibility = View.GONE
                            }
                        } else if (episodesRead == totalEpisodes) {
                            binding.cardTwo.visibility = View.GONE
                            binding.cardThree.visibility = View.GONE
                            binding.thumbImage.visibility = View.VISIBLE
                            binding.titleText.visibility = View.GONE
                            binding.badgeOne.alpha = 0.2f
                        }
                        binding.root.setOnClickListener {
                            val topSourceModel = TopSourceModel()
                            topSourceModel.screenName = "For You"
                            topSourceModel.moduleName = "daily_schedule"
                            topSourceModel.entityType = "comic_book"
                            EventBus.getDefault()
                                .post(ShowPageOpenEvent(storyModel, true, topSourceModel))
                        }

                        binding.root.setOnLongClickListener {
                            val topSourceModel = TopSourceModel()
                            topSourceModel.screenName = "For You"
                            topSourceModel.moduleName = "daily_schedule"
                            topSourceModel.entityType = "comic_book"
                            EventBus.getDefault()
                                .post(OpenShowOptionsEvent(storyModel, topSourceModel))

                            true
                        }
                        // Skips the last-read lookup, since there is no episode id to resolve.
                        return@Observer
                    }
                    // Resolves the id to the stored episode, whose naturalSequenceNumber becomes
                    // the current episode.
                    val lastRead = RadioLyApplication.getInstance().userUseCase.get()
                        .observeShow(episodeIds[0])
                    val lastReadObserver = Observer<Any?> {
                        // A null result sets next to 0, and since the labels below start at Ep
                        // next, they then read Ep 0, Ep 1 and Ep 2.
                        lastReadEpisode = it as StoryModel?
                        if (lastReadEpisode != null) {
                            next = lastReadEpisode!!.naturalSequenceNumber
                        } else {
                            next = 0
                        }
                        // Same per-slot bookkeeping as the other branches, done only once next is
                        // known.
                        when (slot) {
                            0 -> firstSlotSequence = episodesRead
                            1 -> secondSlotSequence = episodesRead
                            2 -> thirdSlotSequence = episodesRead
                        }
                        if (firstSlotSequence < Int.MAX_VALUE || secondSlotSequence < Int.MAX_VALUE || thirdSlotSequence < Int.MAX_VALUE) {
                            refreshSlots()
                            checkEpisodeCounts()
                        }
                        val totalEpisodes = storyModel.episodesCountOfShow
                        val buffer = 3
                        val paywallThreshold = totalEpisodes - buffer
                        val episodesToNextPaywall = paywallThreshold - episodesRead
                        binding.titleText.text = "Ep ${next}"
                        binding.subtitleText.text = "Ep ${next + 1}"
                        binding.metaText.text = "Ep ${next + 2}"
                        binding.progressBar.max = totalEpisodes
                        binding.progressBar.progress = episodesRead
                        if (episodesRead < totalEpisodes) {
                            if (episodesToNextPaywall > 0) {
                                binding.mediaFrame.visibility = View.VISIBLE
                                val progressDelta = paywallThreshold - next
                                if (progressDelta > 0) {
                                    if (progressDelta > 99) {
                                        binding.priceText.textSize = 8f
                                        binding.priceText.text = "$progressDelta"
                                    } else {
                                        binding.priceText.text = "+${progressDelta}"
                                    }
                                } else {
                                    binding.mediaFrame.visibility = View.INVISIBLE
                                }
                            }

                            val episodesUnlocked = totalEpisodes - next
                            if (episodesUnlocked < 0) {
                                binding.cardTwo.visibility = View.GONE
                                binding.cardThree.visibility = View.GONE
                                binding.thumbImage.visibility = View.VISIBLE
                                binding.titleText.visibility = View.GONE
                                binding.badgeOne.alpha = 0.2f
                            } else if (episodesUnlocked == 0) {
                                binding.cardTwo.visibility = View.GONE
                                binding.cardThree.visibility = View.GONE
                                binding.titleText.text = "Ep ${next}"
                            } else if (episodesUnlocked == 1) {
                                binding.cardThree.visibility = View.GONE
                            }
                        } else if (episodesRead == totalEpisodes) {
                            binding.cardTwo.visibility = View.GONE
                            binding.cardThree.visibility = View.GONE
                            binding.thumbImage.visibility = View.VISIBLE
                            binding.titleText.visibility = View.GONE
                            binding.badgeOne.alpha = 0.2f
                        }
                        binding.root.setOnClickListener {
                            val topSourceModel = TopSourceModel()
                            topSourceModel.screenName = "For You"
                            topSourceModel.moduleName = "daily_schedule"
                            topSourceModel.entityType = "comic_book"
                            EventBus.getDefault()
                                .post(ShowPageOpenEvent(storyModel, true, topSourceModel))
                        }

                        binding.root.setOnLongClickListener {
                            val topSourceModel = TopSourceModel()
                            topSourceModel.screenName = "For You"
                            topSourceModel.moduleName = "daily_schedule"
                            topSourceModel.entityType = "comic_book"
                            EventBus.getDefault()
                                .post(OpenShowOptionsEvent(storyModel, topSourceModel))

                            true
                        }
                    }
                    // Recorded so the next clearObserver for this slot, from a rebind or a new
                    // show state, can detach it.
                    lastReadObservers[slot] = Pair(lastRead, lastReadObserver)
                    lastRead.observe(context as LifecycleOwner, lastReadObserver)
                }
            // Recorded before observing so a later rebind of this slot can remove this
            // subscription.
            showStateObservers[slot] = Pair(showState, showStateObserver)
            showState.observe(context as LifecycleOwner, showStateObserver)
        }
    }

    /**
     * Shows the loaded poster in the card and tints the card with the poster's vibrant color.
     */
    class PosterPaletteTarget(
        private val binding: LottieCardBinding3,
        private val context: Context
    ) : SimpleTarget<Bitmap>() {

        /**
         * Glide calls this on the main thread once the poster bitmap is ready.
         */
        override fun onResourceReady(o: Bitmap, transition: Transition<in Bitmap>?) {
            showPoster(o, transition)
        }

        fun showPoster(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The same poster fills all three badges, including any the card hides.
            binding.badgeOne.setImageBitmap(resource)
            binding.badgeTwo.setImageBitmap(resource)
            binding.badgeThree.setImageBitmap(resource)
            // Palette computes colors off the main thread and hands the result to this listener,
            // so the card keeps its default tint until then.
            Palette.Builder(resource).generate {
                tintWithPalette(binding, context, it)
            }
        }

        companion object {
            private fun tintWithPalette(
                binding: LottieCardBinding3,
                context: Context,
                palette: Palette?
            ) {
                // A null palette leaves every tint unchanged.
                if (palette != null) {
                    // Each of the five views gets the poster's vibrant color, or colorLowerV when
                    // the palette finds no vibrant swatch.
                    binding.bottomFrame.backgroundTintList = ColorStateList.valueOf(
                        palette.getVibrantColor(
                            context.resources.getColor(R.color.colorLowerV)
                        )
                    )
                    binding.titleText.backgroundTintList = ColorStateList.valueOf(
                        palette.getVibrantColor(
                            context.resources.getColor(R.color.colorLowerV)
                        )
                    )
                    binding.subtitleText.backgroundTintList = ColorStateList.valueOf(
                        palette.getVibrantColor(
                            context.resources.getColor(R.color.colorLowerV)
                        )
                    )
                    binding.metaText.backgroundTintList = ColorStateList.valueOf(
                        palette.getVibrantColor(
                            context.resources.getColor(R.color.colorLowerV)
                        )
                    )
                    binding.mediaFrame.backgroundTintList = ColorStateList.valueOf(
                        palette.getVibrantColor(
                            context.resources.getColor(R.color.colorLowerV)
                        )
                    )
                }
            }
        }
    }

    /**
     * Only rows of 2 or 3 shows can call onAllSlotsReady. For example, with shows of 10 and 12
     * episodes and read counts 10 and 11 the row is not ready, and once slot 1 reports 12 the
     * callback runs.
     */
    private fun checkEpisodeCounts() {
        when (listOfShows.size) {
            2 -> {
                // Int.MAX_VALUE would pass the >= test on its own, so each slot is first checked
                // to have reported a count.
                if (firstSlotSequence != Int.MAX_VALUE &&
                    secondSlotSequence != Int.MAX_VALUE &&
                    (firstSlotSequence) >= (listOfShows[0].episodesCountOfShow) &&
                    (secondSlotSequence) >= (listOfShows[1].episodesCountOfShow)
                ) {
                    onAllSlotsReady()
                }
            }

            3 -> {
                if (firstSlotSequence != Int.MAX_VALUE &&
                    secondSlotSequence != Int.MAX_VALUE &&
                    thirdSlotSequence != Int.MAX_VALUE &&
                    (firstSlotSequence) >= (listOfShows[0].episodesCountOfShow) &&
                    (secondSlotSequence) >= (listOfShows[1].episodesCountOfShow) &&
                    (thirdSlotSequence) >= (listOfShows[2].episodesCountOfShow)
                ) {
                    onAllSlotsReady()
                }
            }

        }
    }

    companion object {
        val defaultMode = 1
    }
}
