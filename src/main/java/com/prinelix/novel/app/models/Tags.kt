package com.prinelix.novel.app.models

/**
 * Data class with a single flag, giving value-based equals, hashCode and copy.
 */
data class Tags(
    val example: Boolean
)
