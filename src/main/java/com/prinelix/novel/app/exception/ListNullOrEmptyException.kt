/*
 * Exception holding a required message string and no cause.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ListNullOrEmptyException(message:String) : Exception(message)
