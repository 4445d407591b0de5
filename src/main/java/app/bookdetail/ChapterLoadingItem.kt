package app.bookdetail

import com.prinelix.novel.app.common.base.ViewTypeItem

/**
 * The loader row of the episode list while a page loads (BaseBookAdapter's view type 37).
 */
object ChapterLoadingItem : ViewTypeItem {
    override val viewType: Int = 37
}
