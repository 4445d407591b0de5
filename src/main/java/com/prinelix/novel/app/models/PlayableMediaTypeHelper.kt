/*
 * Builds ChapterModel lists from a raw episodes JSON array and stamps each chapter with its
 * parent's id, title and image. One overload fills a BookModel's chapters. The other fills a
 * ChapterModelWrapper's listOfChapters and puts the wrapper's trailer, if any, first.
 */
package com.prinelix.novel.app.models

import app.config.AppConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object PlayableMediaTypeHelper {

    fun createPlayableMediaList(jsonObject: JsonObject, showModel: BookModel) {
        val listOfEpisodes = mutableListOf<ChapterModel>()

        // If episodes is missing or not an array, chapters is left as Gson parsed it rather than
        // being replaced.
        if (jsonObject.get("episodes") is JsonArray) {
            val arrayEpisodes = jsonObject.get("episodes") as JsonArray

            for (i in 0 until arrayEpisodes.size()) {
                val episode =
                    AppConfig.getGson().fromJson(arrayEpisodes[i], ChapterModel::class.java)
                episode.bookId = showModel.bookId
                episode.showTitle = showModel.bookTitle
                episode.imageUrl = showModel.imageUrl.toString()
                listOfEpisodes.add(episode)
            }

            showModel.chapters = listOfEpisodes
        }
    }

    fun createPlayableMediaList(
        jsonObject: JsonObject,
        showStoriesData: ChapterModelWrapper
    ) {
        val listOfEpisodes: MutableList<ChapterModel> = mutableListOf()

        // Unlike the BookModel overload, a missing array still leads to an assignment, so
        // listOfChapters ends up empty or holding only the trailer.
        if (jsonObject.get("episodes") is JsonArray) {
            val arrayEpisodes = jsonObject.get("episodes") as JsonArray

            for (i in 0 until arrayEpisodes.size()) {
                val episode =
                    AppConfig.getGson().fromJson(arrayEpisodes[i], ChapterModel::class.java)
                episode.showTitle = showStoriesData.showTitle
                episode.bookId = showStoriesData.showId
                episode.imageUrl = showStoriesData.imageUrl
                listOfEpisodes.add(episode)
            }
        }

        showStoriesData.trailer?.let { trailer ->
            trailer.showTitle = showStoriesData.showTitle
            trailer.bookId = showStoriesData.showId
            trailer.imageUrl = showStoriesData.imageUrl

            // Index 0 puts the trailer ahead of the episodes, so three episodes plus a trailer
            // give four entries with the trailer first.
            listOfEpisodes.add(0, trailer)
        }

        showStoriesData.listOfChapters = listOfEpisodes
    }
}
