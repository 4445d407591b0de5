/*
 * Exception subclass carrying only a nullable message, with no added fields.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
class ApiResultFailException(message: String?) :
    Exception(message)
