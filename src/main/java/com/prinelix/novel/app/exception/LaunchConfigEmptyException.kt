/*
 * Exception holding a nullable message and never a cause.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LaunchConfigEmptyException(message:String?) : Exception(message)
