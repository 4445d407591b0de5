/*
 * Shows a show's episode list as a fragment stacked over the player, sharing the activity-scoped
 * ReelPlayerViewModel with it. show() replaces a container with the sheet and pushes a back-stack
 * entry, and dismiss() pops that entry. The view model's currently-playing LiveData feeds the
 * PlaylistAdapter through handleSelection, and scrolling asks the view model for more pages. A row
 * tap logs an analytics event and observes the episode's action, which plays the episode, selects
 * a locked one or shows a toast, then closes the sheet. On creation it posts an event that hides
 * the bottom navigation, and when destroyed it asks FeedActivity to apply window insets again.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.share.setTopMargin
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseMessageFragment
import com.prinelix.novel.app.mobile.adapters.BookListAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItemAction
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.ScrollableListBinding2
import app.playback.ReelPlayerViewModel
import app.player.cta.CurrentlyPlayingDataHolder
import app.player.cta.PlaylistAdapter
import app.tooltip.RoundedBackgroundSpan
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Because isViewModelActivityScoped is true, the player screen and this sheet work on the same
 * view model instance, so setPlaybackPosition and selectEpisode act on the live player.
 */
@OptIn(UnstableApi::class)
class EpisodeListSheet : BaseMessageFragment<ScrollableListBinding2, ReelPlayerViewModel>(),
    BookListAdapter.BookAdapterListener {

    /**
     * Created in loadData, so handleSelection's safe call drops any data that arrives before the
     * list is set up.
     */
    private var adapter: PlaylistAdapter? = null

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    private var position: Int = -1

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, containerId: Int) {
            // The tag given to replace is the one isShowing looks up. addToBackStack is what lets
            // dismiss remove the sheet with a pop. The four animators are used for enter, exit,
            // pop-enter and pop-exit, in that order.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.d,
                    R.animator.g,
                    R.animator.c,
                    R.animator.f
                )
                .replace(
                    containerId,
                    EpisodeListSheet(),
                    "EpisodeListSheet"
                )
                .addToBackStack(null)
                .commit()
        }

        fun isShowing(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag("EpisodeListSheet") != null
        }
    }

    private fun dismiss() {
        try {
            // This pops whatever back-stack entry is on top. The IllegalStateException thrown once
            // the activity has saved its state is caught, so a late dismiss does nothing. A
            // detached fragment has no activity, so the call is skipped.
            activity?.supportFragmentManager?.popBackStackImmediate()
        } catch (e: IllegalStateException) {
            // swallow
        }
    }

    // Pages the episode list in the scroll direction
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only a LinearLayoutManager can report visible positions here; any other layout
            // manager makes paging a no-op.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                ?: return

            // A downward scroll passes the last visible row to loadNextPageIfNeeded. An upward
            // scroll passes the first visible row to prefetchNextPage, with an empty callback.
            // When dy is 0, as on a layout pass, neither call is made.
            if (dy > 0) {
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                viewModel.loadNextPageIfNeeded(lastVisible)
            } else if (dy < 0) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                viewModel.prefetchNextPage(firstVisible) { }
            }
        }
    }

    private fun attachScrollListener() {
        viewBinding.listView.addOnScrollListener(scrollListener)
    }

    /**
     * Example: with a prefix of 8 characters, 0..8 gets 18dp bold. The space sits at 8 with no
     * span, and a suffix of "  40  " runs from 9 to 15 with 12dp bold text, the color and the
     * rounded background. The true flag makes AbsoluteSizeSpan read sizes as dp.
     */
    private fun buildStyledTitle(context: Context, prefix: String, suffix: String): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(prefix)
            val prefixEnd = prefix.length
            setSpan(AbsoluteSizeSpan(18, true), 0, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            append(" ")
            val suffixStart = length
            append(suffix)
            val suffixEnd = length

            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.k0
                    )
                ),
                suffixStart,
                suffixEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(AbsoluteSizeSpan(12, true), suffixStart, suffixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), suffixStart, suffixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                RoundedBackgroundSpan(
                    "#404144",
                    "#FFFFFF",
                    6f
                ),
                suffixStart,
                suffixEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override val isViewModelActivityScoped = true

    override val viewModelClass: Class<ReelPlayerViewModel> = ReelPlayerViewModel::class.java

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection must run here so the lateinit fireBaseEventUseCase is set before any row click
        // reads it.
        RadioLyApplication.getAppContext().appComponent.inject(this)
    }

    override fun createBinding() = ScrollableListBinding2.inflate(layoutInflater)

    override fun onAfterViewCreated() {
        super.onAfterViewCreated()
        // Bound to the view lifecycle, so updates stop once the sheet's view is destroyed.
        viewModel.observeCurrentlyPlaying().observe(viewLifecycleOwner, ::handleSelection)
    }

    override fun onPostCreate() {
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
    }

    /**
     * Also sent as screen_name with the episode click event.
     */
    override val messageKey = "reel_episode_list"

    override fun loadData() {
        super.loadData()
        viewBinding.backgroundImage.setTopMargin(resources.getDimension(R.dimen.g).toInt())

        // getSelectedIndex is passed as a function, so the adapter reads the current playback
        // index each time it asks rather than a value fixed at creation.
        adapter = PlaylistAdapter(
            ::handleMediaItemClick,
            ::getSelectedIndex,
        )

        (viewBinding.listView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // With no item animator, submitted changes redraw rows without add, remove or change
        // animations.
        viewBinding.listView.itemAnimator = null
        viewBinding.listView.adapter = adapter
        val headerText = viewBinding.headerText
        val context = requireContext()
        val prefix = requireContext().getString(R.string.u0)
        // For a chapterCount of 40 this gives "  40  "; the spaces fall inside the rounded
        // background span.
        val suffix = "  ${viewModel.currentShow?.chapterCount}  "
        headerText.text = buildStyledTitle(context, prefix, suffix)
        // Tapping the background image closes the sheet.
        viewBinding.backgroundImage.setOnClickListener { dismiss() }

        attachScrollListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? FeedActivity)?.applyWindowInsets()
    }

    private fun handleSelection(data: CurrentlyPlayingDataHolder?) {
        data ?: return
        adapter?.submitData(data)
    }

    private fun handleMediaItemClick(item: CurrentlyPlayingListItem.MediaItem) {
        // The ids come from viewModel.currentEpisode, not from the tapped item.
        fireBaseEventUseCase.trackEventWithExtras(
            "episode",
            "screen_name" to messageKey,
            "comic_id" to viewModel.currentEpisode?.bookId,
            "episode_id" to viewModel.currentEpisode?.chapterId
        )
        // The observer is bound to this fragment's view, so it is removed once the sheet's view
        // is destroyed.
        viewModel
            .observeEpisodeAsLiveData(item)
            .observe(viewLifecycleOwner) { action -> handleAction(action) }
    }

    private fun handleAction(action: CurrentlyPlayingListItemAction) {
        // In every branch, including a locked episode with no info and no toast, the sheet is
        // dismissed afterwards.
        when (action) {
            is CurrentlyPlayingListItemAction.PlayEpisode -> playEpisode(action.media)
            is CurrentlyPlayingListItemAction.LockedEpisode -> {
                if (action.info != null) {
                    viewModel.selectEpisode(action.info)
                } else if (action.showToast) {
                    CommonLib.showToast(context?.getString(R.string.T1))
                }
            }
        }
        dismiss()
    }

    private fun playEpisode(model: ChapterModel) {
        // The chapter's naturalSequenceNumber is what the view model receives as the playback
        // position.
        viewModel.setPlaybackPosition(model.naturalSequenceNumber)
    }

    private fun getSelectedIndex(): Int {
        // -1 when nothing is playing, which matches no row.
        return viewModel.getCurrentPlaybackItem()?.index?.toInt() ?: -1
    }
}
