/*
 * Shows recommended episodes in a swipeable pager and binds the header, genre, title, play count
 * and call-to-action for the selected page from the view model's recommendation map. The CTA,
 * cover play and dismiss buttons report a click event, pop this sheet with onBackPressed and post
 * an EventBus event that opens either the reel player or the book reader. Data comes from the view
 * model's recommendations LiveData, goes through updateViewItems into the pager, and resetAndBind
 * binds page 0. After that, each page selection goes through onItemSelected to bindRecommendation.
 * currentIndex, countDownTimer and countdownSeconds are shared by the page listener, the countdown
 * methods and the playback callbacks of AdCallbacksHandler.
 */
package app.carousel

import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.UnstableApi
import androidx.viewpager2.widget.ViewPager2
import app.share.formatViewCount
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.isNull
import app.share.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.byteplus.vod.talterio.remote.model.drama.DramaFeed
import com.byteplus.vod.scenekit.data.model.ImageItem
import com.byteplus.vod.scenekit.data.model.VideoItem
import com.byteplus.vod.scenekit.data.model.ViewItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseMessageFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.mobile.events.OpenReelPlayer
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.PlayerRecommendationModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.config.LayoutDefaults
import app.databinding.ViewPagerLayoutBindingBase
import javax.inject.Inject
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import org.greenrobot.eventbus.EventBus
import app.playback.AdCallbacksHandler
import app.playback.ReelPlayerViewModel
import app.dialogs.UiUtils

/**
 * A fragment presented as a sheet in a container. It reads a view model of type
 * ReelPlayerViewModel and receives playback callbacks such as progress, loading and release
 * through AdCallbacksHandler.
 */
@UnstableApi
class RecommendationBottomSheet : BaseMessageFragment<ViewPagerLayoutBindingBase, ReelPlayerViewModel>(), AdCallbacksHandler {

    override fun isViewModelActivityScoped() = true

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    companion object {
        fun newInstance(): RecommendationBottomSheet {
            return RecommendationBottomSheet()
        }

        /**
         * Replaces the container's content with a new sheet and adds the transaction to the back
         * stack under the same tag, so the handlers' activity?.onBackPressed() calls pop the
         * sheet. The transaction is committed asynchronously, so the returned instance may not be
         * attached yet.
         */
        fun showSheet(
            fragmentManager: FragmentManager,
            containerId: Int
        ): RecommendationBottomSheet {
            val sheet = newInstance()
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.sheet_enter, R.animator.sheet_exit,
                    R.animator.sheet_pop_enter, R.animator.sheet_pop_exit
                )
                .replace(containerId, sheet, "RecommendationBottomSheet")
                .addToBackStack("RecommendationBottomSheet")
                .commit()
            return sheet
        }
    }

    private var dismissCallback: (() -> Unit)? = null
    private var onPageChanged: ((ViewItem, Int) -> Unit)? = null

    private var pager: CarouselPager? = null
    private var tracker: CarouselViewHolderFactory? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Index of the last page handled by onItemSelected; selecting the same index again is ignored.
     */
    private var currentIndex = 0
    /**
     * Duration of the most recent startCountdown call, reused when a page change restarts the
     * timer.
     */
    private var countdownSeconds = 5
    var onPlayFinished: ((ViewItem, Int) -> Unit)? = null

    private var viewItems: List<ViewItem> = emptyList()

    /**
     * Stores the list, hands it to the pager and binds page 0's header. An empty list leaves
     * whatever text was bound before.
     */
    fun updateViewItems(viewItems: List<ViewItem>) {
        this.viewItems = viewItems
        pager?.setItems(viewItems)
        if (viewItems.isNotEmpty()) resetAndBind()
    }

    /**
     * Does nothing if the pager is not built yet or the episode lookup gives an index outside the
     * pager's items.
     */
    private fun seekToEpisode(episodeNumber: Int) {
        val items = pager?.getItems() ?: return
        val index = DramaFeed.findPositionByEpisodeNumber(items, episodeNumber)
        if (index in items.indices) playEpisodeAt(index)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection runs before loadData, so both injected fields are set by the time setupPager
        // passes them to the view holder factory.
        RadioLyApplication.getInstance().getAppComponent().inject(this)
    }

    override fun onAfterViewCreated() {
        super.onAfterViewCreated()
        // Only the first series in each emission is used, and it seeks only when its episode
        // number is 1 or more, so 0 or a negative value keeps page 0.
        viewModel.observeRecommendations().observe(viewLifecycleOwner) { items ->
            if (items.isNullOrEmpty()) return@observe
            val seriesData = items.getOrNull(0) ?: return@observe
            updateViewItems(seriesData.episodeVideoItems)
            if (seriesData.episodeNumber >= 1) seekToEpisode(seriesData.episodeNumber)
        }
    }

    override fun getMessageKey() = "recommendation_bottom_sheet"
    override fun getViewModelClass(): Class<out ReelPlayerViewModel> = ReelPlayerViewModel::class.java

    override fun onPostCreate() {
        // Hides the bottom navigation while the sheet is shown; onFragmentDestroyed shows it
        // again.
        EventBus.getDefault().post(ContentLoadEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
    }

    override fun loadData() {
        super.loadData()
        // The views are wired first. Their click handlers read pager through null-safe calls, so
        // they tolerate running before the pager exists.
        setupViews()
        setupPager()
    }

    // ── Pager setup ──

    private fun setupPager() {
        tracker = CarouselViewHolderFactory(
            this,
            viewModel,
            pager,
            firebaseRemoteConfig,
            fireBaseEventUseCase,
            this
        )

        val binding = binding

        pager = CarouselPager(binding.viewPager).apply {
            setViewHolderFactory(tracker!!)
            bindLifecycle(viewLifecycleOwner.lifecycle)
        }

        // The listener requires each selected item's DramaFeed to carry a ChapterModel under the
        // "source" key, because the !! below throws otherwise.
        pager!!.addPageChangeListener(object : PageChangeListener {
            override fun onPageSelected(viewPager: ViewPager2, position: Int) {
                val viewItem = pager?.getItem(position) ?: return
                val feed = DramaFeed.of(viewItem) ?: return

                val firstItem = viewModel.firstPlaylistItem ?: return
                firstItem.selectEpisode(
                    viewItem,
                    feed.episodeNumber
                )

                val chapterModel = feed.getExtra("source", ChapterModel::class.java)
                onItemSelected(
                    position, firstItem.currentItem,
                    chapterModel!!
                )
                // Runs after onItemSelected, so any timer that is still set, including one just
                // restarted there, is cancelled and the CTA label is reset.
                if (countDownTimer != null) cancelCountdown()
            }
        })
    }

    // ── View setup ──

    private fun setupViews() {
        val kf = binding
        val context = kf.root.context
        // Offset the header title from the top
        val statusBarTopMargin = LayoutDefaults.iconSize + context.resources.getDimension(R.dimen.header_title_margin).toInt()
        kf.tvHeaderTitle.layoutParams = (kf.tvHeaderTitle.layoutParams as ConstraintLayout.LayoutParams)
            .also { it.topMargin = statusBarTopMargin }
        val model = viewModel.pendingShow
        // The blurred cover is only loaded when the view model has a pending show.
        if (isBindingInitialized() && model != null) {
            // Blurred cover
            Glide.with(kf.ivBlurredCover)
                .asDrawable()
                .load(model.imageUrl)
                .apply(
                    RequestOptions
                        .bitmapTransform(
                            MultiTransformation(
                                BlurTransformation(40),
                                ColorFilterTransformation(UiUtils.parseColorOrBlack("#101115CC"))
                            )
                        )
                )
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        kf.ivBlurredCover.setImageDrawable(resource)
                        // On Android 12 and later, a 40-pixel RenderEffect blur is added on top of
                        // the bitmap blur Glide already applied.
                        applyBlurEffect()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        // Play on cover
        kf.btnPlayCover.setOnClickListener { openReelPlayer(kf.btnPlayCover.tag.toString()) }

        // CTA action
        kf.ctaContainer.setOnClickListener {
            // The countdown is cancelled first so the CTA label goes back to its static text.
            // Then, if any lookup in the chain is missing, the handler returns without reporting
            // or navigating.
            cancelCountdown()
            val viewItem = pager?.getCurrentItem() ?: return@setOnClickListener
            val feed = DramaFeed.of(viewItem)
                ?: return@setOnClickListener

            val currentEpisode = feed.getExtra(
                "source",
                ChapterModel::class.java
            )
                ?: return@setOnClickListener
            val series = viewModel.playerRecommendationsById[currentEpisode.bookId]
                ?.comicDetail ?: return@setOnClickListener
            reportClickEvent(
                kf.tvCta.text.toString(),
                currentEpisode,
                series
            )

            reportEpisodeEvent(currentEpisode)

            // For video, the sheet is popped before OpenReelPlayer is posted. For an image item,
            // OpenBookEvent is posted first and then the sheet is popped.
            when (viewItem) {
                is VideoItem -> {
                    viewModel.selectShow(series)
                    activity?.onBackPressed()
                    EventBus.getDefault().post(OpenReelPlayer(getMessageKey()))
                }
                is ImageItem -> {
                    // A series with no chapter list is given a one-element list holding its own
                    // chapterModel, if it has one, before it is handed to the reader.
                    if (series.isNotNull() && (series.chapters.isNull() || series.chapters?.isEmpty() == true)) {
                        series.chapterModel?.let { chapterModel ->
                            series.chapters =
                                arrayListOf(chapterModel)
                        }
                    }
                    EventBus.getDefault().post(
                        OpenBookEvent(
                            series.bookId.toString(),
                            currentEpisode.naturalSequenceNumber,
                            currentEpisode.chapterId,
                            series,
                            from = getMessageKey(),
                            isContinueReadingClick = true,
                            chapterType = currentEpisode.type,
                            preferenceType = currentEpisode.preferenceType,
                            stopAudio = true
                        )
                    )
                    activity?.onBackPressed()
                }
            }
        }

        kf.btnDismiss.setOnClickListener {
            // The click is logged only when a pending show exists, but the sheet closes in both
            // cases.
            val playerRecommendationModel = viewModel.pendingShow
            if (playerRecommendationModel == null) {
                closeSheet()
                return@setOnClickListener
            }

            reportClickEvent(
                kf.btnDismiss.tag.toString(),
                playerRecommendationModel.chapterModel,
                playerRecommendationModel
            )

            closeSheet()
        }
    }

    // ── Carousel logic ──

    private fun onItemSelected(index: Int, viewItem: ViewItem?, chapterModel: ChapterModel) {
        // Repeated selection of the current index is ignored, so setting currentIndex to 0 in
        // resetAndBind means a later selection of page 0 does not rebind.
        if (index == currentIndex) return
        currentIndex = index
        viewModel.setRecommendedEpisode(chapterModel)
        bindRecommendation(viewItem, viewModel.playerRecommendationsById[chapterModel.bookId])
        onPageChanged?.invoke(viewItem ?: return, index)
        // If a countdown is running, this starts a fresh one using the last stored duration.
        if (countDownTimer != null) startCountdown(countdownSeconds)
    }

    /**
     * If the fragment is resumed, this jumps to the page without animation and plays at once.
     * Otherwise a one-shot observer waits for ON_RESUME, removes itself, then does the same.
     */
    private fun playEpisodeAt(index: Int) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pager?.setCurrentItem(index, false)
            play()
            return
        }
        lifecycle.addObserver(object : androidx.lifecycle.LifecycleEventObserver {
            override fun onStateChanged(
                source: androidx.lifecycle.LifecycleOwner,
                event: androidx.lifecycle.Lifecycle.Event
            ) {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    lifecycle.removeObserver(this)
                    pager?.setCurrentItem(index, false)
                    play()
                }
            }
        })
    }

    /**
     * The cover button's tag text is used as the page name of the click event.
     */
    private fun openReelPlayer(episodeId: String) {
        cancelCountdown()
        val series = viewModel.pendingShow ?: return

        reportClickEvent(
            episodeId,
            series.chapterModel,
            series
        )
        viewModel.selectShow(series)
        activity?.onBackPressed()
        EventBus.getDefault().post(OpenReelPlayer(getMessageKey()))
    }

    private fun closeSheet() {
        dismissCallback?.invoke()
        activity?.onBackPressed()
    }

    override fun onProgress(progressInSeconds: Int) {
        // The first progress callback starts the countdown with its seconds value as the length.
        // Later callbacks are ignored while a timer is stored, and after onFinish the timer stays
        // stored until cancelCountdown clears it.
        if (countDownTimer == null) startCountdown(progressInSeconds)
    }

    /**
     * Uses the same item, feed, chapter and series lookup as the CTA. It opens the reel player
     * with selectShow(series, true), and the click is logged under "reel_player".
     */
    override fun onLoading() {
        val viewItem = pager?.getCurrentItem() ?: return
        val feed = DramaFeed.of(viewItem) ?: return
        val currentItem = feed
            .getExtra("source", ChapterModel::class.java) ?: return
        val series = viewModel.playerRecommendationsById[currentItem.bookId]?.comicDetail
            ?: return

        reportClickEvent(
            "reel_player",
            currentItem,
            series
        )

        viewModel.selectShow(series, true)
        activity?.onBackPressed()
        EventBus.getDefault().post(OpenReelPlayer(getMessageKey()))
    }

    override fun onChapterChanged(chapter: ChapterModel?) {
        // The book id may be null when no chapter is given, and it is passed on as is.
        viewModel.loadShowChapters(chapter?.bookId)
    }

    private fun applyBlurEffect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.ivBlurredCover.setRenderEffect(
                RenderEffect.createBlurEffect(40f, 40f, Shader.TileMode.CLAMP)
            )
        }
    }

    // ── Reel info binding ──

    private fun bindRecommendation(viewItem: ViewItem?, playerRecommendationModel: PlayerRecommendationModel?) {
        val kf = binding

        // With no recommendation for the book, all labels keep their previous values.
        val detail = playerRecommendationModel ?: return
        val episode = detail.comicDetail
        val heading = detail.heading
        kf.tvHeaderTitle.text = heading?.title?.toString() ?: ""
        kf.tvHeaderTitle.setTextColor(UiUtils.parseColorOrBlack(heading?.color))
        kf.tvSubHeader.text = detail.subHeading?.title?.toString() ?: ""
        kf.tvSubHeader.setTextColor(UiUtils.parseColorOrBlack(detail.subHeading?.color))
        // The separator and genre are shown together, or both set to GONE, depending on the
        // category name check.
        if (episode?.categoryName.isNotEmpty()) {
            kf.tvSeparator.setVisible()
            kf.tvGenre.setVisible()
            kf.tvGenre.text = episode?.categoryName.toString()
        } else {
            kf.tvSeparator.visibility = View.GONE
            kf.tvGenre.visibility = View.GONE
        }

        kf.tvTitle.text = episode?.bookTitle ?: ""

        // Play count, type icon and CTA label per item type
        when (viewItem) {
            is VideoItem -> {
                kf.tvPlayCount.text =
                    formatViewCount(viewItem.playCount)
                kf.ivContentType.setImageResource(R.drawable.ic_video_item)
                kf.tvCta.text = getString(R.string.cta_watch)
            }
            is ImageItem -> {
                kf.tvPlayCount.text = formatViewCount(viewItem.playCount)
                kf.ivContentType.setImageResource(R.drawable.ic_image_item)
                kf.tvCta.text = getString(R.string.cta_read)
            }
        }

    }

    private fun reportClickEvent(
        pageName: String,
        model: ChapterModel?,
        playerRecommendationModel: BookModel?,
    ) {
        // Logs nothing unless the page name is non-empty and both models are present.
        if (pageName.isNotEmpty() && model != null && playerRecommendationModel != null) {
            fireBaseEventUseCase.logClickEvent(
                pageName,
                "comic_id" to playerRecommendationModel.bookId,
                "episode_id" to model.chapterId,
                "screen_name" to getMessageKey()
            )
        }
    }

    fun reportEpisodeEvent(
        model: ChapterModel?
    ) {
        if (model == null) return
        val payload = viewModel.getBaseEventPayload() ?: return
        // A missing or empty event map is replaced with one holding only comic_id. Otherwise
        // comic_id is added to the existing map, overwriting any earlier value.
        if (payload.eventValues.isNullOrEmpty()) payload.eventValues =
            hashMapOf("comic_id" to model.bookId.toString())
        else {
            payload.eventValues?.put("comic_id", model.bookId.toString())
        }
        fireBaseEventUseCase.logGenericEvents(listOf(payload))
    }

    // ── Countdown timer ──

    fun startCountdown(seconds: Int) {
        // The duration is stored before cancelling, because cancelCountdown clears the timer and
        // resets the CTA label. The new timer ticks once per second.
        countdownSeconds = seconds
        cancelCountdown()
        countDownTimer = object : CountDownTimer((seconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 turns the remaining milliseconds into a 1-based count: with 5 seconds
                // the first tick at about 4999 ms shows 5, and a tick at about 999 ms shows 1.
                val secondsLeft = (millisUntilFinished / 1000).toInt() + 1
                val kf = binding
                kf.tvCta.text = getString(R.string.cta_countdown, secondsLeft)
            }

            override fun onFinish() {
                // Reports the current item and the stored currentIndex, not the pager's live
                // position.
                val viewItem = pager?.getCurrentItem() ?: return
                onPlayFinished?.invoke(viewItem, currentIndex)
            }
        }.start()
    }

    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        val viewItem = pager?.getCurrentItem()
        // Any current item that is not an ImageItem, including none, gets the watch label.
        if (viewItem is ImageItem) binding.tvCta.text = getString(R.string.cta_read)
        else binding.tvCta.text = getString(R.string.cta_watch)
    }

    /**
     * Binds page 0 directly instead of waiting for a page selection callback.
     */
    private fun resetAndBind() {
        currentIndex = 0
        val viewItem = pager?.getItem(0)
        val feed = DramaFeed.of(viewItem) ?: return
        val currentItem = feed.getExtra("source", ChapterModel::class.java)
        val series = viewModel.playerRecommendationsById[currentItem.bookId]
        bindRecommendation(viewItem, series)
    }

    override fun onFragmentDestroyed() {
        super.onFragmentDestroyed()
        viewModel.clearCaches()
        // The bottom navigation is shown again only when the host activity is not in its reader
        // fragment; window insets are reapplied for any FeedActivity host.
        val activity = activity
        if (activity is FeedActivity && !activity.isInReaderFragment()) {
            EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        }
        if (activity != null && activity is FeedActivity) {
            activity.applyWindowInsets()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().post(ContentLoadEvent())
        // Cancelling here means no tick or finish callback runs after the view is destroyed. Those
        // callbacks read binding and the pager.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun createBinding() = ViewPagerLayoutBindingBase.inflate(layoutInflater)
    override fun pause() {
        pager?.pause()
    }

    override fun play() {
        pager?.play()
    }

    override fun onRelease() {
        // Advances to the next page with animation when there is one. On the last page, for
        // example position 2 of 3 items, 3 is not less than 3, so nothing happens. With no pager,
        // 0 < 0 fails too.
        val nextIndex = pager?.getCurrentPosition()?.plus(1) ?: 0
        if (nextIndex < (pager?.getItemCount() ?: 0)) {
            pager?.setCurrentItem(nextIndex, true)
            return
        }
    }
}
