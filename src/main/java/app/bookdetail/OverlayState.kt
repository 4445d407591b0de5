package app.bookdetail

/**
 * The about pane of ComicDetailBottomSheet: Loading while it is closed and the main content shows,
 * Content while it is open (shouldAnimate: the pane's episodes are observed with an animated bind).
 */
sealed interface OverlayState {
    data object Loading : OverlayState
    data class Content(val shouldAnimate: Boolean) : OverlayState
}
