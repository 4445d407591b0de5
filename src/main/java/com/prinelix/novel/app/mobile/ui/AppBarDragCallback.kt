/*
 * Lets an AppBarLayout be dragged by touch or not, fixed at construction.
 */
package com.prinelix.novel.app.mobile.ui

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback(private val draggable: Boolean) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = draggable
}
