/*
 * Builds ordered parameter maps for two button clicks on the book detail screen and logs each one
 * as a view_click event. Nullable values pass through toString, so a missing id, module name or
 * algo name is sent as the text "null".
 */
package app.bookdetail

import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

class BookDetailEventTracker(
    private val fireBaseEventUseCase: FirebaseEventUseCase
) {
    fun trackBackClick(bookId: String?) {
        val props = linkedMapOf("screen_name" to "description")
        props["view_type"] = "button"
        props["entity_type"] = "comic_book"
        props["entity_id"] = bookId.toString()
        props["view_id"] = "back"
        fireBaseEventUseCase.logEventWithMap("view_click", props)
    }

    fun trackExpandClick(bookId: String, moduleName: String?, algoName: String?, isCreator: Boolean) {
        val props = linkedMapOf("entity_type" to "comic_book")
        props["entity_id"] = bookId
        props["screen_name"] = "comic_detail"
        // Both expand buttons share one event name; view_id is what tells the creator and
        // description clicks apart.
        props["view_id"] = if (isCreator) {
            "creator_expand"
        } else {
            "description_expand"
        }
        props["view_type"] = "button"
        props["module_name"] = moduleName.toString()
        props["algo_name"] = algoName.toString()
        fireBaseEventUseCase.logEventWithMap("view_click", props)
    }
}
