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

/**
 * Chooses the payload class from the item's "type" field, then parses "data" (or "value") into
 * that class.
 */
class PlayerFeedTypeAdapter : JsonDeserializer<BasePlayerFeedModel<*>> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): BasePlayerFeedModel<*>? {
        try {
            val jsonObject = jsonElement.asJsonObject
            // A missing "type" field makes this throw; the catch below then returns null for the
            // item.
            val playerFeedType = jsonObject[TYPE].asString
            // Stays null for any type string that is not listed in the when below.
            var `object`: Class<out Data?>? = null
            if (playerFeedType != null) when (playerFeedType) {
                "PromptBottomSheet" -> {
                    `object` = PromptConfigModel::class.java
                }
                "book_combo" -> {
                    `object` = PlayerFeedBookComboModel::class.java
                }
                "city_trending" -> {
                    `object` = PlayerFeedCityTrendingModel::class.java
                }

                "more_from_creator" -> {
                    `object` = PlayerFeedMoreFromCreator::class.java
                }

                "re_activation" -> {
                    `object` = PlayerFeedShowActivationModel::class.java
                }

                "user_age" -> {
                    `object` = PlayerFeedAgeModel::class.java
                }

                "smart_reader" -> {
                    `object` = PlayerFeedSmartReaderModel::class.java
                }
                "video_trailer" -> {
                    `object` = ShowFeedVideoTrailerModel::class.java
                }
                "comments" -> {
                    `object` = PlayerFeedCommentsModel::class.java
                }
                "book_review" -> {
                    `object` = PlayerFeedBookReviewModel::class.java
                }
                "interest_widget" -> {
                    `object` = PlayerFeedInterestedModel::class.java
                }
                "banners" -> {
                    `object` = PlayerFeedBannerModelWrapper::class.java
                }
                "search_tags" -> {
                    `object` = PlayerFeedRelatedTagsModel::class.java
                }
                "CustomShareSheet" -> {
                    `object` = CustomShareSheetModel::class.java
                }
                "find_friends" ->{
                    `object` = PlayerFeedFindFriends::class.java
                }
                "recommendation" -> {
                    `object` = PlayerFeedRecommendation::class.java
                }

                "quote_uploaded" -> {
                    `object` = PlayerFeedQuoteModel::class.java
                }

                "player_video_trailer" -> {
                    `object` = PlayerFeedVideoTrailer::class.java
                }
                "creator_note" -> {
                    `object` = PlayerFeedCreatorNoteModel::class.java
                }

                "top_fans" -> {
                    `object` = PlayerFeedTopFansModule::class.java
                }

                "HomePagePopUp" -> {
                    `object` = HomePagePopupModel::class.java
                }
                "LimitedOfferPopup" -> {
                    `object` = HomePagePopupModel::class.java
                }

                "play_store" -> {
                    `object` = PlayerFeedPlayStoreModel::class.java
                }

                "RecommendationSheet" -> {
                    `object` = ALRBBRRecomModel::class.java
                }

                "pocket_top_50" -> {
                    `object` = PlayerFeedTop50Model::class.java
                }

                "comic_book" -> {
                    `object` = BookModel::class.java
                }
            }
            // Some items carry their payload under "value" instead; that is read only when isNull
            // reports "data" as absent.
            var dataObj = jsonObject["data"]
            val coadata = isNull(dataObj)
            if (coadata) {
                dataObj = jsonObject["value"]
            }
            // A plain Gson, not jsonDeserializationContext, parses the payload, so adapters
            // registered on the caller's Gson are not applied to it.
            val gson = Gson()
            val data = gson.fromJson<Data>(dataObj, `object` as Type?)
            return BasePlayerFeedModel(playerFeedType, data)
        } catch (ex: Exception) {
            // Any failure is logged and this item yields null instead of propagating an exception.
            Log.d("DevX", "error in PlayerFeedTypeAdapter: " + ex.message)
            ex.printStackTrace()
        }
        return null
    }

    companion object {
        private const val TYPE = "type"
    }
}
