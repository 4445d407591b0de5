package com.prinelix.novel.app.mobile.adapters

/**
 * First visible positions of the home lists, kept across recreation of their views.
 */
object HomeListScrollState {
    var trendingScrollPosition = 0
    var latestScrollPosition = 0
}
