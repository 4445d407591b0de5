package com.prinelix.novel.app.models

import bd.c_2

/**
 * Each property repeats its snake_case key in c_2, so renaming a property does not change that
 * key. Every field is nullable yet defaults to zero or an empty string, so readers must handle
 * both null and that default.
 */
data class Stat(
    @c_2("avg_rating")
    val avg_rating: Double? = 0.0,
    @c_2("background_rating")
    val background_rating: Double? = 0.0,
    @c_2("character_design")
    val character_design: Double? = 0.0,
    @c_2("comic_rating")
    val comic_rating: Double? = 0.0,
    @c_2("content_quality")
    val content_quality: Double? = 0.0,
    @c_2("download_count")
    val download_count: Int? = 0,
    @c_2("entity_id")
    val entity_id: String? = "",
    @c_2("entity_type")
    val entity_type: String? = "",
    @c_2("id")
    val id: Int? = 0,
    @c_2("last_active")
    val last_active: String? = "",
    @c_2("like_count")
    val like_count: Int? = 0,
    @c_2("number_of_comics")
    val number_of_comics: Int? = 0,
    @c_2("number_of_shows")
    val number_of_shows: Int? = 0,
    @c_2("number_of_stories")
    val number_of_stories: Int? = 0,
    @c_2("popularity")
    val popularity: Double? = 0.0,
    @c_2("rating_count")
    val rating_count: Int? = 0,
    @c_2("report_count")
    val report_count: Int? = 0,
    @c_2("share_count")
    val share_count: Int? = 0,
    @c_2("story_rating")
    val story_rating: Double? = 0.0,
    @c_2("subscriber_count")
    val subscriber_count: Int? = 0,
    @c_2("total_plays")
    val total_plays: Int? = 0,
    @c_2("voice_rating")
    val voice_rating: Double? = 0.0
)
