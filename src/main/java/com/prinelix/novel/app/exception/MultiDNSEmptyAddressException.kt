/*
 * Message-only exception with non-null text, preserved by @Keep during code shrinking.
 */
package com.prinelix.novel.app.exception

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
class MultiDNSEmptyAddressException(message:String) : Exception(message)
