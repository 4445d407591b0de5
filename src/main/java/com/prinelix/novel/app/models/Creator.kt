/*
 * Holds a creator's name, verification flag, image URL, subscriber count and uid.
 */
package com.prinelix.novel.app.models

data class Creator(
    val fullname: String,
    val is_verified: Boolean,
    val image_url: String,
    val subscriber_count: Int,
    val uid: String
)
