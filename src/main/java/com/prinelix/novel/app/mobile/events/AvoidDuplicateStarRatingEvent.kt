/*
 * Wraps one comment model wrapper, and equality follows that wrapper's own equals.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.CommentModelWrapper

data class AvoidDuplicateStarRatingEvent(
    var commentModel: CommentModelWrapper
)
