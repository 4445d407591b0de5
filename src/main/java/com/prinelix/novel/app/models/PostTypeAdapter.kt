/*
 * Turns a post JSON object into a BasePostModel by reading its type string and picking the Data
 * subclass used to parse its data element. The context parses that element, so nested fields
 * follow the Gson setup this adapter is registered with. Any failure is printed and the post
 * becomes null instead of throwing.
 */
package com.prinelix.novel.app.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class PostTypeAdapter : JsonDeserializer<BasePostModel<*>?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): BasePostModel<*>? {
        try {
            val jsonObject = jsonElement.asJsonObject
            // A missing type key makes get return null and asString throw, which lands in the
            // catch and yields null.
            val postType = jsonObject.get(TYPE).asString
            // Data class used for the "data" element of this post type; unknown types map to none
            var clazz: Class<out Data?>? = null

            // Example: type "rating" parses data as PostUpdateRatedModel; a type not listed here
            // leaves clazz null.
            when (postType) {
                "follow_suggestions" -> clazz =
                    PostUpdateFollowSuggestionsModel::class.java
                "follow" -> clazz = PostUpdateFollowingModel::class.java
                "show_uploaded" -> clazz =
                    PostUpdateUploadedModel::class.java
                "rating" -> clazz = PostUpdateRatedModel::class.java
                "official_rating_share" -> clazz =
                    PostUpdateOfficialReviewShare::class.java
                "official_quote_share" -> clazz =
                    PostUpdateOfficialQuoteShare::class.java
                "video_trailer" -> clazz = PostVideoTrailerModel::class.java
                "reading" -> clazz =
                    PostUpdateReadingModel::class.java
                "quote_uploaded" -> clazz =
                    PostUpdateQuoteUploaded::class.java
                "find_friends" -> clazz = PostUpdateFindFriends::class.java
            }

            return BasePostModel<Data>(
                type = postType!!,
                data = jsonDeserializationContext.deserialize<Data>(jsonObject.get("data"), clazz)
            )
        } catch (e: Exception) {
            // Nothing is rethrown, so a bad post only yields null to the caller.
            e.printStackTrace()
        }

        return null
    }

    companion object {
        private const val TYPE = "type"
    }
}
