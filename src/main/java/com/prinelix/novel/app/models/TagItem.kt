package com.prinelix.novel.app.models

/**
 * Sealed base type, so its subclasses must be declared in this package and module.
 */
sealed class TagItem {
    val example: Boolean
        get() = TODO()
}
