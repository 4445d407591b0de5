/*
 * Adapter that shows ViewTypeItem rows, each drawn by the ItemViewBinder registered for its
 * viewType. A subclass must call registerViewBinders, which fills a SparseArray from
 * createViewBinders, before rows are created, or onCreateViewHolder throws. Holder creation, full
 * binding and payload binding all look up the binder by the row's viewType. addItems,
 * replaceItems, setItem and clear change the list and send the matching notify call.
 */
package com.prinelix.novel.app.common.base

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import java.util.Locale

abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A var so that replaceItems can swap in another list; getItems returns this live list, so
     * callers who change it must notify the adapter themselves.
     */
    private var items = ArrayList<ViewTypeItem>()
    /**
     * Keyed by viewType; if two binders share a viewType, the one registered later replaces the
     * earlier one.
     */
    private val viewBinders = SparseArray<ItemViewBinder<*, *>>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItemWithPayloads(holder as BaseViewHolder, position, payloads)
    }
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        if (position >= 0 && position < items.size) {
            return items[position].viewType
        }
        // A position out of range maps to type 0.
        return 0
    }

    fun addItems(items: List<ViewTypeItem>) {
        // For example, with 5 rows, adding 3 notifies an insert at position 5 with count 3.
        val insertStartPosition = this.items.size
        this.items.addAll(items)
        val insertCount = items.size
        notifyItemRangeInserted(insertStartPosition, insertCount)
    }

    fun getItems() = items

    protected abstract fun createViewBinders(): List<ItemViewBinder<*, *>>

    //must call to initialize
    protected fun registerViewBinders() {
        createViewBinders().forEach {
            viewBinders.put(it.viewType, it)
        }
    }

    open fun bindItem(holder: BaseViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        val viewBinder =
            viewBinders[itemViewType]
        // With no binder, the row is logged and left unbound.
        if (viewBinder == null) {
            Logger.tag("BaseRecyclerAdapter").error("Please add the supported view binder to view binders list in adapter")
            return
        }
        viewBinder.bind(holder.binding, items[position], position)
        // Applies the data-binding changes at once rather than on the next frame.
        holder.binding.executePendingBindings()
    }

    /**
     * Handle partial updates using payloads.
     * The first payload is passed to the view binder's bindPayload method as a Bundle.
     */
    open fun bindItemWithPayloads(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            bindItem(holder, position)
            return
        }
        val itemViewType = getItemViewType(position)
        val viewBinder = viewBinders[itemViewType]
        if (viewBinder == null) {
            Logger.tag("BaseRecyclerAdapter").error("Please add the supported view binder to view binders list in adapter")
            return
        }
        // Only the first payload is used, and a payload that is not a Bundle reaches the binder as
        // null.
        val payload = payloads[0] as? Bundle
        viewBinder.bindPayload(holder.binding, payload, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewBinder = viewBinders[viewType]
        return if (viewBinder != null) {
            BaseViewHolder(
                viewBinder.createBinding(parent)
            )
        } else {
            throw IllegalArgumentException(
                String.format(Locale.US, "No view binder found for viewType: %d", viewType)
            )
        }
    }

    fun setItem(item: ViewTypeItem){
        items.clear()
        items.add(item)
        notifyDataSetChanged()
    }

    fun replaceItems(items: List<ViewTypeItem>) {
        // A caller's ArrayList is stored as is, so changes the caller makes to it later reach the
        // adapter without a notify.
        this.items = items as? ArrayList<ViewTypeItem> ?: ArrayList(items)
        notifyDataSetChanged()
    }
    companion object {
        const val INITIAL_CAPACITY = 8
    }
}
