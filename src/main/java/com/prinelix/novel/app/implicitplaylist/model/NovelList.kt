/*
 * Pairs an integer position with its list of Novel entries.
 */
package com.prinelix.novel.app.implicitplaylist.model

data class NovelList(
    val position:Int,
    val books:List<Novel>
)
