/*
 * Gives every widget holder one shape: the view binding's root is passed up as the item view,
 * getBinding returns the binding untyped, and each subclass supplies bind and recycle.
 */
package com.prinelix.novel.app.mobile.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel

abstract class BaseViewHolder(private val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun getBinding(): ViewBinding {
        return binding
    }

    abstract fun bind(
        widgetModel: WidgetModel,
        position: Int,
        topSourceModel: TopSourceModel,
        source: String
    )
    abstract fun recycle()
}
