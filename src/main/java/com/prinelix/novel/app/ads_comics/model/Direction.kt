/*
 * Runtime-retained annotation whose companion holds side constants, START 0 through BOTTOM 3.
 */
package com.prinelix.novel.app.ads_comics.model

@Retention(AnnotationRetention.RUNTIME)
annotation class Direction {
    companion object{
        const val START = 0
        const val TOP = 1
        const val END = 2
        const val BOTTOM = 3
    }
}
