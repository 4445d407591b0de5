/*
 * A typed envelope for one feed entry: the type string says what kind of entry data holds, and the
 * companion constants list the known type values.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Java serialization of an instance works only if the runtime object held in data is also
 * serializable.
 */
class BasePlayerFeedModel<WD : Data>(
    @SerializedName("type") var type: String,
    @SerializedName("data") var data: WD?
) : java.io.Serializable {
    companion object {
        /**
         * The values mix PascalCase and snake_case, so an incoming type string must match one
         * exactly, including case.
         */
        const val HOME_PAGE_POPUP = "HomePagePopUp"
        const val LIMITED_OFFER_POPUP = "LimitedOfferPopup"
        const val PLAYSTORE = "play_store"
        const val BOOK_REVIEW = "book_review"
        const val BANNERS = "banners"
        const val INTERESTED_WIDGET = "interest_widget"
        const val COMMENTS = "comments"
        const val COMIC = "comic_book"
        const val AGE_WIDGET = "user_age"
        const val RECOMMENDATION = "recommendation"
        const val CITY_TRENDING = "city_trending"
        const val QUOTE_UPLOADED = "quote_uploaded"
        const val RECOMMENDATIONSHEET = "RecommendationSheet"
        const val BOOK_COMBO = "book_combo"
        const val PROMPT_BOTTOM_SHEET="PromptBottomSheet"
        const val CUSTOM_SHARE_SHEET="CustomShareSheet"
        const val FIND_FRIENDS="find_friends"
        const val TOP_FANS="top_fans"
        const val MORE_FROM_CREATOR="more_from_creator"
        const val POCKET_TOP_50="pocket_top_50"
        const val CREATOR_NOTE="creator_note"
        const val SHOW_ACTIVATION="re_activation"
        const val SMART_READER="smart_reader"
        /**
         * VIDEO_TRAILER and SHOW_VIDEO_TRAILER hold different values, and only SHOW_VIDEO_TRAILER
         * matches BasePostModel.VIDEO_TRAILER.
         */
        const val VIDEO_TRAILER="player_video_trailer"
        const val RELATED_TAGS="search_tags"
        const val SHOW_VIDEO_TRAILER="video_trailer"
    }
}
