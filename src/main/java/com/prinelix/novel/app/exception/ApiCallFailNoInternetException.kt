/*
 * Exception type carrying an optional message and an optional underlying cause.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ApiCallFailNoInternetException : Exception {
    constructor(message:String?,cause:Throwable?):super(message,cause)
}
