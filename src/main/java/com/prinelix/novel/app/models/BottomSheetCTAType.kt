package com.prinelix.novel.app.models

/**
 * Represents the possible CTA (Call to Action) types for bottom sheet options.
 * Also serves as a custom annotation to restrict use to valid CTA types.
 */
annotation class BottomSheetCTAType {
    /**
     * These are plain String constants, so nothing stops a string outside this set being assigned;
     * unknown types must be tolerated.
     */
    companion object {
        const val VIDEO_QUALITY = "VIDEO_QUALITY"
        const val AUDIO = "AUDIO"
        const val SUBTITLE = "SUBTITLE"
        const val SPEED = "SPEED"
        const val SLEEP = "SLEEP"
        const val SHARE = "SHARE"
        const val MY_LIBRARY = "MY_LIBRARY"
    }
}
