package com.prinelix.novel.app.ads.instream.model

/**
 * Represents the different types of ad skip behavior
 */
enum class SkipType {
    /** Skip button appears immediately */
    IMMEDIATE,

    /** Skip button appears after a delay */
    DELAYED,

    /** Ad cannot be skipped */
    NON_SKIPPABLE
}
