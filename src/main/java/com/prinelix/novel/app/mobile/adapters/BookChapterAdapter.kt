/*
 * Keeps the chapter rows in an AsyncListDiffer and serves them to the base adapter through
 * getItems. It also acts as Glide's model and size provider for preloading images ahead of
 * scrolling. New rows arrive through onItemsUpdated, which updates the base list and then hands a
 * copy to the differ. During scrolling, the preloader from createRequestBuilder asks
 * getPreloadItems for each upcoming ChapterModel's cover URL and loads it through loadImage at the
 * fixed size from getImageSizes.
 */
package com.prinelix.novel.app.mobile.adapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import app.bookdetail.BinderDiffCallback
import app.share.TooltipController
import app.share.dpToPixelsInt
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import feed.delegates.SimilarComicDelegate
import app.chapter.ChapterProgressState
import com.prinelix.novel.app.common.base.ViewTypeItem

/**
 * Adapter for a book's chapter list that preloads chapter cover images
 */
class BookChapterAdapter(
    context: Context,
    bookModel: BookModel,
    chapterTitle: String?,
    episodeNumber: String?,
    userImage: String?,
    binder: SimilarComicDelegate,
    itemWidgetModelId: String?,
    fireBaseEventUseCase: FirebaseEventUseCase,
    chapterId: String?,
    userName: String?,
    previewChapters: List<ChapterProgressState>?,
    lockedModuleName: String?,
    loadMoreListener: BaseBookAdapter.LoadMoreListener?,
    lifecycleOwner: LifecycleOwner,
    tooltipController: TooltipController?,
    onItemClick: (Any) -> Unit
) : BaseBookAdapter(
    context,
    bookModel,
    chapterTitle,
    episodeNumber,
    userImage,
    binder,
    itemWidgetModelId,
    fireBaseEventUseCase,
    chapterId,
    userName,
    previewChapters,
    lockedModuleName,
    loadMoreListener,
    lifecycleOwner,
    tooltipController,
    onItemClick
), ListPreloader.PreloadModelProvider<String>, ListPreloader.PreloadSizeProvider<String> {

    /**
     * Diffs each submitted list off the main thread and sends the resulting insert, remove and
     * change events to this adapter.
     */
    private val differ = AsyncListDiffer(this, BinderDiffCallback())

    /**
     * Set on the first onItemsUpdated call and never cleared, so the itemList fallback in getItems
     * ends once the differ has been given any list, even an empty one.
     */
    private var hasSubmittedList = false

    companion object {}

    override fun shouldShowHeader() = true




    override fun getItems(): List<ViewTypeItem> {
        val current = differ.currentList
        // Until the differ holds a list, fall back to itemList so rows are available at once. The
        // fallback applies only before any list has been submitted to the differ.
        return if (!hasSubmittedList && current.isEmpty() && itemList.isNotEmpty()) {
            itemList
        } else {
            current
        }
    }

    override fun onItemsUpdated(items: List<ViewTypeItem>) {
        replaceItems(items)
        // From here on getItems returns the differ's current list, which changes only when the
        // background diff completes.
        hasSubmittedList = true
        // A new ArrayList is submitted because AsyncListDiffer ignores a list instance it already
        // holds and expects a submitted list not to change, so the caller's list stays free to
        // mutate.
        differ.submitList(ArrayList(items))
    }

    /**
     * Image size used for preloading
     */
    private val imageDimensions: IntArray = intArrayOf(
        dpToPixelsInt(40), // Default width
        dpToPixelsInt(56)  // Default height
    )


    override fun getPreloadSize(
        item: String,
        viewType: Int,
        position: Int
    ): IntArray {
        return getImageSizes(item, viewType, position)
    }

    /**
     * Creates a preloader that loads up to 10 images ahead of scrolling
     */
    fun createRequestBuilder(): RecyclerViewPreloader<String> {
        // The preloader takes effect only after it is added to the RecyclerView as a scroll
        // listener; this adapter supplies both the URLs and their sizes.
        return RecyclerViewPreloader(Glide.with(context), this, this, 10)
    }

    override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
        return loadImage(item)
    }

    /**
     * RESOURCE caches the decoded image at the overridden size, so a display request can reuse
     * this preload only if it asks for the same URL, size and options.
     */
    open fun loadImage(url: String): RequestBuilder<*> {
        return Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .override(imageDimensions[0], imageDimensions[1])
    }

    /**
     * Returns the shared imageDimensions array itself, so callers must not modify it.
     */
    open fun getImageSizes(item: String, viewType: Int, position: Int): IntArray {
        return imageDimensions
    }
    /**
     * Returns at most one URL: an empty list for positions outside getItems, for rows that are not
     * a ChapterModel, and for chapters whose getCoverUrlFor result is null.
     */
    override fun getPreloadItems(for_position: Int): List<String> {
        val items = getItems()
        if (for_position < 0 || for_position >= items.size) return emptyList()
        return when (val data = items[for_position]) {
            is ChapterModel -> {
                val source = getCoverUrlFor(data) ?: return emptyList()
                listOf(source)
            }
            else -> emptyList()
        }
    }
}
