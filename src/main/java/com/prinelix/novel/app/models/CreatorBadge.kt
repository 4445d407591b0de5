/*
 * Keeps a badge's name, hex string, description and URL; it extends Data and is marked @Keep so
 * shrinking leaves it intact.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CreatorBadge(
    val badge_name: String,
    val badge_hex: String,
    val badge_desc: String,
    val badge_url: String
) : Data(), Serializable
