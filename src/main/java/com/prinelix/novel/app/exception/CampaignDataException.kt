/*
 * Exception whose only content is the given non-null message string.
 */
package com.prinelix.novel.app.exception

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CampaignDataException(data:String) : Exception(data)
