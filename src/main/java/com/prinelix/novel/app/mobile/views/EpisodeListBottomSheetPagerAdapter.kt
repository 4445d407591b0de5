/*
 * Supplies the pages of EpisodeListBottomSheet's pager, each one a RecyclerView built in code when
 * the pager asks for it. Page 0 shows chapterAdapter, scrolled to the chapter whose
 * naturalSequenceNumber equals lastSequenceNo. Page 1 shows the playlist through a new
 * BookListAdapter2 whose listener wraps clickListener. getPlaylistAdapter returns the adapter from
 * the latest build of page 1, or null before that page was first built.
 */
package com.prinelix.novel.app.mobile.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.viewmodel.AppViewModel
import com.prinelix.novel.app.mobile.adapters.BookListAdapter2
import com.prinelix.novel.app.mobile.adapters.ChapterListAdapter
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.playlist.PlaylistResponse
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

/**
 * The pages of EpisodeListBottomSheet: the book's episodes, scrolled to the last read one, and,
 * when the comic tab is enabled, the playlist of more comics. Picking a comic closes the sheet
 * before the click listener hears of it.
 */
class EpisodeListBottomSheetPagerAdapter(
    private val context: Context,
    sheet: EpisodeListBottomSheet,
    genericViewModel: AppViewModel,
    fireBaseEventUseCase: FirebaseEventUseCase,
    private val chapterAdapter: ChapterListAdapter?,
    private val playlist: PlaylistResponse?,
    private val book: BookModel?,
    prevUrl: String?,
    nextUrl: String?,
    private val lastSequenceNo: Int,
    private val clickListener: EpisodeListBottomSheet.EpisodeClickListener?,
    private val comicTabEnabled: Boolean?,
    private val dismissListener: OnDismissListener
) : PagerAdapter() {

    interface OnDismissListener {
        fun onDismiss()
    }

    private var playlistAdapter: BookListAdapter2? = null

    fun getPlaylistAdapter(): BookListAdapter2? = playlistAdapter

    /**
     * A null comicTabEnabled counts as false, which leaves only the episodes page.
     */
    override fun getCount(): Int = if (comicTabEnabled == true) 2 else 1

    /**
     * Each page's object is the RecyclerView returned by instantiateItem, so this check is the
     * identity of that view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Episodes" else "More comics"

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        if (position == 0) {
            list.adapter = chapterAdapter
            // lastRead is -1 when there is no book, no chapters or no match. Index 0 is where the
            // list starts anyway, so only a positive index scrolls; a match at index 5 scrolls to
            // row 5.
            val lastRead = book?.chapters?.indexOfFirst { it.naturalSequenceNumber == lastSequenceNo } ?: -1
            if (lastRead > 0) list.scrollToPosition(lastRead)
        } else {
            // With a null clickListener the playlist adapter gets null and picks report to nobody.
            val pickListener = clickListener?.let { listener ->
                object : EpisodeListBottomSheet.EpisodeClickListener by listener {
                    override fun onBookLoaded(book: BookModel?) {
                        dismissListener.onDismiss()
                        listener.onBookLoaded(book)
                    }
                }
            }
            // The adapter gets a new list, empty when the response or its playlist is null. Each
            // rebuild of page 1 replaces playlistAdapter.
            playlistAdapter = BookListAdapter2(ArrayList(playlist?.playlist.orEmpty()), pickListener)
            list.adapter = playlistAdapter
        }
        // The pager expects the page view to be added to its container before instantiateItem
        // returns it.
        container.addView(list)
        return list
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the RecyclerView returned by instantiateItem, so the cast always holds.
        container.removeView(obj as View)
    }
}
