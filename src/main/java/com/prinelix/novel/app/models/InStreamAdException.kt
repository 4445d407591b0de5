/*
 * Passes a nullable message and nullable cause straight through to Exception.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class InStreamAdException(message: String?, cause: Throwable?) : Exception(message, cause)
