package com.prinelix.novel.app.mobile.adapters

/**
 * Told the position of the report category row that was tapped.
 */
interface ReportCategoryListener {
    fun onReportCategoryClick(position: Int)
}
