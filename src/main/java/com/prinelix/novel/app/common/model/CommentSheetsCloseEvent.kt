/*
 * A memberless singleton whose one shared instance serves as an event marker.
 */
package com.prinelix.novel.app.common.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object CommentSheetsCloseEvent
