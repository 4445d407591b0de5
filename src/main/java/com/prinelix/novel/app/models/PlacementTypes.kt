/*
 * Ties each placement constant to its lowercase snake_case string through the value property.
 */
package com.prinelix.novel.app.models

enum class PlacementTypes(val value: String) {
    BELOW_REVIEWS("below_reviews"),
    REVIEW_POPUP("review_popup"),
    EPISODE_END("episode_end"),
    READER("reader"),
    PREVIEW("preview"),
    COMIC_RECOMMENDATION_SHEET("comic_recommendation_sheet"),
}
