/*
 * Sealed list entry: either a section header title or one creator.
 */
package com.prinelix.novel.app.models

sealed class CreatorItem {
    data class Header(val title: String) : CreatorItem()
    data class CreatorDetail(val creator: Creator) : CreatorItem()
}
