/*
 * Allowed string values for AdModel.adFormat, applied to that field as an annotation marker.
 */
package com.prinelix.novel.app.models

annotation class AdFormat {
    companion object {
        const val VAST = "vast"
        const val VMAP = "vmap"
        const val INTERNAL = "internal"
    }
}
