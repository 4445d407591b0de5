/*
 * Suspends on the content API's player config request and returns its result.
 */
package app.viewmodel2

import app.network.ContentApiService

internal class ApiCallCoroutine(
    private val api: ContentApiService,
) {
    suspend operator fun invoke() =  api.getPlayerConfig()
    
}
