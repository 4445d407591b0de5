package app.library

/**
 * Set when the library changes (a title added or removed), so the library and the home feed
 * reload their lists the next time they show.
 */
object LibraryUpdateFlags {
    var shouldRefreshLibrary = false
    var shouldRefreshFeed = false
}
