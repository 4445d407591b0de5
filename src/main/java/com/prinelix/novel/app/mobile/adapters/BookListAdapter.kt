/*
 * Adapts a book list screen onto BaseBookAdapter, which receives every constructor value except
 * the item list, where it gets null. The given items, when not null, are loaded afterwards in init
 * through setItemsInternal. Reads go through getChapterItems, no header is shown, and each
 * filtered update replaces the whole list.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.share.TooltipController
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import feed.delegates.SimilarComicDelegate

/**
 * The click callback passed to the base casts its argument with as?, so a non-Int value reaches
 * onItemClick as null.
 */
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
    context,
    bookModel,
    sourceScreen,
    sourceTitle,
    sourceId,
    binder,
    sourceName,
    fireBaseEventUseCase,
    contentType,
    source,
    null,
    section,
    listener,
    lifecycleOwner,
    tooltipController,
    { onItemClick(it as? Int) }
) {

    init {
        // A null list skips loading, leaving whatever the base constructor set up.
        items?.let { setItemsInternal(it) }
    }

    // Items are read back through getChapterItems rather than from a field of this class.
    override fun getItems(): List<ViewTypeItem> = getChapterItems()

    override fun shouldShowHeader(): Boolean = false

    override fun onItemsUpdated(filteredItems: List<ViewTypeItem>) {
        setItemsInternal(filteredItems)
        // A full refresh, because the whole list is replaced rather than single rows changed.
        notifyDataSetChanged()

    }

    // Adds no members to LoadMoreListener.
    interface BookAdapterListener: BaseBookAdapter.LoadMoreListener

    // Has no members.
    interface BookListMarker

}
