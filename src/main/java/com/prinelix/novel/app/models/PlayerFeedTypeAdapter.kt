/*
 * Turns one player feed JSON item into a BasePlayerFeedModel. The item's "type" string selects a
 * Data subclass, and a new Gson built on each call parses the payload into it. The payload comes
 * from "data", or from "value" when isNull flags "data". Any exception is logged and yields null
 * instead of propagating.
 */
package com.prinelix.novel.app.models

import android.util.Log
import app.share.isNull
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.prinelix.novel.app.ads.model.ALRBBRRecomModel
import java.lang.reflect.Type

class PlayerFeedTypeAdapter : JsonDeserializer<BasePlayerFeedModel<*>> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): BasePlayerFeedModel<*>? {
        try {
            val jsonObject = jsonElement.asJsonObject
            // A missing "type" key leaves the lookup null and asString then throws, so such items
            // reach the catch and return null.
            val playerFeedType = jsonObject[TYPE].asString
            // Stays null when the type string matches no branch below.
            var dataClass: Class<out Data?>? = null
            // Matching is exact and case-sensitive, and an unmatched string raises no error here.
            if (playerFeedType != null) when (playerFeedType) {
                "PromptBottomSheet" -> {
                    dataClass = PromptConfigModel::class.java
                }
                "book_combo" -> {
                    dataClass = PlayerFeedBookComboModel::class.java
                }
                "city_trending" -> {
                    dataClass = PlayerFeedCityTrendingModel::class.java
                }

                "more_from_creator" -> {
                    dataClass = PlayerFeedMoreFromCreator::class.java
                }

                "re_activation" -> {
                    dataClass = PlayerFeedShowActivationModel::class.java
                }

                "user_age" -> {
                    dataClass = PlayerFeedAgeModel::class.java
                }

                "smart_reader" -> {
                    dataClass = PlayerFeedSmartReaderModel::class.java
                }
                "video_trailer" -> {
                    dataClass = ShowFeedVideoTrailerModel::class.java
                }
                "comments" -> {
                    dataClass = PlayerFeedCommentsModel::class.java
                }
                "book_review" -> {
                    dataClass = PlayerFeedBookReviewModel::class.java
                }
                "interest_widget" -> {
                    dataClass = PlayerFeedInterestedModel::class.java
                }
                "banners" -> {
                    dataClass = PlayerFeedBannerModelWrapper::class.java
                }
                "search_tags" -> {
                    dataClass = PlayerFeedRelatedTagsModel::class.java
                }
                "CustomShareSheet" -> {
                    dataClass = CustomShareSheetModel::class.java
                }
                "find_friends" ->{
                    dataClass = PlayerFeedFindFriends::class.java
                }
                "recommendation" -> {
                    dataClass = PlayerFeedRecommendation::class.java
                }

                "quote_uploaded" -> {
                    dataClass = PlayerFeedQuoteModel::class.java
                }

                "player_video_trailer" -> {
                    dataClass = PlayerFeedVideoTrailer::class.java
                }
                "creator_note" -> {
                    dataClass = PlayerFeedCreatorNoteModel::class.java
                }

                "top_fans" -> {
                    dataClass = PlayerFeedTopFansModule::class.java
                }

                "HomePagePopUp" -> {
                    dataClass = HomePagePopupModel::class.java
                }
                "LimitedOfferPopup" -> {
                    dataClass = HomePagePopupModel::class.java
                }

                "play_store" -> {
                    dataClass = PlayerFeedPlayStoreModel::class.java
                }

                "RecommendationSheet" -> {
                    dataClass = ALRBBRRecomModel::class.java
                }

                "pocket_top_50" -> {
                    dataClass = PlayerFeedTop50Model::class.java
                }

                "comic_book" -> {
                    dataClass = BookModel::class.java
                }
            }
            // Either key may carry the payload, and "value" is consulted only when "data" is
            // flagged null.
            var dataObj = jsonObject["data"]
            if (isNull(dataObj)) {
                dataObj = jsonObject["value"]
            }
            // A plain Gson carries no custom adapters, so adapters registered on the calling Gson,
            // this one included, do not apply to the nested payload.
            val gson = Gson()
            val data = gson.fromJson<Data>(dataObj, dataClass as Type?)
            return BasePlayerFeedModel(playerFeedType, data)
        } catch (ex: Exception) {
            // A non-object element, a missing type or a malformed payload is logged under "DevX"
            // and swallowed, so one bad item becomes null without failing the wider parse.
            Log.d("DevX", "error in PlayerFeedTypeAdapter: " + ex.message)
            ex.printStackTrace()
        }
        return null
    }

    companion object {
        /**
         * Key of the discriminator that picks the payload class.
         */
        private const val TYPE = "type"
    }
}
