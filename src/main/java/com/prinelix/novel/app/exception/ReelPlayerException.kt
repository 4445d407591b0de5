/*
 * Exception carrying an optional message and optional cause through its only constructor.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ReelPlayerException:Exception{
    constructor(message:String?, cause: Throwable?):super(message,cause)
}
