/*
 * Holds nullable comment and like counts; @Keep stops shrinkers removing it.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
data class MediaUIMetadata(
    var commentCount: Int? = null,
    var likeCount: Long? = null
)
