/*
 * Recommendation whose heading and subheading default to empty Heading objects and whose comic is
 * optional, with @Keep preserving the class through code shrinking.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlayerRecommendationModel(
    @SerializedName("heading")
    var heading: AutoReadModel.Heading? = AutoReadModel.Heading(),
    @SerializedName("sub_heading")
    var subHeading: AutoReadModel.Heading? = AutoReadModel.Heading(),
    @SerializedName("comic_detail")
    var comicDetail: BookModel? = null
)
