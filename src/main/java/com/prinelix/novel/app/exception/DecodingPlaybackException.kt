/*
 * Exception with no message or cause; callers tell it apart solely by its class.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DecodingPlaybackException:Exception() {
}
