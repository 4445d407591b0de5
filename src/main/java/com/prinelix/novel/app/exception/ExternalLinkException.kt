/*
 * Exception built only through a constructor taking a nullable message and cause.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ExternalLinkException : Exception {
    constructor(message: String?,cause: Throwable?):super(message,cause)
}
