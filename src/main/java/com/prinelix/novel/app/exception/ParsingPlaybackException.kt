/*
 * Exception thrown without message or cause; its type is the only signal.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ParsingPlaybackException:Exception() {
}
