/*
 * Exception thrown without message or cause; its class is the only information.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FileNotFoundPlaybackException:Exception() {
}
