package adapter

import com.prinelix.novel.app.common.base.BaseRecyclerAdapter
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem

/** A list of rows of several types, one binder per type, filled page by page. */
class MultiTypeAdapter(private vararg val binders: ItemViewBinder<*, *>) : BaseRecyclerAdapter() {

    init {
        registerViewBinders()
    }

    override fun createViewBinders(): List<ItemViewBinder<*, *>> = binders.toList()

    fun addItem(item: ViewTypeItem) = addItems(arrayListOf(item))
}
