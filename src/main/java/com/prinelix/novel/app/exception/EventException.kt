/*
 * Exception passing a nullable message and nullable cause straight to Exception.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EventException(message:String?, cause: Throwable?): Exception(message,cause) {
}
