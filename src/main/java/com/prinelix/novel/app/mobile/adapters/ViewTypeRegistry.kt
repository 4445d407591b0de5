package com.prinelix.novel.app.mobile.adapters

/**
 * The view types that ViewHolderFactory builds; WidgetAdapter2 hands every other type to
 * WidgetViewHolder.
 */
object ViewTypeRegistry {
    fun viewTypes(): Set<Int> = setOf(1234, 1235, 1236, 1237, 1249)
}
