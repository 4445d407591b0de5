/*
 * Bundles comic id, placement type, and page number and size.
 */
package com.prinelix.novel.app.models

data class RecommendationFeedRequest(
    val comicId: String = "",
    val placementType: PlacementTypes,
    val pageNo: Int,
    val pageSize: Int
)
