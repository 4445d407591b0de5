/*
 * Exception with no message or cause; only its type carries meaning.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DateParseException : Exception() {

}
