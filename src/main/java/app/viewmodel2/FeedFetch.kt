/*
 * Extension that forwards the trace id, span id and screen name to toonsApiV2.getAuthConfig and
 * returns its result.
 */
package app.viewmodel2

suspend fun ContentViewModel.fetchAuthConfig(traceId: String, spanId: String, screenName: String) = toonsApiV2.getAuthConfig(traceId, spanId, screenName)
