/*
 * Parses a JSON element into a ChapterModelWrapper using the app-wide Gson from AppConfig. When
 * the object has an "episodes" key, the parsed wrapper and the raw JSON are also handed to
 * PlayableMediaTypeHelper.createPlayableMediaList before the wrapper is returned. Any exception
 * during parsing yields null instead of propagating.
 */
package com.prinelix.novel.app.models

import app.config.AppConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ComicEpisodeMediaTypeAdapter : JsonDeserializer<ChapterModelWrapper> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ChapterModelWrapper? {

        try {
            val jsonObject = json?.asJsonObject
            return if (jsonObject != null && jsonObject.has("episodes")) {
                val gson = AppConfig.getGson()
                val showModel = gson.fromJson(jsonObject, ChapterModelWrapper::class.java)
                PlayableMediaTypeHelper.createPlayableMediaList(jsonObject, showModel)
                showModel
            } else {
                val gson = AppConfig.getGson()
                gson.fromJson<ChapterModelWrapper>(
                    jsonObject,
                    ChapterModelWrapper::class.java
                )
            }
        } catch (e: Exception) {
            // A non-object element makes asJsonObject throw, so a malformed payload ends here as
            // null rather than failing the surrounding parse.
            return null
        }
    }
}
