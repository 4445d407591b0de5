/*
 * Holds the mutable reader progress and story details. The Long fields start at zero, the strings
 * start empty, story starts null and currentPage starts at 1.
 */
package app.reader.state

import com.prinelix.novel.app.models.StoryModel

class ReaderState {
    var lastSyncTime: Long = 0
    var duration: Long = 0
    var position: Long = 0
    var offset: Long = 0

    var story: StoryModel? = null
    var title = ""
    var author = ""
    var coverUrl = ""
    var language = ""
    var description = ""

    var currentPage = 1
    var source = ""

    companion object
}
