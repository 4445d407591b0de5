/*
 * On first creation onCreate turns the arguments into view model setup: directly from a BookModel,
 * or through loadShow and the Ready observer when only an id came. pendingSequence carries the
 * episode to land on until its page has loaded, and both the chapters observer and
 * scrollToSequence read and clear it. Each page selection flows into showEpisode, which either
 * plays through the shared ReelPlayerManager or asks for an unlock. An ENDED state runs
 * playAdOrNext, which may put an in-stream ad over everything before startAutoPlay. The player is
 * attached to the view model in onViewCreated and detached before it is released in onDestroy.
 */
package app.playback

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.ima.AdPlaybackController
import app.share.ImageLoader
import app.util.EpisodeListSheet
import app.util.PlayerState
import app.util.ReelPlayerManager
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.ads.instream.model.InstreamAdScheduleInfo
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads_comics.events.ForceRefreshOnEpisodeUnlockedEvent
import com.prinelix.novel.app.mobile.events.OpenWalletUnlockSheetEvent
import com.prinelix.novel.app.mobile.services.ReelMediaService
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R
import instream.InstreamAdListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * The reel player: the episodes of one show in a vertical pager, the episode on screen played by a
 * ReelPlayerManager (Media3) that preloads its neighbours. Locked episodes open the wallet's unlock
 * sheet; the episode list, the library button and the end of an episode lead on from here. State
 * lives in the activity's ReelPlayerViewModel, which EpisodeListSheet shares.
 */
class ReelPlayerFragment : Fragment() {

    /**
     * Filled by appComponent.inject at the start of onCreate; reading any of the four injected
     * fields before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var genericUseCase: ProfileUseCase

    @Inject
    lateinit var userUseCase: UserUseCase

    /**
     * Taken from the activity's ViewModelProvider, so it outlives this fragment and its view.
     */
    private lateinit var viewModel: ReelPlayerViewModel
    /**
     * Created in onViewCreated only when null and released only in onDestroy, so a view rebuilt
     * from the back stack reuses the same player.
     */
    private var playerManager: ReelPlayerManager? = null
    /**
     * This and the two views below are nulled in onDestroyView, which is why every use goes
     * through a safe call.
     */
    private var pager: ViewPager2? = null
    private var titleText: TextView? = null
    private var libraryButton: Button? = null
    /**
     * Lives as long as the fragment, not its view; the pager built in onCreateView is handed this
     * same instance each time.
     */
    private val adapter = EpisodePageAdapter()
    /**
     * The opening screen's name, or empty; it goes to setupData, prefetchAdAfter and the open
     * event.
     */
    private var source = ""

    /** The in-stream ad to play after an episode, and the player of the one playing. */
    private var pendingAd: ReelPlayerViewModel.AdInsertionData? = null
    /**
     * Non-null exactly while an ad is on screen; playAdOrNext uses it to avoid starting a second
     * one.
     */
    private var adController: AdPlaybackController? = null

    /** The natural sequence number to show once its page has loaded; 0 when none is pending. */
    private var pendingSequence = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.getInstance().appComponent.inject(this)
        viewModel = ViewModelProvider(requireActivity()).get(ReelPlayerViewModel::class.java)
        val book = arguments?.getSerializable(ARG_BOOK) as? BookModel
        val bookId = book?.bookId ?: arguments?.getString(ARG_BOOK_ID)
        // getInt gives 0 for a missing key, so 0 falls through to the book's own episode, then to
        // 1. Example: no deep-link number and a book at episode 45 gives 45, and pageOf(45) = (44
        // / 20) + 1 = 3.
        pendingSequence = arguments?.getInt(ARG_SEQUENCE)?.takeIf { it > 0 }
            ?: book?.chapterModel?.naturalSequenceNumber ?: 1
        source = arguments?.getString(ARG_SOURCE).orEmpty()
        // After recreation the activity's view model already holds the show, so setup and the open
        // event run only on the first creation.
        if (savedInstanceState == null) {
            if (book != null) {
                viewModel.setupData(book, pageOf(pendingSequence), source)
                viewModel.onPlayerReady()
            } else if (bookId != null) {
                // Only an id is known here; the Ready observer below finishes setup once the show
                // has been fetched.
                viewModel.loadShow(bookId, pendingSequence, arguments?.getString(ARG_CHAPTER_ID))
            }
            fireBaseEventUseCase.recordEvent("reel_player_open", bundleOf("comic_id" to bookId, "source" to source))
        }
        // Observed with the fragment as owner, not the view, so it also runs while the view is
        // torn down.
        viewModel._viewState.observe(this) { state ->
            // The view model is the activity's, so a show opened before this one may still be posted.
            if (state is ReelPlayerViewModel.ViewState.Ready && state.event.bookId == bookId && book == null) {
                // book == null keeps this to the id-only path; a show passed in full was already
                // set up above.
                state.event.bookModel?.let {
                    viewModel.setupData(it, pageOf(pendingSequence), source)
                    viewModel.onPlayerReady()
                }
            }
        }
    }

    /**
     * Built in code: a black frame, a vertical pager filling it, and a top bar laid over it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
        val viewPager = ViewPager2(context).apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = this@ReelPlayerFragment.adapter
        }
        root.addView(viewPager, FrameLayout.LayoutParams(MATCH, MATCH))
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        bar.addView(Button(context).apply {
            text = getString(R.string.reel_player_back)
            // Going through the dispatcher lets registered back callbacks run before the fragment
            // pops.
            setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        })
        titleText = TextView(context).apply { setTextColor(Color.WHITE) }
        // Zero width with weight 1 gives the title all the width the buttons leave.
        bar.addView(titleText, LinearLayout.LayoutParams(0, WRAP, 1f))
        bar.addView(Button(context).apply {
            text = getString(R.string.u0)
            setOnClickListener { openEpisodeList() }
        })
        libraryButton = Button(context).apply {
            // Passes the in-library value last posted, treating none yet as false.
            setOnClickListener { viewModel.setLibraryState(viewModel.episodeDetailLiveData.value == true, "reel_player") }
        }
        bar.addView(libraryButton)
        root.addView(bar, FrameLayout.LayoutParams(MATCH, WRAP, Gravity.TOP))
        pager = viewPager
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A manager kept from an earlier view is reused rather than initialised again.
        val manager = playerManager ?: ReelPlayerManager(requireContext()).also {
            it.initPlayer()
            playerManager = it
        }
        viewModel.attachPlayer(manager)
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The page's holder is laid out after the selection, so the episode plays once it is.
                pager?.post { showEpisode(position) }
                // Any paging the new position triggers is left to the view model.
                viewModel.loadNextPageIfNeeded(position)
            }
        })
        viewModel.chaptersListLiveData.observe(viewLifecycleOwner) { chapters ->
            adapter.submit(chapters)
            titleText?.text = viewModel.currentShow?.bookTitle
            // A positive pendingSequence means a target is waiting; the new list may now contain
            // it.
            if (pendingSequence > 0) scrollToSequence(pendingSequence)
        }
        viewModel.playbackPositionLiveData.observe(viewLifecycleOwner) { scrollToSequence(it) }
        // Only the latest ad is kept; playAdOrNext checks that it belongs to the current episode.
        viewModel._adInsertionEvent.observe(viewLifecycleOwner) { pendingAd = it }
        viewModel.episodeDetailLiveData.observe(viewLifecycleOwner) { inLibrary ->
            libraryButton?.text = getString(if (inLibrary == true) R.string.reel_player_in_library else R.string.e)
        }
        manager.playerStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                PlayerState.ENDED -> playAdOrNext()
                // Runs on each entry into PLAYING, so the media notification is refreshed after
                // every pause and resume.
                PlayerState.PLAYING -> startMediaNotification()
                else -> {}
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so unlock events arriving while stopped are
        // not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        pager?.let { showEpisode(it.currentItem) }
        resumePlayback()
    }

    override fun onPause() {
        // Paused before super so playback stops as soon as the fragment leaves the foreground.
        playerManager?.pausePlayer()
        super.onPause()
    }

    override fun onDestroyView() {
        // Playback stops with the view, but the player itself is kept until onDestroy.
        playerManager?.stopPlayback()
        // The ad view was a child of the destroyed root, so its controller goes with it.
        adController?.release()
        adController = null
        pager = null
        titleText = null
        libraryButton = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        adController?.release()
        // Detached before release so the view model never holds a released player.
        viewModel.attachPlayer(null)
        playerManager?.release()
        playerManager = null
        // Ends the media notification service started by startMediaNotification.
        context?.let { ReelMediaService.stopService(it) }
        super.onDestroy()
    }

    /** Moves on to the next episode, as the end of an episode or a finished unlock asks. */
    fun startAutoPlay(source: String) {
        val viewPager = pager ?: return
        // The smooth scroll fires onPageSelected, which plays the next page; past the last loaded
        // page the view model's fetchData is called instead.
        if (viewPager.currentItem + 1 < adapter.itemCount) {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        } else {
            viewModel.fetchData()
        }
    }

    fun resumePlayback() {
        val position = pager?.currentItem ?: return
        // Locked or out-of-range positions stay paused.
        if (viewModel.chaptersList.getOrNull(position)?.isUnlocked == true) playerManager?.resumePlayer()
    }

    /** The wallet unlocked an episode: reload its page, which now carries its video. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEpisodeUnlocked(event: ForceRefreshOnEpisodeUnlockedEvent) {
        val position = pager?.currentItem ?: return
        val chapter = viewModel.chaptersList.getOrNull(position) ?: return
        viewModel.lockChapter(position) {}
        // Remembering the sequence lets the chapters observer scroll back to this episode once the
        // reloaded page arrives. Example: episode 23 reloads page 2.
        pendingSequence = chapter.chapter.naturalSequenceNumber
        getNChapters(pageOf(pendingSequence), viewModel)
    }

    private fun showEpisode(position: Int) {
        val info = viewModel.chaptersList.getOrNull(position) ?: return
        // Reported before any lock check, so locked episodes count as shown too.
        viewModel.onEpisodeShown(position)
        // ViewPager2's only child is its RecyclerView; the holder is null while the page is not
        // laid out, which is why callers post this call.
        val holder = (pager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position) as? EpisodePage
        val url = info.chapter.videoUrl
        // Runs even when not resumed, so a locked page stops playback and asks for an unlock
        // immediately.
        if (!info.isUnlocked || url.isNullOrEmpty()) {
            playerManager?.stopPlayback()
            requestUnlock(info)
            return
        }
        // Missing holder or not resumed: the post in onBindViewHolder or onResume tries again
        // later.
        if (!isResumed || holder == null) return
        // One entry per pager position, empty when a video is missing, so indexes line up with
        // positions for the manager's preloading.
        playerManager?.playlist = viewModel.chaptersList.map { it.chapter.videoUrl.orEmpty() }
        playerManager?.playVideo(holder.playerView, url, position, onFirstFrame = { holder.thumbnail.visibility = View.GONE })
        // The ad for the end of this episode is fetched while it plays, so playAdOrNext can find
        // it.
        viewModel.prefetchAdAfter(position, source)
    }

    /** At the end of an episode, the in-stream ad fetched for it plays first, then the next episode. */
    private fun playAdOrNext() {
        val ad = pendingAd
        val root = view as? ViewGroup
        // Falls back to the next episode when there is no ad, no view, an ad for another episode,
        // or an ad already showing.
        if (ad == null || root == null || ad.episodeId != viewModel.currentEpisode?.chapterId || adController != null) {
            startAutoPlay("episode_end")
            return
        }
        // Cleared first so the same ad plays once.
        pendingAd = null
        val controller = AdPlaybackController(requireContext(), false, AdEndListener())
        adController = controller
        // Added last to the frame, so it draws over the pager and the top bar.
        root.addView(controller.getVideoAdDisplayView(), FrameLayout.LayoutParams(MATCH, MATCH))
        controller.prepareAds(0L, listOf(ad.adItem.adModel), false, ad.episodeId)
    }

    private fun finishAd() {
        val controller = adController ?: return
        // Nulling before the rest makes a second end callback return at the guard, so the next
        // episode is started once per ad.
        adController = null
        (view as? ViewGroup)?.removeView(controller.getVideoAdDisplayView())
        controller.release()
        startAutoPlay("instream_ad_end")
    }

    /** The ad ends when it completes, when it fails to load (without an event, or with a fetch error), or when it is paused. */
    private inner class AdEndListener : InstreamAdListener {
        override fun onAdLoadFailed(ad: AdEvent?) {
            // Only a missing event or a fetch error ends the ad; other load failures leave it in
            // place. Posting through the view drops the call once the view is gone.
            if (ad == null || ad.type == AdEvent.AdEventType.AD_BREAK_FETCH_ERROR) view?.post { finishAd() }
        }

        override fun onAdStarted(adTimingInfo: Ad?) {}

        override fun onAdCompleted() {
            view?.post { finishAd() }
        }

        override fun onAdPaused(ad: AdEvent?) {
            view?.post { finishAd() }
        }

        override fun onAdScheduled(ad: AdEvent, scheduleInfo: InstreamAdScheduleInfo?) {}
    }

    private fun requestUnlock(info: ChapterInfo) {
        (activity as? FeedActivity)?.updateCurrentChapter(viewModel.currentShow, info.chapter)
        // The natural sequence number less one is passed, so episode 5 goes as 4. The wallet sheet
        // opens only when the callback reports the episode still locked.
        viewModel.validateChapterForUnlock(info.index.toInt() - 1, requireActivity(), null) { locked ->
            if (locked) EventBus.getDefault().post(OpenWalletUnlockSheetEvent(true))
        }
    }

    private fun scrollToSequence(sequence: Int) {
        // Searched by sequence number, not position, since the loaded pages need not start at
        // episode 1.
        val position = viewModel.chaptersList.indexOfFirst { it.chapter.naturalSequenceNumber == sequence }
        if (position < 0) {
            // Not loaded yet: its page is requested and the target kept, so the chapters observer
            // retries when the list changes.
            getNChapters(pageOf(sequence), viewModel)
            pendingSequence = sequence
            return
        }
        pendingSequence = 0
        val viewPager = pager ?: return
        // Setting the current item again fires no page change, so an episode already selected is
        // shown directly.
        if (viewPager.currentItem != position) viewPager.setCurrentItem(position, false) else showEpisode(position)
    }

    private fun openEpisodeList() {
        // The sheet goes into the container holding this view; with no parent nothing opens.
        val container = (view?.parent as? View)?.id ?: return
        playerManager?.pausePlayer()
        EpisodeListSheet.show(parentFragmentManager, container)
    }

    private fun startMediaNotification() {
        val chapter = viewModel.currentEpisode ?: return
        val manager = playerManager ?: return
        // The duration is clamped at zero before dividing, so a negative value reports 0 seconds.
        ReelMediaService.startService(
            requireContext(), chapter.chapterTitle, viewModel.currentShow?.bookTitle,
            manager.getDuration().coerceAtLeast(0) / 1000, 0L, viewModel.currentShow?.imageUrl
        )
    }

    /**
     * Stacked in order: player, thumbnail over it, then the title or lock message on top.
     */
    private class EpisodePage(val root: FrameLayout) : RecyclerView.ViewHolder(root) {
        /**
         * Without controls the page shows only the video and the overlays above it.
         */
        val playerView = PlayerView(root.context).apply { useController = false }
        val thumbnail = ImageView(root.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val lockText = TextView(root.context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }

        init {
            root.layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
            root.addView(playerView, FrameLayout.LayoutParams(MATCH, MATCH))
            root.addView(thumbnail, FrameLayout.LayoutParams(MATCH, MATCH))
            root.addView(lockText, FrameLayout.LayoutParams(MATCH, WRAP, Gravity.CENTER))
        }

        fun bind(info: ChapterInfo) {
            // Holders are recycled and playback hides the thumbnail, so each bind shows it again.
            thumbnail.visibility = View.VISIBLE
            // The reel thumbnail is preferred, with the episode image when it is null.
            ImageLoader.loadImage(thumbnail, info.chapter.reelThumbnail ?: info.chapter.imageUrl)
            lockText.text = if (info.isUnlocked) info.chapter.chapterTitle else info.chapter.lockMessage
        }
    }

    private inner class EpisodePageAdapter : RecyclerView.Adapter<EpisodePage>() {
        private var chapters: List<ChapterInfo> = emptyList()

        fun submit(list: List<ChapterInfo>) {
            // Copied so later changes to the view model's list cannot alter items without a
            // notify.
            chapters = list.toList()
            notifyDataSetChanged()
        }

        override fun getItemCount() = chapters.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EpisodePage(FrameLayout(parent.context))

        override fun onBindViewHolder(holder: EpisodePage, position: Int) {
            holder.bind(chapters[position])
            // The current page may bind after its selection; posting waits for layout, and the
            // resumed check keeps a paused fragment silent.
            if (position == pager?.currentItem) holder.root.post { if (isResumed) showEpisode(position) }
        }
    }

    companion object {
        const val TAG = "ReelPlayerFragment"
        private const val ARG_BOOK = "book"
        private const val ARG_BOOK_ID = "book_id"
        private const val ARG_CHAPTER_ID = "chapter_id"
        private const val ARG_SEQUENCE = "sequence"
        private const val ARG_SOURCE = "source"
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

        /** Episodes come in pages of 20. */
        private fun pageOf(sequence: Int) = (sequence.coerceAtLeast(1) - 1) / 20 + 1

        @JvmStatic
        fun newInstance(event: ComicDirectPlayEvent): ReelPlayerFragment = ReelPlayerFragment().apply {
            // A deep link without a number stores 0, which onCreate treats as none.
            arguments = bundleOf(
                ARG_BOOK to event.comicModel,
                ARG_BOOK_ID to (event.comicModel?.bookId ?: event.deepLinkDataModel?.bookId),
                ARG_CHAPTER_ID to event.deepLinkDataModel?.chapterId,
                ARG_SEQUENCE to (event.deepLinkDataModel?.seqNo ?: 0),
                ARG_SOURCE to event.topSourceModel?.screenName
            )
        }

        /** Opens the player in the container, over what it shows, on the back stack. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, containerId: Int, event: ComicDirectPlayEvent) {
            // The tag lets findInstance locate this player later and names its back stack entry.
            fragmentManager.beginTransaction()
                .replace(containerId, newInstance(event), TAG)
                .addToBackStack(TAG)
                .commit()
        }

        /**
         * Null when no fragment has the tag or it is of another type.
         */
        @JvmStatic
        fun findInstance(fragmentManager: FragmentManager): ReelPlayerFragment? =
            fragmentManager.findFragmentByTag(TAG) as? ReelPlayerFragment
    }
}
