package com.prinelix.novel.app.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Headings default to empty Heading objects, not null; comicDetail defaults to null.
 */
@Keep
data class PlayerRecommendationModel(
    @JsonKey("heading")
    var heading: AutoReadModel.Heading? = AutoReadModel.Heading(),
    @JsonKey("sub_heading")
    var subHeading: AutoReadModel.Heading? = AutoReadModel.Heading(),
    @JsonKey("comic_detail")
    var comicDetail: BookModel? = null
)
