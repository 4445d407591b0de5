/*
 * Wraps one integer color value; nothing here constrains its range.
 */
package com.prinelix.novel.app.mobile.events

data class ChangeStatusBarColorEvent(
    var color: Int
)
