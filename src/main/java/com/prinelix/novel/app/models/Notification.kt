/*
 * Immutable record of one notification: thirteen strings covering its text, images, target entity,
 * chapter and library filter tag.
 */
package com.prinelix.novel.app.models

/**
 * No field is nullable or defaulted, so building one needs all thirteen values.
 */
data class Notification (
    val action: String,
    val big_image_url: String,
    val entity_id: String,
    val entity_type: String,
    val message: String,
    val notification_id: String,
    val small_image_url: String,
    val type: String,
    val heading: String,
    val subheading: String,
    val library_filter_tag: String,
    val chapter_id: String,
    val title: String,
)
