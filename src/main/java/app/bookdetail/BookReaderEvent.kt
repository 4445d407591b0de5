package app.bookdetail

/**
 * One-off events of ComicReaderViewModel; ComicDetailBottomSheet shows an error as a toast.
 */
sealed interface BookReaderEvent {
    data class ErrorEvent(val message: String) : BookReaderEvent
}
