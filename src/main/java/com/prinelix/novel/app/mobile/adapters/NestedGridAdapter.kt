/*
 * Splits a flat list of sharing items into pages of itemsPerRow entries, one outer row per page,
 * each holding its own RecyclerView. Binding a row slices the list and hands that slice to a
 * SharingAppAdapter laid out as a four-column grid, so the count here is pages, not items.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cyrevik.ShareItemListener
import com.prinelix.novel.app.models.SharingAppItem
import com.prinelix.toons.R
import kotlin.math.ceil

class NestedGridAdapter(
	private var items: List<SharingAppItem>,
	private val listener: ShareItemListener?,
	private val itemsPerRow: Int
) : RecyclerView.Adapter<NestedGridAdapter.NestedGridViewHolder>() {

	class NestedGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val recyclerView: RecyclerView = view.findViewById(R.id.nested_recycler_view)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NestedGridViewHolder {
		val view = LayoutInflater
			.from(parent.context)
			.inflate(R.layout.item_nested_grid, parent, false)
		return NestedGridViewHolder(view)
	}

	override fun onBindViewHolder(holder: NestedGridViewHolder, position: Int) {
		// With 10 items and itemsPerRow 8, position 1 gives start 8 and end min(16, 10) = 10, so
		// the last page holds the 2 leftovers.
		val start = position * itemsPerRow
		val end = (start + itemsPerRow).coerceAtMost(items.size)
		val pageItems = items.subList(start, end)

		holder.recyclerView.apply {
			layoutManager = GridLayoutManager(context, 4) // 4-column sub-grid
			adapter = SharingAppAdapter(pageItems, listener)
		}
	}

	override fun getItemCount(): Int {
		// Rounds up so a partial last page still gets a row: 10 items at 8 per row gives
		// ceil(1.25) = 2.
		return ceil(items.size.toFloat() / itemsPerRow).toInt()
	}
}
