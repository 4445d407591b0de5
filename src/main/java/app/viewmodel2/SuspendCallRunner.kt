/*
 * Returns the result of getPlayerConfig on the given service, unchanged.
 */
package app.viewmodel2

import app.network.ContentApiService

internal suspend fun ContentViewModel.SuspendCallRunner(api: ContentApiService) =  api.getPlayerConfig()
