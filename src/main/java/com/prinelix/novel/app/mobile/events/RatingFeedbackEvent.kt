/*
 * Holds a rating, feedback text and source, with no range or content check.
 */
package com.prinelix.novel.app.mobile.events

data class RatingFeedbackEvent(
    var rating: Int,
    var feedback: String,
    var source: String,
)
