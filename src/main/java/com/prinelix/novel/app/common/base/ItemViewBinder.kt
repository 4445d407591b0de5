package com.prinelix.novel.app.common.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * One binder per row type: creates the row's binding and fills it from a ViewTypeItem.
 */
abstract class ItemViewBinder {
    /**
     * Key in the adapter's binder table, so it must be unique within one adapter.
     */
    abstract val viewType: Int
    abstract fun createBinding(parent: ViewGroup): ViewDataBinding
    abstract fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int)

    /**
     * Partially update the binding using payload data.
     * Does nothing.
     */
    fun bindPayload(binding: ViewDataBinding, payload: Bundle?, position: Int) {
    }
}
