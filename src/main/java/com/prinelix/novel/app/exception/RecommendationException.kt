/*
 * Exception whose only constructor forwards a nullable message and a nullable cause unchanged.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RecommendationException: Exception {
    constructor(message:String?, cause: Throwable?):super(message,cause)
}
