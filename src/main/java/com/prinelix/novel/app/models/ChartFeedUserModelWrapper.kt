package com.prinelix.novel.app.models

import bd.JsonKey

/**
 * Chart feed response; result holds one ChartFeedUserModel per entry.
 */
data class ChartFeedUserModelWrapper(
    @JsonKey("result") var result: MutableList<ChartFeedUserModel>
)
