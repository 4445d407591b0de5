/*
 * Groups a feed list with tab, scroll target, animation, source, fallback image and top source;
 * only the list, scrollToItem and source are non-null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.TopSourceModel

data class OpenPopularFeedFragment(var listOfFeeds:ArrayList<PopularFeedTypeModel>, val selectedTab: String?,val scrollToItem: String,val animation:String?,val source:String,var fallbackImageUrl:String?,val topSource: TopSourceModel?)
