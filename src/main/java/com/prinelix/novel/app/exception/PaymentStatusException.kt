/*
 * Exception built from a nullable message plus a nullable underlying cause.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PaymentStatusException: Exception {
    constructor(message:String?,cause: Throwable?):super(message,cause)
}
