/*
 * Shows an explore screen: a carousel of books on top and, below it in the same RecyclerView, the
 * text of the selected book's chapters. When the feed arrives, or a book is picked, the reading
 * counters are reset and the first chapter is loaded, either from a cached text file or by
 * downloading it. If the book has no chapter model, its episode list is fetched first. The HTML is
 * turned into plain text off the main thread and passed to the adapter. The custom layout manager
 * records row heights, so the scroll listener can estimate the scroll offset and the total content
 * height. Those figures decide when chapters at index 1 and 2 are appended and how many pages of
 * words have been read. One floating button keeps the subscription state in its tag and toggles it
 * through the explore view model; the other scrolls back to the top.
 */
package com.prinelix.novel.app.onboarding.explore

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ViewUtils
import com.prinelix.novel.app.mobile.events.FileDownloadData
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.onboarding.model.ExploreBooks
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.chapter.ChapterInfo
import app.config.AppConfig
import app.config.DrmKeyHolder
import app.databinding.FabRecyclerBinding
import app.tooltip.Initializer2
import app.ui.BookCarouselAdapter
import app.share.isNotNull
import app.share.isNull
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel
import timber.log.Timber
import java.io.BufferedReader
import android.net.Uri
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityExplore : AppCompatActivity() {
    lateinit var genericViewModel:AppViewModel
    lateinit var exploreViewModel:ExploreViewModel
    lateinit var userViewModel : ContentViewModel
    lateinit var binding:FabRecyclerBinding
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    private lateinit var adapter: BookCarouselAdapter
    private lateinit var selectedBook:BookModel
    /**
     * Sum of recorded row heights, rebuilt after each layout pass and read by the scroll listener
     * for both the load-more check and the pixels-per-word estimate.
     */
    private var contentHeight = 0
    /**
     * Set when an append starts and cleared only after that chapter's text reaches the adapter, so
     * scroll events in between do not start another load.
     */
    private var loading = false
    /**
     * Index in selectedBook.chapters of the next chapter to append; reset to 1 on each book
     * selection.
     */
    private var currentChapterIndex = 1
    /**
     * Highest whole-screen page index already counted, so scrolling back and forth over the same
     * pages does not count them twice.
     */
    private var lastPageIndex = 0
    /**
     * Words read that do not yet fill a whole page, carried into the next count.
     */
    private var wordRemainder = 0
    private var readerProgress = 0
    private var currentChapterId : String? = ""
    /**
     * Words in all loaded text, counted by splitting on single spaces.
     */
    private var wordCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        super.onCreate(savedInstanceState)

        // Injection must run before onStart, which reads fireBaseEventUseCase.
        RadioLyApplication.instance.appComponent.inject(this)
        binding = FabRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.constraintRoot)

        // All three view models are scoped to this activity, so they live as long as it does.
        genericViewModel = ViewModelProviders.of(
            this,
            null
        ).get(AppViewModel::class.java)

        exploreViewModel = ViewModelProviders.of(
            this,
            null
        ).get(ExploreViewModel::class.java)

        userViewModel = ViewModelProviders.of(this, null).get(ContentViewModel::class.java)

        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            // Keyed by adapter position and kept after rows scroll off, so the heights of rows
            // above the first visible one can still be summed; a position never laid out counts as
            // 0.
            val childHeights : MutableMap<Int,Int> = mutableMapOf()

            // offset = recorded heights of the items above the first visible one, minus its own top position
            override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
                var scrollOffset : Int = 0
                try {
                if (childCount == 0) {
                   return 0
                }
                val firstChild = 0
                val scrolledItems = findFirstVisibleItemPosition()
                val firstView = findViewByPosition(scrolledItems)
                // Example: first visible position 3 with its top at y = -40 and rows 0–2 at 500 px
                // each gives 40 + 1500 = 1540.
                scrollOffset -= firstView?.y?.toInt() ?: 0

                for (i in firstChild until scrolledItems) {
                   scrollOffset +=  (childHeights[i] ?: 0)
                }


            } catch (e:Exception){

                }
                return scrollOffset
            }

            // When the superclass throws IndexOutOfBoundsException, that layout pass is simply
            // dropped.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    //no need to handle
                }
            }

            override fun onLayoutCompleted(state: RecyclerView.State?) {
               super.onLayoutCompleted(state)
                try {
                    // Rebuilt on every layout pass from all recorded heights of the current rows,
                    // including rows that have scrolled off.
                    contentHeight = 0
                    for (i in 0 until this.childCount) {
                        val child = getChildAt(i)!!
                        val pos = getPosition(child)
                        childHeights[pos] = child.height
                    }
                    // Heights recorded for positions at or past itemCount are left out; e.g.
                    // heights stored for 0..5 with itemCount 4 sum only rows 0..3.
                    contentHeight = childHeights.filterKeys { it < itemCount }.values.sum()
                }
                catch (e:Exception){

                }
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val firstVisibleItemPosition =
                    (binding.recyclerView
                        .layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // The scroll-to-top button is hidden while the first row is the first visible one.
                if (firstVisibleItemPosition == 0)
                    binding.secondFab.visibility = View.GONE
                else
                    binding.secondFab.visibility = View.VISIBLE

                // Loads more when less than 100 px of content remains below the screen; e.g. 5000
                // total, 3000 offset and a 1920 screen leave 80. The chapter bound allows at most
                // chapters 1 and 2, and the isInitialized check covers scrolls before the feed has
                // chosen a book.
                if (contentHeight - recyclerView.computeVerticalScrollOffset() - ViewUtils.getScreenHeight() < 100 && !loading && ::selectedBook.isInitialized && currentChapterIndex < minOf(3, selectedBook.chapters.size))
                {
                loading = true
                loadChapter(selectedBook.chapters[currentChapterIndex], true)
                // The index moves on at once while the load runs asynchronously; the loading flag,
                // not the index, stops repeated triggers.
                ++currentChapterIndex
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val totalScrolled = recyclerView.computeVerticalScrollOffset()
                // Whole screens scrolled, by integer division; e.g. 4000 / 1920 = 2.
                val pageIndex = totalScrolled/ ViewUtils.getScreenHeight()
                // Integer pixels per word over all loaded text, for example 12000 px and 3000
                // words give 4. An empty count is treated as 1, and fewer pixels than words give 1,
                // so neither division hits zero.
                val pixelForOneWord = (contentHeight/if (wordCount==0) 1 else wordCount).coerceAtLeast(1)

                val firstVisibleItemPosition =
                    (binding.recyclerView
                        .layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Counts only forward page changes, and only when the first row is off screen.
                if (lastPageIndex < pageIndex &&  firstVisibleItemPosition > 0) {
                    val scrolled = (pageIndex - lastPageIndex) * ViewUtils.getScreenHeight()
                    lastPageIndex = pageIndex
                    // Example: pageIndex going from 0 to 2 on a 1920 px screen gives 3840 px; at 4
                    // px per word that is 960 words.
                    val wordsCovered = scrolled / pixelForOneWord
                    Timber.tag("pixelForOneWord:").i("${pixelForOneWord} scrolled-> ${scrolled}  words covered -> ${wordsCovered}")

                    // whole pages of words read since the last scroll, each one is reported
                    val readPageCount = ((wordRemainder + wordsCovered) / AppConfig.getPageSize())
                    // With a page size of 250, a remainder of 0 plus 960 words gives 3 pages, and
                    // 210 words are carried over.
                    wordRemainder = (wordsCovered + wordRemainder) % AppConfig.getPageSize()

                    // Logs the cumulative word position of each newly read page, e.g. 250, 500 and
                    // 750 for three pages of 250 from progress 0. The range is empty when no whole
                    // page was read.
                    for (i in (readerProgress + 1)..(readerProgress + readPageCount)) {
                        Timber.tag("trackReaderProgress").i((AppConfig.getPageSize() * i).toString())
                    }

                    readerProgress = readerProgress + readPageCount
                }
            }
        })

        adapter  = object : BookCarouselAdapter(this@ActivityExplore) {
            // wordCount is not reset here; the non-append load in loadChapterFile overwrites it.
            // contentHeight is recomputed by the next layout pass.
            override fun onBookSelected(book: BookModel) {
                selectedBook = book
                currentChapterIndex = 1
               lastPageIndex = 0
            wordRemainder = 0
                readerProgress = 0

              showChapterContent()
            }
        }

        binding.recyclerView.adapter = adapter

        // Each feed emission selects the first book again and reloads its chapter.
        genericViewModel.fetchExploreFeed()?.observe(this) {
 onExploreBooksLoaded(it as ExploreBooks?)
        }

        binding.secondFab.setOnClickListener {
            onScrollTopClicked(it)
        }

        binding.firstFab.setOnClickListener { onSubscribeClicked(it) }
    }

    override fun onStart() {
        super.onStart()
        fireBaseEventUseCase.trackValueEvent("novel_explore_page")
    }

    private fun loadChapter(chapterModel : ChapterModel?, append : Boolean){
        currentChapterId = chapterModel?.chapterId

        val internalAppDirPath = CommonLib.getStorageDirectory(this)

        val textFileUrl = chapterModel?.textFileUrl
        // The cache name joins the storage directory, the prefix books and the chapter id with no
        // separator, e.g. <dir>/books42.txt. That is also the download target, so a later load
        // finds the file.
        val fileName = internalAppDirPath + "/books" + currentChapterId + ".txt"

        val file = File(fileName)
        if (file.exists())
            loadChapterFile(fileName,chapterModel?.chapterTitle,append)
        else {
            // A new observer is added on each call. The callback carries this call's chapter and
            // append flag, so the text lands in the right mode.
            userViewModel.downloadFile(textFileUrl,fileName).observe(this) { onChapterDownloaded(chapterModel,append,it as FileDownloadData?) }
        }
    }

    private fun onChapterDownloaded(chapterModel: ChapterModel?, append: Boolean, fileDownloadData: FileDownloadData?) {
    // A null result or path loads nothing.
    if (fileDownloadData !=null && fileDownloadData.filePath != null) {
        val filePath = fileDownloadData.filePath.toString()
        loadChapterFile(filePath,chapterModel?.chapterTitle,append)
    }
    }

    private fun loadChapterFile(filePath:String,chapterTitle: String?, append: Boolean){

        // A download outside external storage comes back as the file provider's content URI.
        val fstream = if (filePath.startsWith("content:")) contentResolver.openInputStream(Uri.parse(filePath))!!
            else FileInputStream(File(filePath))

        val inputStream = DataInputStream(fstream)
        val reader = BufferedReader(InputStreamReader(inputStream))
        // The whole file is read on the calling thread before the coroutine starts; use closes the
        // reader and the streams beneath it.
        var text = reader.use { it.readText() }
        // lifecycleScope cancels this work when the activity is destroyed, so the adapter is not
        // updated after that.
        lifecycleScope.launch(Dispatchers.Default) {
            text = convertHtmlToText(text)

            withContext(Dispatchers.Main) {
                if(append) {
                    // Splitting on single spaces only, so "one two\nthree" counts as 2 words and a
                    // double space adds an empty piece.
                    wordCount += text.split(" ").size
                    adapter.addText(Pair(chapterTitle.orEmpty(), text))
                    readerProgress = 0
                }else {
                    // A non-append load replaces the detail text and restarts the word total for
                    // the new book.
                    wordCount = text.split(" ").size
                    adapter.setDetailText(Pair(chapterTitle.orEmpty(), text))
                }
                // Runs once the text has reached the adapter.
                loading = false
            }
        }
    }

    /**
     * Strips tags and decodes entities to give plain text; loadChapterFile calls it on
     * Dispatchers.Default.
     */
    private suspend fun convertHtmlToText(html: String): String {

        return           Html.fromHtml(html).toString()

    }

    /**
     * Clears earlier text, then loads the book's chapter model if it has both an id and a text
     * URL, shows a toast if either is missing, and fetches the episode list first when there is no
     * chapter model. The subscription state is observed in every case.
     */
    private fun showChapterContent(){
        adapter.resetTexts()

            val chapter  = selectedBook.chapterModel

                if (isNotNull(chapter)) {
                    if (isNotNull(chapter?.chapterId)) {
                    if (isNotNull(chapter?.textFileUrl)) {
                        loadChapter(chapter,false)
                    } else
                        Toast.makeText(this,getString(R.string.chapter_unavailable),Toast.LENGTH_SHORT).show()
                } else
                    Toast.makeText(this,getString(R.string.chapter_unavailable),Toast.LENGTH_SHORT).show()
            } else {
                loadEpisodes(selectedBook)
            }

            observeSubscription()
    }

    private fun observeSubscription(){
        exploreViewModel.fetchSavedActions(selectedBook.bookId,3).observe(this) {
            updateSubscribeButton(it as List<ChapterInfo>?)
        }
    }

    private fun updateSubscribeButton(list:List<ChapterInfo>?){
        // The book counts as subscribed when the first saved entry's title equals its bookId. For
        // the current user's own book the button is hidden either way.
        if (list?.isNotEmpty() == true && list.get(0).title == selectedBook.bookId) {
            if (CommonLib.isCurrentUser(selectedBook.authorInfo?.uid)) {
                binding.firstFab.visibility = View.GONE
            } else {
                binding.firstFab.visibility = View.VISIBLE
                // onSubscribeClicked reads this tag to decide which action to send.
                binding.firstFab.tag = "Subscribed"
                binding.firstFab.imageTintList = resources.getColorStateList(R.color.subscribed_icon_tint)
                binding.firstFab.backgroundTintList = resources.getColorStateList(R.color.subscribed_background_tint)
            }
        } else {
            if (CommonLib.isCurrentUser(selectedBook.authorInfo?.uid)) {
                binding.firstFab.visibility = View.GONE
            } else {
                binding.firstFab.visibility = View.VISIBLE
                binding.firstFab.tag = "Subscribe"
                binding.firstFab.imageTintList = resources.getColorStateList(R.color.subscribe_icon_tint)
                binding.firstFab.backgroundTintList = resources.getColorStateList(R.color.subscribe_background_tint)
            }
        }
    }

    private fun loadEpisodes(bookModel: BookModel){
        // Only the first page of episodes is requested.
        val url = "content_api/comics/"+ bookModel.bookId+"/episodes?page_no=1&union_info="+  DrmKeyHolder.unionId + "&drm_kek=" + DrmKeyHolder.kek
        genericViewModel.fetchUrlContent(url)?.observe(this) { onEpisodesLoaded(bookModel,it as ChapterModelWrapper?) }
    }

    private fun onEpisodesLoaded(bookModel: BookModel, cmWrapper: ChapterModelWrapper?) {
            val list  =cmWrapper?.listOfChapters

        // A missing or empty list loads nothing and shows no message.
        if (isNotNull(cmWrapper) && isNotNull(list) && list?.isNotEmpty() == true)
        {
            bookModel.chapters.clear()
            bookModel.chapters.addAll(list!!)

            // With chapterModel set, choosing this book again goes straight to loadChapter without
            // fetching the episodes again.
            bookModel.chapterModel = list[0]

            // From showChapterContent, bookModel is selectedBook itself. If the selection changes
            // before the response arrives, the current selection also receives this book's list.
            selectedBook.chapters.clear()
            selectedBook.chapters.addAll(list)

            //load the first chapter
            loadChapter(bookModel.chapterModel,false)
        }
    }

    private fun onExploreBooksLoaded(booksWrapper: ExploreBooks?) {
        // A null wrapper or empty result is ignored. The cast requires the result to be an
        // ArrayList, and the first book is selected by default.
        booksWrapper?.result?.takeIf { it.isNotEmpty() }?.let {
            adapter.setBooks(it as ArrayList<BookModel>)
            selectedBook = it[0]
            showChapterContent()
        }
    }


    private fun onScrollTopClicked(view:  View){
        // post delays the jump until pending layout work has run.
        binding.recyclerView.post { scrollToTop() }
    }

    private fun scrollToTop(){
        binding.recyclerView.scrollToPosition(0)
        binding.secondFab.visibility = View.GONE
    }

    private fun onSubscribeClicked(view: View) {
        try {
            // A null tag, set before the subscription state arrives, makes the click do nothing.
            if (isNull(binding.firstFab.tag))
                return
            val tag: String = binding.firstFab.tag.toString()
            // A tag containing Subscribed sends action 7 and any other tag sends action 3, with
            // the button updated by the matching callback.
            if (tag.contains("Subscribed")) {
                exploreViewModel.onBookClicked(selectedBook, 7, "explore_page").observe(this) {
                    onUnsubscribed(it)
                }
            } else {
                exploreViewModel.onBookClicked(selectedBook, 3, "explore_page").observe(this) {
                    onSubscribed(it)
                }
                // The confirmation appears as soon as the request is sent, before any result.
                Toast.makeText(this,getString(R.string.subscribe_confirmation),Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set on every click that gets past the tag check, including one that ends in a caught
        // exception.
        DrmKeyHolder.skipCacheForSubscribedShows = true
    }

    private fun onUnsubscribed(b: Boolean?) {
        // The Boolean result is not checked, so any emission switches the button back to
        // Subscribe.
        binding.firstFab.tag = "Subscribe"
        binding.firstFab.imageTintList = resources.getColorStateList(R.color.subscribe_icon_tint)
        binding.firstFab.backgroundTintList = resources.getColorStateList(R.color.subscribe_background_tint)
    }

    private fun onSubscribed(b: Boolean?) {
        // Any emission marks the button as subscribed, whatever the Boolean value.
        binding.firstFab.tag = "Subscribed"
        binding.firstFab.imageTintList = resources.getColorStateList(R.color.subscribed_icon_tint)
        binding.firstFab.backgroundTintList = resources.getColorStateList(R.color.subscribed_background_tint)
    }
}
