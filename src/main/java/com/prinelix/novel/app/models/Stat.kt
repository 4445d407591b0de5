package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Each property repeats its snake_case key in SerializedName, so renaming a property does not change that
 * key. Every field is nullable yet defaults to zero or an empty string, so readers must handle
 * both null and that default.
 */
data class Stat(
    @SerializedName("avg_rating")
    val avg_rating: Double? = 0.0,
    @SerializedName("background_rating")
    val background_rating: Double? = 0.0,
    @SerializedName("character_design")
    val character_design: Double? = 0.0,
    @SerializedName("comic_rating")
    val comic_rating: Double? = 0.0,
    @SerializedName("content_quality")
    val content_quality: Double? = 0.0,
    @SerializedName("download_count")
    val download_count: Int? = 0,
    @SerializedName("entity_id")
    val entity_id: String? = "",
    @SerializedName("entity_type")
    val entity_type: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("last_active")
    val last_active: String? = "",
    @SerializedName("like_count")
    val like_count: Int? = 0,
    @SerializedName("number_of_comics")
    val number_of_comics: Int? = 0,
    @SerializedName("number_of_shows")
    val number_of_shows: Int? = 0,
    @SerializedName("number_of_stories")
    val number_of_stories: Int? = 0,
    @SerializedName("popularity")
    val popularity: Double? = 0.0,
    @SerializedName("rating_count")
    val rating_count: Int? = 0,
    @SerializedName("report_count")
    val report_count: Int? = 0,
    @SerializedName("share_count")
    val share_count: Int? = 0,
    @SerializedName("story_rating")
    val story_rating: Double? = 0.0,
    @SerializedName("subscriber_count")
    val subscriber_count: Int? = 0,
    @SerializedName("total_plays")
    val total_plays: Int? = 0,
    @SerializedName("voice_rating")
    val voice_rating: Double? = 0.0
)
