/*
 * Hosts comic reader pages in a ViewPager2 and routes outside commands to whichever page is
 * current. Arguments are read in onCreate, the binding is inflated in onCreateView and the
 * ReaderPagerAdapter is built in onViewCreated. Because of that order, the forwarding methods do
 * nothing until the view exists, and again after onDestroyView clears the binding. Page callbacks
 * flow the other way: close actions go to the registered folio callback and chapter titles go to
 * the parent sheet. Instances are built through newInstance, which fills the argument keys that
 * onCreate reads.
 */
package app.reader

import android.content.Intent
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.cyrevik.CyreVikSheet
import app.databinding.PagerBinding
import app.share.ViewSource
import com.prinelix.novel.app.models.ReaderDataModel
import com.prinelix.novel.app.models.preview.PreviewModelWrapper
import com.prinelix.novel.webtoon.ReaderPagerAdapter

@StabilityInferred(parameters = 0)
class ReaderPagerFragment : Fragment(), ComicReaderFragment.ReaderCallback,
    ComicReaderFragment.ChapterSelectionListener {
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window, which is why getCurrentReader checks hasBinding first.
     */
    private var binding: PagerBinding? = null
    private var readerData: ReaderDataModel? = null
    private var previewData: PreviewModelWrapper? = null
    private var pagerAdapter: ReaderPagerAdapter? = null

    /**
     * Set by the host through setFolioCallback; while it is null, onAction is dropped.
     */
    private var folioCallback: ComicReaderFragment.ReaderCallback? = null
    private var readerSource: ViewSource? = null
    private var screenName: String? = null

    private fun requireBinding(): PagerBinding = binding!!

    private fun hasBinding(): Boolean = binding != null

    fun dispatchTouchEvent(ev: MotionEvent) {
        getCurrentReader()?.dispatchTouchEvent(ev)
    }

    /**
     * Returns null until the adapter exists, while the fragment is not added, after the view is
     * gone, or when there are no pages. Otherwise it returns the page at the pager's current
     * index; for example, currentItem 2 with three pages gives pages[2].
     */
    fun getCurrentReader(): ComicReaderFragment? {
        return if ((pagerAdapter != null
                    && isAdded
                    && hasBinding() &&
                    !(pagerAdapter?.pages.isNullOrEmpty()) && pagerAdapter != null)
        ) {
            pagerAdapter!!.pages[requireBinding().viewPager.currentItem] as ComicReaderFragment
        } else {
            null
        }
    }

    /**
     * Each forwarding method below does nothing when getCurrentReader returns null.
     */
    fun refreshCurrentReader() {
        getCurrentReader()?.refreshFolioActivity()
    }

    fun handleNewIntent(intent: Intent?) {
        getCurrentReader()?.handleIntentChapters(intent)
    }

    fun resumeCurrentReader() {
        getCurrentReader()?.stopPlaybackTimer()
    }

    fun dismissCurrentReader() {
        getCurrentReader()?.dismissFolio()
    }

    fun updateCurrentReader() {
        getCurrentReader()?.promptIfLocked()
    }

    fun clearCurrentReader() {
        getCurrentReader()?.clearReader()
    }

    fun setCurrentPagingEnabled(enabled: Boolean) {
        getCurrentReader()?.setPagingEnabled(enabled)
    }

    /**
     * Relays a page's close or leave action up to the host callback.
     */
    override fun onAction() {
        folioCallback?.onAction()
    }

    fun setFolioCallback(folioReaderCallback: ComicReaderFragment.ReaderCallback) {
        this.folioCallback = folioReaderCallback
    }

    override fun onChapterSelected(newTitle: String) {
        val parentFragment = this.getParentFragment()
        // The subtitle only changes when this pager is hosted inside CyreVikSheet;
        // otherwise the title is dropped.
        if (parentFragment is CyreVikSheet) {
            parentFragment.setSubtitle(newTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both models are optional; without arguments they stay null, and every adapter value read
        // from readerData is then null too.
        readerData =
            if (arguments != null) getArguments()!!.getParcelable("READER_DATA_MODEL") else null
        previewData =
            if (getArguments() != null
            ) getArguments()!!.getParcelable("PREVIEW_DATA_MODEL") else null
        // READER_SOURCE has to be present and a ViewSource; newInstance always puts it.
        readerSource = arguments?.getSerializable("READER_SOURCE") as ViewSource
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PagerBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone but the fragment may live on, so the binding is dropped;
        // getCurrentReader then returns null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the incoming screen name only when it contains "recommendation", ignoring case.
        // For example, "Home_Recommendation" stays as is, while "library" or a missing name
        // becomes "preview". The raw name is still passed separately to the adapter.
        screenName = if (readerData != null && readerData?.screenName != null
            && readerData?.screenName?.contains("recommendation", true) == true
        ) readerData?.screenName
        else "preview"

        // Swiping is turned off, so pages change only when code sets the current item.
        requireBinding().viewPager.setUserInputEnabled(false)
        // The drag and touch handlers both return false, so they consume nothing and events keep
        // their normal handling.
        requireBinding().viewPager.setOnDragListener { v: View, event: DragEvent ->
            handleDragEvent(
                v,
                event
            )
        }

        requireBinding().viewPager.setOnTouchListener { v: View, event: MotionEvent ->
            handleTouchEvent(
                v,
                event
            )
        }
        // Removes the edge glow at the first and last page.
        requireBinding().viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // The empty string, the nulls and false are fixed values; the screen name passed here is
        // the filtered one from above, and the unfiltered readerData.screenName is passed near the
        // end.
        pagerAdapter = ReaderPagerAdapter(
            requireActivity(),
            childFragmentManager,
            readerData?.bookTitle,
            readerData?.bookId,
            "",
            readerData?.chapterId,
            readerData?.moduleName,
            readerData?.moduleId,
            readerData?.modulePosition,
            screenName,
            readerData?.algoName,
            null,
            null,
            false,
            previewData,
            readerSource,
            this,
            readerData?.screenName,
            null,
        )

        // Registers this fragment for chapter title changes before the adapter is attached to the
        // pager.
        pagerAdapter!!.setChapterSelectionListener(this)
        requireBinding().viewPager.adapter = pagerAdapter
    }

    private fun handleTouchEvent(v: View, event: MotionEvent): Boolean {
        return false
    }

    private fun handleDragEvent(v: View, event: DragEvent): Boolean {
        return false
    }

    companion object Factory {
        /**
         * Packs the three inputs under the keys that onCreate reads; readerSources is non-null
         * here, which the cast in onCreate relies on.
         */
        fun newInstance(
            readerDataModel: ReaderDataModel?,
            previewData: PreviewModelWrapper?,
            readerSources: ViewSource
        ): ReaderPagerFragment {
            val fragment = ReaderPagerFragment()
            val args = Bundle()
            args.putParcelable("READER_DATA_MODEL", readerDataModel)
            args.putParcelable("PREVIEW_DATA_MODEL", previewData)
            args.putSerializable("READER_SOURCE", readerSources)
            fragment.arguments = args
            return fragment
        }
    }


}
