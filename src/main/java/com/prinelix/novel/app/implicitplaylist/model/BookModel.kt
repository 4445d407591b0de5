/*
 * Describes one book as Gson reads it from JSON, with the author nested inside it and the author's
 * badges and stats nested inside that. Each field is filled from the key named in its
 * SerializedName. Fields typed Any take whatever Gson's generic adapter makes of the JSON value: a
 * Double for a number, a map for an object, a list for an array, or null. If Gson builds these
 * classes by reflection without calling the constructor, a missing key leaves a non-null Kotlin
 * field as null, 0 or false.
 */
package com.prinelix.novel.app.implicitplaylist.model

import com.google.gson.annotations.SerializedName

/**
 * Three fields also accept an alternate key, so comic-style payloads fill the same model. Both
 * names bind to one field, so the later key in the JSON wins:
 * {"chapter_count":10,"episode_count":12} gives chapterCount 12.
 */
data class BookModel(
    @SerializedName("author_info")
    val authorInfo: AuthorInfo,
    @SerializedName("book_id")
    val bookId: String,
    @SerializedName("book_price")
    val bookPrice: Any,
    @SerializedName("book_title")
    val bookTitle: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName(alternate = ["episode_count"], value = "chapter_count")
    val chapterCount: Int,
    @SerializedName("chapter_locking_point")
    val chapterLockingPoint: Any,
    @SerializedName("completed")
    val completed: Boolean,
    @SerializedName("content_editing")
    val contentEditing: Boolean,
    @SerializedName("created_by")
    val createdBy: String,
    @SerializedName("created_for")
    val createdFor: Any,
    @SerializedName("data_source")
    val dataSource: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("description_en")
    val descriptionEn: String,
    @SerializedName("editor_score")
    val editorScore: Int,
    @SerializedName("gender_pref")
    val genderPref: String,
    @SerializedName("graphic_detail")
    val graphicDetail: Any,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("is_disabled")
    val isDisabled: Int,
    @SerializedName(alternate = ["is_full_comic_unlocked"], value = "is_full_book_unlocked")
    val isFullBookUnlocked: Boolean,
    @SerializedName("is_monetized")
    val isMonetized: Boolean,
    @SerializedName("is_novel")
    val isNovel: Int,
    @SerializedName("is_trial")
    val isTrial: Int,
    @SerializedName("language")
    val language: String,
    @SerializedName("moderation_required")
    val moderationRequired: Int,
    @SerializedName("ops_alias")
    val opsAlias: Any,
    @SerializedName("paid")
    val paid: Boolean,
    @SerializedName("prologue")
    val prologue: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("synopsis_url")
    val synopsisUrl: Any,
    @SerializedName("tags")
    val tags: String,
    @SerializedName("translator_id")
    val translatorId: Any,
    @SerializedName("upload_freq")
    val uploadFreq: Int,
    @SerializedName("word_count")
    val wordCount: Int
) {
    // Nested author object; authorTier reads either author_tier or creator_tier, following the
    // same later-key-wins rule.
    data class AuthorInfo(
        @SerializedName(alternate = ["creator_tier"], value = "author_tier")
        val authorTier: String,
        @SerializedName("author_tier_badge_url")
        val authorTierBadgeUrl: String,
        @SerializedName("badge_url")
        val badgeUrl: String,
        @SerializedName("badges")
        val badges: List<Badge>,
        @SerializedName("fullname")
        val fullname: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("is_verified")
        val isVerified: Boolean,
        @SerializedName("stats")
        val stats: Stats,
        @SerializedName("uid")
        val uid: String
    ) {
        /**
         * One element of the author's badges array.
         */
        data class Badge(
            @SerializedName("badge_desc")
            val badgeDesc: String,
            @SerializedName("badge_hex")
            val badgeHex: String,
            @SerializedName("badge_name")
            val badgeName: String,
            @SerializedName("badge_url")
            val badgeUrl: String
        )

        /**
         * Only subscriber_count is mapped; Gson skips any other keys in the stats object.
         */
        data class Stats(
            @SerializedName("subscriber_count")
            val subscriberCount: Int
        )
    }
}
