/*
 * Mutable playback state for a show; showMinModel and label are lateinit, so reading them before
 * assignment throws.
 */
package app.chapter

import com.prinelix.novel.app.models.ShowMinModel
import com.prinelix.novel.app.models.TopSourceModel

class ShowPlaybackState {
    lateinit var showMinModel: ShowMinModel
    lateinit var label: String
    var topSource: TopSourceModel? = null
    var isVisible: Boolean = false
    var position: Int = 0
    var total: Int = 0
    var lastUpdated: Long = 0L

}
