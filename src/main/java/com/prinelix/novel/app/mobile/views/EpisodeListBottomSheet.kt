/*
 * Shows a book's chapter list in an expanded, non-draggable bottom sheet, plus a second pager tab
 * when the pager adapter provides one. onPostCreate reads the arguments written by show into
 * fields and builds the chapter adapter from them. onPrepareView then hands those fields to the
 * pager adapter, so the click listener and comic-tab flag must be set before the view is prepared
 * to reach it. Read status is observed from AppViewModel's completion map and pushed into the
 * chapter adapter on each emission. Chapter clicks close the sheet and are forwarded to the
 * current listener. A ContentLoadEvent is posted on the default EventBus when the view is
 * destroyed.
 */
package com.prinelix.novel.app.mobile.views

import androidx.lifecycle.ViewModel
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.adapters.ChapterListAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.playlist.PlaylistResponse
import app.databinding.TabsBinding
import org.greenrobot.eventbus.EventBus
import app.share.ifBlankThen
import app.viewmodel.AppViewModel

class EpisodeListBottomSheet : BaseBottomSheetFragment<TabsBinding, ViewModel>() {

    private var playlist: PlaylistResponse? = null
    private var chapterAdapter: ChapterListAdapter? = null
    private var book: BookModel? = null
    private var clickListener: EpisodeClickListener? = null
    private var prevUrl: String? = null
    private var nextUrl: String? = null
    private var pagerAdapter: EpisodeListBottomSheetPagerAdapter? = null
    lateinit var genericViewModel: AppViewModel
    private var toComicPlaylist: Boolean = false
    private var comicTabEnabled: Boolean? = false
    /**
     * Stays -1 only until arguments are read; Bundle.getInt returns 0, not -1, when the key is
     * absent.
     */
    private var lastSequenceNo: Int = -1

    override fun createBinding() = TabsBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<ViewModel>? = null // assigned manually below

    override val isDraggable: Boolean = false
    override val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // Calling create on the factory directly builds a new AppViewModel on every onPostCreate
        // instead of fetching one kept in a ViewModelStore, so it is not retained across
        // recreation.
        genericViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
            RadioLyApplication.instance
        ).create(AppViewModel::class.java)

        arguments?.let {
            // Casting a missing value to the non-null BookModel throws, so the book argument is
            // required.
            book = it.getSerializable("book_model") as BookModel
            // A null argument stays null because of the safe call; ifBlankThen receives the book's
            // own URL as its fallback.
            prevUrl = it.getString("prev_url")?.ifBlankThen { prevUrlOf() }
            nextUrl = it.getString("next_url")?.ifBlankThen { nextUrlOf() }
            lastSequenceNo = it.getInt("last_sequence_no")
            toComicPlaylist = it.getBoolean("to_comic_playlist")
            // API 33 and above use the typed getSerializable; older levels use the untyped call
            // and a cast. Both give null when no playlist was passed.
            playlist = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("playlist", PlaylistResponse::class.java)
            } else {
                it.getSerializable("playlist") as PlaylistResponse?
            }
        }

        // With no book the lookup runs with an empty id. The observer is bound to the fragment's
        // lifecycle, not the view's.
        genericViewModel.fetchCompletionMap(book?.bookId ?: "")?.observe(this) { map ->
            @Suppress("UNCHECKED_CAST")
            applyPlaylistUpdate(map as Map<String, Boolean>?)
        }

        // This cast throws if the book or its chapter list is null, or if the list is not an
        // ArrayList.
        chapterAdapter = ChapterListAdapter(
            book?.chapters as ArrayList<ChapterModel>,
            book,
            object : ChapterListAdapter.ChapterClickListener {
                override fun onChapterSelected(
                    position: Int,
                    sequenceNo: Int,
                    model: ChapterModel?,
                    b: Boolean,
                    b1: Boolean,
                    b2: Boolean
                ) {
                    // Only locked chapters are tracked, with "reader" as the source.
                    if (model?.isLocked == true) fireBaseEventUseCase.trackBookAction(
                        getBook(),
                        model.chapterId,
                        sequenceNo,
                        "reader"
                    )
                    // The sheet is dismissed before forwarding, so the listener runs with the
                    // dismiss already requested. The listener is fetched at click time, so one set
                    // after creation still receives the event.
                    dismissAllowingStateLoss()
                    getEpisodeClickListener()?.onEpisodeSelected(position, sequenceNo, model, b, b1, b2)
                }
            },
            lastSequenceNo
        )
    }

    override fun onPrepareView() {
        super.onPrepareView()

        binding.badgeIcon.setOnClickListener { v -> onCloseClicked(v) }

        setupTabs()
    }

    /**
     * Passes field values as they stand now, so later changes to clickListener or comicTabEnabled
     * do not reach the pager adapter.
     */
    private fun setupTabs() {
        pagerAdapter = EpisodeListBottomSheetPagerAdapter(
            requireContext(),
            this,
            genericViewModel,
            fireBaseEventUseCase,
            chapterAdapter,
            playlist,
            book,
            prevUrl,
            nextUrl,
            lastSequenceNo,
            clickListener,
            comicTabEnabled,
            object : EpisodeListBottomSheetPagerAdapter.OnDismissListener {
                override fun onDismiss() {
                    dismissAllowingStateLoss()
                }
            }
        )

        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The first tab's badge shows the book's chapter count, or 0 if there is no book.
        binding.tabLayout.getBadgeAt(0)
            .setVisible(true)
            .setCount(book?.chapterCount ?: 0)
            .setTitle("Episodes")
            .apply()

        // The second tab exists only when the pager adapter reports more than one page. Its badge
        // is kept hidden.
        if (binding.tabLayout.tabCount > 1) {
            binding.tabLayout.getBadgeAt(1)
                .setVisible(false)
                .setCount(0)
                .setTitle("More comics")
                .apply()

            // Preselects the second tab only when the caller asked for the comic playlist and that
            // tab exists.
            if (toComicPlaylist == true) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
            }
        }
    }

    private fun onCloseClicked(view: View?) {
        dismissAllowingStateLoss()
    }

    private fun applyPlaylistUpdate(map: Map<String, Boolean>?) {
        // Each emission replaces the adapter's whole read-status map.
        chapterAdapter?.readStatusMap = map
    }

    private fun prevUrlOf(): String? = book?.prevUrl
    private fun nextUrlOf(): String? = book?.nextUrl

    /**
     * Before setupTabs has run, pagerAdapter is null and the playlist is only stored; setupTabs
     * later passes it along. After that, the new books are appended to the existing playlist
     * adapter, not swapped in.
     */
    fun setPlaylist(playlist: PlaylistResponse?) {
        this.playlist = playlist
        pagerAdapter?.getPlaylistAdapter()?.appendBooks(playlist?.playlist)
    }

    fun getBook() = book

    fun getEpisodeClickListener(): EpisodeClickListener? = clickListener

    /**
     * Callback for the sheet's host. This class itself only calls onEpisodeSelected. The
     * mergeWithPrev, fromSeasonPass and openTranscript flags are passed through unchanged from the
     * chapter adapter.
     */
    interface EpisodeClickListener {
        fun onEpisodeSelected(
            position: Int,
            sequenceNo: Int,
            chapter: ChapterModel?,
            mergeWithPrev: Boolean,
            fromSeasonPass: Boolean,
            openTranscript: Boolean
        )
        fun onBookLoaded(book: BookModel?)
        fun onChapterWrapperChanged(wrapper: ChapterModelWrapper?, shouldPlayNext: Boolean)
    }

    fun setEpisodeClickListener(onClickListener: EpisodeClickListener) {
        clickListener = onClickListener
    }

    fun setComicTabEnabled(enabled: Boolean) {
        comicTabEnabled = enabled
    }

    override fun onDestroyView() {
        // The event is posted before super so subscribers see it while the view still exists.
        ContentLoadEvent()
            .also { EventBus.getDefault().post(it) }
        super.onDestroyView()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Writes every argument under the keys onPostCreate reads. DialogFragment.show commits its
         * transaction asynchronously, so the returned sheet can still take setEpisodeClickListener
         * and setComicTabEnabled before its view is built.
         */
        fun show(
            fm: FragmentManager,
            bookModel: BookModel,
            prevUrl: String?,
            nextUrl: String?,
            lastSequenceNo: Int,
            toComicPlaylist: Boolean,
            response: PlaylistResponse?
        ): EpisodeListBottomSheet {
            val sheet = EpisodeListBottomSheet()
            val b = Bundle()
            b.putString("prev_url", prevUrl)
            b.putString("next_url", nextUrl)
            b.putInt("last_sequence_no", lastSequenceNo)
            b.putSerializable("book_model", bookModel)
            b.putBoolean("to_comic_playlist", toComicPlaylist)
            b.putSerializable("playlist", response)
            sheet.arguments = b
            sheet.show(fm, "EpisodeListBottomSheet")
            return sheet
        }
    }
}
