/*
 * Supplies the fragments for the book detail pager, one page for each entry in tabs, in list
 * order. Only the preview page gets the book and module data, which it passes to a reader fragment
 * together with the preview payload. The other tabs get fragments built with no arguments. getTab
 * maps a page position back to its tab.
 */
package app.bookdetail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.episodes.EpisodeListFragment
import app.episodes.MoreLikeThisFragment
import app.episodes.ReviewsTabFragment
import app.reader.ReaderPagerFragment
import app.share.ViewSource
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ReaderDataModel
import com.prinelix.novel.app.models.preview.PreviewModelWrapper

class PreviewPagerAdapter(
    parentFragment: Fragment,
    private val tabs: List<BookDetailTab>,
    private val bookModel: BookModel?,
    private val previewModel: PreviewModelWrapper?,
    private val moduleName: String?,
    private val moduleId: String?,
    private val modulePosition: String?,
    private val screenName: String?,
    private val algoName: String?,
    private val entityPosition: String?,
) : FragmentStateAdapter(parentFragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        // The when is an expression with no else branch, so it must cover every BookDetailTab
        // value; a new value needs a branch here.
        return when (tab) {
            BookDetailTab.PREVIEW -> createPreviewFragment()
            BookDetailTab.EPISODES -> EpisodeListFragment()
            BookDetailTab.REVIEWS -> ReviewsTabFragment()
            BookDetailTab.MORE_LIKE_THIS -> MoreLikeThisFragment()
        }
    }

    private fun createPreviewFragment(): Fragment {
        // The book fields are null when bookModel is null. The trailing nulls and false flags are
        // the same for every preview page.
        return ReaderPagerFragment.newInstance(
            ReaderDataModel(
                bookModel?.bookTitle,
                bookModel?.bookId,
                bookModel?.chapterModel?.chapterId,
                moduleName,
                moduleId,
                modulePosition,
                screenName,
                algoName,
                null,
                null,
                false,
                false,
                false
            ),
            previewModel,
            ViewSource.PREVIEW
        )
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside tabs, the same as createFragment
     * does.
     */
    fun getTab(position: Int): BookDetailTab = tabs[position]
}
