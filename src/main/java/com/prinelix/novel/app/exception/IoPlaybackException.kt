/*
 * Exception that carries no message or cause; catch sites tell it apart by type.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class IoPlaybackException:Exception() {
}
