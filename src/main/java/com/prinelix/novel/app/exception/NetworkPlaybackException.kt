/*
 * Exception with no message or cause; only its class tells it apart.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NetworkPlaybackException:Exception() {
}
