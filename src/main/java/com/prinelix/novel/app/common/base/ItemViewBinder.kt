package com.prinelix.novel.app.common.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * One binder per row type: creates the row's binding and fills it from a ViewTypeItem of type T.
 */
abstract class ItemViewBinder<T : ViewTypeItem, B : ViewDataBinding> {
    /**
     * Key in the adapter's binder table, so it must be unique within one adapter.
     */
    abstract val viewType: Int
    abstract fun createBinding(parent: ViewGroup): B

    /**
     * Fills the row; the default hands the binding and item on to bindData with their own types.
     */
    @Suppress("UNCHECKED_CAST")
    open fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        bindData(binding as B, item as T, position)
    }

    open fun bindData(binding: B, data: T, position: Int) {
    }

    /**
     * Partially update the binding using payload data.
     * Does nothing.
     */
    fun bindPayload(binding: ViewDataBinding, payload: Bundle?, position: Int) {
    }
}
