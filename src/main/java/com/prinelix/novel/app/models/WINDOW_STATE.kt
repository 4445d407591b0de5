/*
 * Defines three constants with no fields or methods, compared by identity.
 */
package com.prinelix.novel.app.models

enum class WINDOW_STATE {
    TOP_AND_BOTTOM,
    BOTTOM_ONLY,
    NONE
}
