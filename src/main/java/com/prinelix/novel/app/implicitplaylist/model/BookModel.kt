package com.prinelix.novel.app.implicitplaylist.model

import serialization.JsonKey

/**
 * Several flags arrive as Int rather than Boolean: isDisabled, isNovel, isTrial and
 * moderationRequired. The Any-typed fields hold whatever JSON type the payload carries, so readers
 * must check the type before using them. As a data class, equality and hashCode cover every
 * property, including those Any values.
 */
data class BookModel(
    @JsonKey("author_info")
    val authorInfo: AuthorInfo,
    @JsonKey("book_id")
    val bookId: String,
    @JsonKey("book_price")
    val bookPrice: Any,
    @JsonKey("book_title")
    val bookTitle: String,
    @JsonKey("category")
    val category: String,
    @JsonKey("category_name")
    val categoryName: String,
    @JsonKey(alternate = ["episode_count"], value = "chapter_count")
    val chapterCount: Int,
    @JsonKey("chapter_locking_point")
    val chapterLockingPoint: Any,
    @JsonKey("completed")
    val completed: Boolean,
    @JsonKey("content_editing")
    val contentEditing: Boolean,
    @JsonKey("created_by")
    val createdBy: String,
    @JsonKey("created_for")
    val createdFor: Any,
    @JsonKey("data_source")
    val dataSource: String,
    @JsonKey("description")
    val description: String,
    @JsonKey("description_en")
    val descriptionEn: String,
    @JsonKey("editor_score")
    val editorScore: Int,
    @JsonKey("gender_pref")
    val genderPref: String,
    @JsonKey("graphic_detail")
    val graphicDetail: Any,
    @JsonKey("image_url")
    val imageUrl: String,
    @JsonKey("is_disabled")
    val isDisabled: Int,
    @JsonKey(alternate = ["is_full_comic_unlocked"], value = "is_full_book_unlocked")
    val isFullBookUnlocked: Boolean,
    @JsonKey("is_monetized")
    val isMonetized: Boolean,
    @JsonKey("is_novel")
    val isNovel: Int,
    @JsonKey("is_trial")
    val isTrial: Int,
    @JsonKey("language")
    val language: String,
    @JsonKey("moderation_required")
    val moderationRequired: Int,
    @JsonKey("ops_alias")
    val opsAlias: Any,
    @JsonKey("paid")
    val paid: Boolean,
    @JsonKey("prologue")
    val prologue: String,
    @JsonKey("status")
    val status: String,
    @JsonKey("synopsis_url")
    val synopsisUrl: Any,
    @JsonKey("tags")
    val tags: String,
    @JsonKey("translator_id")
    val translatorId: Any,
    @JsonKey("upload_freq")
    val uploadFreq: Int,
    @JsonKey("word_count")
    val wordCount: Int
) {
    // authorTier is read from author_tier, with creator_tier listed as an alternate key.
    // chapterCount and isFullBookUnlocked in BookModel pair their keys the same way.
    data class AuthorInfo(
        @JsonKey(alternate = ["creator_tier"], value = "author_tier")
        val authorTier: String,
        @JsonKey("author_tier_badge_url")
        val authorTierBadgeUrl: String,
        @JsonKey("badge_url")
        val badgeUrl: String,
        @JsonKey("badges")
        val badges: List<Badge>,
        @JsonKey("fullname")
        val fullname: String,
        @JsonKey("image_url")
        val imageUrl: String,
        @JsonKey("is_verified")
        val isVerified: Boolean,
        @JsonKey("stats")
        val stats: Stats,
        @JsonKey("uid")
        val uid: String
    ) {
        /**
         * One entry of the author's badges list; badgeHex is kept as the raw string received.
         */
        data class Badge(
            @JsonKey("badge_desc")
            val badgeDesc: String,
            @JsonKey("badge_hex")
            val badgeHex: String,
            @JsonKey("badge_name")
            val badgeName: String,
            @JsonKey("badge_url")
            val badgeUrl: String
        )

        data class Stats(
            @JsonKey("subscriber_count")
            val subscriberCount: Int
        )
    }
}
