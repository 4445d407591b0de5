/*
 * Message-less, cause-less exception; catch sites distinguish it only by type.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DrmPlaybackException:Exception() {
}
