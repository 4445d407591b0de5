package com.prinelix.novel.app.models

import bd.c_2

/**
 * listOfShows is nullable, so both a null list and an empty list need handling.
 */
data class PlayerFeedCityTrendingModel(
    @c_2("image_url") val bannerImage: String?,
    @c_2("shows") val listOfShows: List<StoryModel>?
): Data()
