/*
 * Adapter whose single view binder is the given ReportContentBinder, registered through the
 * BaseRecyclerAdapter machinery.
 */
package com.prinelix.novel.app.mobile.adapters

import binder.ReportContentBinder
import com.prinelix.novel.app.common.base.BaseRecyclerAdapter
import com.prinelix.novel.app.common.base.ItemViewBinder

class ReportContentAdapter(private val reportContentBinder: ReportContentBinder) :
    BaseRecyclerAdapter() {

    init {
        // reportContentBinder is already assigned here, because constructor properties are set
        // before init blocks run.
        registerViewBinders()
    }

    override fun createViewBinders(): List<ItemViewBinder<*, *>> {
        return arrayListOf(
            reportContentBinder
        )
    }
}
