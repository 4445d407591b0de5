/*
 * Builds one ComicReaderFragment when the adapter is created and hands that same instance to
 * ViewPager2 through createFragment, so the pager and setChapterSelectionListener both reach the
 * one reader. Of the constructor parameters, only book id, chapter id, source and the reader
 * callback reach the fragment.
 */
package com.prinelix.novel.webtoon

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.reader.ComicReaderFragment
import app.share.ViewSource
import com.prinelix.novel.app.common.base.BaseFolioFragment
import com.prinelix.novel.app.common.model.ComicThresholdData
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.preview.PreviewModelWrapper

/**
 * The pages of ReaderPagerFragment: one webtoon reader for the book, opened at the given chapter.
 * The arguments follow ReaderDataModel's; those the reader does not read are kept as given.
 */
class ReaderPagerAdapter(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    bookTitle: String?,
    bookId: String?,
    chapterTitle: String,
    chapterId: String?,
    moduleName: String?,
    moduleId: String?,
    modulePosition: String?,
    source: String?,
    algoName: String?,
    thresholdResponse: ComicThresholdData?,
    rawAdsModel: RewardedAds?,
    isFresh: Boolean,
    previewData: PreviewModelWrapper?,
    readerSource: ViewSource?,
    readerCallback: ComicReaderFragment.ReaderCallback,
    screenName: String?,
    transitionMessage: String?,
) : FragmentStateAdapter(fragmentManager, activity.lifecycle) {

    val pages: List<Fragment> = listOf(
        ComicReaderFragment().apply {
            // The ids and source go in a bundle under BaseFolioFragment's keys, so the fragment
            // can read them back after the system recreates it; a null id is stored as null.
            arguments = bundleOf(
                BaseFolioFragment.ARG_BOOK_ID to bookId,
                BaseFolioFragment.ARG_CHAPTER_ID to chapterId,
                BaseFolioFragment.ARG_SOURCE to source
            )
            // The callback is set as a property rather than put in the bundle, so it exists only
            // on this instance.
            this.readerCallback = readerCallback
        }
    )

    fun setChapterSelectionListener(listener: ComicReaderFragment.ChapterSelectionListener) {
        // The cast holds because the list contains only ComicReaderFragments; adding a page of
        // another type would make it throw ClassCastException.
        pages.forEach { (it as ComicReaderFragment).chapterSelectionListener = listener }
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Returns the prebuilt fragment instead of creating one, so position 0 always yields the same
     * instance.
     */
    override fun createFragment(position: Int): Fragment = pages[position]
}
