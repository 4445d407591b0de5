/*
 * Exception wrapping a required non-null message and an optional underlying cause.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DBSyncException(customMessage: String,cause: Throwable?) : Exception(customMessage,cause)
