/*
 * Tells the ListAdapter how to compare LibraryComicsModel entries: rows count as the same item
 * only when the models are equal, and as having the same contents when their entity_id values
 * match.
 */
package com.prinelix.novel.app.mobile.adapters

import androidx.recyclerview.widget.DiffUtil
import com.prinelix.novel.app.models.LibraryComicsModel

class LibraryComicsDiffCallback : DiffUtil.ItemCallback<LibraryComicsModel>() {
    override fun areItemsTheSame(
        oldItem: LibraryComicsModel,
        newItem: LibraryComicsModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: LibraryComicsModel,
        newItem: LibraryComicsModel
    ): Boolean {
        return oldItem.entity_id == newItem.entity_id
    }
}
