/*
 * Episode range with a display label.
 */
package com.prinelix.novel.app.models

data class EpisodeNavigationModel(
    val start: Int,
    val end: Int,
) {
    fun getString(): String{
        // A start of 0 shows as 1, so (0, 20) gives 1 - 20.
        return if(start == 0){
            "1 - $end"
        } else {
            "${start.toInt()} - $end"
        }
    }
}
