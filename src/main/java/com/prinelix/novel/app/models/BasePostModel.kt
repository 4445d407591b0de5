/*
 * A typed post envelope shaped like BasePlayerFeedModel, where type names the kind of post and
 * data holds its payload.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class BasePostModel<WD : Data>(
    @SerializedName("type") var type: String,
    @SerializedName("data") var data: WD?
) : java.io.Serializable {

    companion object {
        const val RATED = "rating"
        const val UPLOADED = "show_uploaded"
        const val READING = "reading"
        const val FOLLOWED = "follow"
        /**
         * This is the same value as BasePlayerFeedModel.SHOW_VIDEO_TRAILER, and QUOTE_UPLOADED and
         * FIND_FRIENDS repeat values there too.
         */
        const val VIDEO_TRAILER = "video_trailer"
        const val QUOTE_UPLOADED = "quote_uploaded"
        const val OFFICIAL_QOUTE_SHARE = "official_quote_share"
        const val OFFICIAL_REVIEW_SHARE = "official_rating_share"
        const val FOLLOW_SUGGESTION="follow_suggestions"
        const val FIND_FRIENDS="find_friends"

    }

    /**
     * SOURCE retention keeps this marker out of the bytecode, so nothing can read it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EntityType {

    }
}
