package app.viewmodel2

/**
 * Return type is inferred from getAuthConfig; changing that call changes this signature.
 */
suspend fun ContentViewModel.feedFetch(mobile: String, extras: String, toonTab: String) = toonsApiV2.getAuthConfig(mobile, extras, toonTab)
