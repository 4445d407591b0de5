package app.bookdetail

/**
 * The tabs of ComicDetailBottomSheet, with their titles.
 */
enum class BookDetailTab(val title: String) {
    PREVIEW("Preview"),
    EPISODES("Episodes"),
    REVIEWS("Reviews"),
    MORE_LIKE_THIS("More like this")
}
