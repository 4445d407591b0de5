package app.bookdetail

/**
Publish the current chapters and the previous-page url.
 */
internal suspend fun ComicReaderViewModel.setChaptersCoroutine(content: BookReaderState.ContentReady) {
    // toList publishes a snapshot of chapters; only the next-page loading flag is cleared.
    _uiState.value = content.copy(
        episodes = chapters.toList(),
        prevUrl = prevUrl,
        isLoadingNextPage = false,
    )
}
