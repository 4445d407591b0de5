package callbacks

/**
 * Told the position of the item that was tapped.
 */
typealias UrlCallback = (Int) -> Unit
