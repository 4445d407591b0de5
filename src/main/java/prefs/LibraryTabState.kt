package prefs

/**
 * The library filter tab last chosen, restored when the library screen comes back.
 */
object LibraryTabState {
    var selectedTabValue: String? = ""
}
