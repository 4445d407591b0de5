/*
 * Groups six Android resource ids describing an item's default and selected appearance: text and
 * icon drawables plus their text colours.
 */
package com.prinelix.novel.app.common.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * As a data class, two holders are equal when all six ids match.
 */
data class LocalResourceHolder(
    @DrawableRes
    val defaultText:Int,
    @DrawableRes
    val defaultIcon: Int,
    @DrawableRes
    val selectedText:Int,
    @DrawableRes
    val selectedIcon: Int,
    @ColorRes
    val defaultTextColor:Int,
    @ColorRes
    val selectedTextColor: Int
)
