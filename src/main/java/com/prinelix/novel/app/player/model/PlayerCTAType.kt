/*
 * Lists the allowed CTA type strings; the annotation marks String values such as
 * PlayerCTAListItem.type, which stay plain strings and can hold values outside this list.
 */
package com.prinelix.novel.app.player.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class PlayerCTAType {
    companion object {
        const val SPEED = "SPEED"
        const val ADD_LIBRARY = "ADD_LIBRARY"
        const val SHARE = "SHARE"
        const val COMMENT = "COMMENT"
        const val LIKE = "LIKE"
        const val VIDEO_QUALITY = "VIDEO_QUALITY"
        const val EPISODES = "EPISODES"
    }
}
