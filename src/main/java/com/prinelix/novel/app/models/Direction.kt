/*
 * Annotation whose companion constants number four sides: start, top, end and bottom as 0 to 3.
 */
package com.prinelix.novel.app.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Runtime retention keeps it visible to reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Direction {
    companion object {
        const val START: Int = 0
        const val TOP: Int = 1
        const val END: Int = 2
        const val BOTTOM: Int = 3
    }
}
