package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.share.TooltipController
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import feed.delegates.SimilarComicDelegate

class BookListAdapter(
    context: Context,
    bookModel: BookModel,
    sourceScreen: String?,
    sourceTitle: String?,
    sourceId: String?,
    binder: SimilarComicDelegate,
    sourceName: String?,
    fireBaseEventUseCase: FirebaseEventUseCase,
    contentType: String?,
    source: String?,
    items: List<ViewTypeItem>?,
    section: String?,
    listener: BookAdapterListener?,
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    tooltipController: app.share.TooltipController?,
    onItemClick: (Int?) -> Unit
) : BaseBookAdapter(
    context = context,
    bookModel = bookModel,
    sourceScreen = sourceScreen,
    sourceTitle = sourceTitle,
    sourceId = sourceId,
    binder = binder,
    sourceName = sourceName,
    fireBaseEventUseCase = fireBaseEventUseCase,
    contentType = contentType,
    source = source,
    items = items,
    section = section,
    listener = listener,
    lifecycleOwner = lifecycleOwner,
    tooltipController = tooltipController,
    onItemClick = onItemClick
) {

    /**
     * Each read calls getChapterItems(), so this value is never cached here.
     */
    override val items: List<ViewTypeItem>
        get() = getChapterItems()

    /**
     * This list never shows a header row.
     */
    override val shouldShowHeader: Boolean
        get() = false

    override fun onItemsUpdated(filteredItems: List<ViewTypeItem>) {
        updateItems(filteredItems)
        // A full refresh, because updateItems may replace the whole list rather than change single
        // rows.
        notifyDataSetChanged()

    }

    /**
     * Adds nothing to the base load-more contract; it only gives it this adapter's name.
     */
    interface BookAdapterListener: BaseBookAdapter.LoadMoreListener

    /**
     * Has no members and is used only as a type marker.
     */
    interface BookListMarker

}
