package app.cyrevik

import com.prinelix.novel.app.models.SharingAppItem

/**
 * Told which share target a row of the share grid was tapped for.
 */
interface ShareItemListener {
    fun onShareItemSelected(item: SharingAppItem)
}
