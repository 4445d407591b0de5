/*
 * Gson deserializer for BookModel that first parses the object normally. When an episodes key is
 * present, it then builds the chapter list through PlayableMediaTypeHelper. Any exception returns
 * null instead of propagating.
 */
package com.prinelix.novel.app.models

import app.config.AppConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PlayableMediaTypeAdapter : JsonDeserializer<BookModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BookModel? {

        return try {
            val jsonObject = json?.asJsonObject
            if (jsonObject == null || !jsonObject.has("episodes")) {
                // A null or episode-less object is parsed as is, and no chapter list is built.
                AppConfig.getGson().fromJson(jsonObject, BookModel::class.java)
            } else {
                AppConfig.getGson().fromJson(jsonObject, BookModel::class.java)
                    .apply {
                        PlayableMediaTypeHelper.createPlayableMediaList(jsonObject, this)
                    }
            }
        } catch (e: Exception) {
            null
        }
    }

}
