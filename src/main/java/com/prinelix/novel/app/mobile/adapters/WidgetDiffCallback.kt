/*
 * Tells DiffUtil how two WidgetModel lists differ. Two entries are the same item when their
 * moduleId values match, and unchanged when they are equal by equals(). As a result, a module that
 * keeps its id but has new data is reported as changed rather than removed and reinserted.
 */
package com.prinelix.novel.app.mobile.adapters

import androidx.recyclerview.widget.DiffUtil

import com.prinelix.novel.app.models.WidgetModel

class WidgetDiffCallback(
    private val oldList: List<WidgetModel>,
    private val newList: List<WidgetModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(
        oldPos: Int,
        newPos: Int
    ): Boolean {
        val oldUpdate = oldList[oldPos]
        val newUpdate = newList[newPos]
        return oldUpdate.moduleId == newUpdate.moduleId
    }

    override fun areContentsTheSame(
        oldPos: Int,
        newPos: Int
    ): Boolean {
        val oldUpdate = oldList[oldPos]
        val newUpdate = newList[newPos]
        return oldUpdate == newUpdate
    }
}
